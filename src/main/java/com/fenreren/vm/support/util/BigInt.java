package com.fenreren.vm.support.util;

/**
 * This class deals with large integers.
 *
 */
public class BigInt {

	/**
	 * Maximum size of the BigInt (number of case): it represents an integer of 18*defaultMaxSize digits).
	 */
	static final int defaultMaxSize = 10 ;
	
	/**
	 * Number of cases in the array value.
	 */
	int maxSize ;
	
	/**
	 * Array which represents the integer (in base 10^18, the most significant case first).
	 */
	long[] value ;
	
	/**
	 * Smallest (by construction) position in the array value of the last filled case.
	 */
	public int lastFilled ;

	/**
	 * 10^18.
	 */
	static final long tenExpEighteen = 1_000_000_000_000_000_000L ;
	
	/**
	 * 10^17.
	 */
	static final long tenExpSeventeen = 100_000_000_000_000_000L ;
	
	/**
	 * Instantiate a BigInt with its initial value. The size of the array will be the default size.
	 * @param initialArray array which will be copied into the BigInt.
	 */
	public BigInt(long[] initialArray) {
		// The cases of initialArray are right-aligned, so its last case becomes the least
		// significant one. initialArray must not be longer than maxSize.
		maxSize = defaultMaxSize ;
		value = new long[maxSize] ;		

		System.arraycopy(initialArray, 0, value, maxSize-initialArray.length, initialArray.length);
		
		lastFilled = maxSize-initialArray.length ;
	}

	/**
	 * Instantiate a BigInt with its initial size and its initial value.
	 * It representes an integer of 18*size digits.
	 * @param size the max size of the integer of the BigInt (in number of cases of the array)
	 * @param initialArray array which will be copied into the BigInt.
	 */
	public BigInt(int size, long[] initialArray) {
		maxSize = size ;
		value = new long[maxSize] ;		

		System.arraycopy(initialArray, 0, value, maxSize-initialArray.length, initialArray.length);
		
		lastFilled = maxSize-initialArray.length ;
	}
	
	/**
	 * Instantiate a BigInt with its initial value. The size of the BigInt will be the default size.
	 * @param value the initial value of the BigInt.
	 */
	public BigInt(int value) {
		maxSize = defaultMaxSize ;
		lastFilled = maxSize-1 ;
		this.value = new long[maxSize] ;
		// Each case is expected to stay below 10^18, so the initial value should be non-negative
		// and lie in that range.
		this.value[maxSize-1] = value ;
	}
	
	/**
	 * Instantiate a BigInt with its initial size and its initial value.
	 * It representes an integer of up to 18*size digits.
	 * @param size the max size of the integer of the BigInt (in number of cases of the array)
	 * @param value the initial value of the BigInt.
	 */
	public BigInt(int size, int value) {
		maxSize = size ;
		lastFilled = maxSize-1 ;
		this.value = new long[maxSize] ;
		this.value[maxSize-1] = value ;
	}

	/**
	 * Instantiate a BigInt with its initial value. The size of the array will be the default size.
	 * It represents an integer of up to 18*defaultMaxSize digits
	 * @param value the initial value of the BigInt.
	 */
	public BigInt(long value) {
		maxSize = defaultMaxSize ;
		lastFilled = maxSize-1 ;
		this.value = new long[maxSize] ;
		this.value[maxSize-1] = value ;
	}

	/**
	 * Instantiate a BigInt with its initial size and its initial value.
	 * It representes an integer of up to 18*size digits.
	 * @param size the max size of the integer of the BigInt (in number of cases of the array)
	 * @param value the initial value of the BigInt.
	 */
	public BigInt(int size, long value) {
		maxSize = size ;
		lastFilled = maxSize-1 ;
		this.value = new long[maxSize] ;
		this.value[maxSize-1] = value ;
	}
	
