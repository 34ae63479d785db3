/*
 * Requests account statements from the bank with an HKEKA segment whose version (1 to 5) follows
 * the bank parameter segment stored under the business-transaction code. The setters must be
 * called before createRequestSegment, which copies their values into the request.
 * addResponseSegment keeps matching responses, the last receipt code and a response count.
 * processResponse turns each HIEKA segment into a Kontoauszug. executionDidFinish then may run an
 * EmpfangsquittungTransaction through the same connector before handing over to the superclass.
 */
package com.jaldavik.hbci.transaction;

import com.jaldavik.mobile.android.base.sfchannel.smobs.communication.HTTPError;
import com.jaldavik.hbci.TanInputHandler;
import com.jaldavik.hbci.model.Benutzer;
import com.jaldavik.hbci.model.HbciAccount;
import com.jaldavik.hbci.model.Kontoauszug;
import com.jaldavik.smob.hbci.exception.HbciException;
import com.jaldavik.smob.hbci.exception.UserAbortException;

import hbci.parser.Segment;
import hbci.parser.groups.Kontoverbindung3;
import hbci.parser.groups.KontoverbindungInternational1;
import hbci.parser.groups.Kreditinstitutskennung1;
import hbci.parser.requestsegments.HKEKA;
import hbci.parser.requestsegments.HKEKA1;
import hbci.parser.requestsegments.HKEKA2;
import hbci.parser.requestsegments.HKEKA3;
import hbci.parser.requestsegments.HKEKA4;
import hbci.parser.requestsegments.HKEKA5;
import hbci.parser.segments.HIEKA;
import hbci.parser.segments.HIEKAS;
import hbci.parser.segments.HISPAS;

import java.util.Vector;

import app.strings.StringTable;

/**
 * Fordert Kontoauszüge an. Die einzelnen Auszüge werden eingebettet in den
 * Rückmeldungssegmenten HIEKA übertragen.
 */
public class KontoauszugAnfordernTransaction extends TanBusinessTransaction {
	/**
	 * getGvKennung returns this code, and createRequestSegment uses it to look up the bank
	 * parameter segment that picks the request version.
	 */
	public static final String GV_KENNUNG = "EKA";
	/**
	 * The four request parameters are copied unchanged into every request; any that are never set
	 * go out as null or zero.
	 */
	private String kontoauszugformat;
	private String kontoauszugsnummer;
	/**
	 * Only segment versions 3, 4 and 5 carry the year; requests of versions 1 and 2 drop it.
	 */
	private int kontoauszugsjahr;
	private int maximaleAnzahlEintraege;
	/**
	 * Falls eine Empfangsquittung vorhanden ist und es erlaubte Geschaefsvorfall
	 * ist, wird ein Empfangsquittung Transaction erstellt um den
	 * Kontoauszugsanforderung zu quitieren.
	 */
	private boolean empfangsquittungEnabled;

	/**
	 * Vektor mit allen abgesendeten Empfangsquitungen-Transaktionen.
	 */
	private Vector<EmpfangsquittungTransaction> sentEmpfangsquittungTransactions;

	/**
	 * processResponse appends one entry per response segment identified as HIEKA; nothing in this
	 * class removes entries.
	 */
	private Vector<Kontoauszug> kontoauszuege;

	/**
	 * Every receipt transaction created in executionDidFinish gets this handler, which stays null
	 * if its setter is never called.
	 */
	private TanInputHandler empfangsquittungTanInputHandler;

	/**
	 * When true, a receipt is sent after at least one response even if no receipt code arrived.
	 */
	private boolean empfangsquittungSendAlways;

	public KontoauszugAnfordernTransaction(final Benutzer user,
			final HbciAccount account) {
		super(user, account, null);
		this.kontoauszuege = new Vector<Kontoauszug>();
		this.sentEmpfangsquittungTransactions = new Vector<EmpfangsquittungTransaction>();

	}

	@Override
	public void addResponseSegment(final Segment segment) {

		// Only segments whose identifier equals table entry 16659 at versions 1 to 5 are kept;
		// null or any other segment is dropped silently and never reaches processResponse.
		if (null != segment
				&& ((segment.segmentKennung.equals(StringTable
						.get(16659)) && segment.segmentVersion == 1)
				|| (segment.segmentKennung.equals(StringTable
						.get(16659)) && segment.segmentVersion == 2)
				|| (segment.segmentKennung.equals(StringTable
						.get(16659)) && segment.segmentVersion == 3)
				|| (segment.segmentKennung.equals(StringTable
						.get(16659)) && segment.segmentVersion == 4)
				|| (segment.segmentKennung.equals(StringTable
						.get(16659)) && segment.segmentVersion == 5))) {
			this.responseSegments.addElement(segment);
			// The cast relies on segments with that identifier being parsed as HIEKA.
			final HIEKA hieka = (HIEKA) segment;
			// Each accepted segment overwrites the code, so only the last one counts: with codes
			// A, then B, then none, the field ends null while responseCounter is 3.
			this.empfangsquittung = null != hieka.quittungscode ? hieka.quittungscode
					.copyFullStreamToString()
					: null;
			this.responseCounter++;
		}
	}

