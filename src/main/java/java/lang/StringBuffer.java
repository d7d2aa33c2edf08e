package java.lang;

import com.fenreren.vm.support.lang.Systools;

/**
 * StringBuffer class
 */

public final class StringBuffer {

    /**
     * Growth margin added beyond a String's length when building from it, and the default capacity
     * of the no-argument constructor.
     */
    private static final int DEFAULT_INCR = 16;

    /**
     * Because the char array can be a shared one when constructing a
     * StringBuffer from a String, field accesses on the field
     * <i>sharedCharArray</i are forbidden. Instead, use the
     * <i>assureNotSharedArray()</i> method to get a non shared array
     * (first one is not, but successive calls <i>must</i> allow to
     * get the correct array).
     **/
    public char sharedCharArray[];

    /**
     *
     * Public for debug purpose, but not warranted thereafter
     * */
    public int length;
    /**
     * When true, sharedCharArray may be referenced elsewhere and must be copied before any write;
     * every writer calls assureNotSharedArray() or replaces the array first.
     */
    boolean shared;

    /**
     * Create a plain StringBuffer of 16 sized chars
     */
    public StringBuffer() {
      super();
      // length stays 0; only the capacity is set here.
      sharedCharArray = new char[DEFAULT_INCR];
    }

    /**
     * Create a plain StringBuffer of <i>length</i> length
     * @param length size of the requested length
     */
    public StringBuffer(int length) {
      super();
      // A negative length makes the array allocation throw NegativeArraySizeException.
      sharedCharArray = new char[length];
    }

    /**
     * Construct a new one from a String
     * @param str the used String
     */
    public StringBuffer(String str) {
      super();

      // extra 16 characters to get few allocation later on
      int l = str.length;
      // The buffer gets l + 16 slots, so a 5-char String yields capacity 21 and leaves shared
      // false.
      sharedCharArray = new char[l+DEFAULT_INCR];
      length = l;
      // Copies only the String's own window, starting at str.offset, not the whole backing array.
      System.arraycopy(str.chars, str.offset, sharedCharArray, 0, l);
    }

    /**
     * Append a boolean to the string buffer
     * @param b the boolean to append
     * @return the modified string buffer
     */
    public StringBuffer append(boolean b) {
      // Appends the literal text, so a boolean adds 4 or 5 chars.
      return append(b ? "true" : "false");
    }

    /**
     * Append an array of char to the current string buffer
     * @param chars the char[] to be appended
     * @return the modified string buffer
     */
    public StringBuffer append(char chars[]) {
      // A null array throws NullPointerException here, before anything is changed.
      return append(chars, 0, chars.length);
    }

    /**
     * Factorization of ensureCapacity + arraycopy for append and insert
     * Note that <i>movedLength == addedLength</i> for append
     **/
    private void preInsertAppend(char[] srcAdded,
                                 int srcOffset, int dest_offset,
                                 int movedLength, int addedLength) {
      // Must run before the copy, otherwise the write could land in an array still shared with
      // another owner.
      assureNotSharedArray();
      boolean outOfBound = false;
      try {
        // Tries the copy at the current capacity first; the common case needs no bounds precheck
        // and no growth.
        System.arraycopy(srcAdded, srcOffset, sharedCharArray, dest_offset, movedLength);
      } catch (IndexOutOfBoundsException ioob) {
        // An out-of-range copy leaves the destination untouched, so retrying after growth cannot
        // duplicate chars.
        outOfBound = true;
      }
      if (outOfBound) {
        // Growth is sized from addedLength, the real increase in content, not movedLength.
        ensureCapacity(length + addedLength);
        // A second failure, for example a bad srcOffset from the caller, propagates to the caller.
        System.arraycopy(srcAdded, srcOffset, sharedCharArray, dest_offset, movedLength);
      }
      // Only updated after a successful copy, so a failed append leaves length unchanged.
      length += addedLength;
    }

    /**
     * Factorization of ensureCapacity + arraycopy for itself
     **/
    public void preInsert(int dest, int length) {
      // dest may equal length; anything past the end is rejected.
      if (dest > this.length)
        throw new IndexOutOfBoundsException();
     // Shifts the tail [dest, length) right by length slots to open a gap; e.g. length 5, dest 2,
     // gap 3 moves 3 chars from index 2 to index 5. The caller fills the gap.
     preInsertAppend(sharedCharArray, dest,
                      dest + length,
                      this.length - dest,
                      length);
    }

    /**
     * Append an array of char (whose source offset and source length can be specified
     * @param str the char[] to be appended
     * @param offset the source offset
     * @param len the source length
     * @return the modified string buffer
     */
    public synchronized StringBuffer append(char str[], int offset, int len) {
      // Appending writes at the current end, so the moved count equals the added count.
      preInsertAppend(str, offset, length, len, len);
      return this;
    }

