package com.fenreren.vm.support.util;

import java.io.UnsupportedEncodingException;

/**
 * This class is an abstract class defining the basis of the encoding conversion process
 *
 */
public abstract class EncodingConversion {
	public static final String ISO_8859_1 = "ISO-8859-1" ;
	public static final String US_ASCII = "US-ASCII" ;
	
	public abstract int getMaxBytesPerChar() ;

	
	// only bytesOffsets[0] (resp. charsOffsets[0]) is used
	public abstract int decode(byte[] bytes, int[] bytesOffsets, int nbBytes, char[] chars, int currentOffset, int nbChars) ;
	public abstract int encode(char[] chars, int[] charsOffsets, int nbChars, byte[] bytes, int currentOffset, int nbBytes) ;

	
	/**
	 * One shared instance serves both ISO-8859-1 and US-ASCII.
	 */
	public static final EncodingConversion DefaultEncoding = new EncUS_ASCII() ;
	
	/** 
	 * Returns an <code>EncodingConversion</code> adapted to the <code>encoding</code>
	 * given as parameter.
	 * @param encoding the encoding conversion expected (its uppercase version will
	 * be tested)
	 * @return The <code>EncodingConversion</code> required (the defaultEncoding for
	 * ISO-8859-1 and US-ASCII).
	 * @throws UnsupportedEncodingException if no implementation exists for the encoding
	 */
	public static final EncodingConversion getEncoding(String encoding) throws UnsupportedEncodingException {
		// A null encoding throws here. Names are matched without regard to case only through this
		// upper-casing.
		encoding = encoding.toUpperCase() ;
		if (encoding.equals(ISO_8859_1) || encoding.equals(US_ASCII)) {
			return DefaultEncoding ;
		} else {
			// Example: "utf-8" is looked up as com.fenreren.vm.support.util.EncUTF_8.
			String expectedImplClassname = new StringBuffer("com.fenreren.vm.support.util.")
					.append("Enc")
					.append(encoding.replace('-', '_'))
					.toString() ;
			try {
				return (EncodingConversion)Class.forName(expectedImplClassname).newInstance() ;
			} catch (Exception e) {
				throw new UnsupportedEncodingException(encoding) ;
			}
		}		
	}
}
