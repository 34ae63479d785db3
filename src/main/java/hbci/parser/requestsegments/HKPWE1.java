/*
 * Reads and writes version 1 of the whitelist-entry request. The account, entry name, beneficiary
 * name and beneficiary account are handled in the same order in both directions.
 */
package hbci.parser.requestsegments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;
import hbci.parser.groups.KontoverbindungInternational1;

import app.strings.StringTable;

public class HKPWE1 extends HKPWE
{

    public static final int VERSION = 1;

    public HKPWE1()
    {
        this.segmentKennung = StringTable.get(12651);
        this.segmentVersion = VERSION;
    }

    @Override
    public void parseSegment(HbciDataInputStream inStream)
            throws HbciParserException
    {
        // The first account is optional on input. When its element is omitted, the field is not
        // assigned and keeps its previous value.
        if (!inStream.nextElementOmitted())
        {
            kontoverbindungInternational = new KontoverbindungInternational1();
            kontoverbindungInternational.parseGroup(inStream);
        }
        nameWhiteListEintrag = inStream.readString();

        sepaNameBeguenstigter = inStream.readString();
        // The beneficiary account is always parsed, so the input must contain it.
        kontoverbindungInternationalBeguenstigter = new KontoverbindungInternational1();
        kontoverbindungInternationalBeguenstigter.parseGroup(inStream);
    }

    @Override
    public void writeSegment(HbciDataOutputStream out)
            throws HbciParserException
    {
        writeHeader(out);
        out.addElementSeperator();

        // Neither account group is checked for null here, so both must be set before writing.
        kontoverbindungInternational.writeGroup(out);

        out.addElementSeperator();
        // The entry name and the beneficiary name are always written, each after its own
        // separator.
        out.writeString(nameWhiteListEintrag);

        out.addElementSeperator();
        out.writeString(sepaNameBeguenstigter);

        out.addElementSeperator();
        kontoverbindungInternationalBeguenstigter.writeGroup(out);

        out.addSegmentSeperator();
    }
}
