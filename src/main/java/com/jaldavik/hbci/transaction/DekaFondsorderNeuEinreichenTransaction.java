/*
 * Submits a new fund order as a TAN-secured request segment and turns the bank's reply into a
 * FondsorderBestaetigung. createRequestSegment picks the request class from the version of the
 * DIDFOS bank parameter segment, copies the Fondsorder into it, then fills the exchange, buy or
 * sell fields according to kennzeichenKaufVerkaufTausch. processResponse later scans the inherited
 * responseSegments for DIDFO segments. The confirmation is available through
 * getFondsorderBestaetigung only after processResponse has run.
 */
package com.jaldavik.hbci.transaction;

import com.jaldavik.hbci.model.Benutzer;
import com.jaldavik.hbci.model.Fondsorder;
import com.jaldavik.hbci.model.FondsorderBestaetigung;
import com.jaldavik.hbci.model.HbciAccount;

import hbci.parser.Segment;
import hbci.parser.groups.Kontoverbindung2;
import hbci.parser.requestsegments.DKDFO;
import hbci.parser.requestsegments.DKDFO1;
import hbci.parser.requestsegments.DKDFO2;
import hbci.parser.segments.DIDFO;
import hbci.parser.segments.DIDFOS;

import app.strings.StringTable;

public class DekaFondsorderNeuEinreichenTransaction extends TanBusinessTransaction{
	
	/**
	 * The order to submit; createRequestSegment reads it on every call and never changes it.
	 */
	private final Fondsorder fondsorder;
	
	/**
	 * Business transaction code used to look up the matching parameter segment in the bank
	 * parameter data.
	 */
	public final static String GV_KENNUNG = "DFO";

	//Antwort
	private FondsorderBestaetigung response = null;
	
	/**
	 * The Fondsorder must carry a non-null depot, because createRequestSegment reads its fields
	 * without a null check.
	 */
	public DekaFondsorderNeuEinreichenTransaction(final Benutzer benutzer, final HbciAccount account, final Fondsorder fondsorder) {
		super(benutzer, account, null);
		
		this.fondsorder = fondsorder;
	}

	@Override
	public String createRequestSegment(int segmentNummer) {
		// Without a bank parameter segment for this code the method returns null instead of a
		// segment string, so no order request is built.
		DIDFOS bpdSegment = (DIDFOS)benutzer.getBpdUpdHandler().getBpdSegment(getGvKennung());
		if (bpdSegment == null) {
			return null;
		}
		
		DKDFO request = null;
		// Only parameter segment version 1 yields DKDFO1; every other version, including versions
		// above 2, yields DKDFO2.
		if (bpdSegment.segmentVersion == 1) {
			request = new DKDFO1();
		}
		else {
			request = new DKDFO2();
		}
		
		request.auftragsidentifikation = fondsorder.auftragsidentifikation;
		request.kennzeichenKaufVerkaufTausch = fondsorder.kennzeichenKaufVerkaufTausch;
		// The depot is copied field by field into a new Kontoverbindung2, so the request holds its
		// own depot group rather than the order's object.
		request.depot = new Kontoverbindung2();
		request.depot.kontoNummer = fondsorder.depot.kontoNummer;
		request.depot.unterkontomerkmal = fondsorder.depot.unterkontomerkmal;
		request.depot.kreditinstitutscode = fondsorder.depot.kreditinstitutscode;
		request.depot.laenderkennzeichen = fondsorder.depot.laenderkennzeichen;
		request.isin = fondsorder.isin;
		
		
		// This branch compares against string table entry 19001, while the buy and sell branches
		// below use literal codes. It sends the target ISIN and the sub-account and always settles
		// through the master settlement account.
		if (StringTable.get(19001).equals(fondsorder.kennzeichenKaufVerkaufTausch)) { 
			request.tauschInIsin = fondsorder.tauschInIsin;
			request.unterkonto = fondsorder.unterkontoTausch;
			request.kennzeichenStammverrechnungskonto = true;
			request.abweichendeKontoverbindung = null;
			request.kontoinhaber = null;
			
			// A null gesamtbestand counts as false. When it is true, neither amount nor units are
			// sent. Otherwise betrag wins over fondsanteile: betrag 500 and fondsanteile 3 give
			// betrag 500 and no units, and if both are null, neither is sent.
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
		
		// No price limit is sent for the order type matching string table entry 19001, even when
		// the order carries one.
		if (!StringTable.get(19001).equals(fondsorder.kennzeichenKaufVerkaufTausch) &&
				(fondsorder.preislimit != null)) {
			request.preislimit = fondsorder.preislimit;
		}
		
		//nur Deka-spezifische nur bei V2
		if (request.segmentVersion >= 2) {
			DKDFO2 requestV2 = (DKDFO2)request;
			requestV2.linkKid = fondsorder.linkKid;
			requestV2.versionLinkKid = fondsorder.versionLinkKid;
		}

		// The caller supplies this segment's position within the message; it is set last, just
		// before the request is serialised.
		request.segmentNummer = segmentNummer;
		return request.toString();
	}

	/**
	 * Challenge class 90 is returned for every TAN version, together with an empty challenge
	 * parameter and an empty amount.
	 */
	@Override
	public String getChallengeClass(final int tanVersion) {
		return "90";
	}

	@Override
	public String getParameterChallengeKlasse(final int tanVersion) {
		return "";
	}

	
	@Override
	public String getAmountForChallenge() {
		return "";
	}

	@Override
	public String getGvKennung() {
		return GV_KENNUNG;
	}

	@Override
	public String getKennung() {
        return "DKDFO";
	}

	@Override
	public void writeStatus() {
		// The status text is sent only when both a listener and a string resource provider are
		// present; otherwise the call does nothing.
		if (executingConnector.getStatusListener() != null &&
				executingConnector.getStringResourceProvider() != null) {
			executingConnector.getStatusListener().statusChanged(
					executingConnector.getStringResourceProvider().getStringResource("fondsorder_neu_einreichen"), hbciAccount);
		}
	}
	
	@Override
	public void processResponse() {
		if (responseSegments != null) {
			for (int i = 0; i < responseSegments.size(); i++) {
				final Segment response = responseSegments.elementAt(i);
				if ("DIDFO".equals(response.segmentKennung)) {
					this.response = new FondsorderBestaetigung((DIDFO)response);
				}
			}
		}
	}

	/**
	 * Returns null until processResponse has found a DIDFO segment.
	 */
	public FondsorderBestaetigung getFondsorderBestaetigung() {
		return this.response;
	}
}
