package java.lang;

import com.fenreren.vm.support.io.NullOutputStream;

import java.io.OutputStream;
import java.io.PrintStream;

/**
 * System class gives access to the standard streams, system properties,
 * array copy and stack traces.
 * Cannot be instantiated.
 */

public final class System {

    /** Property naming the OutputStream class used for the standard streams */
    private final static String SYSTEM_OUT_CLASS_PROPERTY = "com.fenreren.system.out.class";

    /**
     * Pieces of the stack trace text; the frame text itself comes from native code.
     */
    private final static String StackFrameStart     = "     at ";
    private final static String StackFrameMethodStart   =   ".";
    private final static String StackFrameIPStart   =   "(";
    private final static String StackFrameEnd   =   ")\n";
    private final static String RemainingFrameStart =   "...\n";
    private final static String RemainingFrameEnd   =   " remaining frame(s).\n";

    /** Native console output stream, or null if there is none */
    private static native OutputStream getOutputStream();
    /** The <i>out</i> field is linked to the stream built from the
     * SYSTEM_OUT_CLASS_PROPERTY class, or else to getOutputStream() */
    public static final PrintStream out;

    /** The <i>err</i> field is always linked to <i>out</i> */
    public static final PrintStream err;

    // static initialization of the "std" streams
    static {
      // First create the "out" field to get the console output stream
      // Built once at class load, before anything can print.
      out = new PrintStream(buildOutputStream());
      // err is the same stream object as out, so the two outputs interleave in call order.
      err = out;
    }

    /*
     * Cannot be instantiated.
     */
    private System() {
	super();
    }

    /**
    * Copies an array from the specified source
    * array, beginning at the specified position, to the specified
    * position of the destination array. A subsequence of array components
    * are copied from the source array referenced by <code>src</code>
    * to the destination array referenced by <code>dest</code>.
    * The number of components copied is equal to the <code>length</code>
    * argument. The components at positions <code>srcPos</code> through
    * <code>srcPos+length-1</code> in the source array are copied into
    * positions <code>destPos</code> through
    * <code>destPos+length-1</code>, respectively, of the destination
    * array.
    * <p>
    * If the <code>src</code> and <code>dest</code> arguments refer to the
    * same array object, then the copying is performed as if the
    * components at positions <code>srcPos</code> through
    * <code>srcPos+length-1</code> were first copied to a temporary
    * array with <code>length</code> components and then the contents of
    * the temporary array were copied into positions
    * <code>destPos</code> through <code>destPos+length-1</code> of the
    * destination array.
    * <p>
    * If <code>dest</code> is <code>null</code>, then a
    * <code>NullPointerException</code> is thrown.
    * <p>
    * If <code>src</code> is <code>null</code>, then a
    * <code>NullPointerException</code> is thrown and the destination
    * array is not modified.
    * <p>
    * Otherwise, if any of the following is true, an
    * <code>ArrayStoreException</code> is thrown and the destination is
    * not modified:
    * <ul>
    * <li>the <code>src</code> argument refers to an object that is not an
    *     array, and the <code>dest</code> argument refers to an array.
    * <li>the <code>src</code> argument refers to an array, and the
    *     <code>dest</code> argument refers to an object that is not an
    *     array.
    * <li>the <code>src</code> argument and <code>dest</code> argument refer
    *     to arrays whose component types are different primitive types.
    * <li>the <code>src</code> argument refers to an array with a primitive
    *    component type and the <code>dest</code> argument refers to an array
    *     with a reference component type.
    * <li>the <code>src</code> argument refers to an array with a reference
    *    component type and the <code>dest</code> argument refers to an array
    *     with a primitive component type.
    * </ul>
    * <p>
    * Otherwise, if any of the following is true, an
    * <code>IndexOutOfBoundsException</code> is
    * thrown and the destination is not modified:
    * <ul>
    * <li>The <code>srcPos</code> argument is negative.
    * <li>The <code>destPos</code> argument is negative.
    * <li>The <code>length</code> argument is negative.
    * <li><code>srcPos+length</code> is greater than
    *     <code>src.length</code>, the length of the source array.
    * <li><code>destPos+length</code> is greater than
    *     <code>dest.length</code>, the length of the destination array.
    * </ul>
    * <p>
    * Otherwise, if any actual component of the source array from
    * position <code>srcPos</code> through
    * <code>srcPos+length-1</code> cannot be converted to the component
    * type of the destination array by assignment conversion, an
    * <code>ArrayStoreException</code> is thrown. In this case, let
    * <b><i>k</i></b> be the smallest nonnegative integer less than
    * length such that <code>src[srcPos+</code><i>k</i><code>]</code>
    * cannot be converted to the component type of the destination
    * array; when the exception is thrown, source array components from
    * positions <code>srcPos</code> through
    * <code>srcPos+</code><i>k</i><code>-1</code>
    * will already have been copied to destination array positions
    * <code>destPos</code> through
    * <code>destPos+</code><i>k</I><code>-1</code> and no other
    * positions of the destination array will have been modified.
    * (Because of the restrictions already itemized, this
    * paragraph effectively applies only to the situation where both
    * arrays have component types that are reference types.)
    *
    *
    * @param      src           the source array.
    * @param      srcPos        start position in the source array.
    * @param      dest          the destination array.
    * @param      destPos       start position in the destination data.
    * @param      length        the number of array elements to be copied.
    * @exception  NullPointerException  if either <code>src</code> or
    *               <code>dest</code> is <code>null</code>.
    * @exception  ArrayStoreException if an element in the <code>src</code>
    *               array could not be stored into the <code>dest</code> array
    *	       because of a type mismatch.
    * @exception  IndexOutOfBoundsException if copying would cause
    *               access of data outside array bounds.
    */
    public static native	void arraycopy(Object src, int srcPos,
      Object dest, int destPos, int length);

