/*
 * Builds the request segment that deletes a Dauerauftrag (DAL) from a model, including its
 * auftragsidentifikation. createRequestSegment fetches the BPD segment for DAL and chooses an
 * HKDAL class by its version. It then copies the ID, accounts, amount, names, purpose and
 * schedule, rebuilding the accounts for older versions. No data is read back from the response.
 * The remaining methods give identifiers, a status message and the TAN challenge text.
 */
package com.jaldavik.hbci.transaction;

import com.jaldavik.hbci.model.Benutzer;
import com.jaldavik.hbci.model.Dauerauftrag;
import com.jaldavik.hbci.model.HbciAccount;
import com.jaldavik.smob.hbci.HBCI;

import hbci.parser.groups.Dauerauftragdetails;
import hbci.parser.groups.Kontoverbindung1;
import hbci.parser.requestsegments.HKDAL;
import hbci.parser.requestsegments.HKDAL1;
import hbci.parser.requestsegments.HKDAL2;
import hbci.parser.requestsegments.HKDAL3;
import hbci.parser.requestsegments.HKDAL4;
import hbci.parser.segments.HIDALS;

import app.strings.StringTable;

/**
 * Gesch√§ftsvorfall Dauerauftrag loeschen.
 * 
 */
public class DauerauftragLoeschenTransaction extends TanBusinessTransaction {
	/**
	 * GV identifier used by getGvKennung and as the BPD lookup key.
	 */
	public final static String GV_KENNUNG = "DAL";
	
	private final Dauerauftrag dauerauftrag;
	
	public DauerauftragLoeschenTransaction(Benutzer benutzer, HbciAccount account, Dauerauftrag dauerauftrag) {
		super(benutzer, account, null);
		this.dauerauftrag = dauerauftrag;
	}
	
	public Dauerauftrag getDauerauftrag() {
		return dauerauftrag;
	}

	@Override
	public String createRequestSegment(int segmentNummer) {
		// If the BPD has no DAL entry, null is returned and no segment exists.
		HIDALS bpdDAL = (HIDALS) benutzer.getBpdUpdHandler().getBpdSegment(getGvKennung());
		if (bpdDAL == null) {
			return null;
		}
		
		HKDAL dal;
		// Versions 1, 2 and 3 map directly, and every other value, such as 0 or 6, becomes HKDAL4.
		switch (bpdDAL.segmentVersion) {
		case 1:
			dal = new HKDAL1();
			break;
		case 2:
			dal = new HKDAL2();
			break;
		case 3:
			dal = new HKDAL3();
			break;
		default:
			dal = new HKDAL4();
			break;
		}
		
		dal.auftragsidentifikation = dauerauftrag.auftragsidentifikation;
		dal.kontoverbindungAuftraggeber = dauerauftrag.kontoverbindungAuftraggeber;
		dal.kontoverbindungEmpfaenger = dauerauftrag.kontoverbindungEmpfaenger;
		// Versions up to 2 need Kontoverbindung1. A model account that already is one is sent
		// unchanged. Otherwise a new object gets account number, bank code and country code, but
		// no subaccount.
		if ((dal.segmentVersion <= 2) && !(dauerauftrag.kontoverbindungAuftraggeber instanceof Kontoverbindung1)) {
			dal.kontoverbindungAuftraggeber = new Kontoverbindung1();
			dal.kontoverbindungAuftraggeber.kontoNummer = dauerauftrag.kontoverbindungAuftraggeber.kontoNummer;
			dal.kontoverbindungAuftraggeber.kreditinstitutscode = dauerauftrag.kontoverbindungAuftraggeber.kreditinstitutscode;
			dal.kontoverbindungAuftraggeber.laenderkennzeichen = dauerauftrag.kontoverbindungAuftraggeber.laenderkennzeichen;
		}
		if ((dal.segmentVersion <= 2) && !(dauerauftrag.kontoverbindungEmpfaenger instanceof Kontoverbindung1)) {
			dal.kontoverbindungEmpfaenger = new Kontoverbindung1();
			dal.kontoverbindungEmpfaenger.kontoNummer = dauerauftrag.kontoverbindungEmpfaenger.kontoNummer;
			dal.kontoverbindungEmpfaenger.kreditinstitutscode = dauerauftrag.kontoverbindungEmpfaenger.kreditinstitutscode;
			dal.kontoverbindungEmpfaenger.laenderkennzeichen = dauerauftrag.kontoverbindungEmpfaenger.laenderkennzeichen;
		}
		dal.betrag = dauerauftrag.betrag;
		dal.name1 = dauerauftrag.name1;
		dal.name2 = dauerauftrag.name2;
		// Names go through HBCI.hbci2dtaus from version 2 on, so only version 1 sends them raw.
		if (dal.segmentVersion >= 2) {
			dal.name1 = HBCI.hbci2dtaus(dal.name1);
			dal.name2 = HBCI.hbci2dtaus(dal.name2);
		}
		dal.textschluessel = dauerauftrag.textschluessel;
		dal.textschluesselErgaenzung = dauerauftrag.textschluesselErgaenzung;
		dal.verwendungszweck = dauerauftrag.verwendungszweck;
		dal.dauerauftragdetails = new Dauerauftragdetails();
		dal.dauerauftragdetails.ausfuehrungstag = dauerauftrag.dauerauftragDetails.ausfuehrungstag;
		dal.dauerauftragdetails.erstmaligeAusfuehrung = dauerauftrag.dauerauftragDetails.erstmaligeAusfuehrung;
		dal.dauerauftragdetails.letztmaligeAusfuehrung = dauerauftrag.dauerauftragDetails.letztmaligeAusfuehrung;
		dal.dauerauftragdetails.turnus = dauerauftrag.dauerauftragDetails.turnus;
		dal.dauerauftragdetails.zeiteinheit = dauerauftrag.dauerauftragDetails.zeiteinheit;
		// Unlike set-up, no Aussetzung is sent; the segment ends with the schedule details and the
		// number.
		dal.segmentNummer = segmentNummer;
		
		return dal.toString();
	}

