/*
 * Extends the SEPA transfer model with standing-order data taken from a HICDB segment: schedule
 * details, suspension data, the suspend flag and whether the order is a special type. The HICDB
 * constructor calls the payment-initiation constructor first, because the special-type check reads
 * the messageId that constructor sets.
 */
package com.jaldavik.hbci.model;

import hbci.parser.groups.Aussetzung3;
import hbci.parser.groups.Dauerauftragdetails3;
import hbci.parser.pain.PaymentInitiation;
import hbci.parser.segments.HICDB;

import app.strings.StringTable;

/**
 * Modelobjekt für SEPA-Dauerauftrag.
 */
public class SepaTransferDauerauftrag extends SepaTransfer {

	/**
	 * Message id prefixes. A prefix that matches one of the last four, ignoring case, marks a
	 * special standing-order type; this first one serves only as the fallback.
	 */
	private static final String	SEPA_STANDARD					= "DA-SEPA";

	private static final String	SEPA_PRAEMIENSPAR				= "DA-PS";

	private static final String	SEPA_ARD_LOTTERIE				= "DA-ARD";

	private static final String	SEPA_SUPERLOS					= "DA-SL";

	private static final String	SEPA_AKTION_MENSCH				= "DA-AS";

	public Dauerauftragdetails3	dauerauftragDetails;

	public boolean				auftragAussetzbar;

	public boolean				detailsAendern					= false;

	public Aussetzung3			aussetzung;

	public boolean				isSonderdauerauftragsart;

	public SepaTransferDauerauftrag() {
		super();
	}

	public SepaTransferDauerauftrag(SepaTransferDauerauftrag copyOfSepaTransfer) {
		super(copyOfSepaTransfer);
		this.detailsAendern = copyOfSepaTransfer.detailsAendern;
		// The details and suspension objects are shared by reference with the source.
		this.dauerauftragDetails = copyOfSepaTransfer.dauerauftragDetails;
		this.auftragAussetzbar = copyOfSepaTransfer.auftragAussetzbar;
		this.aussetzung = copyOfSepaTransfer.aussetzung;
		this.auftragLoeschbar = copyOfSepaTransfer.auftragLoeschbar;
		this.auftragAenderbar = copyOfSepaTransfer.auftragAenderbar;
		this.sepaDescriptor = copyOfSepaTransfer.sepaDescriptor;
		this.sepaPainMessage = copyOfSepaTransfer.sepaPainMessage;
	}

	public SepaTransferDauerauftrag(HICDB hicdb, PaymentInitiation sepa) {
		super(sepa);
		this.auftragsidentifikation = hicdb.auftragsIdentifikation;
		this.dauerauftragDetails = hicdb.dauerauftragDetails;
		this.aussetzung = hicdb.aussetzung;
		this.isSonderdauerauftragsart = isSonderdauerauftragsart();
		this.auftragLoeschbar = hicdb.auftragLoeschbar;
		this.auftragAenderbar = hicdb.auftragAenderbar;
		this.auftragAussetzbar = hicdb.auftragAussetzbar;
		this.sepaDescriptor = hicdb.sepaDescriptor;
		this.sepaPainMessage = hicdb.sepaPainMessage;
	}

	private boolean isSonderdauerauftragsart() {
		String sonderdauerauftragsart = SEPA_STANDARD;
		try {
			// Takes the messageId up to the last occurrence of a string-table separator. A null
			// messageId, or a missing separator (lastIndexOf gives -1, so substring throws), is
			// caught and leaves the standard value, which counts as not special.
			sonderdauerauftragsart = messageId.substring(0, messageId.lastIndexOf(StringTable.get(12742)));
		}
		catch (Exception e) {
		}
		if (sonderdauerauftragsart.equalsIgnoreCase(SEPA_PRAEMIENSPAR) || sonderdauerauftragsart.equalsIgnoreCase(SEPA_ARD_LOTTERIE)
				|| sonderdauerauftragsart.equalsIgnoreCase(SEPA_SUPERLOS) || sonderdauerauftragsart.equalsIgnoreCase(SEPA_AKTION_MENSCH))
			return true;
		return false;
	}

}
