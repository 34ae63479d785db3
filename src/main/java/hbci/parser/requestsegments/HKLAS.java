/*
 * Holds and writes a direct-debit submission segment for versions 2 to 5. The elements are sender
 * and recipient accounts, two names, amount, text key with supplement, and purpose lines, written
 * in that order after the header. The versioned subclasses set only identifier and version. The
 * version number alone decides whether names pass through HBCI.hbci2dtaus before they are written.
 */
package hbci.parser.requestsegments;

import com.jaldavik.smob.hbci.HBCI;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;
import hbci.parser.groups.Betrag1;
import hbci.parser.groups.Kontoverbindung;
import hbci.parser.groups.Verwendungszweck;

import app.strings.StringTable;

/**
 *         HKLAS - Lastschrift einreichen
 */
public class HKLAS extends Segment
{

    public static final String KENNUNG = "HKLAS";

    public static final int MIN_VERSION = 2;

    public static final int MAX_VERSION = 5;

    public Betrag1 betrag;

    public Kontoverbindung kontoverbindungAuftraggeber;

    public Kontoverbindung kontoverbindungEmpfaenger;

    public String name1;

    public String name2;

    public int textschluessel;

    public int textschluesselErgaenzung;

    public Verwendungszweck verwendungszweck;

    /**
     * Amount and purpose objects are created up front so writeSegment can use them. The two
     * accounts are not created here and must be assigned before writing.
     */
    public HKLAS()
    {
        this.betrag = new Betrag1();
        // Both text keys start at -1.
        this.textschluessel = -1;
        this.textschluesselErgaenzung = -1;
        this.verwendungszweck = new Verwendungszweck();
    }

    @Override
    public void parseSegment(HbciDataInputStream inStream)
            throws HbciParserException
    {
        throw new RuntimeException(StringTable.get(3389));
    }

    @Override
    public void writeSegment(HbciDataOutputStream outStream)
            throws HbciParserException
    {

        writeHeader(outStream);

        outStream.addElementSeperator();
        // Both account groups are used without a null check, so they must be set before this runs.
        this.kontoverbindungAuftraggeber.writeGroup(outStream);

        outStream.addElementSeperator();
        this.kontoverbindungEmpfaenger.writeGroup(outStream);

        outStream.addElementSeperator();
        // ab Version 3 werden die Namen in den DTAUS-Zeichensatz umgesetzt
        if (this.segmentVersion > 2)
        {
            outStream.writeString(HBCI.hbci2dtaus(this.name1));
        }
        else
        {
            outStream.writeString(this.name1);
        }

        outStream.addElementSeperator();
        // name2 is optional. When it is null its element stays empty, but the separator before it
        // is still written.
        if (this.name2 != null)
        {
            if (this.segmentVersion > 2)
            {
                outStream.writeString(HBCI.hbci2dtaus(this.name2));
            }
            else
            {
                outStream.writeString(this.name2);
            }
        }

        outStream.addElementSeperator();
        this.betrag.writeGroup(outStream);

        outStream.addElementSeperator();
        // einstellige Textschluessel mit fuehrender Null schreiben
        if (this.textschluessel < 10)
        {
            // For example, a key of 5 is written as 0 followed by 5, giving two digits. A key of
            // 51 skips this step.
            outStream.writeInt(0);
        }
        outStream.writeInt(this.textschluessel);

        outStream.addElementSeperator();
        // A supplement of -1 leaves its element empty. Zero and above are written.
        if (this.textschluesselErgaenzung > -1)
        {
            outStream.writeInt(this.textschluesselErgaenzung);
        }

        outStream.addElementSeperator();
        // Purpose is skipped only if it has been set to null after construction. Its separator is
        // written regardless.
        if (this.verwendungszweck != null)
        {
            this.verwendungszweck.writeGroup(outStream);
        }

        outStream.addSegmentSeperator();
    }
}
