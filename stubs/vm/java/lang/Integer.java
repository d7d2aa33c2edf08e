/* Compile-only stand-in of the VM's core library: the VM provides the real class. */
package java.lang;

public final class Integer {

	public static native String toString(int value);

	public static native String toString(int i, int radix);
}
