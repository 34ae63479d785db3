package com.jaldavik.smob.hbci;

import com.jaldavik.smob.hbci.exception.HBCIIOException;

/**
 * Schreibt HBCI Daten. Entscheidet welche tokens (GdSep, DeSep usf.) in die
 * Ausgabe geschrieben werden sollen.
 */
public interface HBCIObjectWriter {

    /**
     * Beim Betreten einer Group.
     */
    void increaseDegDepth();

    /**
     * Beim Verlassen einer Group.
     * @throws HBCIIOException
     */
    void decreaseDegDepth() throws HBCIIOException;

    /**
     * Wird eine Data Element Group geschrieben?
     * @return true, falls eine Group geschrieben wird, ansonsten false.
     */
    boolean isWritingDeg();

    /**
     * True wird z.B. wahr, wenn ein Unter-Unter DEG geschrieben wird.
     * @return true, falls das gerade geschriebene Object sich in einer tiefergehenden DEG befindet.
     */
    boolean isWritingEmbeddedDeg();

    /**
     * Schreibt ein Data Element (token).
     * @param bytes das Element
     * @throws HBCIIOException
     */
    void writeToken(byte[] bytes) throws HBCIIOException;

    /**
     * Schreibt einen Separator.
     * @param separator Trennzeichen.
     * @throws HBCIIOException
     */
    void writeSep(int separator) throws HBCIIOException;

    /**
     * Schreibt den Gruppendatenelement-Separator.
     * @throws HBCIIOException
     */
    void writeGdSep() throws HBCIIOException;

    /**
     * Schreibt den Data Element Separator.
     * @throws HBCIIOException
     */
    void writeDeSep() throws HBCIIOException;

    /**
     * Schreibt das Segmentende.
     * @throws HBCIIOException
     */
    void writeSegEnd() throws HBCIIOException;
}
