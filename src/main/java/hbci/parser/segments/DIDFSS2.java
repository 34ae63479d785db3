package hbci.parser.segments;

import app.strings.O;

/**
 * <Version 2>
 * 
 * <Segmentkennungen> <Segmentkennung>DFS</Segmentkennung> </Segmentkennungen>
 * 
 * <Parameter> <MaxAnzWillenserkl>nu..3</MaxAnzWillenserkl>
 * <Anz_benötigter_Signaturen>nu1</Anz_benötigter_Signaturen>
 * <Sicherheitsklasse>an..3</Sicherheitsklasse>
 * <Parameter_Fondssuche>Parameter_Fondssuche</Parameter_Fondssuche>
 * </Parameter>
 */
public class DIDFSS2 extends DIDFSS1 {
	public static final int VERSION = 2;

	/**
	 * Default constructor
	 */
	public DIDFSS2() {
		// Only the identifier and version differ. Parsing and writing are inherited unchanged from
		// DIDFSS1.
		segmentKennung = O.a(16898);
		segmentVersion = VERSION;
	}
}
