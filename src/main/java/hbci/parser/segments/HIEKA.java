package hbci.parser.segments;

import hbci.parser.HbciByteArrayInputStream;
import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;
import hbci.parser.groups.Berichtszeitraum;

/**
 * Base Segment for GeschaeftsvorfallKontoauszugAnfordern (HKEKA).
 */
public class HIEKA extends Segment {
	
	private static final int MIN_VERSION = 1;
	private static final int MAX_VERSION = 5;
	public static final String KENNUNG = "HIEKA";
	
	// Block 2-3
	public String kontoauszugformat;
	/**
	 * Never assigned in this class; each concrete version must create it in its constructor.
	 */
	public Berichtszeitraum berichtszeitraum; // Berichtszeitraum
	
	// Block 8-10
	public HbciByteArrayInputStream gebuchteUmsaetze; // Gebuchte Umsätze
	public String informationenZumRechnungsabschluss; // optional
	public String informationenZuKundenbedingungen; // optional
	public String werbetext; // optional
	
	// Block 16-16
	public HbciByteArrayInputStream quittungscode; // optional
	
	/**
	 * Constructor for HIEKA.
	 */
	public HIEKA() {
		super();
	}

	/**
	 * Parse block 2-3 of the segment.
	 * @param is The input stream
	 * @throws HbciParserException
	 */
	protected void parseBlock2to3(HbciDataInputStream is) throws HbciParserException
	{
		this.kontoauszugformat = is.readString();
		
		// Requires berichtszeitraum to be set beforehand, otherwise this call throws a
		// NullPointerException.
		this.berichtszeitraum.parseGroup(is);
	}
	
	/**
	 * Parse block 8-10 of the segment.
	 * @param is The input stream
	 * @throws HbciParserException
	 */
	protected void parseBlock8to10(HbciDataInputStream is) throws HbciParserException
	{
		this.gebuchteUmsaetze = is.readBin();
		// Each optional field stays null when the segment has ended or the element is omitted.
		if (!is.endOfSegment() && !is.nextElementOmitted())
			this.informationenZumRechnungsabschluss = is.readString();
		if (!is.endOfSegment() && !is.nextElementOmitted())
			this.informationenZuKundenbedingungen = is.readString();
		if (!is.endOfSegment() && !is.nextElementOmitted())
			this.werbetext = is.readString();
	}
	
	/**
	 * Parse block 16-16 of the segment.
	 * @param is The input stream
	 * @throws HbciParserException
	 */
	protected void parseBlock16to16(HbciDataInputStream is) throws HbciParserException
	{
		// Only the segment end is checked here; quittungscode stays null when the segment ends
		// before it.
		if (!is.endOfSegment())
			this.quittungscode = is.readBin();
	}
	
	/**
	 * Left empty so each version chooses its blocks; a bare HIEKA consumes nothing from the
	 * stream.
	 */
	@Override
	public void parseSegment(HbciDataInputStream is) throws HbciParserException
	{
		/* Empty (Template Method) */
	}

	@Override
	public int getMaxVersion() {
		return MAX_VERSION;
	}

	@Override
	public int getMinVersion() {
		return MIN_VERSION;
	}

}
