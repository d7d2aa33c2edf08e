/* Compile-only stand-in of the VM's core library: the VM provides the real class. */
package java.lang;

public class Error extends Throwable {

	public Error() {
		super();
	}

	public Error(String message) {
		super(message);
	}
}
