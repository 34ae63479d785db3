/*
 * Reads a segment of two integers, a string and one parameter group into public fields, with 1 as
 * both the lowest and highest accepted version.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;
import hbci.parser.groups.ParameterBestandsabfrageVorhandenerKarten;

// Segmentversion 1
public class DIBVKS extends Segment {

    public static final String KENNUNG = "DIBVKS";

    /**
     * Protected, so subclasses such as DIBVKS1 can read the version bounds.
     */
    protected static final int MAX_VERSION = 1;
    protected static final int MIN_VERSION = 1;

    // Import ======================================================================================================================================================================================

    public int maximaleAnzahlAuftraege;
    public int anzahlSignaturenMindestens;
    public String sicherheitsklasse;
    public ParameterBestandsabfrageVorhandenerKarten parameterBestandVorhandeneKarten;

    /**
     * All four parts are mandatory: nothing checks for omission, and the group is always created
     * and parsed. After a successful parse, parameterBestandVorhandeneKarten is therefore never
     * null.
     */
    public void parseSegment(HbciDataInputStream backend) throws HbciParserException {
        maximaleAnzahlAuftraege = backend.readInt();
        anzahlSignaturenMindestens = backend.readInt();
        sicherheitsklasse = backend.readString();
        parameterBestandVorhandeneKarten = new ParameterBestandsabfrageVorhandenerKarten();
        parameterBestandVorhandeneKarten.parseGroup(backend);
    }

    // Metadaten ===================================================================================================================================================================================

    public int getMinVersion() { return MIN_VERSION; }
    public int getMaxVersion() { return MAX_VERSION; }
}
