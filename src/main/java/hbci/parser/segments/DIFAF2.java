/*
 * Version 2 reads the inherited account group, then the depot total as a raw string and
 * bestandsdatum as a Calendar, followed by three optional parts: zwischengewinn, a
 * Fondsdepotposition2 group and a Vorsorgevertrag1 group.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.groups.Fondsdepotposition2;
import hbci.parser.groups.Vorsorgevertrag1;

import java.util.Calendar;

import app.strings.StringTable;

public class DIFAF2 extends DIFAF
{
	public static final int VERSION = 2;

	{
		segmentKennung = StringTable.get(19820);
		segmentVersion = VERSION;
	}

	public String gesamtwertDepot;
	public Calendar bestandsdatum;
	public String zwischengewinn;

	public Fondsdepotposition2 fondsDepotPosition;
	public Vorsorgevertrag1 vorsorgevertrag;

	@Override
	public void parseSegment(HbciDataInputStream in) throws HbciParserException
	{
		super.parseSegment(in);
		// Amounts are kept as strings read without escape handling, so no number parsing happens
		// here.
		gesamtwertDepot = in.readStringWithoutEscaping();
		bestandsdatum = in.readDate().getCalendar();
		// Each optional part is guarded by nextGroupOmitted; when it is omitted, its field stays
		// null and parsing moves on to the next part.
		if (!in.nextGroupOmitted()) zwischengewinn = in.readStringWithoutEscaping();

		if (!in.nextGroupOmitted())
		{
			fondsDepotPosition = new Fondsdepotposition2();
			fondsDepotPosition.parseGroup(in);
		}

		if (!in.nextGroupOmitted())
		{
			vorsorgevertrag = new Vorsorgevertrag1();
			vorsorgevertrag.parseGroup(in);
		}
	}
}
