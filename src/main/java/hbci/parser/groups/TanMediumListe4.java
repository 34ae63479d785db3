/*
 * Version 4 of the TAN medium list entry reads, after the base fields, a mobile number,
 * mobilfunknummerUnverschleiert, an international account reference, the free TAN count, and the
 * last-use and activation dates. Unlike versions 2 and 3, it parses the account at the base
 * position as Kontoverbindung3.
 */
package hbci.parser.groups;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.types.HbciDate;

public class TanMediumListe4 extends TanMediumListe {
    public String mobilfunknummerUnverschleiert;
    public KontoverbindungInternational1 kontoverbindungInternational;
    public int anzahlFreieTans;
    public HbciDate letzteBenutzung;
    public HbciDate freigeschaltetAm;

    @Override
    public void parseGroup(final HbciDataInputStream in) throws HbciParserException {
        super.parseGroup(in);

        if(!in.endOfGroup()) {
            this.mobiltelefonnummer = in.readString();
        }
        if(!in.endOfGroup()) {
            // Read right after the inherited phone number. An entry that ends after that number
            // leaves this field and all later ones unset.
            this.mobilfunknummerUnverschleiert = in.readString();
        }
        if(!in.endOfGroup()) {
            this.kontoverbindungInternational = new KontoverbindungInternational1();
            this.kontoverbindungInternational.parseGroup(in);
        }
        if(!in.endOfGroup()) {
            this.anzahlFreieTans = in.readInt();
        }
        if(!in.endOfGroup()) {
            this.letzteBenutzung = in.readDate();
        }
        if(!in.endOfGroup()) {
            this.freigeschaltetAm = in.readDate();
        }
    }

    @Override
    void parseKontoverbindung(final HbciDataInputStream in) throws HbciParserException {
        if(!in.endOfGroup()) {
            // Using Kontoverbindung3 here is what sets this version's base account layout apart
            // from versions 2 and 3.
            this.kontoverbindung = new Kontoverbindung3();
            this.kontoverbindung.parseGroup(in);
        }
    }

}
