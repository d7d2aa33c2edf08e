package java.lang;

import com.fenreren.vm.support.lang.Systools;

/**
 * StringBuilder class
 */

public final class StringBuilder {

    /**
     * The core of the string builder are the string buffer methods
     **/
    private StringBuffer sb;

    /**
     * Create a plain StringBuilder of 16 sized chars
     */
    public StringBuilder() {
      super();
      // The delegate starts with the StringBuffer default capacity of 16.
      sb = new StringBuffer();
    }

    /**
     * Create a plain StringBuilder of <i>length</i> length
     * @param length size of the requested length
     */
    public StringBuilder(int length) {
      super();
      // A negative length fails in the delegate with NegativeArraySizeException.
      sb = new StringBuffer(length);
    }

    /**
     * Construct a new one from a String
     * @param str the used String
     */
    public StringBuilder(String str) {
      super();
      // The delegate copies the String's chars and adds 16 slots of slack.
      sb = new StringBuffer(str);
    }

    /**
     * Append a boolean to the string buffer
     * @param b the boolean to append
     * @return the modified string buffer
     */
    public StringBuilder append(boolean b) {
      // Appends the literal text, the same as StringBuffer.
      return append(b ? "true" : "false");
    }

    /**
     * Append an array of char to the current string buffer
     * @param str the char[] to be appended
     * @return the modified string buffer
     */
    public StringBuilder append(char str[]) {
      // A null array throws NullPointerException here.
      return append(str, 0, str.length);
    }

    /**
     * Append an array of char (whose source offset and source length can be specified
     * @param str the char[] to be appended
     * @param offset the source offset
     * @param len the source length
     * @return the modified string buffer
     */
    public StringBuilder append(char str[], int offset, int len) {
      // The delegate grows on demand and checks the bounds.
      sb.append(str, offset, len);
      return this;
    }

    /**
     * Append a char to the string
     * @param c the char to be appended
     * @return the modified string buffer
     */
    public StringBuilder append(char c) {
      // Growth on a full buffer happens inside the delegate.
      sb.append(c);
      return this;
    }

    /**
     * Append a double to the string buffer
     * @param d the double to be appended
     * @return the modified string buffer
     */
    public StringBuilder append(double d) {
      return append(Double.toString(d));
    }

    /**
     * Append a float to the string buffer
     * @param f the float to be appended
     * @return the modified string buffer
     */
    public StringBuilder append(float f) {
      return append(Float.toString(f));
    }

    /**
     * Append an int to the string buffer
     * @param i the int to be appended
     * @return the modified string buffer
     */

    public StringBuilder append(int i) {
      // Digits -9 to 9 are written straight as chars, without the 33-char buffer.
      if ((i < 10) && (i > -10)) {
         if (i < 0) {
            append('-');
            // |i| < 10 here, so Math.abs cannot overflow.
            i = Math.abs(i);
         }
         // This is the char overload, so the digit char is appended, not its code.
         return append(Systools.charValue(i));
      } else {
	 // i needs 33 bytes, for radix = 2
	 char[] modulos = new char[33];
    	 int ptrPos = Systools.appendInteger(i, 10, modulos);
    	 // The digits sit at the end of modulos; ptrPos of them are appended.
    	 return append(modulos, modulos.length - ptrPos, ptrPos);
      }
    }

    /**
     * Append a long to the string buffer
     * @param l the long to be appended
     * @return the modified string buffer
     */
    public StringBuilder append(long l) {
      return append(Long.toString(l));
    }


    /**
     * Append an Object to the string buffer. The passed Object may be null.
     * @param obj the Object to be appended
     * @return the modified string buffer
     */
    public StringBuilder append(Object obj) {
      // A null Object becomes "null" through String.valueOf.
      return append(String.valueOf(obj) );
    }


    /**
     * Append a String to the string buffer
     * @param str the String to be appended
     * @return the modified string buffer
     */
    public StringBuilder append(String str) {
      // The loop runs at most twice, retrying with the "null" literal.
      while(true) {
	try {
	  // A null str throws NullPointerException here, before anything is appended.
	  return append(str.chars, str.offset, str.length);
	} catch(NullPointerException e) {
	  // a null String is appended as "null"
	  str = "null";
	}
      }
    }

    /**
     * Get the capacity (the maximum ie largest array length)
     * @return the capacity
     */
    public int capacity() {
      // Capacity and length come from the delegate.
      return sb.capacity();
    }

    /**
     * Get the char at a given pos
     * @param index the position in the characters
     * @return the char
     */
    public char charAt(int index) {
      // index < length is checked in the delegate; a negative index fails on the array access.
      return sb.charAt(index);
    }

    /**
     * Delete a given slice (remove the specified chars, e.g arraycopy
     * then truncates the length on the copied array)
     * @param start the beginning of the deletion
     * @param end the end of the deletion
     * @return the modified string builder
     */
    public synchronized StringBuilder delete(int start, int end) {
      // An end past the content is clipped to length by the delegate.
      sb.delete(start, end);
      return this;
    }

    /**
     * Delete a given character, identified by an index, then shift to the left
     * @param index the beginning of the deletion
     * @return the modified string buffer
     */
    public StringBuilder deleteCharAt(int index) {
      // index == length is rejected, unlike delete with start == length.
      sb.deleteCharAt(index);
      return this;
    }

