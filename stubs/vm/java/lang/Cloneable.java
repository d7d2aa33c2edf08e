/* Compile-only stand-in of the VM's core library: the VM provides the real class. */
package java.lang;

public interface Cloneable {
}
