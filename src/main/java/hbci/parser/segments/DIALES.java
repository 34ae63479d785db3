/*
 * Parameter segment base for setting up the statement-pickup contract. It reads the maximum order
 * count, the minimum signature count and the security class, then parses a
 * ParameterVertragAboladenEinrichten group from the same stream position. The min and max getters
 * both report version 1.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;
import hbci.parser.groups.ParameterVertragAboladenEinrichten;

/** Rückmeldungen zu Vertrag über Abholung von Elektronischen Kontoauszügen einrichten ("Postkorb") */
public abstract class DIALES extends Segment {

    public static final String KENNUNG = "DIALES";

    public int maximaleAnzahlAuftraege; // 0..99
    public int anzahlSignaturenMindestens; // 0..99
    public String sicherheitsklasse; // 0..1
    public ParameterVertragAboladenEinrichten parameterVertragAboladenEinrichten; // 0..1

    protected static final int MIN_VERSION = 1;
    protected static final int MAX_VERSION = 1;

    @Override
    public int getMaxVersion () {
        return MAX_VERSION;
    }

    @Override
    public int getMinVersion () {
        return MIN_VERSION;
    }

    @Override
    public void parseSegment (HbciDataInputStream ds) throws HbciParserException {
        this.maximaleAnzahlAuftraege = ds.readInt();
        this.anzahlSignaturenMindestens = ds.readInt();
        // The security class is taken as raw text, without escape processing.
        this.sicherheitsklasse = ds.readStringWithoutEscaping();

        // The group is created fresh on each parse, so parsing again replaces earlier values
        // instead of merging with them.
        this.parameterVertragAboladenEinrichten = new ParameterVertragAboladenEinrichten();
        this.parameterVertragAboladenEinrichten.parseGroup(ds);
    }

}
