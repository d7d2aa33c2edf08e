/* Compile-only stand-in of the VM's core library: the VM provides the real class. */
package java.io;

public class FileOutputStream extends OutputStream {

	private final FileDescriptor fd;

	public FileOutputStream(FileDescriptor fd) {
		this.fd = fd;
	}

	public native void write(int b) throws IOException;
}
