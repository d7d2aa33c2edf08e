package com.fenreren.vm.support.lang;

/**
 * Number to text helpers used by StringBuffer and StringBuilder.
 */
public class Systools {

	/**
	 * Returns the character of a digit.
	 * @param digit a digit, from 0 to radix-1.
	 * @return '0' to '9', then 'a' on for the digits of a radix above 10.
	 */
	public static char charValue(int digit) {
		// For example, digit 11 gives 'a'-10+11, which is 'b'.
		return (char)(digit < 10 ? '0'+digit : 'a'-10+digit) ;
	}

	/**
	 * Writes an integer in the given radix, right-aligned at the end of buf, with a leading
	 * '-' when it is negative.
	 * @param value the integer to write.
	 * @param radix the radix, from 2 to 36.
	 * @param buf the array to write in: 33 chars hold any int in radix 2.
	 * @return the number of chars written, which end at the end of buf.
	 */
	public static int appendInteger(int value, int radix, char[] buf) {
		int pos = buf.length ;
		// Digits are taken from the negative value, which also holds Integer.MIN_VALUE.
		int negative = value < 0 ? value : -value ;
		// A do-while, so a value of 0 still writes one '0'.
		do {
			// The remainder of a negative value is 0 or negative, so its negation is the digit.
			// For example, -907 % 10 = -7 writes '7'.
			buf[--pos] = charValue(-(negative%radix)) ;
			negative /= radix ;
		} while (negative != 0) ;
		if (value < 0) {
			buf[--pos] = '-' ;
		}
		return buf.length-pos ;
	}
}
