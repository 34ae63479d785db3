/*
 * Parses the features of one mobile provider as seven elements in a fixed order: id, name, card
 * label, a flag for free amount choice, the minimum and maximum prepaid top-up, and the possible
 * top-up amounts as one string. Every element is read unconditionally, so the input order must
 * match exactly.
 */
package hbci.parser.groups;

import hbci.parser.Group;
import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;

public class Providermerkmale extends Group {
    public int mobilFunkProviderId;
    public String mobilFunkProviderName;
    public String karteBezeichnung;
    public boolean freieBetragswahlErlaubt;
    public int minimalerLadebetragPrepaid;
    public int maximalerLadebetragPrepaid;
    public String moeglicheLadebetraege;

    @Override
    public void parseGroup(final HbciDataInputStream in) throws HbciParserException {
        this.mobilFunkProviderId = in.readInt();
        this.mobilFunkProviderName = in.readString();
        this.karteBezeichnung = in.readString();
        this.freieBetragswahlErlaubt = in.readBoolean();
        this.minimalerLadebetragPrepaid = in.readInt();
        this.maximalerLadebetragPrepaid = in.readInt();
        this.moeglicheLadebetraege = in.readString();
    }
}
