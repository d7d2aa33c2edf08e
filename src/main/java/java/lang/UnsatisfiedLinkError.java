package java.lang;

/**
 * The class <code>UnsatisfiedLinkError</code> indicates that
 * native method mentionned within the class is not present.
 */
public class UnsatisfiedLinkError extends LinkageError {

    /**
     * Instantiates a UnsatisfiedLinkError with no detailed
     * message.
     */
    public UnsatisfiedLinkError() {
	// getMessage() returns null with this constructor.
	super();
    }

    /**
     * Instantiates a UnsatisfiedLinkError with a detailed
     * message.
     *
     */
    public UnsatisfiedLinkError(String s) {
	// s is kept as the detail message through Error.
	super(s);
    }
}
