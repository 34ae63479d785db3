/*
 * Represents a standing order held at the bank. It is filled from a SEPA standing order record and
 * an account, and passes its values on as TransferData through the UeberweisungBestand interface.
 * The storage id is set separately through setId.
 */
package com.jaldavik.smob.android.model;

import com.jaldavik.hbci.model.SepaTransferDauerauftrag;
import com.jaldavik.smob.android.filter.FilterHBCIBasissatz;
import com.jaldavik.smob.android.lib.MessageUtils;

import java.util.Calendar;

import app.strings.StringTable;

public class DauerauftragBestand implements UeberweisungBestand {

	public static final int TYP_NATIONAL = 0;
	public static final int TYP_SEPA = 1;

	/**
	 * Stays 0 until setId is called.
	 */
	private long id;
	public Konto konto;
	public String auftragsidentifikation;
	/** Either TYP_NATIONAL or TYP_SEPA (see constants above). */
	public int transferTyp;
	public String name1;
	public String name2;
	public String kontonummerIBAN;
	public String blz;
	public String kontonummerAuftraggeber;
	public String blzAuftraggeber;
	public Calendar ausfuehrungsdatum;
	public String betrag;
	public String vwz;
	/**
	 * -1 marks that no text key is set; the SEPA constructor keeps it that way.
	 */
	public int textschluessel = -1;
	public int textschluesselErgaenzung = -1;

	public Calendar erstmaligeAusfuehrung;
	public Zeiteinheit zeiteinheit;
	public int turnus;
	public int ausfuehrungstag;
	public Calendar letztmaligeAusfuehrung;
	public String sepaDescriptor;
	public String sepaPainMessage;
	public boolean sepaIsChangeable = true;
	public boolean sepaIsDeletable = true;
	public boolean sepaIsInterruptable = true;
	public boolean isSonderdauerauftrag = false;

	public String originalMessageId;

	/**
	 * With a null record only the account is set and every other field keeps its default, so
	 * transferTyp stays TYP_NATIONAL. The schedule fields are filled only when the record has
	 * details.
	 */
	public DauerauftragBestand(SepaTransferDauerauftrag dauer,
			Konto kontoneu) {
		this.konto = kontoneu;
		if (dauer != null) {
			this.auftragsidentifikation = dauer.auftragsidentifikation;
			this.transferTyp = TYP_SEPA;
			this.name1 = dauer.receiverName;
			this.name2 = StringTable.get(6556);
			this.kontonummerIBAN = dauer.receiverIban;
			this.blz = dauer.receiverBic;
			this.kontonummerAuftraggeber = dauer.senderKontonummer;
			this.blzAuftraggeber = dauer.senderBlz;
			this.ausfuehrungsdatum = dauer.ausfuehrungsdatum;
			// The amount is stored as text formatted by MessageUtils, not as a number.
			this.betrag = MessageUtils.formatAmount(dauer.amount);
			this.textschluessel = -1;
			this.textschluesselErgaenzung = -1;
			this.vwz = dauer.reference;

			if (dauer.dauerauftragDetails != null) {
				this.erstmaligeAusfuehrung = dauer.dauerauftragDetails
						.erstmaligeAusfuehrung;
				// "W" selects weekly; any other value, including null, selects monthly.
				this.zeiteinheit = "W"
						.equals(dauer.dauerauftragDetails.zeiteinheit) ? Zeiteinheit.Woechentlich
						: Zeiteinheit.Monatlich;
				this.turnus = dauer.dauerauftragDetails.turnus;
				this.ausfuehrungstag = dauer.dauerauftragDetails.ausfuehrungstag;
				this.letztmaligeAusfuehrung = dauer.dauerauftragDetails.letztmaligeAusfuehrung;
			}

			this.sepaDescriptor = dauer.sepaDescriptor;
			this.sepaPainMessage = dauer.sepaPainMessage;
			this.sepaIsChangeable = dauer.auftragAenderbar;
			this.sepaIsDeletable = dauer.auftragLoeschbar;
			this.sepaIsInterruptable = dauer.auftragAussetzbar;
			this.isSonderdauerauftrag = dauer.isSonderdauerauftragsart;
			this.originalMessageId = dauer.messageId;
		}
	}

	public void setId(long id) {
		this.id = id;
	}

	@Override
	public long getId() {
		return id;
	}

	@Override
	public TransferData getTransferData() {
		TransferData data = new TransferData();

		data.setReceiverWithInputFilter(name1, new FilterHBCIBasissatz());
		data.bankCode = blz;
		data.accNumber = kontonummerIBAN;
		data.setAmount(betrag);
		data.setPurposeLinesWithFilter(vwz, new FilterHBCIBasissatz());
		data.firstExecDate = erstmaligeAusfuehrung;
		data.lastExecDate = letztmaligeAusfuehrung;
		data.ausfuehrungstag = ausfuehrungstag;
		data.cycle = turnus;
		// Only Monatlich maps to MONTHLY. Woechentlich and a null zeiteinheit (a record without
		// details) both map to WEEKLY.
		if(zeiteinheit == DauerauftragBestand.Zeiteinheit.Monatlich){
			data.timeUnit= TransferTypes.TimeUnit.MONTHLY;
		}else{
			data.timeUnit= TransferTypes.TimeUnit.WEEKLY;
		}
		
		data.transferId = auftragsidentifikation;
		data.sepaDescriptor = sepaDescriptor;
		data.sepaPainMessage = sepaPainMessage;
		data.sepaIsChangeable = sepaIsChangeable;
		data.sepaIsDeletable = sepaIsDeletable;
		data.sepaIsInterruptable = sepaIsInterruptable;
		data.isSonderdauerauftrag = isSonderdauerauftrag;
		// True for every object built from a non-null record, since the constructor sets TYP_SEPA
		// there.
		data.setIsSepaTransfer(transferTyp == TYP_SEPA);

		data.originalMessageId = originalMessageId;

		return data;
	}

	public enum Zeiteinheit {
		Woechentlich, Monatlich
	}

}
