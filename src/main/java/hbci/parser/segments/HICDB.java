/*
 * Abstract parser for the HICDB segment that reads, in fixed order, kontoverbindungInternational,
 * sepaDescriptor, sepaPainMessage, auftragsIdentifikation and dauerauftragDetails, then up to four
 * optional trailing elements. Only parsing is defined here; HICDB1 just sets the identifier and
 * version.
 */
package hbci.parser.segments;

import com.jaldavik.hbci.sepa.SepaUtils;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;
import hbci.parser.groups.Aussetzung3;
import hbci.parser.groups.Dauerauftragdetails3;
import hbci.parser.groups.KontoverbindungInternational1;

public abstract class HICDB extends Segment {

    public static final String KENNUNG = "HICDB";

    public KontoverbindungInternational1 kontoverbindungInternational = null;

    public String sepaDescriptor = null;

    public String sepaPainMessage = null;

    public String auftragsIdentifikation = null;

    public Dauerauftragdetails3 dauerauftragDetails;

    public Aussetzung3 aussetzung;

    /**
     * The three flags default to true and keep that value when their element is omitted or the
     * segment ends before it.
     */
    public boolean auftragAenderbar = true;

    public boolean auftragAussetzbar = true;

    public boolean auftragLoeschbar = true;

    @Override
    public void parseSegment(HbciDataInputStream dis) throws HbciParserException {

        this.kontoverbindungInternational = new KontoverbindungInternational1();
        this.kontoverbindungInternational.parseGroup(dis);

        this.sepaDescriptor = dis.readString();
        // SepaUtils reads the pain message from the same stream, so this call must sit between the
        // descriptor and the identifier for later reads to line up.
        this.sepaPainMessage = SepaUtils.getSepaPainMessage(dis);
        this.auftragsIdentifikation = dis.readString();

        this.dauerauftragDetails = new Dauerauftragdetails3();
        this.dauerauftragDetails.parseGroup(dis);

        // aussetzung is a whole group, so it is tested with nextGroupOmitted rather than
        // nextElementOmitted, and it stays null when absent.
        if (!(dis.endOfSegment()) && !(dis.nextGroupOmitted())) {
            this.aussetzung = new Aussetzung3();
            this.aussetzung.parseGroup(dis);
        }
        if (!(dis.endOfSegment()) && !(dis.nextElementOmitted()))
            this.auftragAenderbar = dis.readBoolean();
        if (!(dis.endOfSegment()) && !(dis.nextElementOmitted()))
            this.auftragAussetzbar = dis.readBoolean();
        // Last element, read when the segment has not yet ended and the element is present.
        if (!(dis.endOfSegment()) && !(dis.nextElementOmitted()))
            this.auftragLoeschbar = dis.readBoolean();
    }

}
