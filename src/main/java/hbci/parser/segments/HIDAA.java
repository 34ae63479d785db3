/*
 * Reads a segment whose layout is fixed here and shared by four versioned subclasses. The two
 * account fields come first through the abstract parseKontoverbindungen. Then come name1, name2,
 * betrag, both text key fields, verwendungszweck, ausfuehrungsdatum, auftragsidentifikation and
 * dauerauftragdetails. Last, if data remains, aussetzung is read through parseAussetzung.
 * Subclasses only choose which group classes parse the accounts and aussetzung.
 */
package hbci.parser.segments;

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

public abstract class HIDAA extends Segment {
    public static final String KENNUNG = "HIDAA";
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

    public HIDAA() {
        // betrag and verwendungszweck are built once here and refilled in place by each parse; the
        // other groups are created during parsing.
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
        betrag.parseGroup(in);
        textschluessel = in.readInt();
        textschluesselErgaenzung = in.readInt();
        // A read value of 0 is stored as -1, the same value the constructor uses. For example, 0
        // becomes -1, while 5 stays 5.
        if (textschluesselErgaenzung == 0)
            textschluesselErgaenzung = -1;
        verwendungszweck.parseGroup(in);
        // The date string is read without escaping and turned into a Calendar by
        // HbciStringUtils.strToDate.
        ausfuehrungsdatum = HbciStringUtils.strToDate(in
                .readStringWithoutEscaping());
        auftragsidentifikation = in.readStringWithoutEscaping();
        dauerauftragdetails = new Dauerauftragdetails();
        dauerauftragdetails.parseGroup(in);

        // aussetzung is parsed only when the segment has more data. Otherwise it keeps its earlier
        // value, which is null on a new instance.
        if (!in.endOfSegment())
            parseAussetzung(in);
    }

    /**
     * parseSegment calls parseKontoverbindungen first and parseAussetzung last, and only when data
     * remains. Each subclass picks the group classes both methods use.
     */
    protected abstract void parseAussetzung(HbciDataInputStream massageinputstream)
            throws HbciParserException;

    protected abstract void parseKontoverbindungen(HbciDataInputStream massageinputstream)
            throws HbciParserException;
}
