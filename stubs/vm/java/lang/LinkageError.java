/* Compile-only stand-in of the VM's core library: the VM provides the real class. */
package java.lang;

public class LinkageError extends Error {

	public LinkageError() {
		super();
	}

	public LinkageError(String message) {
		super(message);
	}
}
