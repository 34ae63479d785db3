/*
 * Reads one segment from an HbciDataInputStream into public fields, element by element in a fixed
 * order. The first five elements are positional. The leading flag and the buy/sell/exchange
 * indicator are always read, and the three elements between them only when they are not marked
 * omitted. From the prices onward, every read is also guarded by endOfSegment, so a segment may
 * stop after any of those elements and the fields that follow stay null. DIDOF1 adds only an
 * identifier and a version, while DIDOF2 calls this parse first and continues reading where it
 * stops.
 */
package hbci.parser.segments;

import com.jaldavik.smob.hbci.HbciStringUtils;
import com.jaldavik.smob.hbci.math.BDecimal;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;
import hbci.parser.groups.Betrag1;
import hbci.parser.groups.Boersenkurs1;
import hbci.parser.groups.Fondsangaben1;
import hbci.parser.groups.KontoverbindungInternational1;

import java.util.Calendar;
import java.util.Vector;

public class DIDOF extends Segment {

    public static final String KENNUNG = "DIDOF";

    public static final int MIN_VERSION = 1;

    public static final int MAX_VERSION = 2;

    /**
     * Primitive, so parsing always sets it; unlike the Boolean fields below, it cannot signal
     * absence.
     */
    public boolean erneutesSendenErforderlich;

    public String auftragsidentifikation;

    public String sonderfreigabegrund;

    public String ordernummer;

    public String kennzeichenKaufVerkaufTausch;

    /**
     * Holds Fondsangaben1 instances in stream order; after parsing it is never null and has zero
     * to two entries.
     */
    public Vector fondsangaben;

    public Boersenkurs1 ruecknahmepreis;

    public Boersenkurs1 ausgabepreis;

    public Betrag1 betrag;

    public BDecimal fondsanteile;

    public BDecimal preislimit;

    public Calendar terminlimit;

    /**
     * Boolean wrapper: null means the element was omitted or the segment ended before it.
     */
    public Boolean gesamtbestand;

    public Boolean kennzeichenStammverrechnungskonto;

    public KontoverbindungInternational1 abweichendeKontoverbindung;

    public String kontoinhaber;

    public String institutsname;

    public BDecimal ausgabeaufschlag;

    public BDecimal gegenwertInEuro;

    public String bezeichnungProduktgruppe;

    public String bezeichnungRisikostufe;

    /*
     * (nicht-Javadoc)
     * 
     * @see hbci.parser.Segment#parseSegment(hbci.parser.HbciDataInputStream)
     */
    @Override
    public void parseSegment(HbciDataInputStream in) throws HbciParserException {

        this.erneutesSendenErforderlich = in.readBoolean();
        if (!in.nextElementOmitted())
            this.auftragsidentifikation = in.readStringWithoutEscaping();
        if (!in.nextElementOmitted())
            this.sonderfreigabegrund = in.readString();
        if (!in.nextElementOmitted())
            this.ordernummer = in.readString();
        this.kennzeichenKaufVerkaufTausch = in.readString();

        this.fondsangaben = new Vector();
        // Exactly two group positions are examined and an omitted one is skipped, so when only the
        // second is present it still lands at index zero.
        for (int i = 0; i < 2; i++) {
            if (!in.nextGroupOmitted()) {
                Fondsangaben1 fondsangaben = new Fondsangaben1();
                fondsangaben.parseGroup(in);
                this.fondsangaben.addElement(fondsangaben);
            }
        }

        // endOfSegment is tested first, so when the segment ends here this group and every later
        // element are left null.
        if (!in.endOfSegment() && !in.nextGroupOmitted()) {
            this.ruecknahmepreis = new Boersenkurs1();
            this.ruecknahmepreis.parseGroup(in);
        }

        if (!in.endOfSegment() && !in.nextGroupOmitted()) {
            this.ausgabepreis = new Boersenkurs1();
            this.ausgabepreis.parseGroup(in);
        }

        if (!in.endOfSegment() && !in.nextGroupOmitted()) {
            this.betrag = new Betrag1();
            this.betrag.parseGroup(in);
        }

        if (!in.endOfSegment() && !in.nextElementOmitted())
            this.fondsanteile = in.readFloat();

        if (!in.endOfSegment() && !in.nextElementOmitted())
            this.preislimit = in.readFloat();

        if (!in.endOfSegment() && !in.nextElementOmitted())
            this.terminlimit = HbciStringUtils.strToDate(in
                    .readStringWithoutEscaping());

        if (!in.endOfSegment() && !in.nextElementOmitted())
            this.gesamtbestand = new Boolean(in.readBoolean());

        if (!in.endOfSegment() && !in.nextElementOmitted())
            this.kennzeichenStammverrechnungskonto = new Boolean(in
                    .readBoolean());

        if (!in.endOfSegment() && !in.nextGroupOmitted()) {
            this.abweichendeKontoverbindung = new KontoverbindungInternational1();
            this.abweichendeKontoverbindung.parseGroup(in);
        }

        if (!in.endOfSegment() && !in.nextElementOmitted())
            this.kontoinhaber = in.readString();

        if (!in.endOfSegment() && !in.nextElementOmitted())
            this.institutsname = in.readString();

        if (!in.endOfSegment() && !in.nextElementOmitted())
            this.ausgabeaufschlag = in.readFloat();

        if (!in.endOfSegment() && !in.nextElementOmitted())
            this.gegenwertInEuro = in.readFloat();

        if (!in.endOfSegment() && !in.nextElementOmitted())
            this.bezeichnungProduktgruppe = in.readString();

        if (!in.endOfSegment() && !in.nextElementOmitted())
            this.bezeichnungRisikostufe = in.readString();
    }

}
