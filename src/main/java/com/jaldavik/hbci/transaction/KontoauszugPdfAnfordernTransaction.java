/*
 * Requests account statements as PDF, always as an HKEKP1 segment, from fields held by a
 * KontoauszugPdfAnfordernModel. addResponseSegment keeps HIEKP responses and collects every
 * receipt code. executionDidFinish sends one EmpfangsquittungTransaction per code and then clears
 * the codes. processResponse wraps each HIEKP in a KontoauszugPdfModel.
 * isEmpfangsQuittungTanPflichtig checks the TAN obligation of a receipt using a cached helper
 * transaction.
 */
package com.jaldavik.hbci.transaction;

import com.jaldavik.mobile.android.base.sfchannel.smobs.communication.HTTPError;
import com.jaldavik.hbci.TanInputHandler;
import com.jaldavik.hbci.model.Benutzer;
import com.jaldavik.hbci.model.HbciAccount;
import com.jaldavik.hbci.model.KontoauszugPdfAnfordernModel;
import com.jaldavik.hbci.model.KontoauszugPdfModel;
import com.jaldavik.hbci.model.TanObligationCheck;
import com.jaldavik.smob.hbci.exception.HbciException;
import com.jaldavik.smob.hbci.exception.UserAbortException;

import hbci.parser.Segment;
import hbci.parser.requestsegments.HKEKP;
import hbci.parser.requestsegments.HKEKP1;
import hbci.parser.segments.HIEKP;
import hbci.parser.segments.HIEKPS;

import java.util.Vector;

import app.strings.StringTable;

/**
 * Fordert Kontoauszüge im PDF-Format an.
 * 
 * Die Implementierung ist auf HKEKP1 begrenzt.
 */
public class KontoauszugPdfAnfordernTransaction extends TanBusinessTransaction {
	public static final String GV_KENNUNG = "EKP";

	/**
	 * The model supplies every request field except the segment number and continuation point.
	 */
	private final KontoauszugPdfAnfordernModel model;

	private Vector<KontoauszugPdfModel> results;
	/**
	 * Holds one entry per HIEKP response carrying a receipt code; it is emptied once the receipts
	 * have been sent.
	 */
	private final Vector<String> ackCodes;
	private final Vector<EmpfangsquittungTransaction> sentEmpfangsquittungTransactions;
	/**
	 * Both are created on first use by isEmpfangsQuittungTanPflichtig and reused afterwards.
	 */
	private EmpfangsquittungTransaction dummyTx;
	private TanObligationCheck tanChecker;
	private TanInputHandler empfangsquittungTanInputHandler;

	public final TanInputHandler getEmpfangsquittungTanInputHandler() {
		return this.empfangsquittungTanInputHandler;
	}

	public final void setEmpfangsquittungTanInputHandler(
			final TanInputHandler empfangsquittungTanInputHandler) {
		this.empfangsquittungTanInputHandler = empfangsquittungTanInputHandler;
	}

	public KontoauszugPdfAnfordernTransaction(final Benutzer benutzer,
			final HbciAccount hbciAccount, final KontoauszugPdfAnfordernModel model) {
		// Without a handler, receipts run with a null TAN handler unless the setter is called
		// later.
		this(benutzer, hbciAccount, model, null);
	}

	public KontoauszugPdfAnfordernTransaction(final Benutzer benutzer,
			final HbciAccount hbciAccount, final KontoauszugPdfAnfordernModel model,
			final TanInputHandler empfangsquittungTanInputHandler) {
		super(benutzer, hbciAccount, null);
		this.ackCodes = new Vector<String>();
		this.model = model;
		this.sentEmpfangsquittungTransactions = new Vector<EmpfangsquittungTransaction>();
		this.empfangsquittungTanInputHandler = empfangsquittungTanInputHandler;
	}

	@Override
	public String createRequestSegment(final int nr) {
		// The parameter segment must exist, but its version is never read; the request is HKEKP1
		// in every case.
		final HIEKPS scs = (HIEKPS) this.benutzer.getBpdUpdHandler()
				.getBpdSegment(getGvKennung());
		if (null == scs) {
			return null;
		}

		final HKEKP hkekp = new HKEKP1();
		hkekp.kontoverbindungAuftraggeber = this.model
				.getKontoverbindungAuftraggeber();
		hkekp.kontoauszugsnummer = this.model.getKontoauszugsnummer();
		hkekp.kontoauszugsJahr = this.model.getKontoauszugsJahr();
		hkekp.maxAnzahlEintraege = this.model.getMaxAnzahlEintraege();
		hkekp.aufsetztpunkt = this.aufsetzpunkt;
		hkekp.segmentNummer = nr;

		return hkekp.toString();
	}

