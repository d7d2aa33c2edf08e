package com.fenreren.vm.support.util;

import java.util.Calendar;

/**
 * A Gregorian calendar.
 */
public class GregorianCalendar extends Calendar {

	/** 
	 * Constants to convert to and from millisecond units.
	 */
	public static final long ONE_SECOND	= 1_000 ;
	public static final long ONE_MINUTE	= 60 * ONE_SECOND ;
	public static final long ONE_HOUR	= 60 * ONE_MINUTE ;
	/**
	 * 86,400,000 ms.
	 */
	public static final long ONE_DAY	= 24 * ONE_HOUR ;
	
	/**
	 * Number of days between the zero day of the calendar computations and January 1st 1970
	 */
	public static final long ZERO_NB_DAYS		= 719527 ;
	
	/**
	 * Number of milliseconds between the zero day of the calendar computations and 1970 January 1st 00:00 UTC
	 */
	public static final long ZERO_TIME_MILLIS 	= ZERO_NB_DAYS * ONE_DAY ;
	
	
	/**
	 * Returns <code>true</code> if the specified year is a bissextil year, <code>false</code> otherwise.
	 * A bissextil year is exactly divisible by 4 except centennial years. The centennial years are
	 * bissextil only if they are exactly divisible by 400.
	 * @param year	year of concern.
	 * @return <code>true</code> if <code>year</code> is a bissextil year, <code>false</code> otherwise.
	 */
	private static boolean isBisextilYear(int year) {
		// Examples: 1900 is not a leap year, 2000 is.
		return ((year % 4 == 0) && (year % 100 != 0)) || (year % 400 == 0) ;
	}
	
	/**
	 * Returns the number of days in the year.
	 * @param year	year of concern.
	 * @return		number of days in the year.
	 */
	private static int getNbDaysInYear(int year) {
		return isBisextilYear(year) ? 366 : 365 ;
	}
	
	/**
	 * Compute the year day, month and month day, based on the absolute time value.
	 * @param time	UTC based time representation.
	 * @return		milliseconds of the day.
	 */
	private int computeYearMonthDay(long time) {
		long absTime = (time + ZERO_TIME_MILLIS) ;
		// nbDays * 400 below must stay within int range, which limits nbDays to about 5.36
		// million.
		int nbDays = (int)(absTime / ONE_DAY) ;			// number of days since the zero day.
		
		// We will guess the year, and adjust it by one year if needed.
		int year = nbDays * 400 / 146097 ;
		
		// Omits leap days in the days calculation till the beginning of the rough year.
		int lastCompleteYear = year - 1 ;
		int nbMod4Years = lastCompleteYear / 4 ;
		int nbMod100Years = lastCompleteYear / 100 ;
		int nbMod400Years = lastCompleteYear / 400 ;
		// Leap days among years 1 to year-1 are added. With year 1970 this gives 1970*365 + 492 -
		// 19 + 4 = 719527, which equals ZERO_NB_DAYS.
		int nbRawDays = (lastCompleteYear + 1) * 365 + (nbMod4Years - nbMod100Years) + nbMod400Years ;
		
		// Adjust the year day.
		int dayOfYear = nbDays - nbRawDays ;
		int nbDaysInCurrentYear = getNbDaysInYear(year) ;
		// The 400/146097 estimate is never too high and at most one year low. Example: time 0
		// gives 1969 with dayOfYear 365, which becomes 1970 with day 0.
		if (dayOfYear >= nbDaysInCurrentYear) {
			dayOfYear -= nbDaysInCurrentYear ;
			year++ ;
		}
		fields[YEAR] = year ;
		
		// Compute month based on the month day position (from 1st of January). 
		boolean bissextilYear = isBisextilYear(year) ;
		// Every month has at least 28 days, so this guess is never too low and at most one month
		// high. For example, day 58 gives 2 and is then corrected to February.
		int month = dayOfYear / 28 ;
		if (month > DECEMBER) {
			month = DECEMBER ;
		}
		int nbDaysStartMonth = getNbOfDays(month, bissextilYear) ;
		int nbDaysInMonth = dayOfYear - nbDaysStartMonth ;
		if (nbDaysInMonth < 0) {
			month-- ;
			nbDaysStartMonth = getNbOfDays(month, bissextilYear) ;	// The days in year before the month.
			nbDaysInMonth = dayOfYear - nbDaysStartMonth ;
		}
		fields[MONTH] = month ;
		fields[DAY_OF_MONTH] = nbDaysInMonth + 1 ;
		
		// Compute the week day based on the modulo 7.
		// The zero day is a sunday, so the week day is the number of days modulo 7.
		// Time 0 gives 4, which is Thursday.
		int weekDay = nbDays % 7 ;
		fields[DAY_OF_WEEK] = weekDay + 1  ;	// +1 because the week starts by sunday which is day 1 of the week.
		
		return (int)(absTime % ONE_DAY) ;
	}
	
