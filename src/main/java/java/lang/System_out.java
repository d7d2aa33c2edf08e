/*
 * Declares two native printing entry points, one taking any object and one taking an int.
 */
package java.lang;

public class System_out {

	public static native void println(Object s);

  public static native void println_int(int s);

}
