package java.lang;

/**
 * Thrown when the given class file does not have a supported major
 * and minor version number.
 */

public class UnsupportedClassVersionError extends ClassFormatError {


    /**
     * No detail message.
     */
    public UnsupportedClassVersionError() {
      super();
    }

    /**
     * msg is passed to ClassFormatError.
     */
    public UnsupportedClassVersionError(String msg) {
      super(msg);
    }
}