    /**
     * Ensure a minimum capacity (ie maxmimum array length). This increases
     * the capacity. Copy and optimized
     * @param minimumCapacity the minimum capacity to take in count. if <=
     * current capacity, does nothing
     */
    public synchronized void ensureCapacity(int minimumCapacity) {
      // Grows to max(2*capacity + 2, minimumCapacity) when needed.
      sb.ensureCapacity(minimumCapacity);
    }

    /**
     * Get a copy of chars between startIndex (included) & endIndex (not included)
     * @param srcBegin the starting index
     * @param srcEnd the ending index
     * @param dst the destination array
     * @param dstBegin the offset in <i>dst</i>
     */
    public void getChars(int srcBegin, int srcEnd, char dst[], int dstBegin) {
      // Only srcEnd is checked against length; arraycopy checks the rest.
      sb.getChars(srcBegin, srcEnd, dst, dstBegin);
    }

    /**
     * Insert a boolean to the string builder
     * @param offset the beginning of the added boolean
     * @param b the boolean to be inserted
     * @return the modified string builder
     */
    public StringBuilder insert(int offset, boolean b) {
      // Routed through insert(int, String) to the delegate.
      return insert(offset, b ? "true" : "false");
    }

    /**
     * Insert a char to the string builder
     * @param offset the beginning of the added char
     * @param c the char to be inserted
     * @return the modified string builder
     */
    public StringBuilder insert(int offset, char c) {
      // offset == length is handled as an append by the delegate.
      sb.insert(offset, c);
      return this;
    }

    /**
     * Insert an array of char to the string builder
     * @param offset the beginning of the added char[]
     * @param str the char[] to be inserted
     * @return the modified string builder
     */
    public StringBuilder insert(int offset, char str[]) {
      // A null array throws NullPointerException in the delegate.
      sb.insert(offset, str);
      return this;
    }

    /**
     * Insert a double to the string builder
     * @param offset the beginning of the added double
     * @param d the double to be inserted
     * @return the modified string buffer
     */
    public StringBuilder insert(int offset, double d) {
      // Converted to text in the delegate via Double.toString.
      sb.insert(offset, d);
      return this;
    }

    /**
     * Insert a float to the string buffer
     * @param offset the beginning of the added float
     * @param f the float to be inserted
     * @return the modified string buffer
     */
    public StringBuilder insert(int offset, float f) {
      // Converted to text in the delegate via Float.toString.
      sb.insert(offset, f);
      return this;
    }

    /**
     * Insert an integer to the string buffer
     * @param offset the beginning of the added int
     * @param i the int to be inserted
     * @return the modified string buffer
     */
    public StringBuilder insert(int offset, int i) {
      // Inserts the decimal text of i.
      sb.insert(offset, i);
      return this;
    }

    /** <BR>
     * When calling insert(int, char), the char is valued the ASCII way.
     * If a char value is wished, use insertCharValue.
     **/
    public StringBuilder insertCharValue(int offset, char c) {
      // Inserts the decimal code of c rather than the char itself.
      sb.insertCharValue(offset, c);
      return this;
    }

    /**
     * Insert a long to the string builder
     * @param offset the beginning of the added long
     * @param l the long to be inserted
     * @return the modified string builder
     */
    public StringBuilder insert(int offset, long l) {
      // Converted with Long.toString in the delegate.
      sb.insert(offset, l);
      return this;
    }


    /**
     * Insert an Object to the string builder
     * @param offset the beginning of the added Object (String,value)
     * @param obj the Object to be inserted
     * @return the modified string builder
     */
    public StringBuilder insert(int offset, Object obj) {
      // A null obj is inserted as "null".
      sb.insert(offset, obj);
      return this;
    }

    /**
     * Insert a String to the string builder
     * @param offset the beginning of the added String
     * @param str the String to be inserted
     * @return the modified string builder
     */
    public StringBuilder insert(int offset, String str) {
      // A null str is inserted as "null" by the delegate.
      sb.insert(offset, str);
      return this;
    }

    /**
     * Get the current length
     * @return the length of this string builder
     */
    public int length() {
      // Reads the delegate's length field directly.
      return sb.length;
    }

    /**
     * Reverse the current string
     * @return the modified string buffer
     */
    public synchronized StringBuilder reverse() {
      // A shared array is copied instead of being reversed in place.
      sb.reverse();
      return this;
    }

    /**
     * Set a char at a specified position
     * @param index the position of the character to be set
     * @param ch the char to be set
     */
    public synchronized void setCharAt(int index, char ch) {
      // Throws IndexOutOfBoundsException when index >= length.
      sb.setCharAt(index, ch);
    }

    /**
     * Set the length: append '\0' or truncate the sizes
     * @param newLength the new length for the current StringBuilder
     */
    public synchronized void setLength(int newLength) {
      // Growing zero-fills the new chars; a negative length throws.
      sb.setLength(newLength);
    }

    /**
     * Convert to a String object
     * @return a String object
     */
    public String toString() {
      // Built from the delegate's content through String(StringBuffer).
      return new String(sb);
    }

}
