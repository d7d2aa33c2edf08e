package com.fenreren.vm.support.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class EncodingConversionTest {

	@Test
	public void defaultEncodingMapsOneByteToOneChar() throws Exception {
		EncodingConversion enc = EncodingConversion.getEncoding("iso-8859-1");
		assertSame(enc, EncodingConversion.getEncoding("US-ASCII"));
		assertEquals(1, enc.getMaxBytesPerChar());

		// Decoding into a 2-char output stops there and leaves the offset on the next byte.
		byte[] bytes = { 0x41, (byte)0xE9, 0x42 };
		int[] bytesOffsets = { 0 };
		char[] chars = new char[4];
		assertEquals(2, enc.decode(bytes, bytesOffsets, 3, chars, 1, 2));
		assertEquals(2, bytesOffsets[0]);
		assertEquals("\u0000A\u00e9\u0000", new String(chars));

		char[] text = { 'x', '\u00ff', '\u20ac' };
		int[] charsOffsets = { 1 };
		byte[] out = new byte[2];
		assertEquals(2, enc.encode(text, charsOffsets, 2, out, 0, 2));
		assertArrayEquals(new byte[] { (byte)0xFF, '?' }, out);
		assertEquals(3, charsOffsets[0]);
	}
}
