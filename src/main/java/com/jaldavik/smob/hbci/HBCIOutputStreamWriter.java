/*
 * Writes HBCI tokens and separators straight to an OutputStream and counts how deeply nested the
 * data element groups being written are, so callers can ask whether they are inside a group or a
 * group within a group.
 */
package com.jaldavik.smob.hbci;

import com.jaldavik.smob.hbci.exception.HBCIIOException;

import java.io.IOException;
import java.io.OutputStream;

import app.strings.StringTable;

/**
 * Schreibt HBCI Daten in einen OutputStream.
 */
public class HBCIOutputStreamWriter implements HBCIObjectWriter {

    /** Ausgabestrom f\u00fcr die HBCI Daten. */
    private OutputStream out;

    /** Level bzw. Ebenen-Tiefe der Data Element Group. */
    private int degDepth = 0;

    /**
     * Erzeugt einen neuen Schreibstrom auf den OutputStream out.
     * @param out Ausgabestrom.
     */
    public HBCIOutputStreamWriter(OutputStream out) {
        this.out = out;
    }

    @Override
    public void increaseDegDepth() {
        degDepth++;
    }

    @Override
    public void decreaseDegDepth() throws HBCIIOException {
        // Unbalanced calls are rejected: leaving a group at depth 0 throws instead of going
        // negative.
        if (degDepth <= 0) {
            throw new HBCIIOException(StringTable.get(6595));
        }
        degDepth--;
    }

    @Override
    public boolean isWritingEmbeddedDeg() {
        // Depth 2 or more, e.g. a group inside a group.
        return degDepth > 1;
    }

    @Override
    public boolean isWritingDeg() {
        return degDepth > 0;
    }

    @Override
    public void writeToken(byte[] bytes) throws HBCIIOException {
        try {
            // Bytes are written unchanged; no escape or separator is added.
            out.write(bytes);
        } catch (IOException e) {
            // Wrapping keeps callers to a single exception type.
            throw new HBCIIOException(e);
        }

    }

    @Override
    public void writeSep(int separator) throws HBCIIOException {
        try {
            out.write(separator);
        } catch (IOException e) {
            throw new HBCIIOException(e);
        }
    }

    @Override
    public void writeGdSep() throws HBCIIOException {
        writeSep(HBCI.GDSEP);
    }

    @Override
    public void writeDeSep() throws HBCIIOException {
        writeSep(HBCI.DESEP);
    }

    @Override
    public void writeSegEnd() throws HBCIIOException {
        writeSep(HBCI.SEGEND);
    }

}
