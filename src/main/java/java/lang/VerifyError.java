package java.lang;

/**
 * Thrown when the class cannot be verified.
 */

public class VerifyError extends LinkageError {

    /**
     * Default constructor.
     */
    public VerifyError() {
      // getMessage() returns null.
      super();
    }

    /**
     * Constructs a VerifyError with the specified detail message.
     *
     * @param   message   the detail message
     */
    public VerifyError(String message) {
      // The message is passed to LinkageError.
      super(message);
    }
}
