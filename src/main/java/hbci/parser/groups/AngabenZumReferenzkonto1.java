/*
 * Reads and writes the reference-account group: a nested account connection, two name lines, an
 * account type and a product description. On reading, the names pass through HBCI.dtaus2hbci, and
 * each trailing element is taken only until the group ends. On writing, the names go through
 * hbci2dtaus and are upper-cased, and every separator is written, so absent values leave empty
 * slots.
 */
package hbci.parser.groups;

import com.jaldavik.smob.hbci.HBCI;

import hbci.parser.Group;
import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;

public class AngabenZumReferenzkonto1 extends Group
{
    public Kontoverbindung3 kontoverbindungEmpfaenger;

    public String name1, name2;

    /**
     * -1 means absent: parseGroup keeps it when the group ends early, and writeGroup then leaves
     * its slot empty.
     */
    public int kontoart = -1;

    public String kontoproduktbezeichnung;

    /**
     * Erzeugt eine Instanz der <code>AngabenZumReferenzkonto1</code>-Gruppe.
     */
    public AngabenZumReferenzkonto1()
    {
    }

    public void parseGroup(HbciDataInputStream parser)
            throws HbciParserException
    {
        this.kontoverbindungEmpfaenger = new Kontoverbindung3();
        this.kontoverbindungEmpfaenger.parseGroup(parser);

        if (!parser.endOfGroup())
        {
            this.name1 = HBCI.dtaus2hbci(parser.readString());
        }
        if (!parser.endOfGroup())
        {
            this.name2 = HBCI.dtaus2hbci(parser.readString());
        }
        if (!parser.endOfGroup())
        {
            this.kontoart = parser.readInt();
        }
        if (!parser.endOfGroup())
        {
            this.kontoproduktbezeichnung = parser.readString();
        }
    }

    public void writeGroup(HbciDataOutputStream writer)
            throws HbciParserException
    {
        // kontoverbindungEmpfaenger must be set before writing, because it is dereferenced without
        // a null check.
        this.kontoverbindungEmpfaenger.writeGroup(writer);
        writer.addGroupElementSeperator();
        if (this.name1 != null)
        {
            writer.writeString(HBCI.hbci2dtaus(this.name1).toUpperCase());
        }
        writer.addGroupElementSeperator();
        if (this.name2 != null)
        {
            writer.writeString(HBCI.hbci2dtaus(this.name2).toUpperCase());
        }
        writer.addGroupElementSeperator();
        if (this.kontoart > -1)
            writer.writeInt(this.kontoart);
        writer.addGroupElementSeperator();
        if (this.kontoproduktbezeichnung != null)
            writer.writeString(this.kontoproduktbezeichnung);
        // Ends with an element separator, where the other writers in this package end on the last
        // value written.
        writer.addElementSeperator();
    }
}