	/**
	 * Mutiply the current value of the BigInt by x^y.
	 * @param x the multiplier.
	 * @param y the exponent of x
	 * @throws BigIntOverFlowException if the current value is too large for there to be
	 * room left for the result of this operation
	 * @throws BigIntInternalOverFlowException if a product in the cases of the array 
	 * is bigger than Long.max_value
	 */
	public void multiplyByXExpY(long x, long y) throws BigIntOverFlowException, BigIntInternalOverFlowException {
		// Each of the y passes multiplies every used case by x, from the most significant case
		// down. The carry lands in case j-1, which this pass has already multiplied, so the carry
		// is added and not multiplied again, and moved further up where it reaches 10^18. A y of
		// zero or less leaves the value unchanged.
		long res ;
		long[] localVal = value ;
		int localLastFilled = lastFilled ;
		
		for (int i=0; i<y; i++) {
			int j = localLastFilled ;
			while (j < maxSize) {
				res = localVal[j]*x ;
				// A negative product means the long multiplication wrapped.
				if (res < 0) {
					throw new BigIntInternalOverFlowException("BigInt::multiplyByTwo(): Error internal overflow") ;
				}

				if (res >= tenExpEighteen) { 
					if (j == 0) {
						throw new BigIntOverFlowException("BigInt::multiplyByTwo(): Error, the BigInt is full!") ;
					}
					// Example: a case holding 6*10^17 times 2 gives 1.2*10^18, so 1 is carried up
					// and 2*10^17 stays.
					localVal[j-1] = localVal[j-1]+res/tenExpEighteen ;
					localVal[j] = res%tenExpEighteen ;
					// A carry out of the top used case opens one new case above it.
					if (j == localLastFilled) {
						localLastFilled-- ;
					}
					for (int k = j-1; localVal[k] >= tenExpEighteen; k--) {
						if (k == 0) {
							throw new BigIntOverFlowException("BigInt::multiplyByTwo(): Error, the BigInt is full!") ;
						}
						localVal[k] -= tenExpEighteen ;
						localVal[k-1] += 1 ;
						if (k == localLastFilled) {
							localLastFilled-- ;
						}
					}
				} else {
					localVal[j] = res ;
				}
				j++ ;
			}
		}
		lastFilled = localLastFilled ;
	}

	/**
	 * Tells if the value of the BigInt is zero.
	 * @return true if the value is zero; false otherwise. 
	 */
	public boolean isZero() {
		int localLastFilled = lastFilled ;
		long[] localVal = value ;
		for (int i=maxSize-1; i >= localLastFilled; i--) {
			if (localVal[i] != 0) {
				return false ;
			}
		}
		return true ;
	}

	/**
	 * Return the modulo ten of the integer of the BigInt.
	 * @return (current value) % 10.
	 */
	public long getValModuloTen() {
		return value[maxSize-1]%10 ;
	}
	
	/**
	 * Divide by ten the BigInt, and return the remain.
	 * @return (current value) % 10.
	 */
	public long divideByTen() {
		long[] localVal = value ;
		int localLastFilled = lastFilled ;
		// 10^18 is a multiple of 10, so the last case alone decides the remainder.
		long modulo = localVal[maxSize-1]%10 ;
		localVal[maxSize-1] = localVal[maxSize-1]/10 ;
		
		// the remainder of each case becomes the most significant digit of the next case
		for (int i=maxSize-2; i >= localLastFilled; i--) {	
			// Case i+1 has already been divided, so it is below 10^17 and the added part keeps it
			// below 10^18. Example: cases [5, 0] become [0, 5*10^17].
			localVal[i+1] += localVal[i]%10*tenExpSeventeen ;
			localVal[i] /= 10 ;
		}
		// A single division by ten can empty at most the top case. The last case stays, even at zero.
		if (localVal[localLastFilled] == 0 && localLastFilled < maxSize-1) {
			localLastFilled++ ;
		}
		lastFilled = localLastFilled ;

		return modulo ;
	}
	
	/**
	 * Add val to the current BigInt.
	 * @param val
	 * @throws BigIntInternalOverFlowException if while adding val, the internal representation of the BigInt overflows
	 * (That is to say there is an overflow for a long, which should not occur with correct calls of this method).
	 */
	public void add(int val) throws BigIntInternalOverFlowException {
		long[] localVal = value ;
		int localLastFilled = lastFilled ;
		
		// Only one carry into the next case is handled, so val must keep the last case below
		// 2*10^18.
		localVal[maxSize-1] += val ;
		if (localVal[maxSize-1] >= tenExpEighteen) { // overflow			
			localVal[maxSize-1] -= tenExpEighteen ;	
			int i = maxSize-2 ;
			// carry into the first case below 10^18-1
			while (localVal[i] == tenExpEighteen-1) {
				localVal[i--] = 0 ;
			}
			localVal[i] += 1 ;
			if (localLastFilled > i) {
				lastFilled = i ;
			}
		} else if (localVal[maxSize-1] < 0) { // overflow, totally unexpected, shouldn't occur 
			throw new BigIntInternalOverFlowException("") ;
		}
	}
	
