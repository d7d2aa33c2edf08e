package com.fenreren.vm.support.util;

import java.util.Enumeration;
import java.util.NoSuchElementException;

/**
 * Enumeration class for arrays. Based on the <code>Enumeration</code> interface of the
 * Java API. This class is used to iterate over the elements of an array.
 */
public class ArrayEnumeration implements Enumeration {

	/**
	 * Creates an enumeration over the first <code>elementCount</code> elements of an array.
	 *
	 * @param	elements		the array containing the elements to enumerate
	 *
	 * @param	elementCount	the number of element to enumerate
	 */
	public ArrayEnumeration(Object[] elements, int elementCount) {

		// The array is kept by reference, so later writes to its first elementCount slots show up
		// in this enumeration.
		this.elements = elements;
		// elementCount must not exceed elements.length. A zero or negative count gives an empty
		// enumeration.
		this.elementCount = elementCount;
	}

	/**
	 * Tests if this enumeration contains more elements.
	 *
	 * @return	<code>true</code> if this enumeration object contains at least one
	 * 			more element to provide; <code>false</code> otherwise.
	 */
	public boolean hasMoreElements() {

		return (offset < elementCount) ;
	}

	/**
	 * Returns the next element of this enumeration.
	 *
	 * @return	the next element of this enumeration.
	 *
	 * @exception NoSuchElementException	if no more elements exist.
	 */
	public Object nextElement() {

		// offset only grows, so each element is returned once and the enumeration cannot be
		// restarted.
		if (offset < elementCount)
			return elements[offset++] ;
		else  // (offset >= elementCount)
			throw new NoSuchElementException() ;
	}

	/**
	 * Reference to the array containing the elements to enumerate.
	 */
	private Object[]	elements ;

	/**
	 * Number of elements to enumerate (elements.length is not necessarily the number
	 * of element to browse).
	 */
	private int			elementCount ;

	/**
	 * Offset in the array.
	 */
	private int			offset ;

}
