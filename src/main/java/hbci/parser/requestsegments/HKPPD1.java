/*
 * Writes a prepaid top-up request. After the header come the sender account, the mobile provider
 * id, the phone number and the top-up amount, in that order. The provider id and phone number are
 * required and are checked only while writing. An invalid value therefore aborts with an exception
 * after the earlier elements have already gone into the stream.
 */
package hbci.parser.requestsegments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;
import hbci.parser.groups.Betrag1;
import hbci.parser.groups.Kontoverbindung2;

import app.strings.StringTable;

public class HKPPD1 extends Segment
{

    public static final String KENNUNG = "HKPPD";

    public static final int VERSION = 1;

    public Betrag1 ladeBetragPrepaid;

    public Kontoverbindung2 kontoverbindungAuftraggeber;

    public int mobilFunkProviderId;

    public String msisdn;

    public HKPPD1()
    {
        segmentKennung = StringTable.get(17179);
        segmentVersion = VERSION;
    }

    @Override
    public void parseSegment(HbciDataInputStream inStream)
            throws HbciParserException
    {

        throw new RuntimeException(
                "Method parseSegment() not implemented for Segment "
                + segmentKennung + segmentVersion);
    }

    @Override
    public void writeSegment(HbciDataOutputStream outStream)
            throws HbciParserException
    {
        writeHeader(outStream);

        outStream.addElementSeperator();
        // The account and the amount are optional. When either is null, only its separator is
        // written.
        if (kontoverbindungAuftraggeber != null)
        {
            kontoverbindungAuftraggeber.writeGroup(outStream);
        }

        outStream.addElementSeperator();
        // Zero is accepted. Only negative ids are rejected; for example, -1 throws
        // HbciParserException here.
        if (mobilFunkProviderId < 0)
        {
            throw new HbciParserException(
                    segmentKennung
                            + segmentVersion
                            + ": Pflichtfeld darf nicht <0 sein");
        }
        outStream.writeInt(mobilFunkProviderId);

        outStream.addElementSeperator();
        // The number must be present. It then bypasses escaping, so any special characters in it
        // are written as they are.
        mustNotBeNull(msisdn);
        outStream.writeStringWithoutEscaping(msisdn);

        outStream.addElementSeperator();
        if (ladeBetragPrepaid != null)
        {
            ladeBetragPrepaid.writeGroup(outStream);
        }

        outStream.addSegmentSeperator();
    }

}
