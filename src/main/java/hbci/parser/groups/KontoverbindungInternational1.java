/*
 * Version 1 of the international account connection, reading and writing five elements in the
 * order IBAN, BIC, domestic account, subaccount and a nested Kreditinstitutskennung1. Parsing
 * stops at the first end of group and leaves later fields untouched. Writing derives from the last
 * non-null field how many leading positions to emit, so absent trailing elements add no
 * separators. createFromAccount fills every field from an HbciAccount.
 */
package hbci.parser.groups;

import com.jaldavik.hbci.model.HbciAccount;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;

public class KontoverbindungInternational1 extends KontoverbindungInternational {

    public void parseGroup(HbciDataInputStream stream)
            throws HbciParserException {

        // The first element is checked with nextElementOmitted, so an empty IBAN slot leaves iban
        // unset while parsing goes on to the following elements.
        if (!stream.nextElementOmitted()) {
            // =====> iban
            iban = stream.readString();
        }

        if (!stream.endOfGroup()) {
            // =====> bic
            bic = stream.readString();
        }

        if (!stream.endOfGroup()) {
            // =====> kontoDepotnummer
            kontoDepotnummer = stream.readString();
        }

        if (!stream.endOfGroup()) {
            // =====> unterkontomerkmal
            unterkontomerkmal = stream.readString();
        }

        // The bank identification is a nested group parsed from the same stream by
        // Kreditinstitutskennung1, which takes a country code and optionally a bank code.
        if (!stream.endOfGroup()) {
            // =====> kreditinstitutscode
            kreditinstitutscode = new Kreditinstitutskennung1();
            kreditinstitutscode.parseGroup(stream);
        }

    }

    public void writeGroup(HbciDataOutputStream stream)
            throws HbciParserException {
        // count is the 1-based position of the last non-null field; 0 writes nothing. Example:
        // iban and kontoDepotnummer set but bic null gives count 3, written as IBAN, separator,
        // empty BIC, separator, account number.
        int count = 0;

        if (kreditinstitutscode != null) {
            count = 5;
        } else if (unterkontomerkmal != null) {
            count = 4;
        } else if (kontoDepotnummer != null) {
            count = 3;
        } else if (bic != null) {
            count = 2;
        } else if (iban != null) {
            count = 1;
        }

        if (count > 0) {
            // Inside the counted range a null or empty field writes nothing, but the separator
            // before the next element is still written, so later elements keep their positions.
            if (iban != null && iban.length() > 0) {
                stream.writeStringWithoutEscaping(iban);
            }
        }

        if (count > 1) {
            stream.addGroupElementSeperator();
            if (bic != null && bic.length() > 0) {
                stream.writeStringWithoutEscaping(bic);
            }
        }

        if (count > 2) {
            stream.addGroupElementSeperator();
            if (kontoDepotnummer != null && kontoDepotnummer.length() > 0) {
                stream.writeStringWithoutEscaping(kontoDepotnummer);
            }
        }

        if (count > 3) {
            stream.addGroupElementSeperator();
            if (unterkontomerkmal != null && unterkontomerkmal.length() > 0) {
                stream.writeStringWithoutEscaping(unterkontomerkmal);
            }
        }

        if (count > 4) {
            stream.addGroupElementSeperator();
            if (kreditinstitutscode != null) {
                kreditinstitutscode.writeGroup(stream);
            }
        }

    }

    /** @see Object#equals(Object) */
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // super.equals already checks the class and the five base fields; the nested bank
        // identification is then compared once more here.
        if (!super.equals(o)) return false;

        KontoverbindungInternational1 that = (KontoverbindungInternational1) o;

        if (kreditinstitutscode != null ? !kreditinstitutscode.equals(that.kreditinstitutscode) : that.kreditinstitutscode != null)
            return false;

        return true;
    }

    /** @see Object#hashCode() */
    public int hashCode() {
        int hc = super.hashCode();

        hc = 31 * hc + (kreditinstitutscode != null ? kreditinstitutscode.hashCode() : 0);
        return hc;
    }

    /**
     * Copies the account's fields and always attaches a new Kreditinstitutskennung1 with its bank
     * code and country code, so count in writeGroup is 5 for the result. A null account throws
     * NullPointerException on the first field read.
     */
    public static KontoverbindungInternational1 createFromAccount(HbciAccount account) {
        KontoverbindungInternational1 kvi = new KontoverbindungInternational1();

        kvi.iban = account.iban;
        kvi.bic = account.bic;
        kvi.kontoDepotnummer = account.kontoNr;
        kvi.unterkontomerkmal = account.unterkontomerkmal;
        Kreditinstitutskennung1 bl = new Kreditinstitutskennung1();
        kvi.kreditinstitutscode = bl;
        bl.kreditinstitutscode = account.blz;
        bl.laenderkennzeichen = account.laenderKennzeichen;

        return kvi;
    }

}
