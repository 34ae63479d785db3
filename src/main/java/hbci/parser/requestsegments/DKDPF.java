/*
 * Abstract base for a savings plan order segment, holding the fields shared by versions 1 and 2.
 * Both writeSegment and parseSegment throw here, so concrete versions override writing, and DKDPF1
 * also overrides parsing. The base supplies getLastSetPropertyOrder, which the subclasses use to
 * decide how many trailing optional elements to write.
 */
package hbci.parser.requestsegments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;
import hbci.parser.groups.Betrag;
import hbci.parser.groups.Kontoverbindung;
import hbci.parser.groups.KontoverbindungInternational1;

import app.strings.StringTable;

public abstract class DKDPF extends Segment
{
    public static final String KENNUNG = "DKDPF";
    public static final int MIN_VERSION = 1;
    public static final int MAX_VERSION = 2;

    public static final String GV_KENNUNG = "DPF";

    public String auftragsidentifikation;
    public Kontoverbindung kontoverbindungAuftraggeber;
    public String isin;
    public Betrag betragDerTransaktion;
    public String zahlungsperiode;
    public String datumErsteAusfuehrung;
    public String datumLetzteAusfuehrung;
    public Integer ausfuehrungstag;
    public String datumRuhendVon;
    public String datumRuhendBis;
    public String datumNaechsteDynamisierung;
    public Integer dynamisierungsbetrag;
    public Integer dynamisierungsprozentsatz;
    public Boolean kennzeichenStammverrechnungskonto;
    public KontoverbindungInternational1 abweichendeKontoverbindung;
    public String kontoinhaber;

    @Override
    public void writeSegment(HbciDataOutputStream stream) throws HbciParserException
    {
        throw new HbciParserException("Method writeSegment() not implemented for Segment " + segmentKennung + segmentVersion); //$NON-NLS-1$
    }

    @Override
    public void parseSegment(HbciDataInputStream stream) throws HbciParserException
    {
        throw new HbciParserException(StringTable.get(15017) + segmentKennung + segmentVersion);
    }

    /**
     * Returns the element position of the last trailing optional field that is set, with
     * abweichendeKontoverbindung as 16 and kontoinhaber as 17; 15 means neither is set. For
     * example, kontoinhaber null and abweichendeKontoverbindung set gives 16.
     */
    protected int getLastSetPropertyOrder()
    {
        int order = 17;
        if (kontoinhaber == null)
        {
            order = 16;
            if (abweichendeKontoverbindung == null)
                order = 15;
        }
        return order;
    }
}