	/**
	 * Number of days since January 1st of month for a given month.
	 * @param month		number of the month of concern (JANUARY = 0 → DECEMBER = 11)
	 * @param bissextil	<code>true</code> if the year is a bissextil year, <code>false</code> otherwise
	 * @return			number of days since January 1st and the provided month.<BR>
	 * 					<CODE>-1</CODE> if the specified month is not manged
	 */
	private static int getNbOfDays(int month, boolean bissextil) {
		// Cumulative days before each month in a common year. From March on, a leap year adds one.
		// An unknown month gives -1.
		int nbOfDays = 0 ;
		switch (month) {
		case JANUARY:
			return 0 ;
		case FEBRUARY:
			return 31 ;
		case MARCH:
			nbOfDays = 59 ;
			break ;
		case APRIL:
			nbOfDays = 90 ;
			break;
		case MAY:
			nbOfDays = 120 ;
			break ;
		case JUNE:
			nbOfDays = 151 ;
			break ;
		case JULY:
			nbOfDays = 181 ;
			break;
		case AUGUST:
			nbOfDays = 212 ;
			break;
		case SEPTEMBER:
			nbOfDays = 243 ;
			break ;
		case OCTOBER:
			nbOfDays = 273 ;
			break;
		case NOVEMBER:
			nbOfDays = 304 ;
			break;
		case DECEMBER:
			nbOfDays = 334 ;
			break;
		default:
			return -1 ;	
		}
		
		return bissextil ? ++nbOfDays : nbOfDays ;
	}
	
	@Override
	protected void computeFields() {
		computeFields(true) ;
	}	
	/**
	 * Computes the year / month /  day, day of week and hours/minutes/seconds based on the
	 * time expressed in milliseconds.
	 * @param localTime		if <code>true</code> the time returned is expressed in the calendar time zone otherwise
	 * 						the time is expressed into the GMT timezone. 
	 */
	private void computeFields(boolean localTime) {
		long realTime = 0 ;
		if (localTime) {
			// The first pass uses only the raw offset, to find the date from which the
			// daylight-saving offset is looked up.
			int rawOffset = timeZone.getRawOffset() ;
			realTime = time + rawOffset ;

			// There is no need to check if the current time is part of a day lightsaving period
			// since only the DST offset may change.
			int millisInDay = computeYearMonthDay(realTime) ;
			
			// Check if the time of concern is part of a period of daylight saving (times may overlap
			// in fall or may skip an hour in spring).
			int offset = getTimezoneOffset(millisInDay) ;
			int dstOffset = offset - rawOffset ;
			// Example: a raw offset of 1h and a total offset of 2h add 1h here. The second pass
			// then uses the full offset.
			realTime += dstOffset ;
		} else {
			realTime = time ;
		}
				
		int millisInDay = computeYearMonthDay(realTime) ;

		int[] fields = this.fields ;
		
		fields[HOUR_OF_DAY] = (int)(millisInDay / ONE_HOUR) ;
		fields[HOUR] = fields[HOUR_OF_DAY] % 12 ;
		fields[AM_PM] = fields[HOUR_OF_DAY] / 12 ;
		
		millisInDay -= (fields[HOUR_OF_DAY] * ONE_HOUR) ;
		fields[MINUTE] = (int)(millisInDay / ONE_MINUTE) ;
		
		millisInDay -= (fields[MINUTE] * ONE_MINUTE) ;
		fields[SECOND] = (int)(millisInDay / ONE_SECOND) ;
		
		fields[MILLISECOND] = (int)(millisInDay - (fields[SECOND] * ONE_SECOND)) ;		
	}
	
	/**
	 * Computes the time in milliseconds since January 1, 1970 from the calendar field values.
	 */
	protected void computeTime() {
		// The fields are first read as UTC and normalized, so that day of week is valid for the
		// offset lookup.
		computeTime(false) ;
		computeFields(false) ;
		int offset1 = getTimezoneOffset((int)millisInDay()) ;
		computeTime(true) ;
		computeFields(true) ;
		int offset2 = getTimezoneOffset((int)millisInDay()) ;
		// Different offsets mean the UTC and local readings fall on different sides of a
		// transition. time is shifted by the difference.
		if (offset1 != offset2) {
			time += offset1 - offset2 ;
			computeFields(true);
		}
	}
	
