package com.fenreren.tools;

/**
 * Geometry utilities.
 * This class regroups generic utilities based on geometric functions.
 *
 */
public class GeometryTools {
   
   
   /**
    * Checks the bounds of the scan offset parameters.
    * @param arrayLength Array's length to be checked against
    * @param offset Scan anchor offset.
    * @param scanlength Array's scanning length between two scan.
    * @param width of the scan. 
    * @param nbscans Number of scans
    * @exception ArrayIndexOutOfBoundsException thrown if the values are invalid.
    * @see ArrayIndexOutOfBoundsException
    * @see ArrayTools
    * @see IllegalArgumentException
    */
   public static void checkScanBounds(int arrayLength, int offset, int scanlength, int width, int nbscans){
      int scanLen;
      if (scanlength > 0) {
         // The span covers nbscans-1 full strides plus one row. For example, stride 10, 3 scans
         // and width 4 give 24 elements from offset.
         scanLen = scanlength * (nbscans - 1) + width;
         // Negated only so the width test below applies to both branches.
         scanlength = -scanlength;
      } else {
         scanLen = scanlength * (nbscans - 1);
      }
      // In the positive case, a row wider than the stride is rejected. Stride 10 allows widths up
      // to 10.
      if (-width<scanlength){
         throw new IllegalArgumentException();
      }
      // offset and the computed span must fit within arrayLength, or
      // ArrayIndexOutOfBoundsException is thrown.
      ArrayTools.checkArrayBounds(arrayLength,offset,scanLen);
   }
   
   /**
    * Returns true if the point is inside the given rectangle (borders included).
    * 
    * @param rectX The x coordinate of the top-left corner of the rectangle.
    * @param rectY The y coordinate of the top-left corner of the rectangle.
    * @param rectWidth The rectangle's width.
    * @param rectHeight The rectangle's height.
    * @param pointX The x coordinate of the point to test.
    * @param pointY The y coordinate of the point to test.
    * @return <code>true</code> if the point is in the rectangle area.
    */

   public static boolean contains(int rectX, int rectY, int rectWidth, int rectHeight, int pointX, int pointY) {  
	   // Borders are inclusive: the rectangle (0,0,10,10) contains (10,10), so it covers 11 x
	   // positions.
	   return ((pointX >= rectX) && (pointX <= (rectX + rectWidth)) && (pointY >= rectY) && (pointY <= (rectY + rectHeight)));
   }
   
}
