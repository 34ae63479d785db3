/*
 * Holds the fields shared by HITAB versions; the raw tanMediumListe vector holds each version's
 * own group type.
 */
package hbci.parser.segments;

import hbci.parser.Segment;

import java.util.Vector;

public abstract class HITAB extends Segment {

	public final static String KENNUNG = "HITAB";

	public String tanEinsatzoption;
	public Vector tanMediumListe;
}
