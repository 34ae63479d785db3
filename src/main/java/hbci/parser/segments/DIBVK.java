/*
 * Reads one segment from an HbciDataInputStream into public fields, in a fixed element order. The
 * order runs: Kartenart and Kartennummer, optional names and dates, a mandatory boolean, optional
 * account and amount groups, an optional Auftragsidentifikation and a trailing repeated group.
 * Each group is parsed by its own parseGroup on the same stream, so the stream position moves on
 * as each field is filled. Only segment version 1 is accepted.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;
import hbci.parser.groups.Betrag1;
import hbci.parser.groups.GeoBlockingInformation;
import hbci.parser.groups.KontoverbindungInternational1;
import hbci.parser.types.HbciDate;

import java.util.Vector;

// Segmentversion 1
public class DIBVK extends Segment {

    public static final String KENNUNG = "DIBVK";

    private static final int MAX_VERSION = 1;
    private static final int MIN_VERSION = 1;

    // Import ======================================================================================================================================================================================

    public int kartenart;
    public HbciDate gueltigAb;
    public HbciDate gueltigBis;
    public String kartennummer;
    public Vector moeglicheAbbuchungskonten;
    public Vector geoBlockingInformationen;
    public Betrag1 minLadeBetrag;
    public Betrag1 maxLadeBetrag;
    public boolean aboLadeVertragVorhanden;
    public String auftragsidentifikation;
    public String kartenbezeichnung;
    public String kartenfolgenummer;
    public String kurzBlz;
    public KontoverbindungInternational1 abbuchungsonto;
    public Betrag1 aboBetrag;
    public String karteninhaber;

    /**
     * Reads strictly in wire order. Elements checked with nextElementOmitted stay null when
     * absent, and the others are mandatory and read without a check. Moving any line shifts every
     * later field onto the wrong element.
     */
    public void parseSegment(HbciDataInputStream backend) throws HbciParserException {

        kartenart = backend.readInt();
        kartennummer = backend.readString();
        if(!backend.nextElementOmitted()) kartenfolgenummer = backend.readString();
        kurzBlz = backend.readString();
        karteninhaber = backend.readString();
        if(!backend.nextElementOmitted()) kartenbezeichnung = backend.readString();
        if(!backend.nextElementOmitted()) gueltigAb = backend.readDate();
        if(!backend.nextElementOmitted()) gueltigBis = backend.readDate();

        aboLadeVertragVorhanden = backend.readBoolean();

        if(!backend.nextGroupOmitted()) {
            abbuchungsonto = new KontoverbindungInternational1();
            abbuchungsonto.parseGroup(backend);
        }

        // The list is created even when the group is omitted, so callers get an empty Vector
        // instead of null. Once the group is present, the do-while reads at least one account and
        // continues until endOfGroup.
        moeglicheAbbuchungskonten = new Vector();
        if(!backend.nextGroupOmitted()) {
            do {
                KontoverbindungInternational1 auftraggeberkonto = new KontoverbindungInternational1();
                auftraggeberkonto.parseGroup(backend);
                moeglicheAbbuchungskonten.addElement(auftraggeberkonto);
            } while(!backend.endOfGroup());
        }

        // aboBetrag, minLadeBetrag and maxLadeBetrag stay null when their group is omitted, unlike
        // the two Vectors.
        if(!backend.nextGroupOmitted()) {
            aboBetrag = new Betrag1();
            aboBetrag.parseGroup(backend);
        }
        
        if(!backend.nextGroupOmitted()) {
            minLadeBetrag = new Betrag1();
            minLadeBetrag.parseGroup(backend);
        }

        if(!backend.nextGroupOmitted()) {
            maxLadeBetrag = new Betrag1();
            maxLadeBetrag.parseGroup(backend);
        }

        if(!backend.nextElementOmitted()) auftragsidentifikation = backend.readString();

        // Repeats until the segment ends, so this must stay the last read. Omitted positions add
        // nothing: three positions with the middle one omitted give a Vector of two.
        geoBlockingInformationen = new Vector();
        while(!backend.endOfSegment()) {
            if(!backend.nextGroupOmitted()) {
                GeoBlockingInformation geoBlockingInformation = new GeoBlockingInformation();
                geoBlockingInformation.parseGroup(backend);
                geoBlockingInformationen.addElement(geoBlockingInformation);
            }
        }

    }

    // Metadaten ===================================================================================================================================================================================
    
    public int getMinVersion() { return MIN_VERSION; }
    public int getMaxVersion() { return MAX_VERSION; }

}
