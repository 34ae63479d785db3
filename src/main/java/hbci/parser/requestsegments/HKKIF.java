/*
 * Shares the version-independent parts of the account-information request for versions 1 to 6.
 * These are the request flags and limits as fields, the writer for the elements after the account,
 * and the supported version range. Each versioned subclass writes the header and its account
 * element, then calls writeElement3to5 and closes the segment itself.
 */
package hbci.parser.requestsegments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;

import app.strings.StringTable;

/**
 * Versionsunabhängiges Segment zum Abrufen der Kontoinformationen
 */
public abstract class HKKIF extends Segment
{
    public static final String KENNUNG = "HKKIF";

    public static final int MAX_VERSION = 6;

    public static final int MIN_VERSION = 1;

    public boolean alleKonten;

    public String aufsetzpunkt;

    /**
     * Zero or less means no limit is sent, and the element is left empty.
     */
    public int maximaleAnzahlEintraege;

    @Override
    public void parseSegment(HbciDataInputStream inStream)
            throws HbciParserException
    {

        throw new RuntimeException(StringTable.get(595)
                + this.segmentKennung + this.segmentVersion);
    }

    /**
     * Schreibt die Elemente 3 bis 5: alle Konten, maximale Anzahl
     * Eintr&auml;ge (nur wenn &gt; 0) und Aufsetzpunkt (nur wenn gesetzt).
     */
    public void writeElement3to5(HbciDataOutputStream oStream)
            throws HbciParserException
    {
        // alleKonten is always written, so element 3 is never empty.
        oStream.writeBoolean(alleKonten);
        oStream.addElementSeperator();

        if (maximaleAnzahlEintraege > 0)
        {
            oStream.writeInt(maximaleAnzahlEintraege);
        }
        oStream.addElementSeperator();

        // An empty string counts as unset, just like null, and leaves the last element blank. No
        // separator follows it, because the caller adds the segment end.
        if (aufsetzpunkt != null && aufsetzpunkt.length() > 0)
        {
            oStream.writeString(aufsetzpunkt);
        }
    }

    @Override
    public int getMaxVersion()
    {
        return MAX_VERSION;
    }

    @Override
    public int getMinVersion()
    {
        return MIN_VERSION;
    }
}
