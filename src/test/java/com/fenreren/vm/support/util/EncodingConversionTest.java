package com.fenreren.vm.support.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.io.UnsupportedEncodingException;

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

	@Test
	public void utf8RoundTripsAndResumesCutSequences() throws Exception {
		EncodingConversion utf8 = EncodingConversion.getEncoding("utf-8");
		assertEquals(EncUTF_8.class, utf8.getClass());
		char[] text = "a\u00e9\u20ac".toCharArray();
		byte[] bytes = new byte[6];
		int[] charsOffsets = { 0 };
		assertEquals(6, utf8.encode(text, charsOffsets, 3, bytes, 0, 6));
		assertArrayEquals(new byte[] { 'a', (byte)0xC3, (byte)0xA9, (byte)0xE2, (byte)0x82, (byte)0xAC }, bytes);

		// The 3-byte sequence is cut after its second byte: it is left for the next call.
		char[] chars = new char[3];
		int[] bytesOffsets = { 0 };
		assertEquals(2, utf8.decode(bytes, bytesOffsets, 5, chars, 0, 3));
		assertEquals(3, bytesOffsets[0]);
		assertEquals(1, utf8.decode(bytes, bytesOffsets, 3, chars, 2, 1));
		assertEquals(6, bytesOffsets[0]);
		assertEquals("a\u00e9\u20ac", new String(chars));

		bytesOffsets[0] = 1;
		assertEquals(1, utf8.decode(new byte[] { 'x', (byte)0x80 }, bytesOffsets, 1, chars, 0, 1));
		assertEquals('\ufffd', chars[0]);

		// The second char does not fit in the 2 bytes: the next call writes it.
		charsOffsets[0] = 0;
		assertEquals(1, utf8.encode(text, charsOffsets, 2, bytes, 0, 2));
		assertEquals(1, charsOffsets[0]);
		assertEquals(2, utf8.encode(text, charsOffsets, 1, bytes, 1, 2));
		assertEquals(2, charsOffsets[0]);
		assertArrayEquals(new byte[] { 'a', (byte)0xC3, (byte)0xA9 }, java.util.Arrays.copyOf(bytes, 3));
	}

	@Test(expected = UnsupportedEncodingException.class)
	public void getEncodingRejectsAnUnknownName() throws Exception {
		EncodingConversion.getEncoding("EBCDIC") ;
	}
}
