package com.fenreren.vm.support.util;

/**
 * The ISO-8859-1 and US-ASCII encoding: one byte per char.
 */
public class EncUS_ASCII extends EncodingConversion {

	public int getMaxBytesPerChar() {
		return 1 ;
	}

	public int decode(byte[] bytes, int[] bytesOffsets, int nbBytes, char[] chars, int currentOffset, int nbChars) {
		int bi = bytesOffsets[0] ;
		// Stops at whichever runs out first, the bytes or the room. The caller resumes from the
		// offset stored back in bytesOffsets[0].
		final int n = nbBytes < nbChars ? nbBytes : nbChars ;
		for (int i=0; i<n; i++) {
			chars[currentOffset+i] = (char)(bytes[bi+i] & 0x000000FF) ;
		}
		bytesOffsets[0] = bi+n ;
		return n ;
	}

	public int encode(char[] chars, int[] charsOffsets, int nbChars, byte[] bytes, int currentOffset, int nbBytes) {
		int ci = charsOffsets[0] ;
		final int n = nbChars < nbBytes ? nbChars : nbBytes ;
		for (int i=0; i<n; i++) {
			char c = chars[ci+i] ;
			// A char that one byte cannot hold is written as '?'.
			bytes[currentOffset+i] = (byte)(c > 0x000000FF ? '?' : c) ;
		}
		charsOffsets[0] = ci+n ;
		return n ;
	}
}
