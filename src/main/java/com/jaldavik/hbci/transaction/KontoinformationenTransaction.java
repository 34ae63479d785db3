/*
 * Requests account information with an HKKIF segment in version 1, 2, 4, 5 or 6, chosen by the
 * bank's parameter segment for this business transaction. createRequestSegment fills national
 * account data for versions 1 and 2, and IBAN and BIC with an optional national fallback for later
 * versions. For those later versions, the all-accounts flag and entry limit are sent only when the
 * bank parameters allow them. addResponseSegment keeps responses by identifier and version, and
 * processResponse rebuilds the Kontoinformation list from them.
 */
package com.jaldavik.hbci.transaction;

import com.jaldavik.hbci.model.Benutzer;
import com.jaldavik.hbci.model.HbciAccount;
import com.jaldavik.hbci.model.Kontoinformation;

import hbci.parser.Segment;
import hbci.parser.groups.Kontoverbindung2;
import hbci.parser.groups.Kontoverbindung3;
import hbci.parser.groups.KontoverbindungInternational1;
import hbci.parser.groups.Kreditinstitutskennung1;
import hbci.parser.requestsegments.HKKIF;
import hbci.parser.requestsegments.HKKIF1;
import hbci.parser.requestsegments.HKKIF2;
import hbci.parser.requestsegments.HKKIF4;
import hbci.parser.requestsegments.HKKIF5;
import hbci.parser.requestsegments.HKKIF6;
import hbci.parser.segments.HIKIF;
import hbci.parser.segments.HIKIFS;
import hbci.parser.segments.HIKIFS4;
import hbci.parser.segments.HISPAS;

import java.util.Vector;

import app.strings.StringTable;

public class KontoinformationenTransaction extends TanBusinessTransaction {

	public static final String GV_KENNUNG = "KIF";

	/**
	 * Both values go into the request; for versions 4 and above only when the bank parameters
	 * allow each one.
	 */
	private boolean alleKonten = false;
	private int maxEintraege;
	/**
	 * Stays null until processResponse finds at least one HIKIF segment.
	 */
	private Vector<Kontoinformation> kontoinformationen;

	public KontoinformationenTransaction(Benutzer benutzer, HbciAccount hbciAccount) {
		super(benutzer, hbciAccount, null);
	}

	@Override
	public void addResponseSegment(Segment segment) {
		// Keeps segments whose identifier equals table entry 9947 at versions 1, 2, 4, 5 or 6;
		// version 3, other versions and null are dropped.
		if( segment != null && segment.segmentKennung.equals(StringTable.get(9947)) )
			if( segment.segmentVersion == 1 || segment.segmentVersion == 2 || 
				segment.segmentVersion == 4 || segment.segmentVersion == 5 || 
				segment.segmentVersion == 6 )
				responseSegments.addElement(segment);
	}

