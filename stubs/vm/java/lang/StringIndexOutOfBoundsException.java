/* Compile-only stand-in of the VM's core library: the VM provides the real class. */
package java.lang;

public class StringIndexOutOfBoundsException extends IndexOutOfBoundsException {

	public StringIndexOutOfBoundsException() {
		super();
	}

	public StringIndexOutOfBoundsException(String message) {
		super(message);
	}

	public StringIndexOutOfBoundsException(int index) {
		super(String.valueOf(index));
	}
}
