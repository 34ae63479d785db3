/*
 * Abstract base holding the international account fields (IBAN, BIC, domestic account and
 * subaccount, and a nested bank identification) with value equality over all five. Its parseGroup
 * and writeGroup only throw HbciParserException naming the concrete class, so a subclass must
 * override both before it can be read or written.
 */
package hbci.parser.groups;

import hbci.parser.Group;
import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;

import app.strings.StringTable;

public abstract class KontoverbindungInternational extends Group {

    /**
     * International account no
     * */
    public String iban;

    /**
     * International bank identification code
     * */
    public String bic;

    /**
     * Domestic account number
     * */
    public String kontoDepotnummer;

    /**
     * Domestic subaccount number
     * */
    public String unterkontomerkmal;

    /**
     * Domestic bank identification code
     * */
    public Kreditinstitutskennung kreditinstitutscode;

    public void parseGroup(HbciDataInputStream stream)
            throws HbciParserException {
        // The message is a StringTable entry followed by the runtime class name, which shows which
        // subclass lacks its own parser.
        throw new HbciParserException(StringTable.get(9941) + getClass().getName());
    }

    public void writeGroup(HbciDataOutputStream stream)
            throws HbciParserException {
        throw new HbciParserException("Method writeGroup() is "
                + " not implemented for this group " + getClass().getName());
    }

    /** @see Object#equals(Object) */
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass() rather than using instanceof means two different subclasses never
        // compare equal, even with identical field values.
        if (o == null || getClass() != o.getClass()) return false;

        KontoverbindungInternational that = (KontoverbindungInternational) o;

        // Each check treats two null fields as equal and a null against a non-null field as
        // unequal.
        if (bic != null ? !bic.equals(that.bic) : that.bic != null) return false;
        if (iban != null ? !iban.equals(that.iban) : that.iban != null) return false;
        if (kontoDepotnummer != null ? !kontoDepotnummer.equals(that.kontoDepotnummer) : that.kontoDepotnummer != null)
            return false;
        if (kreditinstitutscode != null ? !kreditinstitutscode.equals(that.kreditinstitutscode) : that.kreditinstitutscode != null)
            return false;
        if (unterkontomerkmal != null ? !unterkontomerkmal.equals(that.unterkontomerkmal) : that.unterkontomerkmal != null)
            return false;

        return true;
    }

    public int hashCode() {
        // Combines the same five fields as equals, in fixed order with multiplier 31 and 0 for
        // null, so equal objects hash alike; with only iban set to hash h the result is h*31^4,
        // wrapping on int overflow.
        int hc = iban != null ? iban.hashCode() : 0;
        hc = 31 * hc + (bic != null ? bic.hashCode() : 0);
        hc = 31 * hc + (kontoDepotnummer != null ? kontoDepotnummer.hashCode() : 0);
        hc = 31 * hc + (unterkontomerkmal != null ? unterkontomerkmal.hashCode() : 0);
        hc = 31 * hc + (kreditinstitutscode != null ? kreditinstitutscode.hashCode() : 0);

        return hc;
    }
}
