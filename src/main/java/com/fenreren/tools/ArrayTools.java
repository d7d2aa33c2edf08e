package com.fenreren.tools;

import ej.error.Message;

/**
 * A library of toolkits for arrays.
 * 
 */
public final class ArrayTools {

   /** Index out of bounds error type. */
   private static final int TYPE_INDEX_OUT_OF_BOUNDS = 1;

   /** Array index out of bounds error type. */
   private static final int TYPE_ARRAY_INDEX_OUT_OF_BOUNDS = 2;

   /** String index out of bounds error type. */
   private static final int TYPE_STRING_INDEX_OUT_OF_BOUNDS = 3;

   /** Debug mode. */
   public static final boolean DEBUG = false;

   /**
    * Check that the offset and the length are valid for the given array. 
    * @param array Array instance to be checked against
    * @param off The offset.
    * @param len The length.
    * @exception IndexOutOfBoundsException thrown if the values are invalid.
    * @see IndexOutOfBoundsException
    */
   public static void checkBounds(byte[] array, int off, int len) {
      // A null array throws NullPointerException before any bounds check.
      checkBounds(array.length, off, len, TYPE_INDEX_OUT_OF_BOUNDS);
   }

   /**
    * Check that the offset and the length are valid for the given array. 
    * @param arrayLength Array instance's length to be checked against
    * @param off The offset.
    * @param len The length.
    * @exception IndexOutOfBoundsException thrown if the values are invalid.
    * @see IndexOutOfBoundsException
    */
   public static void checkBounds(int arrayLength, int off, int len) {
      checkBounds(arrayLength, off, len, TYPE_INDEX_OUT_OF_BOUNDS);
   }

   /**
    * Check that the offset and the length are valid for the given array. 
    * @param arrayLength Array's length to be checked against
    * @param off The offset.
    * @param len The length.
    * @exception ArrayIndexOutOfBoundsException thrown if the values are invalid.
    * @see ArrayIndexOutOfBoundsException
    */
   public static void checkArrayBounds(int arrayLength, int off, int len) {
      checkBounds(arrayLength, off, len, TYPE_ARRAY_INDEX_OUT_OF_BOUNDS);
   }

   /**
    * Check that the offset and the length are valid for the given array. 
    * @param stringLength String's length to be checked against
    * @param off The offset.
    * @param len The length.
    * @exception StringIndexOutOfBoundsException thrown if the values are invalid.
    * @see StringIndexOutOfBoundsException
    */
   public static void checkStringBounds(int stringLength, int off, int len) {
      checkBounds(stringLength, off, len, TYPE_STRING_INDEX_OUT_OF_BOUNDS);
   }

   /**
    * Check that the offset and the length are valid for the given array. 
    * @param arrayLength The array instance's length
    * @param off The offset.
    * @param len The length.
    * @param exceptionType The exception thrown by this method in case of a probleme
    * @exception IndexOutOfBoundsException thrown if the values are invalid.
    * @see IndexOutOfBoundsException
    */
   private static void checkBounds(int arrayLength, int off, int len, int exceptionType) {
      // off+len can wrap: off=1 and len=Integer.MAX_VALUE give Integer.MIN_VALUE, which passes the
      // length test, so the last test rejects it.
      int offPlusLen = off+len;
      if (off < 0 || len < 0 || offPlusLen > arrayLength || offPlusLen < 0) {
         // Checked in this order: negative offset, negative length, overrun. A sum that only
         // overflowed matches none of them, so type stays 0.
         int type = 0;
         String value = "";
         if (off < 0) {
            type = ToolsErrorMessage.ArrayNegativeOffset;
            value = Integer.toString(off);
         }
         else if (len < 0) {
            type = ToolsErrorMessage.ArrayNegativeLength;
            value = Integer.toString(len);
         }
         else if (offPlusLen > arrayLength) {
            type = ToolsErrorMessage.ArrayOffsetLengthGreater;
            value = Integer.toString(off);
         }
         
         String errorMessage = Message.at (
                  new ToolsErrorMessage (),
                  type,
                  value);
         // Any type not listed falls back to IndexOutOfBoundsException.
         switch (exceptionType) {
         case TYPE_ARRAY_INDEX_OUT_OF_BOUNDS: {
            throw new ArrayIndexOutOfBoundsException (errorMessage);
         }
         case TYPE_STRING_INDEX_OUT_OF_BOUNDS: {
            throw new StringIndexOutOfBoundsException (errorMessage);
         }
         case TYPE_INDEX_OUT_OF_BOUNDS:
         default: {
            throw new IndexOutOfBoundsException (errorMessage);
         }
         }
      }
   }

   /**
    * Adds the given object at the end of this array.
    * @param source an object array.
    * @param element the object that must be appended to source.
    * @return a reference on a new object array that is a concatenation of
    *		the source object array and the added object. 
    */
   public static Object[] add(Object source[],Object element) {
      int l = source.length;
      // The new array has the source's runtime class, so a String[] stays a String[]. An element
      // of the wrong type fails with ArrayStoreException.
      Object[] newElts = (Object[])createNewArrayFromType(source.getClass(), l+1);
      newElts[l] = element;
      System.arraycopy(source,0,newElts,0,l);
      return newElts;
   }

