/*
 * Parses the HICDBS parameter segment: two ints via readInt, the sicherheitsklasse string, then a
 * ParameterSEPADauerauftragsbestand1 group that continues reading from the same stream. Every
 * element is read unconditionally and in this order, and only version 1 is reported as supported.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;
import hbci.parser.groups.ParameterSEPADauerauftragsbestand1;

public class HICDBS extends Segment {

    public static final String KENNUNG = "HICDBS";

    private static final int MIN_VERSION = 1;

    private static final int MAX_VERSION = 1;

    public int maximaleAnzahlAuftraege;

    public int anzahlZulaessigerSignaturen;

    public String sicherheitsklasse;

    public ParameterSEPADauerauftragsbestand1 parameterSEPADauerauftragsbestand;

    @Override
    public void parseSegment(HbciDataInputStream dis) throws HbciParserException {
        this.maximaleAnzahlAuftraege = dis.readInt();
        this.anzahlZulaessigerSignaturen = dis.readInt();
        this.sicherheitsklasse = dis.readString();

        this.parameterSEPADauerauftragsbestand = new ParameterSEPADauerauftragsbestand1();
        this.parameterSEPADauerauftragsbestand.parseGroup(dis);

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
