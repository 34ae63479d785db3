/*
 * Parses a group of four elements read unconditionally, then four optional ones, each read only
 * while endOfGroup() returns false. Festgeldkondition2 and Festgeldkondition3 extend this class
 * without changes, so all three versions share this parse.
 */
package hbci.parser.groups;

import com.jaldavik.smob.hbci.math.BDecimal;

import hbci.parser.Group;
import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;

public class Festgeldkondition1 extends Group {

    public String anlagedatum;

    public String ablaufdatum;

    public BDecimal zinssatz;

    public String zinsmethode;

    public Betrag1 anlagebetragVon;

    public Betrag1 anlagebetragBis;

    public String konditionenIdentifikation;

    public String konditionenBezeichung;

    public void parseGroup(HbciDataInputStream data) throws HbciParserException {

        this.anlagedatum = data.readString();

        this.ablaufdatum = data.readString();

        // The rate is read with readFloat, which yields a BDecimal here rather than a primitive.
        this.zinssatz = data.readFloat();

        this.zinsmethode = data.readString();

        // Both amount bounds are nested Betrag1 groups parsed in place from the same stream.
        if (!data.endOfGroup()) {
            this.anlagebetragVon = new Betrag1();
            this.anlagebetragVon.parseGroup(data);
        }

        if (!data.endOfGroup()) {
            this.anlagebetragBis = new Betrag1();
            this.anlagebetragBis.parseGroup(data);
        }

        if (!data.endOfGroup()) {
            this.konditionenIdentifikation = data.readString();
        }

        if (!data.endOfGroup()) {
            this.konditionenBezeichung = data.readString();
        }
    }
}
