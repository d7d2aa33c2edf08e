/* Compile-only stand-in of the VM's core library: the VM provides the real class. */
package java.io;

public final class FileDescriptor {

	public static final FileDescriptor out = new FileDescriptor();
}
