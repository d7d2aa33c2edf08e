/* Compile-only stand-in of the VM's core library: the VM provides the real class. */
package java.io;

public class UnsupportedEncodingException extends IOException {

	public UnsupportedEncodingException(String message) {
		super(message);
	}
}
