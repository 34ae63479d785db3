package com.jaldavik.smob.connector;

import java.io.ByteArrayOutputStream;

/**
 * A ByteArrayOutputStream whose toByteArray hands out the live buffer.
 */
public class SMByteArrayOutputStream extends ByteArrayOutputStream
{

    /**
     * Creates a new <code>SMByteArrayOutputStream</code>. The buffer capacity
     * is initially 32 bytes, though its size increases if necessary.
     */
    public SMByteArrayOutputStream()
    {
        super();
    }

    /**
     * Creates a new <code>SMByteArrayOutputStream</code>, with a buffer
     * capacity of the specified size, in bytes.
     * 
     * @param size
     *            the initial size.
     * @exception IllegalArgumentException
     *                if size is negative.
     */
    public SMByteArrayOutputStream(int size)
    {
        super(size);
    }

    /**
     * Returns the internal buffer itself, without copying.
     */
    @Override
    public synchronized byte[] toByteArray()
    {
        // The array length is the capacity, not the data length. Callers must use size(), and the
        // bytes past it are unused.
        return this.buf;
    }
}
