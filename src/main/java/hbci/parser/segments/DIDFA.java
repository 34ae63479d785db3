/*
 * Abstract base for the DFA segment, holding order identifiers, a timestamp, up to two position
 * groups, amounts, dates, flags and an optional alternate account. It allows only version 1, and
 * its parseSegment and writeSegment throw HbciParserException, so DIDFA1 supplies the actual
 * element order. getDKGv returns a string-table entry through the IDKGv interface.
 */
package hbci.parser.segments;

import com.jaldavik.smob.hbci.math.BDecimal;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;
import hbci.parser.IDKGv;
import hbci.parser.Segment;
import hbci.parser.groups.Betrag1;
import hbci.parser.groups.KontoverbindungInternational1;
import hbci.parser.groups.Timestamp1;

import java.util.Calendar;
import java.util.Vector;

import app.strings.StringTable;

abstract public class DIDFA extends Segment implements IDKGv {
    public static final int MIN_VERSION = 1;
    public static final int MAX_VERSION = 1;

    public final static String KENNUNG = "DIDFA";
    public static final String GV_KENNUNG = "DFA";

    public String ordernummer;
    public String funktionDesUmsatzes;
    public String auftragsstatus;

    public Timestamp1 zeitstempel;
    /**
     * Raw Vector of Umsatzposition groups; DIDFA1 stores at most two and skips omitted ones, so
     * the vector may be empty.
     */
    public Vector umsatzposition;
    public String kennzeichenKaufVerkaufTausch;
    public Betrag1 betragDerTransaktion;
    /**
     * Amounts and quantities are held as BDecimal and written back through toHBCI.
     */
    public BDecimal versicherungsbetrag;
    public BDecimal stueckzahl;
    public BDecimal preisZuGunstenVon;
    public Boolean gesamtbestand;
    /**
     * Dates are kept as Calendar and converted from and to the wire form by HbciStringUtils in
     * DIDFA1.
     */
    public Calendar terminlimit;
    public Calendar auftragsdatum;
    public Calendar buchungsdatum;
    public BDecimal preislimitWert;
    public Boolean kennzeichenStammverrechnungskonto;
    /**
     * Optional group that is only written if it, or a later optional field, is set; see
     * DIDFA1.getLastSetPropertyOrder.
     */
    public KontoverbindungInternational1 abweichendeKontoverbindung;
    public String kontoinhaber;
    public String institutsname;
    public Calendar abweichendesAbrechnungsdatum;
    public BDecimal abweichenderFondspreis;
    public BDecimal gegenwertInEuro;

    /*
     * (non-Javadoc)
     * 
     * @see hbci.parser.Segment#parseSegment(hbci.parser.HbciDataInputStream)
     */
    public void parseSegment(HbciDataInputStream messageStream) throws HbciParserException {
        // Both stubs fail with the segment id and version, so a subclass must override them.
        throw new HbciParserException( "Method writeSegment() not implemented for Segment "
                + segmentKennung + segmentVersion );
    }

    /*
     * (non-Javadoc)
     * 
     * @see hbci.parser.Segment#writeSegment(hbci.parser.HbciDataOutputStream)
     */
    public void writeSegment(HbciDataOutputStream messageStream) throws HbciParserException {
        throw new HbciParserException( "Method writeSegment() not implemented for Segment "
                + segmentKennung + segmentVersion );
    }

    /*
     * (non-Javadoc)
     * 
     * @see hbci.parser.IDKGv#getDKGv()
     */
    public String getDKGv() {
        return StringTable.get( 1884 );
    }

    /**
     * Returns the maxVersion.
     * 
     * @return int
     */
    public int getMaxVersion() {
        return MAX_VERSION;
    }

    /**
     * Returns the minVersion.
     * 
     * @return int
     */
    public int getMinVersion() {
        return MIN_VERSION;
    }
}
