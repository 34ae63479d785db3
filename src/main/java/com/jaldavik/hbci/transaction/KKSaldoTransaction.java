package com.jaldavik.hbci.transaction;

import com.jaldavik.hbci.model.Benutzer;
import com.jaldavik.hbci.model.HbciAccount;

import hbci.parser.Segment;
import hbci.parser.groups.Kontoverbindung3;
import hbci.parser.requestsegments.DKKKS3;
import hbci.parser.segments.DIKKS3;

import app.strings.StringTable;

/**
 * Fetches a credit card balance; may be skipped when a preceding turnover transaction already
 * delivered one.
 */
public class KKSaldoTransaction extends TanBusinessTransaction {

	public static final String GV_KENNUNG = "KKS";

	// OUTPUT --------------------------------------------------------------------------

	private DIKKS3 saldo;

	// PrevTx for cost cutting --------------------------------------------------------

	private KKUmsatzTransaction mPrevUmsatzTx = null;

	// ------------------------------------------------------------------------

	public KKSaldoTransaction(Benutzer b, HbciAccount so) {
		super(b, so, null);
	}

	// -------------------------------------------------------------------------

	public DIKKS3 getSaldo() {
		return this.saldo;
	}

	@Override
	public String createRequestSegment(int segmentNummer) {
		DKKKS3 s = new DKKKS3();
		s.segmentNummer = segmentNummer;

		// For rzId 8 the account connection is omitted and only the card number is sent.
		if (this.benutzer.bank.hbciPtParameters.rzId != 8) {
			s.kontoverbindungAuftraggeber = new Kontoverbindung3();
			s.kontoverbindungAuftraggeber.kontoNummer = this.hbciAccount.kontoNr;
			s.kontoverbindungAuftraggeber.laenderkennzeichen = this.hbciAccount.laenderKennzeichen;
			s.kontoverbindungAuftraggeber.kreditinstitutscode = this.hbciAccount.blz;
		}

		// The account number is sent as the card number.
		s.kreditkartenNummer = this.hbciAccount.kontoNr;

		return s.toString();
	}

	/**
	 * Setzt die Transaktion, die Umsätze abruft, so dass diese Transaktion
	 * nicht ausgeführt werden wird, wenn das Endsaldo der anderen
	 * Transaktion eingetragen ist. Dann können die Saldo-Segmente eingespart
	 * werden.
	 *
	 * @param tx
	 *            KKUmsatzTransaction
	 */
	public void setPreviousUmsatzTransaction(KKUmsatzTransaction tx) {
		this.mPrevUmsatzTx = tx;
	}

	@Override
	public void addResponseSegment(Segment responseSegment) {
		if (responseSegment != null) {
			// Only version 3 is stored; a later matching segment replaces an earlier one.
			if (responseSegment.segmentKennung.equals(StringTable.get(2576))
					&& responseSegment.segmentVersion == 3) {
				this.saldo = (DIKKS3) responseSegment;
			}
		}
	}

	@Override
	public void writeStatus() {
		if (this.executingConnector.getStatusListener() != null
				&& this.executingConnector.getStringResourceProvider() != null) {
			this.executingConnector.getStatusListener().statusChanged(
					this.executingConnector.getStringResourceProvider().getStringResource("abholen.saldo"),
					this.hbciAccount);
		}
	}

	@Override
	public void processResponse() {
	}

	// OUTPUT AccessMethods --------------------------------------------------------------------

	public void setSaldo(DIKKS3 so) {
		this.saldo = so;
	}

	// -------------------------------------------------------------------------

	@Override
	public boolean isExecutionNecessary() {

		// A negative result from the base class always stands.
		boolean needToExecute = super.isExecutionNecessary();
		if (!needToExecute) {
			return false;
		}

		// Skipped only if the turnover transaction has status 2, has not failed, reported no
		// errors and holds a balance with a value.
		if (mPrevUmsatzTx != null && mPrevUmsatzTx.getTxStatus() == 2
				&& mPrevUmsatzTx.isExecutionFailed() == false && mPrevUmsatzTx.getSaldo() != null
				&& mPrevUmsatzTx.getSaldo().wert != null && !mPrevUmsatzTx.hasFehlerRueckmeldungen()) {
			// Ausführung unnötig, das Saldo-Ergebnis ist bereits durch eine
			// vorher ausgeführte Transaktion ermittelt worden.
			return false;
		}

		return true;
	}

	@Override
	public boolean isCostCuttingActive() {
		// Kostensparen ist aktiviert, wenn die Transaktion einen vorhergehenden
		// KKUmsatzTx hat, auf dessen Endsaldo gewartet wird bevor man weiß ob
		// die KKSaldoTx noch benötigt wird.
		return (mPrevUmsatzTx != null);
	}

	@Override
	public String getGvKennung() {
		return GV_KENNUNG;
	}

	@Override
	public String getKennung() {
		return "DKKKS";
	}

}
