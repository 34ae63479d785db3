/*
 * Abstract HICSB parser: parseSegment first calls the subclass hook parseKontoverbindungen, then
 * reads sepaDescriptor and sepaPainMessage, then three optional trailing elements. The hook must
 * consume exactly the account-group elements so that the reads after it line up.
 */
package hbci.parser.segments;

import com.jaldavik.hbci.sepa.SepaUtils;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;
import hbci.parser.groups.KontoverbindungInternational1;

public abstract class HICSB extends Segment {

    public static final String KENNUNG = "HICSB";

    public KontoverbindungInternational1 kontoverbindungInternational;

    public String sepaDescriptor;

    public String sepaPainMessage;

    public String auftragsIdentifikation;

    public boolean auftragLoeschbar = true;

    public boolean auftragAenderbar = true;

    @Override
    public void parseSegment(HbciDataInputStream dis) throws HbciParserException {
        parseKontoverbindungen(dis);

        this.sepaDescriptor = dis.readString();
        this.sepaPainMessage = SepaUtils.getSepaPainMessage(dis);
        // Each trailing element is read only if present; an absent auftragsIdentifikation stays
        // null and absent flags keep their default of true.
        if (!dis.endOfSegment() && !dis.nextElementOmitted())
            this.auftragsIdentifikation = dis.readString();
        if (!dis.endOfSegment() && !dis.nextElementOmitted())
            this.auftragLoeschbar = dis.readBoolean();
        if (!dis.endOfSegment() && !dis.nextElementOmitted())
            this.auftragAenderbar = dis.readBoolean();
    }

    /**
     * Called first by parseSegment, before any other element is read.
     */
    protected abstract void parseKontoverbindungen(HbciDataInputStream dis) throws HbciParserException;

}
