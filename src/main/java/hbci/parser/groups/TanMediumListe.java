/*
 * Abstract base for the TAN medium list versions. parseGroup reads the class and status, then an
 * optional card number, sequence number, card kind, an account reference, validity dates, list
 * version and medium name. Subclasses supply the account step through parseKontoverbindung and
 * read their extra fields after calling this method.
 */
package hbci.parser.groups;

import hbci.parser.Group;
import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.types.HbciDate;

public abstract class TanMediumListe extends Group {
    public String tanMediumKlasse;
    public String status;
    public String kartenummer;
    public String kartenfolgenummer;
    public int kartenart;
    public HbciDate gueltigAb;
    public HbciDate gueltigBis;
    public String versionTanListenummer;
    public String bezeichungDesTanMediums;
    /**
     * Filled only by subclasses that read it after the base fields.
     */
    public String mobiltelefonnummer;

    public Kontoverbindung kontoverbindung;

    @Override
    public void parseGroup(final HbciDataInputStream in) throws HbciParserException {
        this.tanMediumKlasse = in.readString();
        this.status = in.readString();

        // From here on each element is optional and checked against the group end, so a short
        // group leaves the remaining fields null or 0.
        if(!in.endOfGroup()) {
            this.kartenummer = in.readString();
        }

        if(!in.endOfGroup()) {
            this.kartenfolgenummer = in.readString();
        }

        if(!in.endOfGroup()) {
            this.kartenart = in.readInt();
        }

        // Runs between the card kind and the validity dates, so each version's account format is
        // read at exactly that position; each implementation chooses its own Kontoverbindung type.
        this.parseKontoverbindung(in);

        if(!in.endOfGroup()) {
            this.gueltigAb = in.readDate();
        }

        if(!in.endOfGroup()) {
            this.gueltigBis = in.readDate();
        }

        if(!in.endOfGroup()) {
            this.versionTanListenummer = in.readString();
        }

        if(!in.endOfGroup()) {
            this.bezeichungDesTanMediums = in.readString();
        }
    }

    abstract void parseKontoverbindung(final HbciDataInputStream in) throws HbciParserException;
}
