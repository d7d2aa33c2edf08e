/*
 * Checks that contains accepts points on the rectangle's borders and that checkScanBounds rejects
 * a width over the stride's size and a span past the array.
 */
package com.fenreren.tools;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

public class GeometryToolsTest {

   @Test
   public void containsIncludesTheBorders() {
      // Both (2,3) and the far corner (2+10, 3+5) count as inside; one step past either is out.
      assertTrue(GeometryTools.contains(2, 3, 10, 5, 12, 8));
      assertTrue(GeometryTools.contains(2, 3, 10, 5, 2, 3));
      assertFalse(GeometryTools.contains(2, 3, 10, 5, 13, 8));
      assertFalse(GeometryTools.contains(2, 3, 10, 5, 12, 2));
   }

   @Test
   public void checkScanBoundsTakesRowsUpToTheStrideWithinTheArray() {
      // The third row ends at 0 + 2*10 + 4 = 24, exactly the length, so 23 below fails.
      GeometryTools.checkScanBounds(24, 0, 10, 4, 3);
      GeometryTools.checkScanBounds(100, 0, 10, 10, 3);
      try {
         GeometryTools.checkScanBounds(100, 0, 10, 11, 3);
         fail("width over the stride");
      } catch (IllegalArgumentException e) {
         // expected
      }
      try {
         GeometryTools.checkScanBounds(100, 50, -10, 11, 3);
         fail("width over a negative stride");
      } catch (IllegalArgumentException e) {
         // expected
      }
      try {
         GeometryTools.checkScanBounds(23, 0, 10, 4, 3);
         fail("span past the array");
      } catch (ArrayIndexOutOfBoundsException e) {
         // expected
      }
   }
}
