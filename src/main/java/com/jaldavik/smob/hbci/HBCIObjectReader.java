package com.jaldavik.smob.hbci;

import com.jaldavik.smob.hbci.exception.HBCIIOException;

/**
 * Reader-Interface f\u00fcr HBCI-Daten.
 */
public interface HBCIObjectReader {

    /**
     * Existieren weitere Token?
     * @return true, falls noch Token vorliegen.
     */
    boolean hasNextToken();

    /**
     * Ende des Segments erreicht?
     * @return true, falls das Segmentende erreicht ist.
     */
    boolean isEndOfSegment();

    /**
     * Liest das n\u00e4chste Token ein.
     * @return Das n\u00e4chste Token. Beim Auslesen von z.B. Deg darf dies null sein! (und separator/token entsprechend
     * besetzt)
     * @throws HBCIIOException
     */
    byte[] readToken() throws HBCIIOException;

    /**
     * Liefert den Separator nach dem zuletzt gelesenen Token.
     * @return Separator
     */
    int getTokenSeparator();

    /**
     * Liest bzw. \u00fcberspringt den Rest des aktuellen Segments.
     * @throws HBCIIOException
     */
    public void readRawSegmentData() throws HBCIIOException;

}