	/**
	 * Computes the time in milliseconds since January 1, 1970 from the calendar field values.
	 * The computation takes in account the timezone ID period of daylight saving or not. 
	 * 
	 * WARNING: first call that method with localTime = false then with true, otherwise there is
	 * no way to know the time zone offset in the fields
	 */
	private void computeTime(boolean localTime) {
		long time = millisInDay() ;
		int[] fields = this.fields ;
		
		// Out-of-range months roll into the year. For example, year 2000 with month 13 is February
		// 2001, and with month -1 it is December 1999.
		int month = fields[YEAR] * 12 + fields[MONTH] ;
		int year = month / 12 ;
		month %= 12 ;
		
		// sum of the number of days previously
		int lastCompleteYear = year - 1 ;
		int nbMod4Years = lastCompleteYear / 4 ;
		int nbMod100Years = lastCompleteYear / 100 ;
		int nbMod400Years = lastCompleteYear / 400 ;

		// DAY_OF_MONTH is not bounded, so an excess simply adds days.
		int dayOfYear = fields[DAY_OF_MONTH]-1 + getNbOfDays(month, isBisextilYear(year)) ;
		
		int nbOfDays = year * 365 + (nbMod4Years - nbMod100Years) + nbMod400Years + dayOfYear ;
		// ONE_DAY is a long, so the day product is computed in long.
		long timeWithZoneOffset = time + nbOfDays * ONE_DAY - ZERO_TIME_MILLIS ;
		
		
		if (localTime) {
			// The raw offset gives a first instant. Fields computed from it decide the full offset
			// used next.
			this.time = timeWithZoneOffset - timeZone.getRawOffset() ;
			computeFields(true) ;
			this.time = timeWithZoneOffset - getTimezoneOffset((int)millisInDay()) ;
		} else {
			this.time = timeWithZoneOffset ;
		}
	}

	/**
	 * Get the time zone offsets based on time, dow and month.
	 * @param millisInDay
	 * @return timezone offsets.
	 */
	private int getTimezoneOffset(int millisInDay) {
		int[] fields = this.fields ;
		// The current fields must describe the instant, because the offset is looked up from them.
		return timeZone.getOffset(fields[YEAR] < 0 ? BC_ERA : AD_ERA, fields[YEAR], fields[MONTH], fields[DAY_OF_MONTH],
				fields[DAY_OF_WEEK], millisInDay) ;
	}

	
	// For internal use.
	private static final int BC_ERA = 0;
	private static final int AD_ERA = 1;

	/**
	 * Get time in milliseconds from milliseconds in day, hour, minute and second field.
	 * @return milliseconds till the boundary of the day.
	 */
	private long millisInDay() {
		int[] fields = this.fields ;
		
		// If the hour is set by hour of day then the hour is correct otherwise the hour var need to
		// merge with AM_PM field.
		int hourOfDay ;
		// HOUR_OF_DAY is used when lastSetHourOfDay is set. Otherwise HOUR is used, plus 12 when
		// AM_PM is 1.
		if (lastSetHourOfDay) {
			hourOfDay = fields[HOUR_OF_DAY] ;
		} else {
			hourOfDay = fields[HOUR] + ((fields[AM_PM] == PM) ? 12 : 0) ;
		}
		
		return fields[MILLISECOND] + fields[SECOND] * ONE_SECOND + fields[MINUTE] * ONE_MINUTE +
				hourOfDay * ONE_HOUR ;
	}
	
	/**
	 * Compares this GregorianCalendar to the specified Object. The result is
	 * <code>true</code> if and only if the argument is a
	 * GregorianCalendar object that represents the same time value
	 * (millisecond offset from the Epoch).
	 * @return <code>true</code> if this GregorianCalendar is the same as the specified
	 * 			Object; <code>false</code> otherwise.
	 */
	public boolean equals(Object that) {	
		// The cast makes any non-GregorianCalendar unequal, including other Calendar subclasses.
		try {
			// Only a GregorianCalendar can be equal to this calendar.
			return super.equals((GregorianCalendar)that) ;
		} catch (ClassCastException e) {
			return false ;
		}
	}
}
