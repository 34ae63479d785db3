/*
 * Abstract parser for the HICSAS parameter segment that reads two ints via readInt, the
 * sicherheitsklasse string and a ParameterSepaTerminierteUeberweisungAendern group, in that order
 * and unconditionally. The version bounds are protected and fixed at 1, and HICSAS1 sets the
 * identifier and version.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;
import hbci.parser.groups.ParameterSepaTerminierteUeberweisungAendern;

public abstract class HICSAS extends Segment {

    public static final String KENNUNG = "HICSAS";

    protected static final int MIN_VERSION = 1;

    protected static final int MAX_VERSION = 1;

    public int maximaleAnzahlAuftraege;

    public int anzahlZulaessigerSignaturen;

    public String sicherheitsklasse;

    public ParameterSepaTerminierteUeberweisungAendern paramterTerminierteSepaUeberweisungAendern;

    @Override
    public void parseSegment(HbciDataInputStream dis) throws HbciParserException {
        this.maximaleAnzahlAuftraege = dis.readInt();
        this.anzahlZulaessigerSignaturen = dis.readInt();
        this.sicherheitsklasse = dis.readString();

        paramterTerminierteSepaUeberweisungAendern = new ParameterSepaTerminierteUeberweisungAendern();
        paramterTerminierteSepaUeberweisungAendern.parseGroup(dis);
    }

    @Override
    public int getMaxVersion() {
        return MAX_VERSION;
    }

    @Override
    public int getMinVersion() {
        return MIN_VERSION;
    }

}
