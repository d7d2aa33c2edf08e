package java.lang;

import java.io.PrintStream;

/**
 *
 * Signals that a method has encountered an exceptional condition.
 *
 */
public class Throwable {

    /**
     * May be null; toString then prints only the class name.
     */
    private String message;

    /**
     * The trace, captured at construction by fillInStackTrace.
     */
    protected int[] ips;

    // lock used to serialize the printing of stack traces
    static Class throwableClass;

    /**
     * Uninitialized throwable
     */
    public Throwable() {
        super();
        // Captures the stack at construction time, including frames of the constructors.
        fillInStackTrace();
    }

    /**
     * Instantiates a Throwable with a message
     * @param message the message for this Throwable
     */
    public Throwable(String message) {
        super();
        this.message = message;
        fillInStackTrace();
    }

    /**
     * Returns the detailed message for this Throwable
     * @return the detailed message for this Throwable
     */
    public String getMessage() {
        return message;
    }


    /**
     * Prints the Stack Trace to the output stream
     */
    public void printStackTrace() {
      Class c;
      // The lock class is looked up once and then cached; a concurrent first call only repeats the
      // lookup.
      if (throwableClass == null) {
        c = classForName("java.lang.Throwable");
        throwableClass = c;
      } else {
        c = throwableClass;
      }
      // Locking the Throwable class keeps traces from different threads from interleaving.
      synchronized(c) {
        try {
          PrintStream out = System.err;
          if (out != null) {
            out.print("Exception in thread \"");
            out.print(Thread.currentThread().getName());
            out.print("\" ");
            int[] ips = this.ips;
    	// an OutOfMemoryError is reported the ugly way to avoid
            // a double fillInStackTrace() AND a double toStringStackTrace()
            if (this instanceof OutOfMemoryError) {
              // Printed as a literal so no class name String has to be built when memory is short.
              out.print("java.lang.OutOfMemoryError");
              if (ips == null) {
                ips = System.stackIpsForOutOfMemoryError();
              }
            } else {
              try {
                // If the name cannot be built, the type is skipped and the message and trace still
                // print.
                out.print(getClass().getName());
              } catch (OutOfMemoryError ooME) {
    	  // no more memory to print the type
              }
            }
            String message = getMessage();
            if (message != null) {
              out.print(": ");
              out.print(message);
            }
            out.println();
            // ips may be null here, except for OutOfMemoryError, which gets a fallback.
            System.printStackTrace(out,ips);
          } else {
            internalError(this);
          }
        } catch(Throwable t) {
          // Any failure while printing falls back to the native report.
          internalError(this);
        }
      }
    }

    /** Reports the Throwable natively when it cannot be printed */
    public native static void internalError(Throwable t);

    /**
     * Records filling the stack trace
     */
    public void fillInStackTrace() {
        ips = System.getStackTrace(Thread.currentThread());
    }

    /**
     * Gets the exception description
     * @return gets the exception description
     */
    public String toString() {
        if(message == null) {
            return getClass().getName();
        } else {
          // Gives "Name: message", the same form as printStackTrace.
          return new StringBuffer(getClass().getName()).append(':').append(' ').append(getMessage()).toString();
        }
    }

    static Class classForName(String className) {
	try {
	    return Class.forName(className);
	} catch(ClassNotFoundException e) {
	    // A missing class is turned into an Error so callers need no checked exception.
	    throw new NoClassDefFoundError(e.getMessage());
	}
    }
}
