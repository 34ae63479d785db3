/*
 * Builds a fund order request as a DKDOF segment and reads the bank's DIDOF reply into a
 * FondsorderBestaetigung. The order is mapped the same way as in
 * DekaFondsorderNeuEinreichenTransaction, but the DIDOFS parameter segment selects the version and
 * string table entry 15315 marks the exchange case. This class overrides none of the challenge
 * methods, so TAN challenge data comes from TanBusinessTransaction. Call createRequestSegment
 * first, then processResponse once the responses have arrived, then getFondsorderBestaetigung.
 */
package com.jaldavik.hbci.transaction;

import com.jaldavik.hbci.model.Benutzer;
import com.jaldavik.hbci.model.Fondsorder;
import com.jaldavik.hbci.model.FondsorderBestaetigung;
import com.jaldavik.hbci.model.HbciAccount;

import hbci.parser.Segment;
import hbci.parser.groups.Kontoverbindung2;
import hbci.parser.requestsegments.DKDOF;
import hbci.parser.requestsegments.DKDOF1;
import hbci.parser.requestsegments.DKDOF2;
import hbci.parser.segments.DIDOF;
import hbci.parser.segments.DIDOFS;

import app.strings.StringTable;

public class DekaFondsorderNeuPruefungTransaction extends TanBusinessTransaction {
	
	/**
	 * The order to check; it is only read while the request segment is built.
	 */
	private final Fondsorder fondsorder;
	
	/**
	 * Code under which the DIDOFS parameter segment is looked up in the bank parameter data.
	 */
	public final static String GV_KENNUNG = "DOF";

	//Antwort
	private FondsorderBestaetigung response = null;
	
	/**
	 * The order's depot must not be null, since its fields are copied without a check.
	 */
	public DekaFondsorderNeuPruefungTransaction(final Benutzer benutzer, final HbciAccount account, final Fondsorder fondsorder) {
		super(benutzer, account, null);
		
		this.fondsorder = fondsorder;
	}

