/* Compile-only stand-in of the VM's core library: the VM provides the real class. */
package java.lang;

public final class String {

	public char[] chars;
	public int offset;
	public int length;

	public String(char[] value, int offset, int count) {
		chars = new char[count];
		System.arraycopy(value, offset, chars, 0, count);
		length = count;
	}

	/** Takes the buffer's array as it is and marks it shared, so the buffer copies it before its next write. */
	public String(StringBuffer buffer) {
		chars = buffer.sharedCharArray;
		length = buffer.length;
		buffer.shared = true;
	}

	public native int length();

	public native String trim();

	public native String toUpperCase();

	public native String replace(char oldChar, char newChar);

	public static native String valueOf(Object obj);

	public static native String valueOf(int i);
}
