/* Small working replacement for the outside ej.error library, written from its callers in com.fenreren.tools. */
package ej.error;

/**
 * Builds the one-line text of an error.
 */
public class Message {

	/**
	 * Returns the message of the given index, e.g. "Generic-1: Negative offset. (-1)".
	 * @param messages the message set.
	 * @param index the error code.
	 * @param value the value that caused the error.
	 * @return the line made of the category, the index, the message and the value.
	 */
	public static String at(ErrorMessages messages, int index, String value) {
		return messages.category() + '-' + index + ": " + messages.messageAt(index) + " (" + value + ')';
	}
}
