/*
 * Version 5 of HIKIF. After the account group and the shared first block, it reads the interest
 * data as three optional parts: a list of Ueberziehungszinssaetze1 entries, a single habenzins and
 * a list of Sollzinssatz1 entries. Then come the reference account, the shared second block and up
 * to nine Verfuegungsberechtigte2 positions. The purpose string and four optional trailing groups
 * follow, all in that order.
 */
package hbci.parser.segments;

import com.jaldavik.smob.hbci.math.BDecimal;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.groups.InformationFestgeldkontenTermineinlagen1;
import hbci.parser.groups.InformationKreditDarlehenskonten1;
import hbci.parser.groups.InformationSparkonten1;
import hbci.parser.groups.KontoverbindungInternational1;
import hbci.parser.groups.Sollzinssatz1;
import hbci.parser.groups.Timestamp1;
import hbci.parser.groups.Ueberziehungszinssaetze1;
import hbci.parser.groups.Verfuegungsberechtigte2;

import java.util.Vector;

import app.strings.StringTable;

public class HIKIF5 extends HIKIF {
    public static final int VERSION = 5;
    private static final int MAX_VERFUEGUNGSBERECHTIGTE = 9;
    public KontoverbindungInternational1 kontoverbindungInternational;
    /**
     * Null when its group is omitted; otherwise it holds Ueberziehungszinssaetze1 objects.
     */
    public Vector ueberziehung;
    public BDecimal habenzins;
    public Vector aufstellungSollzins;
    public KontoverbindungInternational1 referenzkonto;
    public Vector verfuegungsberechtigte;
    public String verwendungszweckKonto;
    public Timestamp1 stand;
    public InformationSparkonten1 informationSparkonten;
    public InformationFestgeldkontenTermineinlagen1 informationFestgeldkontenTermineinlagen;
    public InformationKreditDarlehenskonten1 informationKreditDarlehenskonten;

    public HIKIF5() {
        segmentKennung = StringTable.getString(7422);
        segmentVersion = VERSION;
    }

    @Override
    public void parseSegment(HbciDataInputStream hbciDataInputStream) throws HbciParserException {
        kontoverbindungInternational = new KontoverbindungInternational1();
        kontoverbindungInternational.parseGroup(hbciDataInputStream);
        super.parse3to8(hbciDataInputStream);
        // Unlike versions 1, 2 and 4, the rate parts are not nested under endOfSegment checks.
        // Each part is skipped only by its own omission test.
        if (!hbciDataInputStream.nextGroupOmitted()) {
            ueberziehung = new Vector();
            // Once the group is present, the do-while parses at least one entry and continues
            // while endOfGroup() returns false.
            do {
                final Ueberziehungszinssaetze1 ueberziehungszinssaetze = new Ueberziehungszinssaetze1();
                ueberziehungszinssaetze.parseGroup(hbciDataInputStream);
                ueberziehung.addElement(ueberziehungszinssaetze);
            } while (!hbciDataInputStream.endOfGroup());
            if (ueberziehung.size() == 0) ueberziehung = null;
        }
        // habenzins is a single value, so it is guarded with nextElementOmitted rather than
        // nextGroupOmitted.
        if (!hbciDataInputStream.nextElementOmitted()) {
            habenzins = hbciDataInputStream.readFloat();
        }
        if (!hbciDataInputStream.nextGroupOmitted()) {
            aufstellungSollzins = new Vector();
            do {
                final Sollzinssatz1 sollzinssatz = new Sollzinssatz1();
                sollzinssatz.parseGroup(hbciDataInputStream);
                aufstellungSollzins.addElement(sollzinssatz);
            } while (!hbciDataInputStream.endOfGroup());
            if (aufstellungSollzins.size() == 0) aufstellungSollzins = null;
        }
        if (!hbciDataInputStream.nextGroupOmitted()) {
            referenzkonto = new KontoverbindungInternational1();
            referenzkonto.parseGroup(hbciDataInputStream);
        }
        super.parse2ndCommonBlock(hbciDataInputStream);
        verfuegungsberechtigte = new Vector();
        // Counts the positions visited, not the entries stored, so an omitted position still adds
        // one. For example, the positions present, omitted, present give a count of 3 and two
        // entries.
        int myMaxVerfuegungsberechtigte = 0;
        // Stops at the segment end or after nine positions, leaving later elements for
        // verwendungszweckKonto.
        while (!hbciDataInputStream.endOfSegment() && myMaxVerfuegungsberechtigte < MAX_VERFUEGUNGSBERECHTIGTE) {
            myMaxVerfuegungsberechtigte = myMaxVerfuegungsberechtigte + 1;
            if (!hbciDataInputStream.nextElementOmitted()) {
                final Verfuegungsberechtigte2 verfuegungsberechtigte = new Verfuegungsberechtigte2();
                verfuegungsberechtigte.parseGroup(hbciDataInputStream);
                this.verfuegungsberechtigte.addElement(verfuegungsberechtigte);
            }
        }
        // Null when every visited position was omitted or the segment had already ended.
        if (verfuegungsberechtigte.size() == 0) verfuegungsberechtigte = null;
        // Guarded by nextElementOmitted, so the field stays null when that element is omitted.
        if (!hbciDataInputStream.nextElementOmitted()) {
            verwendungszweckKonto = hbciDataInputStream.readString();
        }
        // The four trailing groups follow in a fixed order, and each absent group leaves its field
        // null.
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
