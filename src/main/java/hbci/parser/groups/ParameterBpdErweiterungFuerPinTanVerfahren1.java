/*
 * Parses a repeated list of PinTanInformation1 groups from the stream into a Vector.
 */
package hbci.parser.groups;

import hbci.parser.Group;
import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;

import java.util.Vector;

public class ParameterBpdErweiterungFuerPinTanVerfahren1 extends Group {

    /**
     * Vector of {@link PinTanInformation1}
     */
    public Vector /* of PinTanInformation1 */pinTanSpezifischeInformationen;

    public void parseGroup(HbciDataInputStream stream)
            throws HbciParserException {
        // Each call creates a new Vector, so a second parse replaces the earlier entries instead
        // of adding to them.
        pinTanSpezifischeInformationen = new Vector();

        // The do-while parses one entry before it checks for end of group, so at least one
        // PinTanInformation1 is read.
        do {

            // =====> pinTanSpezifischeInformationen
            PinTanInformation1 pin = new PinTanInformation1();
            pin.parseGroup(stream);
            pinTanSpezifischeInformationen.addElement(pin);
        } while (!stream.endOfGroup());

    }

}
