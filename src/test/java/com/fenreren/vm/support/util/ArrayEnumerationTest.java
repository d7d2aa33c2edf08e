/*
 * Checks that ArrayEnumeration stops after the given count: with 2, x and y come out, z never
 * does, and one more nextElement throws NoSuchElementException.
 */
package com.fenreren.vm.support.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.NoSuchElementException;

import org.junit.Test;

public class ArrayEnumerationTest {

	@Test(expected = NoSuchElementException.class)
	public void enumeratesTheFirstElementsOnly() {
		ArrayEnumeration e = new ArrayEnumeration(new Object[] { "x", "y", "z" }, 2);
		assertEquals("x", e.nextElement());
		assertTrue(e.hasMoreElements());
		assertEquals("y", e.nextElement());
		assertFalse(e.hasMoreElements());
		e.nextElement();
	}
}
