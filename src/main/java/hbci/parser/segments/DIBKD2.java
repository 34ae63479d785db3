/*
 * Version 2 adds a balance, a direct-debit flag and a next payout date after the base elements and
 * before the information groups. DIBKD3 and DIBKD4 extend this class and reuse its parse order,
 * overriding only parseInformationSegment. parseSegment calls that method last through dynamic
 * dispatch.
 */
package hbci.parser.segments;

import com.jaldavik.hbci.model.BausparDetailansicht;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.groups.InformationDarlehenskonto2;
import hbci.parser.groups.InformationKreditkonto2;
import hbci.parser.groups.InformationSparkonto2;
import hbci.parser.groups.Saldo2;
import hbci.parser.types.HbciDate;

import java.util.Vector;

/** Rückmeldungen zu Bausparverträgen */
public class DIBKD2 extends DIBKD {
    
    public static final int VERSION = 2;
    
    /**
     * Added in version 2; when the segment omits them, lastschrift stays false and
     * naechsteAuszahlung stays null.
     */
    public Saldo2 kontostand;                      // 0..1;
    public boolean lastschrift;                        // 0..1;
    public HbciDate naechsteAuszahlung;                // 0..1;

    @Override
    public Vector getBausparDetailansicht() {
        // This builds the same single-element Vector as version 1, plus the three version 2
        // fields.
        Vector v = new Vector();
        BausparDetailansicht b = new BausparDetailansicht();
        v.addElement(b);

        b.vertragsnummer = this.vertragsnummer;
        b.waehrungskennzeichen = this.waehrungskennzeichen;
        b.tarifname = this.tarifname;
        b.vertragsinhaber = this.vertragsinhaber;
        b.bausparsummeInProzent = this.bausparsummeInProzent;
        b.bausparkontoart = this.bausparkontoart;
        b.vertragszustand = this.vertragszustand;
        b.buchungsdatum = this.buchungsdatum;
        b.kontostand = this.kontostand;
        b.lastschrift = this.lastschrift;
        b.naechsteAuszahlung = this.naechsteAuszahlung;
        b.informationSparkonto = this.informationSparkonto;
        b.informationKreditkonto = this.informationKreditkonto;
        b.informationDarlehenskonto = this.informationDarlehenskonto;

        return v;
    }

    @Override
    public void parseSegment (HbciDataInputStream ds) throws HbciParserException {
        super.parseSegment(ds);

        // The balance object is created before the checks, so kontostand is non-null after parsing
        // even when the balance element is omitted or the segment has ended. In that case only its
        // group content is left unset.
        this.kontostand = new Saldo2();

        if (!ds.endOfSegment())
            if (!ds.nextElementOmitted())
                this.kontostand.parseGroup(ds);

        if (!ds.endOfSegment())
            if (!ds.nextElementOmitted())
                this.lastschrift = ds.readBoolean();

        // This is the last version 2 element; everything after it belongs to the information
        // groups.
        if (!ds.endOfSegment())
            if (!ds.nextElementOmitted())
                this.naechsteAuszahlung = ds.readDate();

        // For DIBKD3 and DIBKD4 instances this runs their override, so the group versions follow
        // the segment version without parseSegment being repeated.
        this.parseInformationSegment(ds);
    }

    @Override
    protected void parseInformationSegment(HbciDataInputStream ds) throws HbciParserException {
        // Each group is parsed in its version 2 form only when present; otherwise the field stays
        // null.
        if (!ds.endOfSegment()) {
            if (!ds.nextElementOmitted()) {
                this.informationSparkonto = new InformationSparkonto2();
                this.informationSparkonto.parseGroup(ds);
            }
        }

        if (!ds.endOfSegment()) {
            if (!ds.nextElementOmitted()) {
                this.informationKreditkonto = new InformationKreditkonto2();
                this.informationKreditkonto.parseGroup(ds);
            }
        }

        if (!ds.endOfSegment()) {
            if (!ds.nextElementOmitted()) {
                this.informationDarlehenskonto = new InformationDarlehenskonto2();
                this.informationDarlehenskonto.parseGroup(ds);
            }
        }
    }
}
