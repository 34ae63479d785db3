/*
 * Abstract request segment carrying a list of geoblocking release groups for a card and an
 * account. writeSegment writes the account group, the card number, an optional card sequence
 * number, the short bank code and then each release group, while parsing is rejected with an
 * exception. getMinVersion and getMaxVersion both report 1, and DKGBA1 supplies the identifier and
 * version.
 */
package hbci.parser.requestsegments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;
import hbci.parser.groups.GeoblockingFreigabe;
import hbci.parser.groups.KontoverbindungInternational1;

import java.util.Vector;

import app.strings.StringTable;

public abstract class DKGBA extends Segment
{
    public static final String KENNUNG = "DKGBA";
    public static final int MIN_VERSION = 1;
    public static final int MAX_VERSION = 1;

    public String kartennummer;
    public String kartenfolgenummer;
    public Vector<GeoblockingFreigabe> geoBlockingFreigaben;
    public KontoverbindungInternational1 kontoverbindung;
    public String kurzBlz;

    @Override
    public void parseSegment(HbciDataInputStream stream) throws HbciParserException
    {
        throw new RuntimeException(StringTable.get(9059) + segmentKennung + segmentVersion);
    }

    @Override
    public void writeSegment(HbciDataOutputStream stream) throws HbciParserException
    {
        writeHeader(stream);
        stream.addElementSeperator();
        // kontoverbindung is used without a null check and must be set; kartennummer and kurzBlz
        // are written without checks as mandatory elements.
        kontoverbindung.writeGroup(stream);
        stream.addElementSeperator();
        stream.writeString(kartennummer);
        stream.addElementSeperator();
        // An empty card sequence number is treated like null and leaves the element empty.
        if (kartenfolgenummer != null && kartenfolgenummer.length() > 0)
            stream.writeString(kartenfolgenummer);
        stream.addElementSeperator();
        stream.writeString(kurzBlz);
        stream.addElementSeperator();
        // Null entries are skipped. A separator precedes every written entry except the first, which
        // reuses the separator above. A null or empty list leaves that one element empty.
        boolean first = true;
        for (int i = 0; geoBlockingFreigaben != null && i < geoBlockingFreigaben.size(); i++)
        {
            GeoblockingFreigabe geo = geoBlockingFreigaben.elementAt(i);
            if (geo != null)
            {
                if (!first)
                    stream.addElementSeperator();
                geo.writeGroup(stream);
                first = false;
            }
        }
        stream.addSegmentSeperator();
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