	@Override
	public void addResponseSegment(final Segment segment) {
		// A type check selects the segments; null fails instanceof and is dropped.
		if (segment instanceof HIEKP) {
			this.responseSegments.addElement(segment);
			final HIEKP hiekp = (HIEKP) segment;
			if (null != hiekp.quittungscode) {
				this.ackCodes.addElement(hiekp.quittungscode
						.copyFullStreamToString());
			}
		}
	}

	@Override
	public void executionDidFinish() throws HTTPError {
		final int size = this.ackCodes.size();
		// Receipts are sent only when at least one code was collected and the account allows the
		// business transaction named by table entry 5313; for example, two HIEKP segments with
		// codes and one without give two receipts.
		if (size > 0
				&& this.hbciAccount.isGvAllowed(StringTable
						.get(5313))) {
			for (int i = 0; i < size; i++) {
				final String ackcode = this.ackCodes.elementAt(i);

				final EmpfangsquittungTransaction etx = new EmpfangsquittungTransaction(
						this.benutzer, this.hbciAccount);
				etx.setParent(this);
				etx.setPin(this.pin);
				etx.setTanInputHandler(this.empfangsquittungTanInputHandler);
				etx.setQuittungscode(ackcode);

				// Errors are caught per receipt, so the loop goes on and each receipt is recorded
				// whether it succeeded or not.
				try {
					this.executingConnector.setCurrentTransaction(etx);
					this.executingConnector.executeTransaction(etx, true);
				} catch (final HbciException e) {
				} catch (final UserAbortException e) {
				}
				this.sentEmpfangsquittungTransactions.addElement(etx);
			}
			// Clearing keeps a later call from sending the same codes again.
			this.ackCodes.removeAllElements();
		}
		super.executionDidFinish();
	}

	@Override
	public void processResponse() {
		// Before the first call results is null; afterwards it is a vector, empty if no HIEKP
		// arrived.
		if (null == this.results) {
			this.results = new Vector<KontoauszugPdfModel>();
		}
		if (null != this.responseSegments) {
			for (int i = 0; i < this.responseSegments.size(); i++) {
				final Segment segment = this.responseSegments.elementAt(i);
				if (segment instanceof HIEKP) {
					final KontoauszugPdfModel result = new KontoauszugPdfModel();
					result.initWithSegment((HIEKP) segment);
					this.results.addElement(result);
				}
			}
		}
	}

	@Override
	public String getGvKennung() {
		return GV_KENNUNG;
	}

	@Override
	public String getKennung() {
		return "HKEKP";
	}

	/**
	 * @return the results
	 */
	public Vector<KontoauszugPdfModel> getResults() {
		return this.results;
	}

	/**
	 * Returns the first result, or null when none exists yet.
	 */
	public KontoauszugPdfModel getResult() {
		if ((null != this.results) && !this.results.isEmpty()) {
			return this.results.firstElement();
		} else {
			return null;
		}
	}

	@Override
	public void writeStatus() {
		// Unlike the other transactions shown, the connector itself is also checked for null.
		if (null == this.executingConnector
				|| null == this.executingConnector.getStatusListener()
				|| null == this.executingConnector.getStringResourceProvider()) {
			return;
		}
		this.executingConnector.getStatusListener().statusChanged(
				this.executingConnector.getStringResourceProvider()
						.getStringResource("status_kontoauszug_pdf_anfordern_transaction"),
				this.hbciAccount);
	}

	/**
	 * @return boolean whether or not the Empfangsquitung is a TAN Pflichtiges
	 *         Geschaeftsvorfalle.
	 */
	public boolean isEmpfangsQuittungTanPflichtig() {
		if (null == this.dummyTx) {
			this.dummyTx = new EmpfangsquittungTransaction(getBenutzer(),
					getAccount());
		}
		if (null == this.tanChecker) {
			this.tanChecker = new TanObligationCheck();
		}

		return this.tanChecker.checkForTANObligation(this.dummyTx);
	}
}
