/*
 * Base for the building-savings contract response segment, covering versions 1 to 4. It reads five
 * mandatory elements (contract number, currency, tariff, holder, savings sum) and then three
 * optional ones. Versioned subclasses read their own elements after these. They implement
 * parseInformationSegment to pick the group versions for savings, credit and loan account data,
 * and getBausparDetailansicht to copy the fields into a view object.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;
import hbci.parser.groups.InformationDarlehenskonto;
import hbci.parser.groups.InformationKreditkonto;
import hbci.parser.groups.InformationSparkonto;
import hbci.parser.types.HbciDate;

import java.util.Vector;

/** Rückmeldungen zu Bausparverträgen        */
/** Informationen zum Bausparvertrag         */
public abstract class DIBKD extends Segment {

    public static final String KENNUNG = "DIBKD";

    public String vertragsnummer;              // 1;AN_MAX10
    public String waehrungskennzeichen;        // 1;ISO 4217
    public String tarifname;                   // 1;TD_MAX35
    public String vertragsinhaber;             // 1;TD_MAX35
    public String bausparsummeInProzent;       // 1;BEW_MAX15
    public int bausparkontoart;                // 0..1;
    public int vertragszustand;                // 0..1;
    public HbciDate buchungsdatum;             // 0..1;
    public InformationSparkonto informationSparkonto;               // 0..1;
    public InformationKreditkonto informationKreditkonto;           // 0..1;
    public InformationDarlehenskonto informationDarlehenskonto;     // 0..1;

    public static final int MIN_VERSION = 1;

    public static final int MAX_VERSION = 4;

    @Override
    public int getMaxVersion() {
        return MAX_VERSION;
    }

    @Override
    public int getMinVersion() {
        return MIN_VERSION;
    }

    /**
     * Each version returns its parsed fields copied into a Vector of view objects.
     */
    public abstract Vector getBausparDetailansicht();

    @Override
    public void parseSegment(HbciDataInputStream ds) throws HbciParserException {

        // These five elements are read without any end or omission check, strictly in this order.
        this.vertragsnummer = ds.readString();
        this.waehrungskennzeichen = ds.readString();
        this.tarifname = ds.readString();
        this.vertragsinhaber = ds.readString();
        this.bausparsummeInProzent = ds.readString();
        // Each optional element is read only if the segment has not ended and the element is
        // present. Otherwise the ints stay 0 and the date stays null. For example, a segment
        // ending after the savings sum leaves bausparkontoart 0, vertragszustand 0 and
        // buchungsdatum null.
        if (!ds.endOfSegment()) if (!ds.nextElementOmitted()) this.bausparkontoart = ds.readInt();
        if (!ds.endOfSegment()) if (!ds.nextElementOmitted()) this.vertragszustand = ds.readInt();
        if (!ds.endOfSegment()) if (!ds.nextElementOmitted()) this.buchungsdatum = ds.readDate();
    }

    /**
     * Subclasses call this after their own elements, so the three information groups are always
     * the last elements read.
     */
    protected abstract void parseInformationSegment(HbciDataInputStream ds) throws HbciParserException;

}
