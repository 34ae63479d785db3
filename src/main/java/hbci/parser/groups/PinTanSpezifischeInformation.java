/*
 * Reads the PIN/TAN parameters of a segment: three integer lengths, two label strings, then any
 * number of PinTanInformation1 groups until the segment ends. Each field is guarded by
 * endOfSegment, so a segment that stops early leaves the remaining ints at 0 and the strings and
 * vector at null.
 */
package hbci.parser.groups;

import hbci.parser.Group;
import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;

import java.util.Vector;

public class PinTanSpezifischeInformation extends Group {
    public int pinLengthMin;
    public int pinLengthMax;
    public int tanLengthMax;
    public String labelBenutzerkennung;
    public String labelKundenId;

    public Vector pinTanInformationen;

    @Override
    public void parseGroup(HbciDataInputStream in) throws HbciParserException {
        if(!in.endOfSegment()) {
            pinLengthMin = in.readInt();
        }
        if(!in.endOfSegment()) {
            pinLengthMax = in.readInt();
        }
        if(!in.endOfSegment()) {
            tanLengthMax = in.readInt();
        }
        if(!in.endOfSegment()) {
            labelBenutzerkennung = in.readString();
        }
        if(!in.endOfSegment()) {
            labelKundenId = in.readString();
        }
        if(!in.endOfSegment()) {
            // The vector is created only when at least one entry follows; with none it stays null
            // rather than empty. Each PinTanInformation1 consumes its own elements from the same
            // stream, and that nested read is what moves the loop toward the segment end.
            pinTanInformationen = new Vector<PinTanInformation1>();
            while (!in.endOfSegment()) {
                final PinTanInformation1 pinTanInformation1 = new PinTanInformation1();
                pinTanInformation1.parseGroup(in);
                pinTanInformationen.addElement(pinTanInformation1);
            }
        }
    }

}