   /**
    * Adds the given object array at the end of the first object array.
    * @param array1 the first object array.
    * @param array2 the object array appended to array1.
    * @return a new object array that is the concatenation of both arrays.
    */
   public static Object[] add(Object array1[],Object array2[]) {
      int l1 = array1.length;
      int l2 = array2.length;
      // The result takes array1's runtime class; arraycopy throws ArrayStoreException if an
      // element of array2 does not fit it.
      Object[] newArray = (Object[])createNewArrayFromType(array1.getClass(), l1+l2);
      System.arraycopy(array1,0,newArray,0,l1);
      System.arraycopy(array2,0,newArray,l1,l2);
      return newArray;
   }

   /**
    * Removes the given object from array.
    * Finds the given value into the array, removes the element storing this value
    * and returns the corresponding array part.
    * @param source an object array.
    * @param value a value to find an index from.
    * @return - source if value is not found
    */
   public static Object[] remove(Object[] source,Object value) {
      int l = source.length;
      // Searches from the end by identity, so only the last identical element is removed.
      for (int i=l;--i>=0;) {
         if (source[i]==value) {
            // build a new array excluding that one, and return it.
            Object[] newSource = (Object[])createNewArrayFromType(source.getClass(), l-1);
            System.arraycopy(source,0,newSource,0,i);
            // For example, l=5 and i=1 copy the 3 elements from index 2 down to index 1.
            System.arraycopy(source,i+1,newSource,i,l-i-1);
            return newSource;
         }
      }
      // The same instance is returned when value is absent, so callers can detect that by
      // reference comparison.
      return source;
   }

   /**
    * Copies an array.
    * @param source a non-null array.
    * @return a copy of this array.
    * The copy is obtained by a call to System.arraycopy and 
    * a new array of the same type as the source is created.
    */
   public static Object[] copy(Object[] source) {
      // lastIndex length-1 copies the whole array; an empty source gives size 0.
      return copy(source, source.length-1, source.getClass());
   }

   /**
    * Copies an array into a new array of the given type.
    * @param source a non-null array.
    * @param objectArrayClass the class of the array to create.
    * @return a copy of this array.
    * The copy is obtained by a call to System.arraycopy.
    */
   public static Object[] copy(Object[] source, Class objectArrayClass) {
      return copy(source, source.length-1, objectArrayClass);
   }

   /**
    * Adds the given int at the end of this array.
    * @param _array an int array.
    * @param value the int that must be appended to source.
    * @return a reference on a new int array that is a concatenation of
    *		_array and the added int.
    */
   public static int[] add(int[] _array,int value) {
      int l = _array.length;
      //note the new size : l+1
      int[] newElts = new int[l+1];
      newElts[l] = value;
      System.arraycopy(_array,0,newElts,0,l);
      return newElts;
   }

   /**
    * Removes the given value from array.
    * Finds the value index into the array, removes the value storing at this index
    * and returns the corresponding array part.
    * @param _array an int array.
    * @param value a value to find an index from.
    * @return - _array if value is not found
    */
   public static int[] remove(int[] _array,int value) {
      int l = _array.length;
      int index = l;
      // Scans from the end, so only the last matching value is removed.
      while(--index>=0) {
         if (_array[index] == value) {
            //removing this element.
            int[] arrayContent = new int[l-1];	//building a new array with l-1 elements
            System.arraycopy(_array,0,arrayContent,0,index);
            System.arraycopy(_array,index+1,arrayContent,index,l-index-1);
            return arrayContent;
         }
      }
      //not found in the given _array -> returns the argument
      return _array;
   }

   /**
   * Removes the range of values from array.
   * Removes <code>size</code> values starting at the given index
   * and returns the remaining values in a new array.
   * @param _array an int array.
   * @param index the index of the first value to remove.
   * @param size the number of values to remove.
   * @return a new array without the removed range.
   */
  public static int[] removeRange(int[] _array, int index, int size) {
      int l = _array.length;
      // index+size must not exceed the length. For example, length 6, index 2, size 3 gives a new
      // length of 3, with old index 5 moved to 2.
      int[] newArray = new int[l-size];
      System.arraycopy(_array,0,newArray,0,index);
      System.arraycopy(_array,index+size,newArray,index,l-index-size);
      return newArray;
   }

   /**
    * Copies an array of int.
    * Uses arraycopy to copy the array.
    * @param _array a non-null array.
    * @return a new copy of this array.
    */
   public static int[] copy(int[] _array) {
      int l = _array.length;

      int[] newArray = new int[l];
      System.arraycopy(_array,0,newArray,0,l);
      return newArray;
   }

