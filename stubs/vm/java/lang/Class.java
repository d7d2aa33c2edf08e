/* Compile-only stand-in of the VM's core library: the VM provides the real class. */
package java.lang;

public final class Class<T> {

	public static native Class<?> forName(String className) throws ClassNotFoundException;

	public native T newInstance() throws InstantiationException, IllegalAccessException;

	public native String getName();
}
