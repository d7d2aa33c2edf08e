/* Compile-only stand-in of the VM's core library: the VM provides the real class. */
package java.io;

public class PrintStream {

	private final OutputStream out;

	public PrintStream(OutputStream out) {
		this.out = out;
	}

	public native void print(String s);

	public native void println();
}
