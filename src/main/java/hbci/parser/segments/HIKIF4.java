/*
 * Version 4 of HIKIF, which switches the account and the reference account to
 * KontoverbindungInternational1. The front part follows versions 1 and 2: account group, shared
 * first block, nested optional rates and credit line, reference account, then shared second block.
 * After that come at most nine Verfuegungsberechtigte2 positions and an optional purpose string.
 * The segment ends with four optional groups, a Timestamp1 and three Information groups.
 */
package hbci.parser.segments;

import com.jaldavik.smob.hbci.math.BDecimal;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.groups.Betrag1;
import hbci.parser.groups.InformationFestgeldkontenTermineinlagen1;
import hbci.parser.groups.InformationKreditDarlehenskonten1;
import hbci.parser.groups.InformationSparkonten1;
import hbci.parser.groups.KontoverbindungInternational1;
import hbci.parser.groups.Timestamp1;
import hbci.parser.groups.Verfuegungsberechtigte2;

import java.util.Vector;

import app.strings.StringTable;

public class HIKIF4 extends HIKIF {
    public static final int VERSION = 4;
    /**
     * Caps how many element positions the loop below visits, counting omitted positions as well.
     */
    private static final int MAX_VERFUEGUNGSBERECHTIGTE = 9;
    public KontoverbindungInternational1 kontoverbindungInternational;
    public BDecimal sollzins;
    public BDecimal habenzins;
    public BDecimal ueberziehungszins;
    public Betrag1 kreditlinie;
    public KontoverbindungInternational1 referenzkonto;
    public Vector verfuegungsberechtigte;
    public String verwendungszweckKonto;
    public Timestamp1 stand;
    public InformationSparkonten1 informationSparkonten;
    public InformationFestgeldkontenTermineinlagen1 informationFestgeldkontenTermineinlagen;
    public InformationKreditDarlehenskonten1 informationKreditDarlehenskonten;

    public HIKIF4() {
        segmentKennung = StringTable.getString(7436);
        segmentVersion = VERSION;
    }

    @Override
    public void parseSegment(HbciDataInputStream hbciDataInputStream) throws HbciParserException {
        kontoverbindungInternational = new KontoverbindungInternational1();
        kontoverbindungInternational.parseGroup(hbciDataInputStream);
        super.parse3to8(hbciDataInputStream);
        // Uses the same nesting as the earlier versions, so a rate is read only when the previous
        // one was.
        if (!hbciDataInputStream.endOfSegment()) {
            sollzins = hbciDataInputStream.readFloat();
            if (!hbciDataInputStream.endOfSegment()) {
                habenzins = hbciDataInputStream.readFloat();
                if (!hbciDataInputStream.endOfSegment()) {
                    ueberziehungszins = hbciDataInputStream.readFloat();
                    if (!hbciDataInputStream.nextGroupOmitted()) {
                        kreditlinie = new Betrag1();
                        kreditlinie.parseGroup(hbciDataInputStream);
                    }
                }
            }
        }
        if (!hbciDataInputStream.nextGroupOmitted()) {
            referenzkonto = new KontoverbindungInternational1();
            referenzkonto.parseGroup(hbciDataInputStream);
        }
        super.parse2ndCommonBlock(hbciDataInputStream);
        verfuegungsberechtigte = new Vector();
        int count = 0;
        // Stops at the end of the segment or after nine positions, whichever comes first. Anything
        // after the ninth position is left for verwendungszweckKonto.
        while (!hbciDataInputStream.endOfSegment() && count < MAX_VERFUEGUNGSBERECHTIGTE) {
            // count rises before the omission check, so omitted positions use up the cap too. For
            // example, nine positions with two omitted yield seven entries and end the loop.
            count++;
            if (!hbciDataInputStream.nextElementOmitted()) {
                final Verfuegungsberechtigte2 verfuegungsberechtigte = new Verfuegungsberechtigte2();
                verfuegungsberechtigte.parseGroup(hbciDataInputStream);
                this.verfuegungsberechtigte.addElement(verfuegungsberechtigte);
            }
        }
        // If no entry was present, the field becomes null instead of an empty Vector.
        if (verfuegungsberechtigte.size() == 0) verfuegungsberechtigte = null;
        // Here the read is guarded by endOfSegment, whereas versions 5 and 6 test
        // nextElementOmitted.
        if (!hbciDataInputStream.endOfSegment()) {
            verwendungszweckKonto = hbciDataInputStream.readString();
        }
        // Each of the four trailing groups is created only when present, so absent ones stay null;
        // they must be read in this order.
        if (!hbciDataInputStream.nextGroupOmitted()) {
            stand = new Timestamp1();
            stand.parseGroup(hbciDataInputStream);
        }
        if (!hbciDataInputStream.nextGroupOmitted()) {
            informationSparkonten = new InformationSparkonten1();
            informationSparkonten.parseGroup(hbciDataInputStream);
        }
        if (!hbciDataInputStream.nextGroupOmitted()) {
            informationFestgeldkontenTermineinlagen = new InformationFestgeldkontenTermineinlagen1();
            informationFestgeldkontenTermineinlagen.parseGroup(hbciDataInputStream);
        }
        if (!hbciDataInputStream.nextGroupOmitted()) {
            informationKreditDarlehenskonten = new InformationKreditDarlehenskonten1();
            informationKreditDarlehenskonten.parseGroup(hbciDataInputStream);
        }
    }
}
