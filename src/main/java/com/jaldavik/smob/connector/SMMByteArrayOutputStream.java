package com.jaldavik.smob.connector;

import java.io.ByteArrayOutputStream;

/**
 * Sets endeErreicht once a known end marker has been written. The flag is never reset.
 */
public class SMMByteArrayOutputStream extends ByteArrayOutputStream
{

    public boolean endeErreicht = false;

    /**
     * Creates a new byte array output stream, with a buffer capacity of the
     * specified size, in bytes.
     * 
     * @param size
     *            the initial size.
     * @exception IllegalArgumentException
     *                if size is negative.
     */
    public SMMByteArrayOutputStream(int size)
    {
        super(size);
    }

    @Override
    public void write(int wert)
    {
        // The check runs only on single-byte writes, because the inherited array write does not go
        // through write(int). count must exceed the marker length, so a marker that fills the
        // buffer exactly from offset 0 is not detected.
        super.write(wert);
        // suche </ANTWORT> als Ende
        if (count > 10 && buf[count - 1] == 62 && buf[count - 2] == 84 
            && buf[count - 3] == 82 && buf[count - 4] == 79 
            && buf[count - 5] == 87 && buf[count - 6] == 84 
            && buf[count - 7] == 78 && buf[count - 8] == 65 
            && buf[count - 9] == 47 && buf[count - 10] == 60)
        {
            endeErreicht = true;
        }
        // suche HNHBS: als Ende
        if (count > 6 && buf[count - 1] == 58 && buf[count - 2] == 83 
            && buf[count - 3] == 66 && buf[count - 4] == 72 
            && buf[count - 5] == 78 && buf[count - 6] == 72)
        {
            endeErreicht = true;
        }
    }
}
