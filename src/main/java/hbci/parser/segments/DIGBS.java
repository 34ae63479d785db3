/*
 * Reads one international account group, the card number, an optional card sequence number and
 * kurzBlz, then collects GeoBlockingInformation groups until the segment ends. Only version 1 is
 * accepted.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;
import hbci.parser.groups.GeoBlockingInformation;
import hbci.parser.groups.KontoverbindungInternational1;

import java.util.Vector;

public class DIGBS extends Segment
{
	private static final int MIN_VERSION = 1;
	private static final int MAX_VERSION = 1;

	public final static String KENNUNG = "DIGBS";

	public KontoverbindungInternational1 kontoverbindung;
	public String kartennummer;
	public String kartenfolgenummer;
	public String kurzBlz;
	public Vector<GeoBlockingInformation> geoBlockingInformationen;

	@Override
	public void parseSegment(HbciDataInputStream in) throws HbciParserException
	{
		kontoverbindung = new KontoverbindungInternational1();
		kontoverbindung.parseGroup(in);

		kartennummer = in.readString();
		// Only the card sequence number may be omitted here; when it is, the field stays null.
		if (!in.nextElementOmitted()) kartenfolgenummer = in.readString();
		kurzBlz = in.readString();

		// The list is always created, so it is empty rather than null when no groups follow.
		geoBlockingInformationen = new Vector<GeoBlockingInformation>();
		// There is no upper count on this loop; it runs until endOfSegment reports true, and
		// omitted elements add nothing to the list.
		while (!in.endOfSegment())
		{
			if (!in.nextElementOmitted())
			{
				GeoBlockingInformation tmp = new GeoBlockingInformation();
				tmp.parseGroup(in);
				geoBlockingInformationen.addElement(tmp);
			}
		}
	}

	@Override
	public int getMinVersion()
	{
		return MIN_VERSION;
	}

	@Override
	public int getMaxVersion()
	{
		return MAX_VERSION;
	}
}