	@Override
	public void processResponse() {
		//There is no response for this job
	}

	@Override
	public void writeStatus() {
		if (executingConnector != null) {
			if (executingConnector.getStatusListener() != null
					&&  executingConnector.getStringResourceProvider() != null) {
				executingConnector.getStatusListener().statusChanged(
						executingConnector.getStringResourceProvider().getStringResource(
									"dauerauftrag.loeschen"), hbciAccount);
			}
		}
	}

	@Override
	public String getGvKennung() {
		return GV_KENNUNG;
	}

	@Override
	public String getKennung() {
		return "HKDAL";
	}

	@Override
	public String getAmountForChallenge() {
		// The amount is normalized to two decimals after the comma, for example "7,5" becomes
		// "7,50".
		String betrag = dauerauftrag.betrag.wert.toStringFormatted().trim();
		
		if (betrag.indexOf(',') == -1) {
			// When there is no comma, a string-table entry is appended first, and then the loop
			// adds zeros while fewer than two characters follow the comma.
			betrag += StringTable.getString(11695);
		}
		
		while (betrag.indexOf(',') > (betrag.length() - 3)) {
			betrag += "0";
		}	
		
		return betrag;
	}
	
	@Override
	public String getParameterChallengeKlasse(int challengeClass) {
		// Classes 5 and 6 map to "40" and give nine colon-separated fields. These are: empty,
		// auftragsidentifikation, amount, own account, empty, recipient account, two empties,
		// recipient bank code. For example: ":ID:7,50:111::222:::blz".
		if (challengeClass >= 5) {
			String challenge = getChallengeClass(challengeClass);
			if ("40".equals(challenge)) {
				return ":" +
						dauerauftrag.auftragsidentifikation + ":" +
						getAmountForChallenge() + ":" +
						hbciAccount.kontoNr + ":" +
						"" + ":" +
						dauerauftrag.kontoverbindungEmpfaenger.kontoNummer + ":" +
						"" + ":" +
						"" + ":" +
						dauerauftrag.kontoverbindungEmpfaenger.kreditinstitutscode;
			}
        } else if (challengeClass == 4) {
        	// Class 4 sends the segment identifier plus the recipient account, as in
        	// "HKDAL:12345".
        	return "HKDAL:" + dauerauftrag.kontoverbindungEmpfaenger.kontoNummer;
        }
		
		// Bei DA PIN als Freitext wird nur die Kontonummer eingegeben
		return dauerauftrag.kontoverbindungEmpfaenger.kontoNummer;
	}
	
	/**
	 * @return the challengeclass for the given tanmethod
	 */
	@Override
	public String getChallengeClass(int tanMethod) {
		// Only 5 and 6 yield "40"; all other values yield "10".
		if (tanMethod == 5 || tanMethod == 6) {
			return "40";
		} else {
			return "10";
		}
	}
}
