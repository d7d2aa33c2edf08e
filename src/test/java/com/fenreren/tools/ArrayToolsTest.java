/*
 * Checks the ArrayTools bounds checks, which throw the exception class of their kind with a coded
 * message, and its object and int array edits: grown arrays keep their class, removing an absent
 * value returns the same array, and slot-based forms edit in place when there is room.
 */
package com.fenreren.tools;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

public class ArrayToolsTest {

   /** Runs one check and returns the exception it throws, which must be of the given type. */
   private static String rejected(Class<?> type, Runnable check) {
      try {
         check.run();
      } catch (IndexOutOfBoundsException e) {
         assertSame(type, e.getClass());
         return e.getMessage();
      }
      fail("not rejected");
      return null;
   }

   @Test
   public void boundsChecksThrowTheirOwnTypeWithTheFault() {
      // Limits are accepted: 1 + 3 equals the length 4, and an empty span may start at the end.
      ArrayTools.checkBounds(new byte[4], 1, 3);
      ArrayTools.checkStringBounds(4, 4, 0);
      assertEquals("Generic-1: Negative offset. (-1)",
            rejected(IndexOutOfBoundsException.class, () -> ArrayTools.checkBounds(new byte[4], -1, 2)));
      assertTrue(rejected(ArrayIndexOutOfBoundsException.class, () -> ArrayTools.checkArrayBounds(4, 1, -2))
            .contains("Negative length. (-2)"));
      assertTrue(rejected(StringIndexOutOfBoundsException.class, () -> ArrayTools.checkStringBounds(4, 2, 3))
            .contains("Offset + length > object length. (2)"));
      // 1 + Integer.MAX_VALUE wraps to a negative int, so a check on the plain sum would pass;
      // this span must still be rejected.
      rejected(IndexOutOfBoundsException.class, () -> ArrayTools.checkBounds(4, 1, Integer.MAX_VALUE));
   }

   @Test
   public void objectArrayEditsKeepTheArrayClass() {
      String a = "a", b = "b", c = "c";
      String[] ab = { a, b };
      Object[] abc = ArrayTools.add(ab, c);
      assertSame(String[].class, abc.getClass());
      assertArrayEquals(new Object[] { a, b, c }, abc);
      Object[] abab = ArrayTools.add(ab, (Object[])ab);
      assertSame(String[].class, abab.getClass());
      assertArrayEquals(new Object[] { a, b, b }, ArrayTools.remove(abab, a));
      assertSame(ab, ArrayTools.remove(ab, c));

      // With room in the two-slot array, c goes into slot 1 in place; slot 3 needs a longer
      // String[], here of length 7, with nulls around b.
      assertSame(ab, ArrayTools.add(ab, c, 1));
      assertArrayEquals(new Object[] { a, c }, ab);
      Object[] grown = ArrayTools.add(ab, b, 3);
      assertSame(String[].class, grown.getClass());
      assertArrayEquals(new Object[] { a, c, null, b, null, null, null }, grown);

      Object[] slots = { a, b, c, null };
      assertTrue(ArrayTools.remove(slots, a, 2));
      assertArrayEquals(new Object[] { b, c, null, null }, slots);
      assertFalse(ArrayTools.remove(slots, a, 2));
      // False although slots 2 and 3 hold null.
      assertFalse(ArrayTools.remove(slots, null, 1));

      // The second argument acts as the last index: 1 keeps indexes 0 and 1.
      assertArrayEquals(new Object[] { b, c }, ArrayTools.copy(slots, 1));
      assertSame(Object[].class, ArrayTools.copy(slots).getClass());
      Object[] copy = ArrayTools.copy(abc, CharSequence[].class);
      assertSame(CharSequence[].class, copy.getClass());
      assertArrayEquals(abc, copy);
   }

   @Test
   public void intArrayEdits() {
      int[] values = { 4, 7, 4, 9 };
      assertArrayEquals(new int[] { 4, 7, 4, 9, 1 }, ArrayTools.add(values, 1));
      // Only the later 4 is removed, and values itself stays {4,7,4,9}, as the copies below show.
      assertArrayEquals(new int[] { 4, 7, 9 }, ArrayTools.remove(values, 4));
      assertSame(values, ArrayTools.remove(values, 5));
      assertArrayEquals(new int[] { 4, 9 }, ArrayTools.removeRange(values, 1, 2));
      int[] copy = ArrayTools.copy(values);
      assertArrayEquals(values, copy);
      assertArrayEquals(new int[] { 4, 7 }, ArrayTools.copy(values, 1));

      assertSame(copy, ArrayTools.add(copy, 3, 3));
      assertArrayEquals(new int[] { 4, 7, 4, 3, 2, 0, 0, 0, 0 }, ArrayTools.add(copy, 2, 4));
      assertTrue(ArrayTools.remove(copy, 7, 3));
      assertArrayEquals(new int[] { 4, 4, 3, 0 }, copy);
      assertFalse(ArrayTools.remove(copy, 7, 3));
      int[] slots = { 0, 7, 0, 0 };
      assertTrue(ArrayTools.remove(slots, 0, 1));
      assertArrayEquals(new int[] { 7, 0, 0, 0 }, slots);
   }
}
