/*
 * Holds a money amount as a decimal value plus a currency string, and converts it to and from the
 * HBCI form. parseGroup reads the value as a float element, then the currency. The two writeGroup
 * variants give value and currency with a group separator between them, one as a string and one
 * onto an output stream. toString uses the formatted decimal form, toStringWithoutScaleLimit the
 * plain form.
 */
package hbci.parser.groups;

import com.jaldavik.smob.hbci.math.BDecimal;

import hbci.parser.Group;
import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;

import app.strings.StringTable;

/**
 * Basisklasse fuer Objekte, die einen Geldbetrag mit Wert und Waehrung 
 * beschreiben.
 */
public class Betrag extends Group
{
    public BDecimal wert;

    public String waehrung;

    public String qualifier = StringTable.get(16516);

    public void parseGroup(HbciDataInputStream parser)
            throws HbciParserException
    {
        this.wert = parser.readFloat();
        this.waehrung = parser.readString();
    }

    public String writeGroup()
    {

        StringBuffer buf = new StringBuffer();
        // A null value gives an empty slot before the colon, and StringBuffer appends a null
        // currency as the text null.
        buf.append(this.wert == null ? "" : this.wert.toHBCI());
        buf.append(':');
        buf.append(this.waehrung);
        return buf.toString();
    }

    public void writeGroup(HbciDataOutputStream writer)
            throws HbciParserException
    {
        // Unlike the string variant, this needs wert to be set; an empty HBCI text leaves the
        // value slot empty.
        String val = this.wert.toHBCI();
        if ((val != null) && (val.length() > 0))
            writer.writeStringWithoutEscaping(val);
        writer.addGroupElementSeperator();
        writer.writeStringWithoutEscaping(this.waehrung);
    }
    
    public String toString()
    {
        return (this.wert == null) ? "null" : this.wert.toStringFormatted();
    }

    public String toStringWithoutScaleLimit()
    {
        return (this.wert == null) ? "null" : this.wert.toString();
    }

    /**
     * Overloads rather than overrides Object.equals, so equals(Object) calls and collections do
     * not reach it. Currencies must be both null or equal, and values the same.
     */
    public boolean equals(Betrag b)
    {
        if (b == null)
            return false;
        if ((b.waehrung == null && this.waehrung != null)
                || (b.waehrung != null && this.waehrung == null))
            return false;
        if ((b.waehrung != null) && (this.waehrung != null))
        {
            if (!b.waehrung.equals(this.waehrung))
                return false;
        }
        if ((b.wert == null && this.wert != null)
                || (b.wert != null && this.wert == null))
            return false;
        if ((b.wert != null) && (this.wert != null))
        {
            if (!b.wert.equals(this.wert))
                return false;
        }
        return true;
    }
}
