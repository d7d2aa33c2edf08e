package com.fenreren.tools;

import ej.error.ErrorMessages;

/**
 * ToolsErrorMessage default error messages.
 * Used by the ArrayTools bounds checks.
 * 
 */
public class ToolsErrorMessage implements ErrorMessages {

	// Error categories
	public String category() {
		// Every message in this set shares this category.
		return "Generic";
	}

	public String messageAt(int index) {
		switch (index) {
			// The case labels must match the public constants below.
			case ArrayNegativeOffset     : return "Negative offset.";
			case ArrayNegativeLength     : return "Negative length.";
			case ArrayOffsetLengthGreater: return "Offset + length > object length.";
			// Any other index, e.g. 0, yields "Unknown error (0)".
			default                      : return "Unknown error ("+index+')';
		}
	}

	/** The array index is negative. Value: Array index.*/
	public static final int ArrayNegativeOffset = 1;

	/** The array length is negative. Value: Array length.*/
	public static final int ArrayNegativeLength = 2;

	/** The array offset+length is greater than the object length. Value: Array offset.*/
	public static final int ArrayOffsetLengthGreater = 3;

	/**
	 * Equals the number of codes 1..3; update it together with messageAt when adding a message.
	 */
	public static final int nbMessages        = 3;

}