	/**
	 * Substract val to the current BigInt.
	 * @param val
	 * @throws BigIntInternalOverFlowException if while adding val, the internal representation of the BigInt overflows
	 * (That is to say there is an overflow for a long, which should not occur with correct calls of this method).
	 * @throws BigIntOverFlowException if the result is negative
	 */
	public void sub(int val) throws BigIntInternalOverFlowException, BigIntOverFlowException {
		long[] localVal = value ;
		int localLastFilled = lastFilled ;
		
		if (localVal[maxSize-1] >= val) {
			localVal[maxSize-1] -= val ;
		} else {
			// Example: cases [1, 3] minus 5 give [0, 10^18-2].
			long rest = val-localVal[maxSize-1] ;
			localVal[maxSize-1] = tenExpEighteen-rest ;
			int i = maxSize-2 ;
			try {
				// borrow from the first non-zero case
				while (localVal[i] == 0) {
					// Zero cases turn into 10^18-1 while the borrow moves up.
					localVal[i--] = tenExpEighteen-1 ;
				}
				localVal[i] -= 1 ;
			} catch (ArrayIndexOutOfBoundsException e) {
				// The borrow ran past case 0, so the result would be negative: every case above the
				// last was zero, and the value is put back as it was.
				while (++i < maxSize-1) {
					localVal[i] = 0 ;
				}
				localVal[maxSize-1] = val-rest ;
				throw new BigIntOverFlowException("Substraction made a negative integer") ;
			}
		}
	}	
	
	/**
	 * Remove the trailing zeroes of the BigInt.
	 * @return Number of zeroes removed.
	 */
	public int removeTrailingZeros() {
		int nbZeros = 0 ;
		
		// Without this guard a zero value would loop forever, because 0 % 10 is 0.
		if (!isZero()) {
			long[] localVal = value ;
			while (localVal[maxSize-1]%10 == 0) {
				nbZeros++ ;
				this.divideByTen() ;
			}
		}

		return nbZeros ;
	}
	
	/**
	 * Remove up to <code>atMost</code> trailing zeros.
	 * @param atMost number of maximum zeros removed.
	 * @return <code>atMost</code> minus the number of zeros actually removed.
	 */
	public int removeTrailingZeros(int atMost) {
		if(!isZero()) {
			long[] localVal = value ;
			while (localVal[maxSize-1]%10 == 0 && atMost > 0) {
				this.divideByTen() ;
				atMost-- ;
			}
		}
		// Example: atMost 5 on the value 1200 removes two zeros and returns 3.
		return atMost ;
	}
	
	/**
	 * Returns a string representation of this BigInt.
	 * @return String representation of the value of the BigInt
	 */
	public String toString() {
		// The cases are shown between bars, and the lower ones are padded to 18 digits. For
		// example, 10^18+5 gives "|1|000000000000000005|".
		StringBuffer sb = new StringBuffer("|") ;
		sb.append(Long.toString(value[lastFilled])) ;
		sb.append('|') ;
		
		for (int i= lastFilled+1; i<maxSize; i++) {
			String s = Long.toString(value[i]) ;

			if (i != lastFilled) {
				for (int j = 0; j<18-s.length(); j++) {
					sb.append('0') ;
				}
			}
			sb.append(s) ;
			sb.append('|') ;
		}
		
		return sb.toString() ;
	}
	
	/**
	 * Returns the maximum number of digits the filled cases of this BigInt can contain,
	 * that is 18 digits per filled case.
	 * @return 18*(number of filled cases)
	 */
	public int getMaxNbDigits() {
		// This is an upper bound, since the top case may hold fewer than 18 digits.
		return 18*(maxSize-lastFilled) ;
	}
	
	/**
	 * Fill str with the representation in base 10 of the value of the BigInt.
	 * @param str array which will be filled backwards from position with the representation
	 * of the value of the BigInt 
	 * @param position position in str of the last digit
	 * @return the position in str of the next case to fill.
	 */
	public int fillWithValue(char[] str, int position) {
		return fillWithValueWithoutLast(0, str, position) ;
	}
	
