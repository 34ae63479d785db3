/*
 * Version 5 of HIKDMS, whose parser reads a string between the two integers and the
 * ParameterKundenGastmeldung1 group.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.groups.ParameterKundenGastmeldung1;

public class HIKDMS5 extends HIKDMS {
    public String sicherheitsklasse = null;

    public HIKDMS5() {
        segmentVersion = 5;
    }

    @Override
    public void parseSegment(HbciDataInputStream hbciDataInputStream) throws HbciParserException {
        maximaleAnzahlAuftraege = hbciDataInputStream.readInt();
        anzahlSignaturenMindestens = hbciDataInputStream.readInt();
        parameterKundenGastmeldung = new ParameterKundenGastmeldung1();
        // This read has to come before parseGroup. In this version the string follows the
        // integers, so reading the group first would consume the wrong elements.
        sicherheitsklasse = hbciDataInputStream.readString();
        parameterKundenGastmeldung.parseGroup(hbciDataInputStream);
    }
}
