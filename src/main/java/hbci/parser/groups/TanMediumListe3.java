/*
 * Version 3 of the TAN medium list entry uses Kontoverbindung2 at the base position, like version
 * 2. It also reads a mobile phone number before the international account reference, the free TAN
 * count, the last-use date and the activation date.
 */
package hbci.parser.groups;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.types.HbciDate;

public class TanMediumListe3 extends TanMediumListe {
    public KontoverbindungInternational1 kontoverbindungInternational;
    public int anzahlFreieTans;
    public HbciDate letzteBenutzung;
    public HbciDate freigeschaltetAm;

    @Override
    public void parseGroup(final HbciDataInputStream in) throws HbciParserException {
        super.parseGroup(in);

        if(!in.endOfGroup()) {
            // The phone number goes into the inherited field and must come before the
            // international account, because the elements are read strictly in order.
            this.mobiltelefonnummer = in.readString();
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
        // An entry that ends before this position leaves kontoverbindung null and skips the nested
        // parse.
        if(!in.endOfGroup()) {
            this.kontoverbindung = new Kontoverbindung2();
            this.kontoverbindung.parseGroup(in);
        }
    }

}