    /**
     * Returns the current time in milliseconds
     * @return a long, with the current time
     */
    public static native long currentTimeMillis();

    /**
     * Exits the VM
     * @param status the status to exit on
     */
    public static void exit(int status) {
	// Delegates to the Runtime singleton.
	Runtime.instance.exit(status);
    }

    /**
     * Runs the garbage collector
     */
    public static native void gc();

    /**
     * Returns a system property as a String
     * @param property the property whose value is to be returned
     * @return the value of the corresponding property
     */
    public static native String getPropertyNative (String property);

    /**
     * Returns a system property as a String.
     * @param property the property whose value is to be returned
     * @return the value of the corresponding property
     */
    public static String     getProperty (String property) {
      // Validated here so the native lookup never sees null or an empty key.
      if (property == null)
        throw new NullPointerException();
      if (property.length == 0)
        throw new IllegalArgumentException();

      return getPropertyNative(property);
	}

    /**
    * Returns the same hash code for the given object as would
    * be returned by the default method hashCode(), whether or
    * not the given object's class overrides hashCode().
    * @param x object to get the hash code of
    */
    public static int identityHashCode(Object x) {
      // Null maps to 0, so the native hashCode is never called with null.
      if (x == null) {
        return 0;
      }
      return hashCode(x);
    }
    private static native int hashCode (Object x);

    /**
     * Intern a string in the constants pool
     * @param str the string to be interned
     * @return the interned string
     */
    public static native String intern (String str);

    private static OutputStream buildOutputStream() {
      try {
        // A missing property leaves sysOutClass null, and trim() then throws, which falls back to
        // the default stream.
        String        sysOutClass = getProperty( SYSTEM_OUT_CLASS_PROPERTY);
        sysOutClass = sysOutClass.trim();
        Class           sysOut     = Class.forName(sysOutClass);
        // The class needs a public no-argument constructor and must be an OutputStream; any
        // failure lands in the catch.
        return (OutputStream) sysOut.newInstance();
      } catch (Exception e) {
        // Covers an unknown class, failed instantiation and a wrong type alike.
        return buildDefaultOutputStream();
      }
    }

    private static OutputStream buildDefaultOutputStream() {
      OutputStream tmp = getOutputStream();
      if (tmp == null) {
        // With no native console, output is sent to a NullOutputStream, so out is never null.
        tmp = new NullOutputStream();
      }
      return tmp;
    }

    /**
     * Prints a stack trace
     * @param out the PrintStream to use for displaying the trace
     * @param stackTrace the current Stack trace
     */
    public static void printStackTrace(PrintStream out, int[] stackTrace) {
      String stackString = toStringStackTrace(stackTrace);

      // The native formatter may return null; a fixed text is printed then.
      if (stackString == null)
    	  out.print("No stack description");
      else
    	  out.print(stackString);
    }

    /**
     * returns a specific IP array for the java.lang.OutOfMemoryError
     * when the stackIPs field is null. The goal for this is to
     * bootstrap the catch of an OutOfMemoryError by the jvm if the
     * standard StackTrace fillInStack() call cannot be performed.
     *
     * @return a Stack Trace IP array
     */
    public final static int[] stackIpsForOutOfMemoryError() {
      // A single-entry trace built without walking the stack, used when an OutOfMemoryError has no
      // recorded trace.
      return new int[] { OutOfMemoryError.OOMEMethodAddr };
    }

    /**
     * Returns the string form of the current Stack trace
     * @param stackTrace the current Stack trace
     * @return a String representation of the current stack trace
     */
    public static native String toStringStackTrace(int[] stackTrace);

    /**
     * Returns the current Stack trace
     * @param thread the thread to work on
     * @return the Stack trace (if null, empty)
     */
    public static native int[] getStackTrace(Thread thread);
}
