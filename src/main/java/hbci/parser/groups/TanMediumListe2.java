/*
 * Version 2 of the TAN medium list entry reads, after the base fields, an optional international
 * account reference, the count of free TANs, the last-use date and the activation date. The
 * account reference at the base position is parsed as Kontoverbindung2.
 */
package hbci.parser.groups;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.types.HbciDate;

public class TanMediumListe2 extends TanMediumListe {
    public KontoverbindungInternational1 kontoverbindungInternational;
    public int anzahlFreieTans;
    public HbciDate letzteBenutzung;
    public HbciDate freigeschaltetAm;

    @Override
    public void parseGroup(final HbciDataInputStream in) throws HbciParserException {
        // The base fields must be consumed first, because the extra elements follow them in the
        // same group.
        super.parseGroup(in);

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
        // The guard lets an entry that ends before the account position leave kontoverbindung
        // null.
        if(!in.endOfGroup()) {
            this.kontoverbindung = new Kontoverbindung2();
            this.kontoverbindung.parseGroup(in);
        }
    }
}
