/* Compile-only stand-in of the VM's core library: the VM provides the real class. */
package java.util;

/**
 * The stub declares only these abstract methods; the library class also offers static getDefault
 * and getTimeZone.
 */
public abstract class TimeZone {

	public abstract int getOffset(int era, int year, int month, int day, int dayOfWeek, int millis);

	public abstract int getRawOffset();
}