	/**
	 * Both fields are shared by addResponseSegment, which sets them, and executionDidFinish, which
	 * reads them and resets only the counter.
	 */
	private String empfangsquittung;
	private int responseCounter = 0;

	@Override
	public String createRequestSegment(final int nr) {
		// No request is built when the bank has no parameter segment for this business
		// transaction.
		final HIEKAS scs = (HIEKAS) this.benutzer.getBpdUpdHandler()
				.getBpdSegment(getGvKennung());
		HKEKA ret = null;
		if (null == scs) {
			return null;
		}
		if (scs.segmentVersion == 1) {
			ret = new HKEKA1();
		} else if (scs.segmentVersion == 2) {
			ret = new HKEKA2();
		} else if (scs.segmentVersion == 3) {
			ret = new HKEKA3();
		} else if (scs.segmentVersion == 4) {
			ret = new HKEKA4();
		} else if (scs.segmentVersion == 5) {
			ret = new HKEKA5();
		}

		ret.segmentNummer = nr;
		ret.aufsetzpunkt = this.aufsetzpunkt;

		// Versions 1 to 3 send national account data; the cast to HKEKA1 requires HKEKA2 and
		// HKEKA3 to be its subtypes, and HKEKA4 likewise for HKEKA5 below.
		if (scs.segmentVersion >= 1 && scs.segmentVersion <= 3) {
			final Kontoverbindung3 kontoverbindung = new Kontoverbindung3();
			kontoverbindung.kontoNummer = this.hbciAccount.kontoNr;
			kontoverbindung.kreditinstitutscode = this.hbciAccount.blz;
			kontoverbindung.laenderkennzeichen = this.hbciAccount.laenderKennzeichen;
			kontoverbindung.unterkontomerkmal = this.hbciAccount.unterkontomerkmal;

			((HKEKA1) ret).kontoverbindungAuftraggeber = kontoverbindung;

			if (scs.segmentVersion == 3) {
				((HKEKA3) ret).kontoauszugsjahr = this.kontoauszugsjahr;
			}
		} else if (scs.segmentVersion >= 4 && scs.segmentVersion <= 5) {
			// Kontoverbindung International Segment.
			final KontoverbindungInternational1 kontoverbindungInternational = new KontoverbindungInternational1();
			// IBAN and BIC are always filled for versions 4 and 5, even when the account has none.
			kontoverbindungInternational.iban = this.hbciAccount.iban;
			kontoverbindungInternational.bic = this.hbciAccount.bic;

			// Check if national Kontoverbindung is available and inform the
			// fields.
			final HISPAS sepaBPDSegment = (HISPAS) this.benutzer.bpdUpdHandler
					.getBpdSegment("SPA");
			// National account number, subaccount and bank code are added only when the SEPA
			// parameter segment exists and allows national account details; otherwise only IBAN
			// and BIC identify the account.
			if (sepaBPDSegment != null
					&& sepaBPDSegment.parameterSEPAKontoverbindungAnfordern != null
					&& sepaBPDSegment.parameterSEPAKontoverbindungAnfordern.nationaleKontoverbindungErlaubt) {

				// Set Konotverbindung.
				kontoverbindungInternational.kontoDepotnummer = this.hbciAccount.kontoNr;
				kontoverbindungInternational.unterkontomerkmal = this.hbciAccount.unterkontomerkmal;

				// Set Kreditinstitutscode.
				final Kreditinstitutskennung1 creditInstituteCode = new Kreditinstitutskennung1();
				creditInstituteCode.kreditinstitutscode = this.hbciAccount.blz;
				creditInstituteCode.laenderkennzeichen = this.hbciAccount.laenderKennzeichen;
				kontoverbindungInternational.kreditinstitutscode = creditInstituteCode;
			}

			((HKEKA4) ret).kontoverbindungInternational = kontoverbindungInternational;
			((HKEKA4) ret).kontoauszugsjahr = this.kontoauszugsjahr;
		}

		ret.kontoauszugformat = this.kontoauszugformat;
		ret.kontoauszugsnummer = this.kontoauszugsnummer;
		ret.maximaleAnzahlEintraege = this.maximaleAnzahlEintraege;

		return ret.toString();
	}

