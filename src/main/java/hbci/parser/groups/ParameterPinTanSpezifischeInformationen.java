/*
 * Parses a repeated list of PinTanSpezifischeInformation groups, each of which reads itself
 * through its own parseGroup.
 */
package hbci.parser.groups;

import hbci.parser.Group;
import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;

import java.util.Vector;

public class ParameterPinTanSpezifischeInformationen extends Group
{
    public Vector pinTanInformation;
    
    @Override
    public void parseGroup(HbciDataInputStream stream) throws HbciParserException
    {
        this.pinTanInformation = new Vector();
        // The loop always parses at least one entry and has no count cap; it ends only when the
        // stream reports the end of the group.
        do {
            PinTanSpezifischeInformation pinTanSpezifischeInformation = new PinTanSpezifischeInformation();
            pinTanSpezifischeInformation.parseGroup(stream);
            this.pinTanInformation.addElement(pinTanSpezifischeInformation);
        } while (!stream.endOfGroup());
    }
}
