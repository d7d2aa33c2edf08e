/* Compile-only stand-in of the VM's core library: the VM provides the real class. */
package java.lang;

public class Exception extends Throwable {

	public Exception() {
		super();
	}

	public Exception(String message) {
		super(message);
	}
}
