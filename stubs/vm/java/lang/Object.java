/* Compile-only stand-in of the VM's core library: the VM provides the real class. */
package java.lang;

public class Object {

	public native int hashCode();

	public native boolean equals(Object obj);

	public final native Class<?> getClass();

	public final native void wait() throws InterruptedException;

	public final native void notifyAll();
}
