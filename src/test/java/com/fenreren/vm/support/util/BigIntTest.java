/*
 * Checks BigInt multiplication, division by ten, addition and subtraction with carries across its
 * 18-digit cases, trailing-zero removal and digit output; the long[] constructor takes the cases
 * most significant first.
 */
package com.fenreren.vm.support.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

public class BigIntTest {

	/** The decimal digits that fillWithValue writes. */
	private static String digits(BigInt b) {
		char[] str = new char[b.getMaxNbDigits()] ;
		// fillWithValue writes backwards from the given index and returns the index just before
		// the first digit.
		int position = b.fillWithValue(str, str.length-1) ;
		return new String(str, position+1, str.length-position-1) ;
	}

	@Test
	public void multiplyCarriesIntoANewCaseUntilFull() throws Exception {
		BigInt b = new BigInt(600_000_000_000_000_000L) ;
		// 6 × 10^17 × 2 = 1.2 × 10^18 no longer fits 18 digits, so 1 carries into a new case.
		b.multiplyByXExpY(2, 1) ;
		assertEquals("|1|200000000000000000|", b.toString()) ;
		b.multiplyByXExpY(10, 3) ;
		assertEquals("1200000000000000000000", digits(b)) ;
		b = new BigInt(new long[] { 333_333_333_333_333_333L, 500_000_000_000_000_000L }) ;
		// Times 3, the low case carries 1 into the high case, which becomes 10^18 and carries
		// again.
		b.multiplyByXExpY(3, 1) ;
		assertEquals("|1|000000000000000000|500000000000000000|", b.toString()) ;

		BigInt full = new BigInt(1, 5L) ;
		try {
			full.multiplyByXExpY(10, 18) ;
			fail("the BigInt is full") ;
		} catch (BigIntOverFlowException e) {
			// expected
		}
	}

	@Test
	public void divideAddAndSubCarryAcrossCases() throws Exception {
		// The value is 5 followed by 000000000000000003, so dividing by ten returns the remainder
		// 3.
		BigInt b = new BigInt(new long[] { 5, 3 }) ;
		assertEquals(3, b.divideByTen()) ;
		assertEquals("|500000000000000000|", b.toString()) ;
		b = new BigInt(7) ;
		assertEquals(7, b.divideByTen()) ;
		assertEquals("|0|", b.toString()) ;
		assertEquals(0, b.divideByTen()) ;

		b = new BigInt(999_999_999_999_999_999L) ;
		b.add(2) ;
		assertEquals("|1|000000000000000001|", b.toString()) ;
		b = new BigInt(new long[] { 999_999_999_999_999_999L, 999_999_999_999_999_999L }) ;
		b.add(1) ;
		assertEquals("|1|000000000000000000|000000000000000000|", b.toString()) ;

		b = new BigInt(new long[] { 1, 3 }) ;
		b.sub(5) ;
		assertEquals("999999999999999998", digits(b)) ;
		try {
			new BigInt(3).sub(5) ;
			fail("negative result") ;
		} catch (BigIntOverFlowException e) {
			// expected
		}
	}

	@Test
	public void removeTrailingZeros() {
		BigInt b = new BigInt(1200) ;
		// 1200 loses its two zeros and the rest of the limit, 5 - 2 = 3, is returned; a limit of 1
		// drops one zero, and the no-argument form returns the count it removed.
		assertEquals(3, b.removeTrailingZeros(5)) ;
		assertEquals("12", digits(b)) ;
		b = new BigInt(1200) ;
		assertEquals(0, b.removeTrailingZeros(1)) ;
		assertEquals(1, b.removeTrailingZeros()) ;
		assertEquals("12", digits(b)) ;
		assertEquals(0, new BigInt(0).removeTrailingZeros()) ;
	}

	@Test
	public void fillWritesDigitsBackwards() {
		BigInt b = new BigInt(new long[] { 1, 5 }) ;
		char[] str = new char[20] ;
		// 1000000000000000005 without its last two digits is 10000000000000000, written from index
		// 18 back to 2, so 1 is returned.
		assertEquals(1, b.fillWithValueWithoutLast(2, str, 18)) ;
		assertEquals("10000000000000000", new String(str, 2, 17)) ;

		str = new char[6] ;
		new BigInt(12345).fillWithLast(4, str, 5) ;
		assertEquals("002345", new String(str)) ;
		str = new char[4] ;
		new BigInt(12).fillWithLast(4, str, 3) ;
		assertEquals("0012", new String(str)) ;
	}
}
