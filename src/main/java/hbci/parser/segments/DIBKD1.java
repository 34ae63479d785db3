/*
 * Version 1 of the building-savings response. After the base elements it parses the three account
 * information groups in their version 1 forms. getBausparDetailansicht copies every field into a
 * single BausparDetailansicht wrapped in a Vector.
 */
package hbci.parser.segments;

import com.jaldavik.hbci.model.BausparDetailansicht;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.groups.InformationDarlehenskonto1;
import hbci.parser.groups.InformationKreditkonto1;
import hbci.parser.groups.InformationSparkonto1;

import java.util.Vector;

/** Rückmeldungen zu Bausparverträgen */
public class DIBKD1 extends DIBKD {

    public static final int VERSION = 1;

    @Override
    public void parseSegment(HbciDataInputStream ds) throws HbciParserException {
        super.parseSegment(ds);
        // The information groups follow the base elements in the stream, so this call has to come
        // after the base parse.
        this.parseInformationSegment(ds);
    }

    @Override
    public Vector getBausparDetailansicht() {
        // The returned Vector holds exactly one element. The group objects are shared by reference
        // with this segment, not duplicated.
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
        b.informationSparkonto = this.informationSparkonto;
        b.informationKreditkonto = this.informationKreditkonto;
        b.informationDarlehenskonto = this.informationDarlehenskonto;

        return v;
    }

    @Override
    protected void parseInformationSegment(HbciDataInputStream ds) throws HbciParserException {
        // Each group object is created only when its element is present, so omitted groups leave
        // the field null. A segment that ends before the credit group still keeps an already
        // parsed savings group.
        if (!ds.endOfSegment()) if (!ds.nextElementOmitted()) {
            this.informationSparkonto = new InformationSparkonto1();
            this.informationSparkonto.parseGroup(ds);
        }

        if (!ds.endOfSegment()) if (!ds.nextElementOmitted()) {
            this.informationKreditkonto = new InformationKreditkonto1();
            this.informationKreditkonto.parseGroup(ds);
        }

        if (!ds.endOfSegment()) if (!ds.nextElementOmitted()) {
            this.informationDarlehenskonto = new InformationDarlehenskonto1();
            this.informationDarlehenskonto.parseGroup(ds);
        }
    }
}