    /**
     * Append a char to the string
     * @param c the char to be appended
     * @return the modified string buffer
     */
    public synchronized StringBuffer append(char c) {
      // Captured before any growth, so the slot written is the old end.
      int l = length;
      assureNotSharedArray();
      boolean errored = false;
      try {
        // Writes optimistically; when full, the array index check triggers growth below.
        sharedCharArray[l] = c;
      } catch(IndexOutOfBoundsException ioob) {
        errored = true;
      }
      if (errored) {
        // Requests one more slot; ensureCapacity grows to at least 2*capacity + 2.
        ensureCapacity(l + 1);
        sharedCharArray[l] = c;
      }
      length++;
      return this;
    }

    /**
     * Append a double to the string buffer
     * @param d the double to be appended
     * @return the modified string buffer
     */
    public StringBuffer append(double d) {
      return append(Double.toString(d));
    }

    /**
     * Append a float to the string buffer
     * @param f the float to be appended
     * @return the modified string buffer
     */
    public StringBuffer append(float f) {
      return append(Float.toString(f));
    }

    /**
     * Append an int to the string buffer
     * @param i the int to be appended
     * @return the modified string buffer
     */

    public StringBuffer append(int i) {
      // Single-digit values, -9 to 9, skip the digit buffer and append at most two chars.
      if ((i < 10) && (i > -10)) {
         if (i < 0) {
            append('-');
            // Safe here because |i| < 10, so Math.abs cannot overflow.
            i = Math.abs(i);
         }
         return append(Systools.charValue(i));
      } else {
	 // i needs 33 bytes, for radix = 2
	 char[] modulos = new char[33];
    	 // The return value is read as the digit count, with the digits right-aligned at the end
    	 // of modulos.
    	 int ptrPos = Systools.appendInteger(i, 10, modulos);
    	 // Takes the last ptrPos chars of modulos, where the digits were written.
    	 return append(modulos, modulos.length - ptrPos, ptrPos);
      }
    }

    /**
     * Append a long to the string buffer
     * @param l the long to be appended
     * @return the modified string buffer
     */
    public StringBuffer append(long l) {
      return append(Long.toString(l));
    }


    /**
     * Append an Object to the string buffer. The passed Object may be null.
     * @param obj the Object to be appended
     * @return the modified string buffer
     */
    public StringBuffer append(Object obj) {
      // String.valueOf turns a null Object into "null".
      return append(String.valueOf(obj) );
    }