	/**
	 * Fill str with the representation in base 10 of the value of the BigInt, except the
	 * last nbRemove characters
	 * @param nbRemove the number of digits which must not be in str
	 * @param str array which will be filled backwards from position with the representation
	 * of the value of the BigInt 
	 * @param position position in str of the last digit
	 * @return the position in str of the next case to fill.
	 */
	public int fillWithValueWithoutLast(int nbRemove, char[] str, int position) {
		int localLastFilled = lastFilled ;
		// The method works on a copy, so this BigInt is left unchanged.
		long[] valueCopy = new long[maxSize] ;
		
		System.arraycopy(value, 0, valueCopy, 0, maxSize);
		
		// Example: nbRemove 20 skips the last case and drops 2 digits of the one before it, which
		// then shows 16 digits.
		int lastBlock = maxSize-1-nbRemove/18 ; // first bloc whose rest should be displayed
		int nbRemoveBlock = nbRemove%18 ; // number of digits to delete
		for (int i=nbRemoveBlock; i>0; i--) {
			valueCopy[lastBlock] /= 10 ;
		}
		
		// Display all the digits of the cases below the most significant one
		int curBlock = lastBlock ;
		for (; curBlock > localLastFilled; curBlock--) {
			int nbDigits = 18-nbRemoveBlock ;
			// Digits are written from right to left, moving position down.
			while (valueCopy[curBlock] != 0) {
				str[position] = (char)(valueCopy[curBlock]%10 + '0') ;
				position-- ;
				nbDigits-- ;
				valueCopy[curBlock] /= 10 ;
			}
			// The lower cases are padded with leading zeros to their full width.
			while (nbDigits > 0) {
				str[position] = '0' ;
				position-- ;
				nbDigits-- ;
			}			
			nbRemoveBlock = 0 ;
		}

		// Display last digits (the most significant), if they're present
		if (lastBlock >= localLastFilled) {
			// The top case gets no padding, and it writes nothing when it is zero.
			while (valueCopy[localLastFilled] != 0) {
				str[position] = (char)(valueCopy[localLastFilled]%10 + '0') ;
				position-- ;
				valueCopy[localLastFilled] /= 10 ;
			}
		}
		
		// position now indexes the free slot just left of the most significant digit written.
		return position ;
	}
	
	
	/**
	 * Displays the last nbDigits digits of the BigInt (if less than nbDigits, then fill the case with zeros). The digits
	 * are written backwards in the array str from position, then the rest of the array down to str[0] is filled
	 * with zeros.
	 * @param nbDigits Number of digits to put into the array.
	 * @param str An array of char, whose last position is at least position.
	 * @param position Position in the array str of the last character to fill.
	 * @throws ArrayIndexOutOfBoundsException if str is smaller than nbDigits.
	 */
	public void fillWithLast(int nbDigits, char[] str, int position) throws ArrayIndexOutOfBoundsException {
		int localLastFilled = lastFilled ;
		long[] valueCopy = new long[maxSize] ;
		
		System.arraycopy(value, 0, valueCopy, 0, maxSize);

		// Display the digits of the cases below the most significant one
		int curBlock = maxSize-1 ;
		int i ;
		for (; nbDigits > 0 && curBlock>localLastFilled; curBlock--) {
			i = 18 ;
			// Each lower case uses exactly 18 slots (through i) while nbDigits lasts, and leading
			// zeros are padded.
			while (nbDigits > 0 && valueCopy[curBlock] != 0) {
				str[position] = (char)(valueCopy[curBlock]%10 + '0') ;
				position-- ;
				nbDigits-- ;
				i-- ;
				valueCopy[curBlock] /= 10 ;
			}
			while (nbDigits > 0 && i > 0) {
				str[position] = '0' ;
				position-- ;
				nbDigits-- ;
				i-- ;
			}			
		}
		
		
		// Display last digits (the most significant), if they're present
		while (nbDigits > 0) {
			if (valueCopy[localLastFilled] != 0) {
				str[position] = (char)(valueCopy[localLastFilled]%10 + '0') ;
				position-- ;					
				valueCopy[localLastFilled] /= 10 ;
			}
			nbDigits-- ;
		}
		
		// Every slot from position down to index 0 is set to '0'.
		try { // filling the rest of the array with zeros
			while (position >= 0) {
				str[position--] = '0' ;
			}
		} catch (ArrayIndexOutOfBoundsException e) {
			//Do nothing, just to continue, stops at the end of the method
		}
	}
	
}