	@Override
	public void writeStatus() {
		// The status is reported only when both listener and string provider are present.
		if (null != this.executingConnector.getStatusListener()
				&& null != this.executingConnector
						.getStringResourceProvider()) {
			this.executingConnector.getStatusListener().statusChanged(
					this.executingConnector.getStringResourceProvider()
							.getStringResource("kontoauszug.holen"),
					this.hbciAccount);
		}
	}

	@Override
	public void executionDidFinish() throws HTTPError {
		// Creating Empfang squitung
		if (this.empfangsquittungEnabled
				&& this.hbciAccount
						.isGvAllowed("QTG")
				&& (null != this.empfangsquittung
				|| (this.empfangsquittungSendAlways && this.responseCounter > 0))) {
			final EmpfangsquittungTransaction etx = new EmpfangsquittungTransaction(
					this.benutzer, this.hbciAccount);
			// The receipt inherits this transaction as parent, its PIN and the receipt TAN
			// handler, and becomes the connector's current transaction while it runs.
			etx.setParent(this);
			etx.setPin(this.pin);
			etx.setTanInputHandler(this.empfangsquittungTanInputHandler);
			etx.setQuittungscode(this.empfangsquittung);

			// An abort or HBCI error from the receipt is caught, so the receipt is still recorded
			// and super.executionDidFinish still runs; an HTTPError passes through.
			try {
				this.executingConnector.setCurrentTransaction(etx);
				this.executingConnector.executeTransaction(etx, true);
			} catch (final UserAbortException e) {
			} catch (final HbciException e) {
			}
			this.sentEmpfangsquittungTransactions.addElement(etx);
			// Resetting the Variables for a new Empfangsquittung.
			this.responseCounter = 0;
		}
		super.executionDidFinish();
	}

	@Override
	public void processResponse() {
		if (null != this.responseSegments) {
			for (int i = 0; i < this.responseSegments.size(); i++) {
				final Segment segment = this.responseSegments.elementAt(i);
				// Unlike addResponseSegment, this matches the literal identifier "HIEKA".
				if ("HIEKA".equals(segment.segmentKennung)) {
					final Kontoauszug kontoauszug = new Kontoauszug(
							(HIEKA) segment);
					this.kontoauszuege.addElement(kontoauszug);
				}
			}
		}
	}

	public void setEmpfangsquittungTanInputHandler(
			final TanInputHandler empfangsquittungTanInputHandler) {
		this.empfangsquittungTanInputHandler = empfangsquittungTanInputHandler;
	}

	/**
	 * Returns the internal vector itself, so callers see later additions.
	 */
	public Vector<Kontoauszug> getKontoauszuege() {
		return this.kontoauszuege;
	}

	public void setKontoauszugformat(final String kontoauszugformat) {
		this.kontoauszugformat = kontoauszugformat;
	}

	public void setKontoauszugsnummer(final String kontoauszugsnummer) {
		this.kontoauszugsnummer = kontoauszugsnummer;
	}

	public void setKontoauszugsjahr(final int kontoauszugsjahr) {
		this.kontoauszugsjahr = kontoauszugsjahr;
	}

	public void setMaximaleAnzahlEintraege(final int maximaleAnzahlEintraege) {
		this.maximaleAnzahlEintraege = maximaleAnzahlEintraege;
	}

	/**
	 * @param empfangsquittungEnabled
	 *            the empfangsquittungEnabled to set.
	 */
	public void setEmpfangsquittungEnabled(
			final boolean empfangsquittungEnabled) {
		this.empfangsquittungEnabled = empfangsquittungEnabled;
	}

	/**
	 * @param empfangsquittungSendAlways
	 *            Sagt, ob die Quittung auch ohne empfangenen Quittungscode
	 *            gesendet werden soll, sofern eine Antwort empfangen wurde.
	 */
	public void setEmpfangsquittungSendAlways(
			final boolean empfangsquittungSendAlways) {
		this.empfangsquittungSendAlways = empfangsquittungSendAlways;
	}

	/**
	 * @return the sentEmpfangsquittungTransactions.
	 */
	public Vector<EmpfangsquittungTransaction> getSentEmpfangsquittungTransactions() {
		return this.sentEmpfangsquittungTransactions;
	}

	@Override
	public String getGvKennung() {
		return GV_KENNUNG;
	}

	@Override
	public String getKennung() {
		return "HKEKA";
	}
}