    /**
     * Append a String to the string buffer
     * @param str the String to be appended
     * @return the modified string buffer
     */
    public StringBuffer append(String str) {
      // The loop runs at most twice: the retry uses the non-null literal "null".
      while(true) {
	try {
	  // A null str throws NullPointerException on the field access, before any change to the
	  // buffer.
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
      // Capacity is the backing array size, never less than length.
      return sharedCharArray.length;
    }

    /**
     * Get the char at a given pos
     * @param index the position in the characters
     * @return the char
     */
    public synchronized char charAt(int index) {
      // Negative indexes are left to the array access, which throws
      // ArrayIndexOutOfBoundsException.
      if (index < length)
        // Ok, get it
        return sharedCharArray[index];
      else {
        throw new IndexOutOfBoundsException();
      }
    }

    /**
     * Delete a given slice (remove the specified chars, e.g arraycopy
     * then truncates the length on the copied array)
     * @param start the beginning of the deletion
     * @param end the end of the deletion
     * @return the modified string buffer
     */
    public synchronized StringBuffer delete(int start, int end) {
      // Java exception compliance
      int l = length;
      // A negative start with start <= end reaches the copy and ends as
      // StringIndexOutOfBoundsException below.
      if ((start > end) || (start > l))
        throw new StringIndexOutOfBoundsException(); // Lazy
      else if (start == end) // Nothing to do
        return this;
      else if (end > l) {
        // An end past the content is clipped, so delete(2, 100) on 5 chars removes indexes 2 to 4.
        end = l;
      }

      char[] a = sharedCharArray;
      // Example: l = 10, start = 2, end = 5 gives newLength 7.
      int newLength = l - end + start;
      try {
        // A shared array is never written in place; a new exact-size array receives the kept head
        // and tail.
        if (shared) {
          char[] tmpSC = new char[newLength];
          System.arraycopy(a, 0, tmpSC, 0, start);
          System.arraycopy(a, end, tmpSC, start, l - end);
          sharedCharArray = tmpSC;
          shared = false;
        } else {
          // Overlapping copy within one array is defined by arraycopy to act as if through a
          // temporary copy.
          System.arraycopy(a, end, a, start, l - end);
        }
      } catch (IndexOutOfBoundsException ioob) {
        // Copy bound failures are reported with the string-specific exception type.
        throw new StringIndexOutOfBoundsException();
      }
      length = newLength;
      return this;
    }

    /**
     * Delete a given character, identified by an index, then shift to the left
     * @param index the beginning of the deletion
     * @return the modified string buffer
     */
    public StringBuffer deleteCharAt(int index) {
      // deleteCharAt rejects index == length, unlike delete, which accepts start == length.
      if (index < length)
         return delete(index, index + 1);
      else
         throw new StringIndexOutOfBoundsException(index);
    }

    /**
     * Ensure a minimum capacity (ie maxmimum array length). This increases
     * the capacity. Copy and optimized
     * @param minimumCapacity the minimum capacity to take in count. if <=
     * current capacity, does nothing
     */
    public synchronized void ensureCapacity(int minimumCapacity) {
      int a = sharedCharArray.length;
      if (minimumCapacity > a) {
         // Doubles plus two, so capacity 16 grows to 34 unless more is requested.
         int temp = (a << 1) + 2;
         int newCapacity = temp > minimumCapacity ? temp : minimumCapacity;
         char[] tmpSC = new char[newCapacity];
	 // Only the live chars are copied; slots past length stay zero.
	 System.arraycopy(sharedCharArray, 0, tmpSC, 0, length);
	 sharedCharArray = tmpSC;
         // The fresh array belongs only to this buffer.
         shared = false;
      }
    }

    /**
     * Get a copy of chars between startIndex (included) & endIndex (not included)
     * @param srcBegin the starting index
     * @param srcEnd the ending index
     * @param dst the destination array
     * @param dstBegin the offset in <i>dst</i>
     */
    public synchronized void getChars(int srcBegin, int srcEnd, char dst[], int dstBegin) {
      // Only srcEnd is checked here; other bad bounds surface as arraycopy exceptions.
      if (srcEnd > length)
        throw new IndexOutOfBoundsException(String.valueOf(srcEnd));
      System.arraycopy(sharedCharArray, srcBegin, dst, dstBegin, srcEnd - srcBegin);
    }

    /**
     * Insert a boolean to the string buffer
     * @param offset the beginning of the added boolean
     * @param b the boolean to be inserted
     * @return the modified string buffer
     */
    public StringBuffer insert(int offset, boolean b) {
      return insert(offset, b ? "true" : "false");
    }

    /**
     * Insert a char to the string buffer
     * @param offset the beginning of the added char
     * @param c the char to be inserted
     * @return the modified string buffer
     */
    public synchronized StringBuffer insert(int offset, char c) {
      int l = length;
      // Inserting at the end is an append and skips the shift.
      if (offset == l)
        return append(c);
      // Rejects offset > length and opens a one-slot gap at offset.
      preInsert(offset, 1);
      sharedCharArray[offset] = c;
      return this;
    }

    /**
     * Insert an array of char to the string buffer
     * @param offset the beginning of the added char[]
     * @param str the char[] to be inserted
     * @return the modified string buffer
     */
    public StringBuffer insert(int offset, char str[]) {
      return insert(offset, str, 0, str.length);
    }

    /**
     * Insert a double to the string buffer
     * @param offset the beginning of the added double
     * @param d the double to be inserted
     * @return the modified string buffer
     */
    public StringBuffer insert(int offset, double d) {
      // Goes straight to the private char[] insert, because the String is never null.
      String str = Double.toString(d);
      return insert(offset, str.chars, str.offset, str.length);
    }

    /**
     * Insert a float to the string buffer
     * @param offset the beginning of the added float
     * @param f the float to be inserted
     * @return the modified string buffer
     */
    public StringBuffer insert(int offset, float f) {
      String str = Float.toString(f);
      return insert(offset, str.chars, str.offset, str.length);
    }

    /**
     * Insert an integer to the string buffer
     * @param offset the beginning of the added int
     * @param i the int to be inserted
     * @return the modified string buffer
     */
    public StringBuffer insert(int offset, int i) {
      // Builds a String, unlike append(int), which uses the digit buffer.
      String str = Integer.toString(i, 10);
      return insert(offset, str.chars, str.offset, str.length);
    }

    /** <BR>
     * When calling insert(int, char), the char is valued the ASCII way.
     * If a char value is wished, use insertCharValue.
     **/
    public StringBuffer insertCharValue(int offset, char c) {
      // Inserts the decimal code of c, so 'A' inserts "65".
      String str = Integer.toString(c, 10);
      return insert(offset, str.chars, str.offset, str.length);
    }

    /**
     * Insert a long to the string buffer
     * @param offset the beginning of the added long
     * @param l the long to be inserted
     * @return the modified string buffer
     */
    public StringBuffer insert(int offset, long l) {
      String str = Long.toString(l);
      return insert(offset, str.chars, str.offset, str.length);
    }


    /**
     * Insert an Object to the string buffer
     * @param offset the beginning of the added Object (String,value)
     * @param obj the Object to be inserted
     * @return the modified string buffer
     */
    public StringBuffer insert(int offset, Object obj) {
      // String.valueOf returns "null" for null, so the field access below is safe from
      // NullPointerException.
      String str = String.valueOf(obj);
      return insert(offset, str.chars, str.offset, str.length);
    }

    /**
     * Insert a String to the string buffer
     * @param offset the beginning of the added String
     * @param str the String to be inserted
     * @return the modified string buffer
     */
    public StringBuffer insert(int offset, String str) {
      // As in append(String), the loop runs at most twice.
      while(true) {
	  try {
	    return insert(offset, str.chars, str.offset, str.length);
	  } catch(NullPointerException e) {
	      // a null String is inserted as "null"
	      str = "null";
	  }
      }
    }

    /**
     * Get the current length
     * @return the length of this string buffer
     */
    public int length() {
      return length;
    }

    /**
     * Reverse the current string
     * @return the modified string buffer
     */
    public synchronized StringBuffer reverse() {

      char[] a = sharedCharArray;
      if (shared) {
      	// A shared array is read but never written; the reversed chars go into a new array of the
      	// same capacity.
      	char[] rev = new char[a.length];

	// initial index of the future array = string lenth
	int j = length;
	// first index of the future array = 0
	int i = -1;
      	// Copies from the last char down to index 0 into rev[0] upward.
      	while (--j >= 0) {
      	  rev[++i] = a[j];
      	}
      	sharedCharArray = rev;
	shared = false;
      } else {
      	int j = 0, k = length;
      	// Swaps length/2 pairs; for odd lengths the middle char stays put.
      	int head = (k - j) / 2;
      	while(--head >= 0) {
      	  char temp = a[j];
      	  a[j++] = a[--k];
      	  a[k] = temp;
      	}
      }
      return this;
    }

    /**
     * Set a char at a specified position
     * @param index the position of the character to be set
     * @param ch the char to be set
     */
    public synchronized void setCharAt(int index, char ch) {
      if (index >= length)
        throw new IndexOutOfBoundsException();
      // Copies a shared array before the write so other holders keep their chars.
      assureNotSharedArray();
      sharedCharArray[index] = ch;
    }

    /**
     * Set the length: append '\0' or truncate the sizes
     * @param newLength the new length for the current StringBuffer
     */
    public synchronized void setLength(int newLength) {
      int oldLength = length;
      if (newLength > oldLength) {
	boolean errored = false;
	assureNotSharedArray();
	char[] a = sharedCharArray;
	try {
	  // Zero-fills the new range; a shortfall stops partway and the growth below supplies zeroed
	  // slots.
	  for (int j=oldLength ; j < newLength ; j++) {
	    a[j] = '\0';
	  }
	} catch(IndexOutOfBoundsException ioob) {
	  errored = true;
	}
	if (errored) {
	  // Fresh arrays are zero-filled, so the chars past the old length are '\0' without another
	  // loop.
	  ensureCapacity(newLength);
	}
      } else if (newLength < 0) {
	throw new IndexOutOfBoundsException();
      }
      length = newLength;
    }

    /**
     * Convert to a String object
     * @return a String object
     */
    public String toString() {
      // The content is handed to the String(StringBuffer) constructor.
      return new String(this);
    }

    /**
     * Shared body of all insert overloads: append at the end, otherwise shift the tail, then fill
     * the gap.
     */
    private synchronized StringBuffer insert(int offset, char[] src, int srcOffset, int srcLen) {
      int l = length;
      if (offset == l)
        return append(src, srcOffset, srcLen);
      preInsert(offset, srcLen);
      // Fills the gap opened by preInsert, which already advanced length.
      System.arraycopy(src, srcOffset, sharedCharArray, offset, srcLen);
      return this;
    }

    // Private non-synchronized method to insure, that the character
    // array is not a shared one. If the latter, a copy is made.
    // Used by all methods to reduce the size of characters copying.
    private void assureNotSharedArray() {
      char[] lsharedArray = sharedCharArray;
      // Don't worry if some threads still try to access this
      // shared array, and this has not been assigned yet
      // There value still is atomically foot lazily assigned
      if (shared) {
        // Same capacity is kept, so no growth happens here.
        char tmpSC[] = new char[lsharedArray.length];
        // Avoids loadConstant & iastore
	System.arraycopy(lsharedArray, 0, tmpSC, 0, lsharedArray.length);
        // Not suitable for shared references
        sharedCharArray = tmpSC;
        // Cleared after the new array is installed; the old array is left to its other holders.
        shared = false;
      }
    }

}
