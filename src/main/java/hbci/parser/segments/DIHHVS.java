/*
 * Abstract segment that reads three int elements followed by a
 * ParameterHandyZuHandyUeberweisungVerifiziert group. Writing emits the header, then each value
 * behind an element separator, then the group in the same order as parsing.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;
import hbci.parser.groups.ParameterHandyZuHandyUeberweisungVerifiziert;

public abstract class DIHHVS extends Segment
{
	public final static String KENNUNG = "DIHHVS";

	public int maximaleAnzahlAuftraege;
	public int anzahlZulaessigerSignaturen;
	public int sicherheitsklasse;
	/**
	 * Package-private, unlike the other fields, so only code in this package can reach it.
	 */
	ParameterHandyZuHandyUeberweisungVerifiziert parameterHandyZuHandyUeberweisungVerifiziert;

	@Override
	public void parseSegment(HbciDataInputStream in) throws HbciParserException
	{
		maximaleAnzahlAuftraege = in.readInt();
		anzahlZulaessigerSignaturen = in.readInt();
		sicherheitsklasse = in.readInt();
		parameterHandyZuHandyUeberweisungVerifiziert = new ParameterHandyZuHandyUeberweisungVerifiziert();
		parameterHandyZuHandyUeberweisungVerifiziert.parseGroup(in);
	}

	@Override
	public void writeSegment(HbciDataOutputStream out) throws HbciParserException
	{
		writeHeader(out);

		out.addElementSeperator();

		out.writeInt(this.maximaleAnzahlAuftraege);
		out.addElementSeperator();

		out.writeInt(anzahlZulaessigerSignaturen);
		out.addElementSeperator();

		out.writeInt(sicherheitsklasse);
		out.addElementSeperator();

		// The group must be set, by parseSegment or by the caller, before writing, because it is
		// dereferenced here without a check.
		parameterHandyZuHandyUeberweisungVerifiziert.writeGroup(out);
	}

}