	@Override
	public String createRequestSegment(int nr) {
		HIKIFS scs = (HIKIFS)benutzer.getBpdUpdHandler().getBpdSegment(getGvKennung());
		if( null == scs )
			return null;
		HKKIF ret = null;
		if( scs.segmentVersion == 1 ) 
			ret = new HKKIF1();
		else if( scs.segmentVersion == 2 )
			ret = new HKKIF2();
		else if( scs.segmentVersion == 4 )
			ret = new HKKIF4();
		else if( scs.segmentVersion == 5 )
			ret = new HKKIF5();
		else if( scs.segmentVersion == 6 )
			ret = new HKKIF6();
		
		ret.segmentNummer = nr;
		
		// Versions 1 and 2 differ only in the account group type, Kontoverbindung2 versus
		// Kontoverbindung3.
		if( scs.segmentVersion == 1 ) {
			Kontoverbindung2 kontoverbindung = new Kontoverbindung2();
			kontoverbindung.kontoNummer = hbciAccount.kontoNr;
			kontoverbindung.kreditinstitutscode = hbciAccount.blz;
			kontoverbindung.laenderkennzeichen = hbciAccount.laenderKennzeichen;
			kontoverbindung.unterkontomerkmal = hbciAccount.unterkontomerkmal;

			((HKKIF1)ret).kontoverbindungAuftraggeber = kontoverbindung;
		}
		else if( scs.segmentVersion == 2 ) {
			Kontoverbindung3 kontoverbindung = new Kontoverbindung3();
			kontoverbindung.kontoNummer = hbciAccount.kontoNr;
			kontoverbindung.kreditinstitutscode = hbciAccount.blz;
			kontoverbindung.laenderkennzeichen = hbciAccount.laenderKennzeichen;
			kontoverbindung.unterkontomerkmal = hbciAccount.unterkontomerkmal;

			((HKKIF2)ret).kontoverbindungAuftraggeber = kontoverbindung;
		}

		// For versions 4 to 6, the casts to HKKIF4 and HIKIFS4 require the request and parameter
		// segments of those versions to be of these types.
		if( scs.segmentVersion >= 4 ){
			KontoverbindungInternational1 kontoverbindungInternational = new KontoverbindungInternational1();
			// IBAN and BIC are copied only as a pair; if either is null or empty, both stay unset.
			if( hbciAccount.iban != null && !hbciAccount.iban.isEmpty() && hbciAccount.bic != null && !hbciAccount.bic.isEmpty() ){
				kontoverbindungInternational.iban = hbciAccount.iban;
				kontoverbindungInternational.bic = hbciAccount.bic;
			}

			// Check if national Kontoverbindung is available and inform the fields.
			final HISPAS sepaBPDSegment = (HISPAS)this.benutzer.bpdUpdHandler.getBpdSegment("SPA");
			// National data is added when the SEPA parameters allow it or when the pair is
			// incomplete; for example, an IBAN with an empty BIC leaves both unset, so account
			// number, subaccount and bank code identify the account instead.
			if (( sepaBPDSegment != null && sepaBPDSegment.parameterSEPAKontoverbindungAnfordern != null && sepaBPDSegment.parameterSEPAKontoverbindungAnfordern.nationaleKontoverbindungErlaubt) ||
					kontoverbindungInternational.iban == null || kontoverbindungInternational.iban.isEmpty() || kontoverbindungInternational.bic == null || kontoverbindungInternational.bic.isEmpty()){
				// Set Konotverbindung.
				kontoverbindungInternational.kontoDepotnummer = hbciAccount.kontoNr;
				kontoverbindungInternational.unterkontomerkmal = hbciAccount.unterkontomerkmal;

				// Set Kreditinstitutscode.
				final Kreditinstitutskennung1 creditInstituteCode = new Kreditinstitutskennung1();
				creditInstituteCode.kreditinstitutscode = hbciAccount.blz;
				creditInstituteCode.laenderkennzeichen = hbciAccount.laenderKennzeichen;
				kontoverbindungInternational.kreditinstitutscode = creditInstituteCode;
			}
			((HKKIF4)ret).kontoverbindungInternational = kontoverbindungInternational;
			
			// Each value is set only when the bank permits it; otherwise this code leaves that
			// request field untouched.
			if( ((HIKIFS4)scs).parameterKontoinformationen.alleKontenErlaubt )
				ret.alleKonten = alleKonten;
			if( ((HIKIFS4)scs).parameterKontoinformationen.eingabeAnzahlEintraegeErlaubt )
				ret.maximaleAnzahlEintraege = maxEintraege;
		}
		else {
			// Versions 1 and 2 always send both values.
			ret.alleKonten = alleKonten;
			ret.maximaleAnzahlEintraege = maxEintraege;
		}
		
		// An empty continuation point is not sent.
		if( aufsetzpunkt != null && !aufsetzpunkt.isEmpty() )
			ret.aufsetzpunkt = aufsetzpunkt;
		
		return ret.toString();
	}

	@Override
	public String getGvKennung() {
		return GV_KENNUNG;
	}

	@Override
	public String getKennung() {
		return "HKKIF";
	}

	@Override
	public HbciAccount getAccount() {
		return hbciAccount;
	}
	
	/**
	 * Changes the account used by the next createRequestSegment and status message.
	 */
	public void setAccount(HbciAccount account) {
		hbciAccount = account;
	}
	
	public boolean isAlleKonten() {
		return alleKonten;
	}
	
	public void setAlleKonten(boolean alleKonten) {
		this.alleKonten = alleKonten;
	}
	
	public int getMaxEintraege() {
		return maxEintraege;
	}
	
	public void setMaxEintraege(int maxEintraege) {
		this.maxEintraege = maxEintraege;
	}
	
	public String getAufsetzpunkt() {
		return aufsetzpunkt;
	}
	
	public void setAufsetzpunkt(String aufsetzpunkt) {
		this.aufsetzpunkt = aufsetzpunkt;
	}
	
	public Vector<Kontoinformation> getKontoinformationen() {
		return kontoinformationen;
	}

	@Override
	public void processResponse() {
		// Each call rebuilds the list from scratch; for example, two HIKIF segments that both
		// yield empty entries leave an empty, non-null vector, while no HIKIF at all leaves null.
		kontoinformationen = null;
		if( null != responseSegments ) {
			for( int i = 0; i < responseSegments.size(); i++ ) {
				Segment segment = responseSegments.elementAt(i);
				if( "HIKIF".equals(segment.segmentKennung) ) {
					if( kontoinformationen == null )
						kontoinformationen = new Vector<Kontoinformation>();
					Kontoinformation kontoinfo = new Kontoinformation((HIKIF)segment);
					if( ! kontoinfo.isEmpty() )
						kontoinformationen.addElement(kontoinfo);
				}
			}
		}
	}

	@Override
	public void writeStatus() {
		if (null == executingConnector.getStatusListener()
				|| null == executingConnector.getStringResourceProvider())
			return;
		executingConnector.getStatusListener().statusChanged(
				executingConnector.getStringResourceProvider()
						.getStringResource("abholen.kontoinformationen"),
				this.hbciAccount);
	}

    @Override
    public String getChallengeClass(int index) {
        // The same fixed challenge class is returned for every index.
        return "99";
    }

    @Override
    public String getAmountForChallenge() {
        // Both challenge values are empty, whatever the index.
        return "";
    }

    @Override
    public String getParameterChallengeKlasse(int index) {
        return "";
    }
	
}
