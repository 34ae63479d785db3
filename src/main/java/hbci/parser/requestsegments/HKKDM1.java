/*
 * Version 1 writes the ordering account, the free text and, when present, a subject.
 */
package hbci.parser.requestsegments;

import com.jaldavik.hbci.model.Kundennachricht;

import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;
import hbci.parser.groups.Kontoverbindung1;

public class HKKDM1 extends HKKDM
{
	public Kontoverbindung1 kontoverbindungAuftraggeber;

	public HKKDM1()
	{
		super();
		segmentVersion = 1;
	}

	@Override
	public void writeSegment(final HbciDataOutputStream output)
		throws HbciParserException
	{
		super.writeSegment(output);

		// This field is set only by applyData with a non-null message, so writing before that
		// throws NullPointerException.
		kontoverbindungAuftraggeber.writeGroup(output);
		output.addElementSeperator();

		output.writeString(freitextmeldung);

		// Without a subject, both the element and its separator are left out, so the segment ends
		// after the free text.
		if (betreff != null)
		{
			output.addElementSeperator();

			output.writeString(betreff);
		}
		output.addSegmentSeperator();
	}

	/**
	 * @see HKKDM#applyData(Kundennachricht)
	 */
	@Override
	public void applyData(final Kundennachricht message)
	{
		// A null message leaves every field as it was.
		if (message != null)
		{
			kontoverbindungAuftraggeber = new Kontoverbindung1();
			kontoverbindungAuftraggeber.kontoNummer = message.getKontoNummer();
			kontoverbindungAuftraggeber.kreditinstitutscode =
				message.getKreditinstitutscode();
			kontoverbindungAuftraggeber.laenderkennzeichen =
				message.getLaenderkennzeichen();

			freitextmeldung = message.getFreitextmeldung();
			betreff = message.getBetreff();
		}
	}
}
