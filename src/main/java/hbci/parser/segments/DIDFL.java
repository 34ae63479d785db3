/*
 * Abstract base for the DIDFL segment that declares its data fields, its version range and the
 * value returned through IDKGv. It parses and writes nothing itself: parseSegment and writeSegment
 * always throw HbciParserException, so a concrete version must override them before any field is
 * filled or written.
 */
package hbci.parser.segments;

import com.jaldavik.smob.hbci.math.BDecimal;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;
import hbci.parser.IDKGv;
import hbci.parser.Segment;
import hbci.parser.groups.Betrag1;
import hbci.parser.groups.Boersenkurs1;
import hbci.parser.groups.KontoverbindungInternational1;

import java.util.Calendar;
import java.util.Vector;

import app.strings.StringTable;

public abstract class DIDFL
extends Segment
implements IDKGv
{

    public static final String KENNUNG = "DIDFL";
    public static final String GV_KENNUNG = "DFL";

	public static final int MIN_VERSION = 1; 
    /**
     * Minimum and maximum are both 1, so the range holds a single version.
     */
    public static final int MAX_VERSION = 1;

    public Boolean erneutesSendenErforderlich;
    public String auftragsidentifikation;
    public String kennzeichenKaufVerkaufTausch;
        
        public Boolean gesamtbestand;
        /**
         * Raw Vector; the type of its elements is not fixed here.
         */
        public Vector fondsangaben;
    
            // -- struct name = Betrag1 
            public Betrag1 betragDerTransaktion;
            public BDecimal fondsanteile;
        
                // -- struct name = Boersenkurs1   
                public Boersenkurs1 ausgabepreis;
                public Boersenkurs1 ruecknahmepreis;
            
            public Calendar terminlimit;
            
            public BDecimal gegenwertInEuro;
            public BDecimal preislimitWert;
            public BDecimal ausgabeaufschlagAufRuecknahmepreis;
            public KontoverbindungInternational1 abweichendeKontoverbindung;
            public String institutsname;
            public Boolean kennzeichenStammverrechnungskonto;
            public String kontoinhaber;
            public String ordernummer;
    

	@Override
	public void parseSegment( HbciDataInputStream inputStream )
	    throws HbciParserException {
		// Always throws; the message is built from the segment identifier and version.
		throw new HbciParserException("Method writeSegment() not implemented for Segment " + this.segmentKennung
		        + this.segmentVersion);
	}
	    
	@Override
	public void writeSegment( HbciDataOutputStream outputStream )
	    throws HbciParserException {
		throw new HbciParserException("Method writeSegment() not implemented for Segment " + this.segmentKennung
		        + this.segmentVersion);
	}
	 
	@Override
	public String getDKGv() {
		// Returns a fixed entry from the shared string table that does not depend on the version
		// or on any field.
		return StringTable.get(1957);
	}
	 
    @Override
    public int getMinVersion() {
        return MIN_VERSION;
    }

    @Override
    public int getMaxVersion() {
        return MAX_VERSION;
    }
    
}
