package com.jaldavik.smob.hbci;

import com.jaldavik.smob.hbci.exception.HBCIIOException;

/**
 * Basisklasse f\u00fcr alle HBCI Objekte.
 */
public abstract class HBCIObject {

    /**
     * Initialisiert das Objekt mit Daten aus dem \u00fcbergebenen Reader.
     * @param in Reader f\u00fcr die HBCI Daten.
     * @throws HBCIIOException
     */
    public abstract void read(HBCIObjectReader in) throws HBCIIOException;

    /**
     * Schreibt die Daten dieses Objektes in den \u00fcbergebenen Stream.
     * @param out Stream in den die Daten geschrieben werden sollen.
     * @throws HBCIIOException
     */
    public abstract void write(HBCIObjectWriter out) throws HBCIIOException;
}
