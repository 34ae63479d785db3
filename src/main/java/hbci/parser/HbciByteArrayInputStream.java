/*
 * Wraps a byte array as an input stream that exposes its buffer and read cursor, so
 * HbciDataInputStream can look ahead in the raw bytes and then skip what it consumed. The window
 * given at construction is kept apart from the cursor. This lets the whole window be copied out
 * again as a string or byte array, however far reading has gone.
 */
package hbci.parser;

import java.io.ByteArrayInputStream;
import java.io.UnsupportedEncodingException;

import app.strings.StringTable;

public class HbciByteArrayInputStream extends ByteArrayInputStream {

    /**
     * Start and length of the window as constructed; they never change, unlike pos. readBin builds
     * nested streams over the parent's shared buffer, each with its own window.
     */
    private int initialOffset;
    private int initialLength;

    public HbciByteArrayInputStream(final byte[] buf) {
        super(buf);
        this.initialOffset = 0;
        this.initialLength = buf.length;
    }

    public HbciByteArrayInputStream(final byte[] buf, final int offset, final int length) {
        super(buf, offset, length);
        this.initialOffset = offset;
        this.initialLength = length;
    }

    /**
     * Returns the backing array itself rather than a copy, so callers can peek at buf[getPos()]
     * without consuming a byte.
     */
    public byte[] getBuffer() {
        return this.buf;
    }

    public int getPos() {
        return this.pos;
    }

    /**
     * Decodes only the unread rest, from pos for available() bytes, and returns null if the
     * charset is unsupported.
     */
    public String copyStreamToString() {
        String result = null;
        try {
            result = new String(this.buf, this.pos, this.available(), Constants.CHARACTER_ENCODING);
        }
        catch (UnsupportedEncodingException e) {
            // NOOP
        }
        return result;
    }

    public String copyFullStreamToString() {
        String result = null;
        try {
            // The charset name is looked up in the string table rather than taken from Constants.
            result = new String(this.buf, this.initialOffset, this.initialLength, StringTable.get(2139));
        }
        catch (UnsupportedEncodingException e) {
            // NOOP
        }
        return result;
    }

    public String copyFullStreamToStringUTF8() {
        String result = null;
        try {
            result = new String(this.buf, this.initialOffset, this.initialLength, "UTF-8");
        }
        catch (UnsupportedEncodingException e) {
            // NOOP
        }
        return result;
    }

    public byte[] copyFullStreamToByteArray() {
        byte[] result = new byte[this.initialLength];
        System.arraycopy(this.buf, this.initialOffset, result, 0, this.initialLength);
        return result;
    }
}
