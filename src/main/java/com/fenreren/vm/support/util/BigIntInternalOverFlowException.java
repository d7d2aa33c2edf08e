package com.fenreren.vm.support.util;

/**
 * Exception rised by {@link BigInt} when the internal representation of the BigInt overflows.
 * That is to say there is an overflow for a long, which should not occur with correct calls in
 * {@link BigInt}.
 *
 */
public class BigIntInternalOverFlowException extends Exception {

	/**
	 * Constructor for <code>BigIntInternalOverflowException</code>.
	 * @param message
	 */
	public BigIntInternalOverFlowException(String message) {
		// The message is passed on unchanged. BigInt.add throws this exception with an empty
		// message.
		super(message) ;
	}

}
