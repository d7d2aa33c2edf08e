package com.fenreren.vm.support.util;

public class EncUTF_8 extends EncodingConversion {
	// cast to char, this gives the replacement character U+FFFD
	private final static byte DEFAULT_ERROR_CHAR = (byte)0xFD ;
	
	public int decode(byte[] bytes, int[] bytesOffsets, int nbBytes, char[] chars, int currentOffset, int nbChars) {
		int i = currentOffset ;
		int bi = bytesOffsets[0] ;
		final int se = bi+nbBytes ;
		final int sc = currentOffset+nbChars ;
		
		while (bi != se && i != sc) {
			int a = bytes[bi++] & 0x000000FF ;
			int charRead ;
			
			// This test must stay before the 0xE0 test, because bytes 0xF0 to 0xFF also match that
			// mask. Each such byte yields one replacement char.
			if ((a & 0x000000F0) == 0x000000F0) { // 4 bytes characters are not supported
				charRead = DEFAULT_ERROR_CHAR ;
			} else if ((a & 0x000000080) == 0x00000000) { // classical char
				charRead = a ;
			} else if ((a & 0x000000E0) == 0x000000E0) { // 0xE0 3 bytes are read
				// Both continuation bytes must come before se. If they do not, the lead byte is
				// pushed back and decoding stops.
				if (bi >= se - 1) {
					bi-- ; // incomplete sequence: left for the next call
					break ;
				}
				int b = bytes[bi++] & 0x000000FF ;
				int c = bytes[bi++] & 0x000000FF ;
				
				if ((b & 0x000000C0) != 0x00000080 || (c & 0x000000C0) != 0x00000080) {
					charRead = DEFAULT_ERROR_CHAR ;
				} else {
					a = ((a&0x0000000F) ) << 12 ;
					b = ((b&0x0000003F) << 6) ;
					c = (c&0x0000003F) ;
					charRead = a | b | c ;
				}
			} else if ((a & 0x000000C0) == 0x000000C0) { // then the number of bytes to read is 2
				if (bi == se) {
					bi-- ;
					break ;
				}
				int b = bytes[bi++] & 0x000000FF ;
				if ((b & 0x000000C0) != 0x00000080) {
					charRead = DEFAULT_ERROR_CHAR ;
				} else {
					a = ((a&0x0000001F) ) << 6;
					b = (b&0x0000003F) ;
					charRead = a | b ;
				}
			} else {
				// A lone continuation byte, 0x80 to 0xBF.
				charRead = DEFAULT_ERROR_CHAR ;
			}
			
			chars[i++] = (char)charRead ;
		}
		
		// The caller resumes from here. It never points inside a partly read sequence.
		bytesOffsets[0] = bi ;
		return i-currentOffset ; // nb chars read
	}
	public int getMaxBytesPerChar() {
		// This matches the longest sequence encode writes, since chars above 0x7FF take three
		// bytes.
		return 3 ;
	}
	public int encode(char[] chars, int[] charsOffsets, int nbChars, byte[] bytes, int currentOffset, int nbBytes) {
		int bi = currentOffset ;
		int ci = charsOffsets[0] ;
		final int sc = ci+nbChars ;
		final int se = bi+nbBytes ;
		
		while (ci != sc) {
			int c =  chars[ci] & 0x0000FFFF ;
			if (c <= 0x0000007F) { // classical character (standard ASCII)
				if (bi != se) {
					bytes[bi++] = (byte)c ;
				} else {
					break ;
				}
			} else if (c <= 0x000007FF) { // in this case two bytes are required for UTF-8 encoding.
				// A char is written only whole. When its bytes do not fit, encoding stops.
				if (bi < se-1) {
					bytes[bi++] = (byte) (0x000000C0 | (0x00000001F & (c>>6))) ; // 5 high bits in first byte
					bytes[bi++] = (byte) (0x00000080 | (0x000000003F & c)) ; // 6 last
				} else {
					break ;
				}
			} else { // in this case 3 bytes are required for UTF-8 encoding.
				if (bi < se-2) {
					bytes[bi++] = (byte) (0x000000E0 | (0x0000000F & (c>>12))) ; // 4 high bits
					bytes[bi++] = (byte) (0x00000080 | (0x0000003F & (c>>6))) ; // 6 middle bits
					bytes[bi++] = (byte) (0x00000080 | (0x0000003F & c)) ; // 6 low bits
				} else {
					break ;
				}
			}
			ci++ ;
		}
		
		charsOffsets[0] = ci ;
		return bi-currentOffset ;
	}
}
