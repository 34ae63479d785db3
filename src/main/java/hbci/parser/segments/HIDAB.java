/*
 * Reads a segment whose field order is fixed here and shared by four versioned subclasses. The
 * account fields come first, through parseKontoverbindungen, and aussetzung comes last, through
 * parseAussetzung, only when data remains. Unlike HIDAA, the result depends on segmentVersion:
 * from version 2 on, name1 and name2 pass through HBCI.dtaus2hbci, and verwendungszweck gets
 * version 2. auftragsidentifikation is read with readString.
 */
package hbci.parser.segments;

import com.jaldavik.smob.hbci.HBCI;
import com.jaldavik.smob.hbci.HbciStringUtils;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;
import hbci.parser.groups.Aussetzung;
import hbci.parser.groups.Betrag1;
import hbci.parser.groups.Dauerauftragdetails;
import hbci.parser.groups.Kontoverbindung;
import hbci.parser.groups.Verwendungszweck;

import java.util.Calendar;

public abstract class HIDAB extends Segment {
    public static final String KENNUNG = "HIDAB";
    public String auftragsidentifikation;
    public Calendar ausfuehrungsdatum;
    public Aussetzung aussetzung;
    public Betrag1 betrag;
    public Dauerauftragdetails dauerauftragdetails;
    public Kontoverbindung kontoverbindungAuftraggeber;
    public Kontoverbindung kontoverbindungEmpfaenger;
    public String name1;
    public String name2;
    public int textschluessel;
    public int textschluesselErgaenzung;
    public Verwendungszweck verwendungszweck;

    public HIDAB() {
        // betrag and verwendungszweck are created once and refilled by each parse;
        // dauerauftragdetails and the account groups are created anew during parsing.
        betrag = new Betrag1();
        // -1 is the value for a text key field that has not been parsed.
        textschluessel = -1;
        textschluesselErgaenzung = -1;
        verwendungszweck = new Verwendungszweck();
    }

    public void parseSegment(HbciDataInputStream in) throws HbciParserException {
        parseKontoverbindungen(in);

        name1 = in.readString();
        name2 = in.readString();
        // segmentVersion is already set by the subclass constructor when parsing runs. HIDAB1
        // keeps the names as read, while HIDAB2 to HIDAB4 convert both.
        if (segmentVersion >= 2) {
            name1 = HBCI.dtaus2hbci(name1);
            name2 = HBCI.dtaus2hbci(name2);
        }
        betrag.parseGroup(in);
        textschluessel = in.readInt();
        textschluesselErgaenzung = in.readInt();
        // A read 0 is stored as -1, matching the constructor default. For example, 0 becomes -1
        // and 7 stays 7.
        if (textschluesselErgaenzung == 0)
            textschluesselErgaenzung = -1;
        // This is set before parseGroup, so parsing sees the segment's version: version 1 gives 1,
        // and versions 2, 3 and 4 give 2.
        verwendungszweck.version = segmentVersion >= 2 ? 2 : 1;
        verwendungszweck.parseGroup(in);
        // The date is read without escaping and converted by HbciStringUtils.strToDate.
        ausfuehrungsdatum = HbciStringUtils.strToDate(in
                .readStringWithoutEscaping());
        auftragsidentifikation = in.readString();
        dauerauftragdetails = new Dauerauftragdetails();
        dauerauftragdetails.parseGroup(in);

        // When the segment ends after dauerauftragdetails, aussetzung is not read and stays null
        // on a new instance.
        if (!in.endOfSegment())
            parseAussetzung(in);
    }

    /**
     * parseSegment calls parseKontoverbindungen before every other field and parseAussetzung after
     * all of them.
     */
    protected abstract void parseAussetzung(HbciDataInputStream datainputstream)
            throws HbciParserException;

    protected abstract void parseKontoverbindungen(HbciDataInputStream datainputstream)
            throws HbciParserException;
}
