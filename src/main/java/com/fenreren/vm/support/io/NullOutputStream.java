package com.fenreren.vm.support.io;

import java.io.OutputStream;

/**
 * An output stream that discards what is written, used when the VM has no console.
 */
public class NullOutputStream extends OutputStream {

    /**
     * Discards the byte.
     * @param b the byte to write
     */
    public void write(int b) {
    }
}
