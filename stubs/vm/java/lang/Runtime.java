/* Compile-only stand-in of the VM's core library: the VM provides the real class. */
package java.lang;

public class Runtime {

	static Runtime instance;

	public native void exit(int status);
}
