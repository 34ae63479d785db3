/*
 * Reads and writes a SEPA account reference made of a usage flag, IBAN, BIC, account number,
 * sub-account feature and a nested institution code. Parsing stops at the end of the group and
 * leaves later fields unset, while writing always emits all six positions so the layout stays
 * fixed.
 */
package hbci.parser.groups;

import hbci.parser.Group;
import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;

/**
 * Gruppenstruktur fuer SEPA Kontoverbindung Version 1.
 */
public class SepaKontoverbindung1 extends Group {

    public boolean kontoverwendung;
    public String iban;
    public String bic;
    public String kontoDepotnummer;
    public String unterkontomerkmal;
    public Kreditinstitutskennung1 kreditinstitutscode;

    @Override
    public void parseGroup(final HbciDataInputStream in) throws HbciParserException {
        // The flag is checked with nextGroupOmitted instead of endOfGroup, so an empty first
        // position leaves kontoverwendung false and parsing continues with the IBAN.
        if(!in.nextGroupOmitted()) {
            this.kontoverwendung = in.readBoolean();
        }
        if(!in.endOfGroup()) {
            this.iban = in.readString();
        }
        if(!in.endOfGroup()) {
            this.bic = in.readString();
        }
        if(!in.endOfGroup()) {
            this.kontoDepotnummer = in.readString();
        }
        if(!in.endOfGroup()) {
            this.unterkontomerkmal = in.readString();
        }
        if(!in.endOfGroup()) {
            // The nested Kreditinstitutskennung1 reads its own elements from the same stream.
            this.kreditinstitutscode = new Kreditinstitutskennung1();
            this.kreditinstitutscode.parseGroup(in);
        }
    }

    @Override
    public void writeGroup(final HbciDataOutputStream out) throws HbciParserException {
        // kontoverwendung is always written. The separator after iban is written even when iban is
        // unset, so bic keeps its position.
        out.writeBoolean(this.kontoverwendung);
        out.addGroupElementSeperator();
        if(this.iban != null) {
            out.writeStringWithoutEscaping(this.iban);
        }
        out.addGroupElementSeperator();
        if(this.bic != null) {
            out.writeStringWithoutEscaping(this.bic);
        }
        // Each remaining position follows the same rule: the separator is always written and the
        // value only when non-null, so null fields become empty positions. For example, with only
        // iban set, the output is the flag, the IBAN, then four bare separators.
        out.addGroupElementSeperator();
        if(this.kontoDepotnummer != null) {
            out.writeStringWithoutEscaping(this.kontoDepotnummer);
        }
        out.addGroupElementSeperator();
        if(this.unterkontomerkmal != null) {
            out.writeStringWithoutEscaping(this.unterkontomerkmal);
        }
        out.addGroupElementSeperator();
        // A null institution code leaves an empty final position after the last separator.
        if(this.kreditinstitutscode != null) {
            this.kreditinstitutscode.writeGroup(out);
        }
    }

}
