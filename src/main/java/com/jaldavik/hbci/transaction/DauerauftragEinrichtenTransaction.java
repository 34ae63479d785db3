/*
 * Builds the request segment that sets up a Dauerauftrag (DAE) from a Dauerauftrag model, and
 * reads the auftragsidentifikation back from the response. createRequestSegment looks up the BPD
 * segment for DAE and picks an HKDAE class by its version. It then copies the model's accounts,
 * amount, names, purpose, schedule and Aussetzung into that segment, adapting fields for older
 * versions. addResponseSegment keeps only matching segments, and processResponse writes the ID
 * from a single such segment into the shared model. The other methods supply identifiers, a status
 * message and the text used for a TAN challenge.
 */
package com.jaldavik.hbci.transaction;

import com.jaldavik.hbci.model.Benutzer;
import com.jaldavik.hbci.model.Dauerauftrag;
import com.jaldavik.hbci.model.HbciAccount;
import com.jaldavik.smob.hbci.HBCI;

import hbci.parser.Segment;
import hbci.parser.groups.Aussetzung1;
import hbci.parser.groups.Aussetzung2;
import hbci.parser.groups.Betrag1;
import hbci.parser.groups.Dauerauftragdetails;
import hbci.parser.groups.Kontoverbindung1;
import hbci.parser.requestsegments.HKDAE;
import hbci.parser.requestsegments.HKDAE2;
import hbci.parser.requestsegments.HKDAE3;
import hbci.parser.requestsegments.HKDAE4;
import hbci.parser.requestsegments.HKDAE5;
import hbci.parser.segments.HIDAE;
import hbci.parser.segments.HIDAES;

import app.strings.StringTable;

/**
 * Gesch√§ftsvorfall Dauerauftrag einrichten.
 * 
 */
public class DauerauftragEinrichtenTransaction extends TanBusinessTransaction {
	/**
	 * GV identifier returned by getGvKennung; createRequestSegment uses it as the key for the BPD
	 * lookup.
	 */
	public final static String GV_KENNUNG = "DAE";
	
	/**
	 * The caller shares this model: createRequestSegment reads from it and processResponse writes
	 * into it, so the caller sees the assigned ID through the same object.
	 */
	private final Dauerauftrag dauerauftrag;
	
	public DauerauftragEinrichtenTransaction(Benutzer benutzer, HbciAccount account, Dauerauftrag dauerauftrag) {
		super(benutzer, account, null);
		this.dauerauftrag = dauerauftrag;
	}

