/* Compile-only stand-in of the VM's core library: the VM provides the real class. */
package java.lang;

public class RuntimeException extends Exception {

	public RuntimeException() {
		super();
	}

	public RuntimeException(String message) {
		super(message);
	}
}
