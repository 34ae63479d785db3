/*
 * Version 6 of HIKIF, parsed like version 5 except that the single habenzins is replaced by a
 * third optional list of HabenszinssatzBonuszinssatz1 groups. The order is: account group, shared
 * first block, Ueberziehungszinssaetze1 list, bonus list, Sollzinssatz1 list, reference account,
 * shared second block. Up to nine Verfuegungsberechtigte2 positions follow, then the purpose
 * string, the timestamp and the three Information groups. Every optional part leaves its field
 * null when absent.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.groups.HabenszinssatzBonuszinssatz1;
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

public class HIKIF6 extends HIKIF {
    public static final int VERSION = 6;
    private static final int MAX_VERFUEGUNGSBERECHTIGTE = 9;
    public KontoverbindungInternational1 kontoverbindungInternational;
    /**
     * Each of the three list Vectors is null when its group is omitted; otherwise it holds at
     * least one parsed entry.
     */
    public Vector aufstellungUeberziehungen;
    public Vector aufstellungHabenBonuszinsen;
    public Vector aufstellungSollzins;
    public KontoverbindungInternational1 referenzkonto;
    public Vector verfuegungsberechtigte;
    public String verwendungszweckKonto;
    public Timestamp1 stand;
    public InformationSparkonten1 informationSparkonten;
    public InformationFestgeldkontenTermineinlagen1 informationFestgeldkontenTermineinlagen;
    public InformationKreditDarlehenskonten1 informationKreditDarlehenskonten;

    public HIKIF6() {
        segmentKennung = StringTable.getString(7426);
        segmentVersion = VERSION;
    }

    @Override
    public void parseSegment(HbciDataInputStream hbciDataInputStream) throws HbciParserException {
        kontoverbindungInternational = new KontoverbindungInternational1();
        kontoverbindungInternational.parseGroup(hbciDataInputStream);
        super.parse3to8(hbciDataInputStream);
        // Each list follows the same pattern: an omission test, then a do-while that parses one
        // entry before each endOfGroup() check.
        if (!hbciDataInputStream.nextGroupOmitted()) {
            aufstellungUeberziehungen = new Vector();
            do {
                final Ueberziehungszinssaetze1 ueberziehungszinssaetze = new Ueberziehungszinssaetze1();
                ueberziehungszinssaetze.parseGroup(hbciDataInputStream);
                aufstellungUeberziehungen.addElement(ueberziehungszinssaetze);
            } while (!hbciDataInputStream.endOfGroup());
            if (aufstellungUeberziehungen.size() == 0) {
                aufstellungUeberziehungen = null;
            }
        }
        // This list sits between the overdraft and debit lists, and its position is fixed by the
        // read order. Moving it would hand one list's elements to another list's parser.
        if (!hbciDataInputStream.nextGroupOmitted()) {
            aufstellungHabenBonuszinsen = new Vector();
            do {
                final HabenszinssatzBonuszinssatz1 bonuszinssatz = new HabenszinssatzBonuszinssatz1();
                bonuszinssatz.parseGroup(hbciDataInputStream);
                aufstellungHabenBonuszinsen.addElement(bonuszinssatz);
            } while (!hbciDataInputStream.endOfGroup());
            if (aufstellungHabenBonuszinsen.size() == 0) {
                aufstellungHabenBonuszinsen = null;
            }
        }
        if (!hbciDataInputStream.nextGroupOmitted()) {
            aufstellungSollzins = new Vector();
            do {
                final Sollzinssatz1 sollzinssatz = new Sollzinssatz1();
                sollzinssatz.parseGroup(hbciDataInputStream);
                aufstellungSollzins.addElement(sollzinssatz);
            } while (!hbciDataInputStream.endOfGroup());
            if (aufstellungSollzins.size() == 0) {
                aufstellungSollzins = null;
            }
        }
        // The reference account is optional, and an omitted group leaves referenzkonto null.
        if (!hbciDataInputStream.nextGroupOmitted()) {
            referenzkonto = new KontoverbindungInternational1();
            referenzkonto.parseGroup(hbciDataInputStream);
        }
        // Reads the address, the statement settings and weitereInformationen, returning early if
        // the segment ends.
        super.parse2ndCommonBlock(hbciDataInputStream);
        verfuegungsberechtigte = new Vector();
        // count tracks positions, so omitted positions count toward the cap of nine just as
        // present ones do.
        int count = 0;
        // For example, with eleven remaining positions the loop visits nine, and the tenth is then
        // checked as verwendungszweckKonto.
        while (!hbciDataInputStream.endOfSegment() && count < MAX_VERFUEGUNGSBERECHTIGTE) {
            count++;
            // An omitted position adds no entry to the list.
            if (!hbciDataInputStream.nextElementOmitted()) {
                final Verfuegungsberechtigte2 verfuegungsberechtigte = new Verfuegungsberechtigte2();
                verfuegungsberechtigte.parseGroup(hbciDataInputStream);
                this.verfuegungsberechtigte.addElement(verfuegungsberechtigte);
            }
        }
        // After the loop the name refers to the field again, and a list with no stored entries
        // becomes null.
        if (verfuegungsberechtigte.size() == 0) {
            verfuegungsberechtigte = null;
        }
        // Optional purpose string, which stays null when the element is omitted.
        if (!hbciDataInputStream.nextElementOmitted()) {
            verwendungszweckKonto = hbciDataInputStream.readString();
        }
        // The four trailing groups are read in this order, and each stays null when omitted.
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
