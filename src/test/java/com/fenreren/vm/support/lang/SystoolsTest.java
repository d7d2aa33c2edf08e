/*
 * Checks that appendInteger writes signed digits right-aligned in the buffer, including
 * Integer.MIN_VALUE, which has no positive int.
 */
package com.fenreren.vm.support.lang;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SystoolsTest {

	/** Writes value as StringBuffer.append(int) does and returns the chars written. */
	private static String write(int value, int radix) {
		// 33 chars: 32 binary digits plus the sign of Integer.MIN_VALUE, which is 1 followed by 31
		// zeros.
		char[] buf = new char[33];
		int n = Systools.appendInteger(value, radix, buf);
		return new String(buf, buf.length-n, n);
	}

	@Test
	public void appendIntegerWritesSignedDigitsAtTheEnd() {
		assertEquals("1234", write(1234, 10));
		assertEquals("-907", write(-907, 10));
		assertEquals("-7fff", write(-0x7fff, 16));
		StringBuilder minValue = new StringBuilder("-1");
		for (int i=0; i<31; i++) {
			minValue.append('0');
		}
		assertEquals(minValue.toString(), write(Integer.MIN_VALUE, 2));
	}
}
