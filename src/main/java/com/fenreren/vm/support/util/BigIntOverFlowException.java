package com.fenreren.vm.support.util;

/**
 * Exception launched when the class {@link BigInt} overflows: the BigInt contains an
 * integer bigger than the maximum representable value).
 *
 */
public class BigIntOverFlowException extends Exception {

	/**
	 * Constructor for BigIntOverFlowException.
	 * @param message
	 */
	public BigIntOverFlowException(String message) {
		// Thrown when a carry passes case 0 in multiplyByXExpY, or a borrow passes it in sub.
		super(message) ;
	}

}
