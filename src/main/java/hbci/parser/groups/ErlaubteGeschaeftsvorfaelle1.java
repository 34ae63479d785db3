/*
 * Reads and writes a group of a transaction code, a required signature count and up to three
 * optional limit elements. parseGroup fills the public fields in wire order. writeGroup builds the
 * text form with ':' between elements and emits each optional part only when its field is set.
 */
package hbci.parser.groups;

import hbci.parser.Group;
import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;

public class ErlaubteGeschaeftsvorfaelle1 extends Group {

    public String geschaeftsvorfall;

    public int anzahlBenoetigterSignaturen;

    public String limitArt;

    public Betrag1 limitBetrag;

    public int limitTage;

    public void parseGroup(HbciDataInputStream data) throws HbciParserException {

        this.geschaeftsvorfall = data.readString();
        this.anzahlBenoetigterSignaturen = data.readInt();

        // Each optional element is read only while endOfGroup() returns false, so fields not read
        // keep null or 0.
        if (!data.endOfGroup()) {
            this.limitArt = data.readString();
        }
        if (!data.endOfGroup()) {
            this.limitBetrag = new Betrag1();
            this.limitBetrag.parseGroup(data);
        }
        if (!data.endOfGroup()) {
            this.limitTage = data.readInt();
        }        
    }

    public String writeGroup() {
        StringBuffer buf = new StringBuffer();
        buf.append(this.geschaeftsvorfall);
        buf.append(':');
        buf.append(this.anzahlBenoetigterSignaturen);

        if (this.limitArt != null && this.limitArt.length() > 0) {
            buf.append(':');
            buf.append(this.limitArt);
        }

        if (this.limitBetrag != null) {
            buf.append(':');
            buf.append(this.limitBetrag.writeGroup());
        }
        // A limitTage of 0 counts as unset and is not written, so a parsed 0 is dropped on output;
        // the same happens to an empty limitArt above.
        if (this.limitTage != 0) {
            buf.append(':');
            buf.append(this.limitTage);
        }

        return buf.toString();
    }
}
