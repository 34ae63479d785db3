package hbci.parser.segments;

import hbci.parser.Segment;

import java.util.Vector;

/**
 * Liste der SEPA-Kontoverbindungen
 */
public abstract class HISPA extends Segment
{
    /**
     * Die Kennung.
     */
	public static final String KENNUNG = "HISPA";
	
	/**
	 * Liste der SEPA-Kontoverbindungen
	 */
	public Vector sepaKontoverbindung;
}
