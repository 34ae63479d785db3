/*
 * Version 2 adds an account currency between the account and the free text. Otherwise it writes
 * and fills the same data as version 1.
 */
package hbci.parser.requestsegments;

import com.jaldavik.hbci.model.Kundennachricht;

import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;
import hbci.parser.groups.Kontoverbindung1;

public class HKKDM2 extends HKKDM
{
	public Kontoverbindung1 kontoverbindungAuftraggeber;
	public String kontowaehrung;

	public HKKDM2()
	{
		super();
		segmentVersion = 2;
	}

	@Override
	public void writeSegment(final HbciDataOutputStream output)
		throws HbciParserException
	{
		super.writeSegment(output);

		kontoverbindungAuftraggeber.writeGroup(output);
		output.addElementSeperator();
		// Unlike the subject, the currency slot keeps its separator when empty, so the free text
		// stays in its position.
		if (kontowaehrung != null)
		{
			output.writeString(kontowaehrung);
		}
		output.addElementSeperator();
		output.writeString(freitextmeldung);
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
		// A null message changes nothing. Otherwise the account group is rebuilt, and the text
		// fields, including the currency, are copied from the message.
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
			kontowaehrung = message.getKontowaehrung();
		}
	}
}