   /**
    * Puts the given object at the given index of this array, growing
    * the array if needed.
    * @param array an object array.
    * @param value the object that must be put into array.
    * @param index : the index to put value into
    * @return a reference on a new object array that is the given array
    * if no growth is needed and a new one otherwise.
    */
   public static Object[] add(Object array[],Object value,int index) {
      // there may be 2 situations:
      //1) index< array.length and so it is just a "put" 
      //2) we should grow the array since index >= array.length
      Object[] grown = array;
      // When index fits, the store is made in place and the same array is returned.
      try {
         grown[index] = value;
      } catch (ArrayIndexOutOfBoundsException e) {
         // Grows to 2*index+1, e.g. index 4 on a length-3 array gives length 9, leaving room for
         // later puts.
         grown = (Object[])createNewArrayFromType(array.getClass(), (index<<1)+1);
         System.arraycopy(array,0,grown,0,array.length);
         grown[index] = value;
      }
      return grown;
   }

   /**
    * Removes the given object from given array, in place.
    * @param array an object array.
    * @param value a value to search and remove from the given array.
    * @param realSize :the index of the last used slot in the given array.
    * @return - true if value has been found and removed from the array
    * - false else
    */
   public static boolean remove(Object[] array,Object value, int realSize) {
      // realSize is the index of the last used slot, not a count, and must be below the length.
      // Only the used slots are searched.
      int index = realSize+1;
      while(--index>=0) {
         if (array[index] == value) {
            // shift the following elements to its position
            // For example, realSize=4 and index=1 move slots 2..4 to 1..3.
            System.arraycopy(array,index+1,array,index,realSize-index);
            // Clears the vacated last slot so the array does not keep the reference.
            array[realSize] = null;
            return true;
         }
      }
      return false;
   }

   /**
    * Copies the beginning of an array of Object.
    * Uses arraycopy to copy the array.
    * @param array a non-null array.
    * @param lastIndex : index of the last element to copy
    * @return a new copy of this array.
    * @see #copy( Object[] array)
    */
   public static Object[] copy(Object[] array,int lastIndex) {
      return copy(array, lastIndex, array.getClass());
   }

   /**
    * Copies the beginning of an array of Object into a new array of the given type.
    * Uses arraycopy to copy the array.
    * @param array a non-null array.
    * @param lastIndex : index of the last element to copy
    * @param objectArrayClass the class of the array to create.
    * @return a new copy of this array.
    * @see #copy( Object[] array)
    */
   public static Object[] copy(Object[] array,int lastIndex, Class objectArrayClass) {
      // Copies lastIndex+1 elements, e.g. lastIndex 2 copies 3. lastIndex must be below the source
      // length.
      int size = lastIndex+1;
      Object[] newArray = (Object[]) createNewArrayFromType(objectArrayClass, size);
      System.arraycopy(array,0,newArray,0,size);
      return newArray;
   }

   /**
    * Puts the given int at the given index of this array, growing
    * the array if needed.
    * @param _array an int array.
    * @param value the int that must be put into _array.
    * @param index : the index to put value into
    * @return a reference on a new int array that is the given _array
    * if no growth is needed and a new one otherwise.
    */
   public static int[] add(int _array[],int value,int index) {
      // there may be 2 situations:
      //1) index< _array.length and so it is just a "put" 
      //2) we should grow the _array since index >= _array.length
      int[] grown = _array;
      try {
         grown[index] = value;
      } catch (ArrayIndexOutOfBoundsException e) {
         // Same growth rule as the object version: 2*index+1 slots.
         grown = new int[(index<<1)+1];
         System.arraycopy(_array,0,grown,0,_array.length);
         grown[index] = value;
      }
      return grown;
   }

   /**
    * Removes the given value from given _array, in place.
    * @param _array an int array.
    * @param value a value to search and remove from the given _array.
    * @param realSize :the index of the last used slot in the given _array.
    * @return - true if value has been found and removed from the _array
    * - false else
    */
   public static boolean remove(int[] _array,int value, int realSize) {
      int index = realSize+1;
      while(--index>=0) {
         if (_array[index] == value) {
            // shift the following elements to its position
            // realSize is the index of the last used slot; the elements after index shift left by
            // one.
            System.arraycopy(_array,index+1,_array,index,realSize-index);
            // The vacated last slot is reset to 0.
            _array[realSize] = 0;
            return true;
         }
      }
      return false;
   }

   /**
    * Copies the beginning of an array of int.
    * Uses arraycopy to copy the array.
    * @param _array a non-null array.
    * @param lastIndex : index of the last element to copy
    * @return a new copy of this array.
    * @see #copy( int[] _array)
    */
   public static int[] copy(int[] _array,int lastIndex) {
      // Copies lastIndex+1 ints; lastIndex -1 yields an empty array.
      int size = lastIndex+1;
      int[] newArray = new int[size];
      System.arraycopy(_array,0,newArray,0,size);
      return newArray;
   }

   /**
    * Create a new array from a class and a size
    * @param clazz   the class of the array to create
    * @param size    the size of the array to create
    * @return a new array corresponding to the class and size given
    */
   public static native Object createNewArrayFromType(Class clazz, int size);
   
}
