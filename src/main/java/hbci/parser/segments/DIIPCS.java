/*
 * Abstract segment that parses and writes, in one fixed order, the order limit, the signature
 * count, the sicherheitsklasse string and a ParameterSepaInstantPaymentZahlungConditional group.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;
import hbci.parser.groups.ParameterSepaInstantPaymentZahlungConditional;

public abstract class DIIPCS extends Segment
{

	public final static String KENNUNG = "DIIPCS";

	public int maximaleAnzahlAuftraege;
	public int anzahlZulaessigerSignaturen;
	public String sicherheitsklasse;
	/**
	 * This field is filled only by parseSegment; writeSegment dereferences it, so it must be set
	 * before writing.
	 */
	public ParameterSepaInstantPaymentZahlungConditional parameterSepaInstantPaymentZahlungConditional;

	@Override
	public void parseSegment(HbciDataInputStream in) throws HbciParserException {
		maximaleAnzahlAuftraege = in.readInt();
		anzahlZulaessigerSignaturen = in.readInt();
		sicherheitsklasse = in.readString();
		parameterSepaInstantPaymentZahlungConditional = new ParameterSepaInstantPaymentZahlungConditional();
		parameterSepaInstantPaymentZahlungConditional.parseGroup(in);
	}

	@Override
	public void writeSegment(HbciDataOutputStream out) throws HbciParserException
	{
		// Writing starts with the header, puts an element separator before each scalar and before
		// the group, and leaves the group to write its own content.
		writeHeader(out);

		out.addElementSeperator();

		out.writeInt(this.maximaleAnzahlAuftraege);
		out.addElementSeperator();

		out.writeInt(anzahlZulaessigerSignaturen);
		out.addElementSeperator();

		out.writeString(sicherheitsklasse);
		out.addElementSeperator();

		parameterSepaInstantPaymentZahlungConditional.writeGroup(out);
	}
}
