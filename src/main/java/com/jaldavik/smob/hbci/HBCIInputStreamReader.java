/*
 * Splits an HBCI byte stream into tokens: readToken returns the next data element, unescaped, and
 * stores the separator that ended it for getTokenSeparator and isEndOfSegment. Binary elements
 * that start with '@' are read by their declared length, and readRawSegmentData skips the rest of
 * a segment by the same escaping rules. All reads go through readByte, which turns end of stream
 * into EOFException, and failures surface as HBCIIOException.
 */
package com.jaldavik.smob.hbci;

import com.jaldavik.smob.hbci.exception.HBCIIOException;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

import app.strings.StringTable;

/**
 * Token-Reader f\u00fcr InputStreams.
 */
public class HBCIInputStreamReader implements HBCIObjectReader {

    /** Input stream containing HBCI token. */
    private InputStream in;

    /** current token. */
    private byte[] currentToken;

    /** current token separator. */
    private int currentSeparator = HBCI.UNDEFINED;

    /**
     * Builds a new stream reader.
     * @param in input stream
     */
    public HBCIInputStreamReader(InputStream in) {
        this.in = in;

    }

    /**
     * Existiert ein n\u00e4chstes Token (also noch verf\u00fcgbare Daten im Stream)?
     * @return true, falls Token vorliegen.
     */
    @Override
    public boolean hasNextToken() {
        boolean result = false;
        int availablesteps = 0;

        try {
            // The result rests on available(), so a stream that reports 0 buffered bytes counts as
            // exhausted, and an IOException likewise yields false.
            availablesteps = in.available();
        } catch (IOException e) { // NOPMD
            // no anything to do
        }
        result = availablesteps > 0;
        return result;
    }

    @Override
    public int getTokenSeparator() {
        return currentSeparator;
    }

    @Override
    public boolean isEndOfSegment() {
        // True right after a token ended by the segment terminator, or once no data is available,
        // so the last segment of a stream also reports its end.
        return (HBCI.SEGEND == getTokenSeparator()) || !hasNextToken();
    }

    @Override
    public byte[] readToken() throws HBCIIOException {
        if (!hasNextToken()) {
            throwHBCIIOException("Ende des Eingabe-Streams erreicht.", null);
        }

        try {
            // A separator as the first byte means an empty element: the token is null and only the
            // separator is stored, e.g. '++' yields null with separator '+'.
            int entry = readByte();

            if ((HBCI.SEGEND == entry) || (HBCI.DESEP == entry) || (HBCI.GDSEP == entry)) {
                currentToken = null;
                currentSeparator = entry;
            } else if (HBCI.BIN == entry) { // Bin\u00e4r-Daten
                // For '@5@hello+', readBinToken consumes '5@hello' and the following '+' becomes
                // the separator; the payload is not scanned for escapes.
                currentToken = readBinToken();
                currentSeparator = readByte();
            } else {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                while (!((HBCI.DESEP == entry) || (HBCI.GDSEP == entry) || (HBCI.SEGEND == entry))) {
                    if (entry == HBCI.UNDEFINED) { // Leere Daten
                        break;
                    }
                    // '?' escapes the next byte, so 'ab?+c+' yields token 'ab+c' with separator
                    // '+'; an escaped byte never ends the token.
                    if ('?' == entry) {
                        entry = readByte();
                        if (entry != -1) {
                            baos.write(entry);
                        }
                    } else {
                        baos.write(entry);
                    }
                    entry = readByte();
                }

                currentToken = baos.toByteArray();
                currentSeparator = entry;
            }
        } catch (Exception e) {
            // Any failure here, including EOFException from readByte and an HBCIIOException from
            // readBinToken, is rethrown under this one message.
            throwHBCIIOException("Token konnte nicht gelesen werden.", e);
        }

        return currentToken;
    }

    /**
     * Liest ein bin\u00e4res Element.
     * @return bin\u00e4rer Daten-Block
     * @throws HBCIIOException
     */
    private byte[] readBinToken() throws HBCIIOException {
        byte[] bytes = null;
        try {
            StringBuffer sb = new StringBuffer();
            char c = (char) readByte();
            while (HBCI.BIN != c) {

                sb.append(c);

                c = (char) readByte();
            }
            // The length is the decimal text between the two '@'; non-digit text or a negative
            // value is reported as an unreadable length.
            int length = Integer.parseInt(sb.toString());
            if (length < 0) {
                throw new NumberFormatException(sb.toString());
            }
            // Daten blockweise lesen, damit nur tatsaechlich gelieferte Bytes Speicher belegen
            ByteArrayOutputStream baos = new ByteArrayOutputStream(Math.min(length, 4096));
            // Chunks of at most 4096 bytes keep memory in line with what actually arrives; a
            // length of 0 skips the loop and yields an empty array.
            byte[] buffer = new byte[Math.min(length, 4096)];
            int remaining = length;
            while (remaining > 0) {
                int count = in.read(buffer, 0, Math.min(remaining, buffer.length));
                if (count == -1) {
                    throw new EOFException();
                }
                baos.write(buffer, 0, count);
                remaining -= count;
            }
            bytes = baos.toByteArray();

        } catch (NumberFormatException e) {
            throwHBCIIOException("Bin L\u00e4nge konnte nicht gelesen werden.", e);
        } catch (IOException e) {
            throwHBCIIOException(StringTable.get(17503), e);
        }
        return bytes;
    }

    @Override
    public void readRawSegmentData() throws HBCIIOException {
        try {
            int entry = readByte();
            // Escaped bytes and binary blobs are skipped as units, so a quote inside them does not
            // end the skip.
            while (entry != HBCI.SEGEND) {
             // Rest des Segments ueberspringen
                if ('?' == entry) {
                    readByte();
                } else if (HBCI.BIN == entry) {
                    readBinToken();
                }
                entry = readByte();
            }
        } catch (EOFException e) {
            throwHBCIIOException("Ende Eingabestrom.", e);
        } catch (IOException e) {
            throwHBCIIOException("Token konnte nicht gelesen werden.", e);
        }
        // Marks the segment as finished so isEndOfSegment returns true afterwards.
        currentSeparator = HBCI.SEGEND;
    }

    /**
     * Liest die n\u00e4chste Byte ein.
     * @return gelesenes Byte
     * @throws IOException
     */
    private int readByte() throws IOException {
        int tmp = in.read();
        if (tmp == -1) {
            throw new java.io.EOFException();
        }

        return tmp;
    }

    /**
     * Wrapper-Funktion.
     * @param string Nachricht zur Exception.
     * @param throwable Original-Exception.
     * @throws HBCIIOException
     */
    private void throwHBCIIOException(String string, Throwable throwable) throws HBCIIOException {
        throw new HBCIIOException(string + "", throwable);
    }

}