	@Override
	public String createRequestSegment(int segmentNummer) {
		HIDAES bpdDAE = (HIDAES) benutzer.getBpdUpdHandler().getBpdSegment(getGvKennung());
		// With no BPD entry for DAE, no segment is built and null is returned, so callers must
		// handle null.
		if (bpdDAE == null) {
			return null;
		}
		
		HKDAE dae;
		// Versions 2, 3 and 4 each get their own class, and any other value falls through to
		// HKDAE5. For example, version 1 or version 7 both produce an HKDAE5.
		switch (bpdDAE.segmentVersion) {
		case 2:
			dae = new HKDAE2();
			break;
		case 3:
			dae = new HKDAE3();
			break;
		case 4:
			dae = new HKDAE4();
			break;
		default:
			dae = new HKDAE5();
			break;
		}
		
		dae.kontoverbindungAuftraggeber = dauerauftrag.kontoverbindungAuftraggeber;
		dae.kontoverbindungEmpfaenger = dauerauftrag.kontoverbindungEmpfaenger;
		// For versions up to 3, new Kontoverbindung1 objects replace the references set just
		// above, copying account number, bank code, country code and subaccount. Both model
		// accounts must be non-null here, or the copy throws NullPointerException.
		if (dae.segmentVersion <= 3) {
			dae.kontoverbindungAuftraggeber = new Kontoverbindung1();
			dae.kontoverbindungAuftraggeber.kontoNummer = dauerauftrag.kontoverbindungAuftraggeber.kontoNummer;
			dae.kontoverbindungAuftraggeber.kreditinstitutscode = dauerauftrag.kontoverbindungAuftraggeber.kreditinstitutscode;
			dae.kontoverbindungAuftraggeber.laenderkennzeichen = dauerauftrag.kontoverbindungAuftraggeber.laenderkennzeichen;
			dae.kontoverbindungAuftraggeber.unterkontomerkmal = dauerauftrag.kontoverbindungAuftraggeber.unterkontomerkmal;
			dae.kontoverbindungEmpfaenger = new Kontoverbindung1();
			dae.kontoverbindungEmpfaenger.kontoNummer = dauerauftrag.kontoverbindungEmpfaenger.kontoNummer;
			dae.kontoverbindungEmpfaenger.kreditinstitutscode = dauerauftrag.kontoverbindungEmpfaenger.kreditinstitutscode;
			dae.kontoverbindungEmpfaenger.laenderkennzeichen = dauerauftrag.kontoverbindungEmpfaenger.laenderkennzeichen;
			dae.kontoverbindungEmpfaenger.unterkontomerkmal = dauerauftrag.kontoverbindungEmpfaenger.unterkontomerkmal;
		}
		dae.betrag = dauerauftrag.betrag;
		dae.name1 = dauerauftrag.name1;
		dae.name2 = dauerauftrag.name2;
		// From version 3 on, both names are passed through HBCI.hbci2dtaus; version 2 sends them
		// unchanged.
		if (dae.segmentVersion >= 3) {
			dae.name1 = HBCI.hbci2dtaus(dae.name1);
			dae.name2 = HBCI.hbci2dtaus(dae.name2);
		}
		dae.textschluessel = dauerauftrag.textschluessel;
		dae.textschluesselErgaenzung = dauerauftrag.textschluesselErgaenzung;
		dae.verwendungszweck = dauerauftrag.verwendungszweck;
		// The model's dauerauftragDetails must be non-null, because its fields are read one by one
		// into a fresh Dauerauftragdetails.
		dae.dauerauftragdetails = new Dauerauftragdetails();
		dae.dauerauftragdetails.ausfuehrungstag = dauerauftrag.dauerauftragDetails.ausfuehrungstag;
		dae.dauerauftragdetails.erstmaligeAusfuehrung = dauerauftrag.dauerauftragDetails.erstmaligeAusfuehrung;
		dae.dauerauftragdetails.letztmaligeAusfuehrung = dauerauftrag.dauerauftragDetails.letztmaligeAusfuehrung;
		dae.dauerauftragdetails.turnus = dauerauftrag.dauerauftragDetails.turnus;
		dae.dauerauftragdetails.zeiteinheit = dauerauftrag.dauerauftragDetails.zeiteinheit;
		// This choice depends on the BPD version. Version 2 gets Aussetzung1. Every other version
		// gets Aussetzung2, whose abweichenderBetrag object is always created but filled only when
		// the model has an aussetzung.
		if (bpdDAE.segmentVersion != 2) {
			dae.aussetzung = new Aussetzung2();
			dae.aussetzung.abweichenderBetrag = new Betrag1();
			if (dauerauftrag.aussetzung != null) {
				dae.aussetzung.abweichenderBetrag.wert = dauerauftrag.aussetzung.abweichenderBetragswert;
				dae.aussetzung.abweichenderBetrag.waehrung = dauerauftrag.aussetzung.abweichendeBetragswaehrung;
			}
		} else {
			dae.aussetzung = new Aussetzung1();
		}
		// If the model has no aussetzung, the segment still carries an empty suspension object
		// rather than null.
		if (dauerauftrag.aussetzung != null) {
			dae.aussetzung.aussetzungJaehrlichWiederkehrend = dauerauftrag.aussetzung.aussetzungJaehrlichWiederkehrend;
			dae.aussetzung.anzahlAussetzungen = dauerauftrag.aussetzung.anzahlAussetzungen;
			dae.aussetzung.aussetzenVon = dauerauftrag.aussetzung.aussetzenVon;
			dae.aussetzung.aussetzenBis = dauerauftrag.aussetzung.aussetzenBis;
		}
		dae.segmentNummer = segmentNummer;

		return dae.toString();
	}
	
