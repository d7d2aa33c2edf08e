/* Small working replacement for the outside ej.error library, written from its callers in com.fenreren.tools. */
package ej.error;

/**
 * A set of error messages of one category, indexed by error code.
 */
public interface ErrorMessages {

	String category();

	String messageAt(int index);
}
