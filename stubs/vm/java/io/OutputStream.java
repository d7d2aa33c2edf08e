/* Compile-only stand-in of the VM's core library: the VM provides the real class. */
package java.io;

public abstract class OutputStream {

	public abstract void write(int b) throws IOException;
}
