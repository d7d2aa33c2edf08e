package com.fenreren.cldc.s3;

import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * This class provides the default implementation of methods to access the output stream
 */
public class DefaultSystemOut {
    
    /**
     * Get the output stream to write to
     * 
     * @return  the output stream to the standard output stream
     */
    public static OutputStream getOutputStream() {
        // Each call wraps the standard output descriptor in a new stream, so callers never share
        // an instance.
        return new FileOutputStream(FileDescriptor.out);
    }
    
}
