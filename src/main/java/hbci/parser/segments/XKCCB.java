package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;
import hbci.parser.groups.KontoverbindungInternational1;

import app.strings.O;

public class XKCCB extends Segment
{
    public static final String KENNUNG = "XKCCB";
    
    public static final int VERSION = 1;
    
    /** Alle Konten */
    private boolean alleKonten;
    
    /** Kontoverbindung international */
    private KontoverbindungInternational1 kontoverbindungInternational;

    public XKCCB()
    {
        segmentKennung = O.a(9596);
        segmentVersion = VERSION;
    }
    
    /** Nicht unterstuetzt! */
    @Override
    public void parseSegment(HbciDataInputStream dataInputStream) throws HbciParserException
    {
    }
    
    @Override
    public void writeSegment(HbciDataOutputStream dataOutputStream) throws HbciParserException
    {
        // The header comes first, and an element separator always follows it before any data
        // element.
        writeHeader(dataOutputStream);
        dataOutputStream.addElementSeperator();
        
        // Without an account its element stays empty, so the boolean keeps its position.
        if (kontoverbindungInternational != null)
        {
            kontoverbindungInternational.writeGroup(dataOutputStream);
        }
        dataOutputStream.addElementSeperator();

        // The all-accounts flag is always written last and closes the segment.
        dataOutputStream.writeBoolean(isAlleKonten());
        dataOutputStream.addSegmentSeperator();
    }

    /** @return the alle Konten */
    public boolean isAlleKonten()
    {
        return alleKonten;
    }

    /** @param alleKonten the alle Konten to set */
    public void setAlleKonten(boolean alleKonten)
    {
        this.alleKonten = alleKonten;
    }

    /** @return the kontoverbindung international */
    public KontoverbindungInternational1 getKontoverbindungInternational()
    {
        return kontoverbindungInternational;
    }

    /** @param kontoverbindungInternational the kontoverbindung international to set */
    public void setKontoverbindungInternational(
        KontoverbindungInternational1 kontoverbindungInternational)
    {
        this.kontoverbindungInternational = kontoverbindungInternational;
    }
}
