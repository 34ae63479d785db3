/*
 * Collects challenge class strings through addChallengeKlasse and writes them as elements of one
 * group; parsing is not supported and throws a RuntimeException with a StringTable message.
 */
package hbci.parser.groups;

import hbci.parser.Group;
import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;

import java.util.Vector;

import app.strings.StringTable;

public class ParameterChallengeKlasse1 extends Group {

    private Vector parameterChallengeKlasse = new Vector();

    public void parseGroup(HbciDataInputStream dataInputStream)
            throws HbciParserException {
        throw new RuntimeException(StringTable.get(12611));
    }

    public void writeGroup(HbciDataOutputStream stream)
            throws HbciParserException {
        // At least one class must have been added before writing, otherwise HbciParserException is
        // thrown.
        if (parameterChallengeKlasse.size() == 0)
            throw new HbciParserException("parameterChallengeKlasse is mandatory");

        for (int i = 0; i < parameterChallengeKlasse.size(); i++) {
            // Elements are written with writeString, not writeStringWithoutEscaping as in the
            // account groups.
            stream.writeString((String) parameterChallengeKlasse.elementAt(i));

            // Separators go only between entries: three classes a, b and c produce a, separator,
            // b, separator, c, with none at the end.
            if (i < parameterChallengeKlasse.size() - 1)
                stream.addGroupElementSeperator();
        }

    }

    public void addChallengeKlasse(String klasseId) {
        parameterChallengeKlasse.addElement(klasseId);
    }

}