	@Override
	public void addResponseSegment(Segment segment) {
		// Only non-null segments whose identifier equals the string-table entry are kept. This
		// filter is what lets processResponse cast to HIDAE.
		if (segment != null && segment.segmentKennung.equals(StringTable.getString(12305))) {
			responseSegments.addElement(segment);
		}
	}
	
	@Override
	public void processResponse() {
		// The ID is copied only when exactly one matching segment arrived; with none or several,
		// the model stays unchanged.
		if (responseSegments.size() == 1) {
			HIDAE resSeg = (HIDAE) responseSegments.firstElement();
			dauerauftrag.auftragsidentifikation = resSeg.auftragsidentifikation;
		}
	}

	@Override
	public void writeStatus() {
		if (executingConnector != null) {
			if (executingConnector.getStatusListener() != null
					&&  executingConnector.getStringResourceProvider() != null) {
				executingConnector.getStatusListener().statusChanged(
						executingConnector.getStringResourceProvider().getStringResource(
									"dauerauftrag.einrichten"), hbciAccount);
			}
		}
	}

	@Override
	public String getGvKennung() {
		return GV_KENNUNG;
	}

	@Override
	public String getKennung() {
		return "HKDAE";
	}

	public Dauerauftrag getDauerauftrag() {
		return dauerauftrag;
	}
	
	@Override
	public String getAmountForChallenge() {
		// The amount is padded until two characters follow the comma. For example, "12,5" becomes
		// "12,50", and "12" becomes "12," then "12,0" then "12,00". Text that already has two or
		// more decimals is returned as is.
		String betrag = dauerauftrag.betrag.wert.toStringFormatted().trim();
		
		if (betrag.indexOf(',') == -1) {
			betrag += ",";
		}
		
		while (betrag.indexOf(',') > (betrag.length() - 3)) {
			betrag += "0";
		}	
		
		return betrag;
	}
	
	@Override
	public String getParameterChallengeKlasse(int challengeClass) {
		// For challenge classes 5 and 6, getChallengeClass returns "34". The result then joins
		// amount, recipient bank code, recipient account, own blz, own account and uppercased
		// name1 with colons, so name1 must be non-null. Classes 7 and up get "10" and fall through
		// to the plain account number.
		if (challengeClass >= 5) {
			String challenge = getChallengeClass(challengeClass);
			if ("34".equals(challenge)) {
				return getAmountForChallenge() + ":" +
							dauerauftrag.kontoverbindungEmpfaenger.kreditinstitutscode + ":" +
							dauerauftrag.kontoverbindungEmpfaenger.kontoNummer + ":" +
							hbciAccount.blz + ":" +
							hbciAccount.kontoNr + ":" +
							dauerauftrag.name1.toUpperCase();
			}
        } else if (challengeClass == 4) {
        	// Class 4 sends the segment identifier plus the recipient account, for example
        	// "HKDAE:12345".
        	return "HKDAE:" + dauerauftrag.kontoverbindungEmpfaenger.kontoNummer;
        }
		
		// Bei DA PIN als Freitext wird nur die Kontonummer eingegeben
		return dauerauftrag.kontoverbindungEmpfaenger.kontoNummer;
	}

	/**
	 * @return the challengeclass for the given tanmethod
	 */
	@Override
	public String getChallengeClass(int tanMethod) {
		// Only 5 and 6 yield "34"; every other value, including negatives, yields "10".
		if (tanMethod == 5 || tanMethod == 6) {
			return "34";
		} else {
			return "10";
		}
	}
}