	@Override
	public String createRequestSegment(int segmentNummer) {
		// A missing parameter segment makes the method return null, so no segment is produced for
		// this transaction.
		DIDOFS bpdSegment = (DIDOFS)benutzer.getBpdUpdHandler().getBpdSegment(getGvKennung());
		if (bpdSegment == null) {
			return null;
		}
		
		DKDOF request = null;
		// Version 1 in the parameter data selects DKDOF1; any other version number falls through
		// to DKDOF2.
		if (bpdSegment.segmentVersion == 1) {
			request = new DKDOF1();
		}
		else {
			request = new DKDOF2();
		}
		
		request.auftragsidentifikation = fondsorder.auftragsidentifikation;
		request.kennzeichenKaufVerkaufTausch = fondsorder.kennzeichenKaufVerkaufTausch;
		// A new Kontoverbindung2 is filled from the order's depot, so later changes to the order's
		// depot object do not reach this request.
		request.depot = new Kontoverbindung2();
		request.depot.kontoNummer = fondsorder.depot.kontoNummer;
		request.depot.unterkontomerkmal = fondsorder.depot.unterkontomerkmal;
		request.depot.kreditinstitutscode = fondsorder.depot.kreditinstitutscode;
		request.depot.laenderkennzeichen = fondsorder.depot.laenderkennzeichen;
		request.isin = fondsorder.isin;
		
		
		// This case is recognised by string table entry 15315. It always sends the target ISIN,
		// sends unterkontoTausch as the sub-account, and forces settlement through the master
		// settlement account without a different account connection.
		if (StringTable.get(15315).equals(fondsorder.kennzeichenKaufVerkaufTausch)) { 
			request.tauschInIsin = fondsorder.tauschInIsin;
			request.unterkonto = fondsorder.unterkontoTausch;
			request.kennzeichenStammverrechnungskonto = true;
			request.abweichendeKontoverbindung = null;
			request.kontoinhaber = null;
			
			// Whole holding takes precedence over amount and units. Otherwise a non-null betrag is
			// sent and fondsanteile is dropped; for example, betrag null and fondsanteile 10 send
			// 10 units.
			if ((fondsorder.gesamtbestand != null) && fondsorder.gesamtbestand) {
				request.gesamtbestand = true;
				request.betrag = null;
				request.fondsanteile = null;
			}
			else {
				request.gesamtbestand = false;
				
				if (fondsorder.betrag != null) {
					request.betrag = fondsorder.betrag;
					request.fondsanteile = null;
				}
				else {
					request.betrag = null;
					request.fondsanteile = fondsorder.fondsanteile;
				}
			}
		}
		
		//Kauf
		if ("K".equals(fondsorder.kennzeichenKaufVerkaufTausch)) { 
			request.tauschInIsin = null;
			request.unterkonto = null;
			
			if (fondsorder.abweichendeKontoverbindung != null) {  //abweichende Kontoverbindung
				request.abweichendeKontoverbindung = fondsorder.abweichendeKontoverbindung;
				request.kontoinhaber = fondsorder.kontoinhaber;
				request.kennzeichenStammverrechnungskonto = false;
			}
			else {  //abweichende Kontoverbindung nicht uebergeben
				request.abweichendeKontoverbindung = null;
				request.kontoinhaber = null;
				request.kennzeichenStammverrechnungskonto = true;
			}
			request.gesamtbestand = null;
			
			if (fondsorder.betrag != null) {
				request.betrag = fondsorder.betrag;
				request.fondsanteile = null;
			} 
			else {
				request.betrag = null;
				request.fondsanteile = fondsorder.fondsanteile;
			}
		}
		
		//Verkauf
		if ("V".equals(fondsorder.kennzeichenKaufVerkaufTausch)) { 
			request.tauschInIsin = null;
			request.unterkonto = null;
			request.kennzeichenStammverrechnungskonto = true;
			request.abweichendeKontoverbindung = null;
			request.kontoinhaber = null;

			if ((fondsorder.gesamtbestand != null) && fondsorder.gesamtbestand) {
				request.gesamtbestand = true;
				request.betrag = null;
				request.fondsanteile = null;
			}
			else {
				request.gesamtbestand = false;
				
				if (fondsorder.betrag != null) {
					request.betrag = fondsorder.betrag;
					request.fondsanteile = null;
				}
				else {
					request.betrag = null;
					request.fondsanteile = fondsorder.fondsanteile;
				}
			}
		}
		
		//allgemeine
		if (fondsorder.terminlimit != null) {
			request.terminlimit = fondsorder.terminlimit;
		}
		
		// The exchange case, matched through entry 15315, never carries a price limit, even when
		// the order has one.
		if (!StringTable.get(15315).equals(fondsorder.kennzeichenKaufVerkaufTausch) &&
				(fondsorder.preislimit != null)) {
			request.preislimit = fondsorder.preislimit;
		}
		
		//nur Deka-spezifische nur bei V2
		if (request.segmentVersion >= 2) {
			DKDOF2 requestV2 = (DKDOF2)request;
			requestV2.linkKid = fondsorder.linkKid;
			requestV2.versionLinkKid = fondsorder.versionLinkKid;
		}
		
		// The segment number from the caller is stored just before toString renders the request.
		request.segmentNummer = segmentNummer;
		return request.toString();
	}
	
	@Override
	public String getGvKennung() {
		return GV_KENNUNG;
	}

	@Override
	public String getKennung() {
        return "DKDOF";
	}

	@Override
	public void writeStatus() {
		// A status message is shown only when both a status listener and a string resource
		// provider exist.
		if (executingConnector.getStatusListener() != null &&
				executingConnector.getStringResourceProvider() != null) {
			executingConnector.getStatusListener().statusChanged(
					executingConnector.getStringResourceProvider().getStringResource("fondsorder_neu_pruefen"), hbciAccount);
		}
	}
	
	@Override
	public void processResponse() {
		// The last DIDOF segment in the responses determines the result; without one, the result
		// remains null.
		if (responseSegments != null) {
			for (int i = 0; i < responseSegments.size(); i++) {
				final Segment response = responseSegments.elementAt(i);
				if ("DIDOF".equals(response.segmentKennung)) {
					this.response = new FondsorderBestaetigung((DIDOF)response);
				}
			}
		}
	}

	/**
	 * Null before processResponse, or when the bank returned no DIDOF segment.
	 */
	public FondsorderBestaetigung getFondsorderBestaetigung() {
		return this.response;
	}
}
