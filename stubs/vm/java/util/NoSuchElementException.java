/* Compile-only stand-in of the VM's core library: the VM provides the real class. */
package java.util;

public class NoSuchElementException extends RuntimeException {

	/**
	 * Only this no-argument constructor is declared; the library class also accepts a detail
	 * message.
	 */
	public NoSuchElementException() {
		super();
	}
}
