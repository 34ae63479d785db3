/*
 * Base for the SEPA transfer transactions. It holds the SepaTransfer, formats its amount for TAN
 * challenges, and fills any SEPABasisSegment with the sender account, a message id and,
 * optionally, the pain message. Subclasses create their concrete segment and set their own fields.
 * They then pass it to createRequestSegment, which returns the segment's string form.
 */
package com.jaldavik.hbci.transaction;

import com.jaldavik.hbci.model.Benutzer;
import com.jaldavik.hbci.model.HbciAccount;
import com.jaldavik.hbci.model.SepaTransfer;
import com.jaldavik.hbci.sepa.CreditTransferInitiation;
import com.jaldavik.smob.hbci.math.BDecimal;

import hbci.parser.SEPABasisSegment;
import hbci.parser.groups.KontoverbindungInternational1;
import hbci.parser.groups.Kreditinstitutskennung1;
import hbci.parser.segments.HISPAS;

import java.nio.charset.StandardCharsets;

import app.strings.StringTable;

public abstract class SEPATransferTanBusinessTransaction extends
		TanBusinessTransaction
{

	public SEPATransferTanBusinessTransaction(
			Benutzer benutzer,
			HbciAccount hbciAccount,
			SepaTransfer transfer)
	{
		// The superclass receives null; the transfer is kept in this public field, which
		// subclasses read directly.
		super(benutzer, hbciAccount, null);
		this.transfer = transfer;
	}

	public SepaTransfer transfer;

	@Override
	public String getAmountForChallenge()
	{
		String sAmount = new BDecimal(transfer.amount.trim()).toString();

		// Pads to at least two digits after a comma. "12" becomes "12,", then "12,0", then
		// "12,00"; "12,5" becomes "12,50". A value like "12,345" is returned unchanged.
		if (sAmount.indexOf(',') == -1)
		{
			sAmount += ',';
		}
		while (sAmount.indexOf(',') > sAmount.length() - 3)
		{
			sAmount += '0';
		}
		return sAmount;
	}

	public String createRequestSegment(
			int segmentNummer,
			SEPABasisSegment gesch,
			String sepaDescriptor)
	{
		// Defaults to attaching the pain message.
		return createRequestSegment(segmentNummer, gesch, sepaDescriptor, true);
	}

	public String createRequestSegment(
			int segmentNummer,
			SEPABasisSegment gesch,
			String sepaDescriptor,
			boolean sepaUmsatzdatenAnhaengen)
	{

		gesch.segmentNummer = segmentNummer;

		// Nationale oder internationale Kontoverbindung
		gesch.kontoverbindungInternational = new KontoverbindungInternational1();
		// Sender BIC and IBAN come from the transfer, not from hbciAccount.
		gesch.kontoverbindungInternational.bic = transfer.senderBic;
		gesch.kontoverbindungInternational.iban = transfer.senderIban;

		HISPAS spaBpd = (HISPAS) benutzer.bpdUpdHandler
				.getBpdSegment(StringTable.getString(12613));
		// National sender details are added only when this parameter segment exists, carries its
		// parameter group and allows national accounts.
		if (spaBpd != null
				&& spaBpd.parameterSEPAKontoverbindungAnfordern != null
				&& spaBpd.parameterSEPAKontoverbindungAnfordern.nationaleKontoverbindungErlaubt)
		{
			gesch.kontoverbindungInternational.kontoDepotnummer = transfer.senderKontonummer;
			gesch.kontoverbindungInternational.unterkontomerkmal = transfer.senderUnterkontomerkmal;
			gesch.kontoverbindungInternational.kreditinstitutscode = new Kreditinstitutskennung1();
			gesch.kontoverbindungInternational.kreditinstitutscode.kreditinstitutscode = transfer.senderBlz;
			// TODO: Ländercode parametrisieren
			gesch.kontoverbindungInternational.kreditinstitutscode.laenderkennzeichen = "280";
		}

		// Use the existing message id if available, otherwise create one.
		if (transfer.messageId == null || transfer.messageId.length() == 0)
		{
			// The id is written back to the transfer, so a later call on the same transfer reuses
			// it.
			transfer.messageId = transfer.createMessageId();
		}

		if (sepaUmsatzdatenAnhaengen)
		{
			// Attach the SEPA pain message
			gesch.sepaDescriptor = sepaDescriptor;
			// The message is produced in the format named by sepaDescriptor. After the conversion
			// below, each non-ASCII character fills two or more chars of sepaPainMessage; for
			// example, ü becomes two.
			CreditTransferInitiation ctInitiation = new CreditTransferInitiation(
					sepaDescriptor, transfer);
			// getBytes encodes as UTF-8; decoding those bytes as ISO-8859-1 maps
			// each byte to exactly one char.
			gesch.sepaPainMessage = new String(ctInitiation.toString()
					.getBytes(StandardCharsets.UTF_8),
					StandardCharsets.ISO_8859_1);
		}

		// The segment number, account fields and message id are set on every call, whatever the
		// flag.
		return gesch.toString();
	}
}
