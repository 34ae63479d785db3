/*
 * Shared state and helpers for the HIUPD versions: subclasses fill the common fields, and the
 * static helpers read them. extractHIUPD finds the first HIUPD in a parsed segment list, and
 * getOwner builds a display string from its two name fields.
 */
package hbci.parser.segments;

import app.strings.StringTable;
import com.jaldavik.smob.hbci.HbciStringUtils;
import hbci.parser.Segment;
import hbci.parser.groups.Kontolimit1;
import hbci.parser.groups.Kontoverbindung;

import java.util.List;
import java.util.Vector;

public abstract class HIUPD extends Segment {

	public static final String KENNUNG = "HIUPD";

	public Kontoverbindung kontoVerbindung;
	public String kundenId;
	public String kontoWaehrung;
	public String kontoProduktbezeichnung;
	public String name1;
	public String name2;
	public Kontolimit1 kontoLimit;
	/**
	 * Stays null when a subclass finds no repeated groups, so readers must handle null as well as
	 * an empty vector.
	 */
	public Vector erlaubteGeschaeftsvorfaelle;

	/**
	 * Starts from a string table entry and appends name1, then name2, skipping either when null or
	 * empty, and puts a space before name2 only if the text so far is not empty.
	 */
	public static String getOwner(HIUPD hiupd) {
		String inhaber = StringTable.get(14157);
		if (!HbciStringUtils.isNullOrEmpty(hiupd.name1)) {
			inhaber += hiupd.name1;
		}
		if (!HbciStringUtils.isNullOrEmpty(hiupd.name2)) {
			if (inhaber.length() > 0) {
				inhaber += " ";
			}
			inhaber += hiupd.name2;
		}

		return inhaber;
	}

	/**
	 * Returns the first element that is any HIUPD subclass and ignores later matches; returns null
	 * for an empty list or when none match.
	 */
	public static HIUPD extractHIUPD(final List<Segment> segments) {
		for (final Segment segment : segments) {
			if (segment instanceof HIUPD) {
				return (HIUPD) segment;
			}
		}
		return null;
	}
}
