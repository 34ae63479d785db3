/*
 * Abstract parser for the HICDES parameter segment: it reads two ints via readInt, then
 * sicherheitsklasse, then a ParameterSEPADauerauftragEinrichten1 group that continues on the same
 * stream. All four elements are read unconditionally and in this order, and the version range is
 * fixed at 1 to 1.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;
import hbci.parser.groups.ParameterSEPADauerauftragEinrichten1;

public abstract class HICDES extends Segment {

    public static final String KENNUNG = "HICDES";

    private static final int MIN_VERSION = 1;

    private static final int MAX_VERSION = 1;

    public int maximaleAnzahlAuftraege;

    public int anzahlZulaessigerSignaturen;

    public String sicherheitsklasse;

    public ParameterSEPADauerauftragEinrichten1 parameterSepaDauerauftragEinrichten;

    @Override
    public void parseSegment(HbciDataInputStream dis) throws HbciParserException {
        this.maximaleAnzahlAuftraege = dis.readInt();
        this.anzahlZulaessigerSignaturen = dis.readInt();
        this.sicherheitsklasse = dis.readString();

        this.parameterSepaDauerauftragEinrichten = new ParameterSEPADauerauftragEinrichten1();
        this.parameterSepaDauerauftragEinrichten.parseGroup(dis);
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
