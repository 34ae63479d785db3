/*
 * Submits a collective transfer (HKSUB) whose payload is a DTA data string. Setting the data,
 * through a constructor or setDtaData, scans it record by record up to the closing record. The
 * scan keeps the transfer count, the account-number checksum and the amount checksum, which later
 * feed the TAN challenge amount and parameter string. createRequestSegment picks the segment
 * version from the bank parameter segment and, for versions 5 and 6, adds the ordering account.
 * Nothing from the reply is evaluated.
 */
package com.jaldavik.hbci.transaction;

import com.jaldavik.hbci.model.Benutzer;
import com.jaldavik.hbci.model.HbciAccount;
import com.jaldavik.smob.hbci.HbciStringUtils;

import hbci.parser.groups.Kontoverbindung2;
import hbci.parser.groups.Kontoverbindung3;
import hbci.parser.requestsegments.HKSUB;
import hbci.parser.requestsegments.HKSUB2;
import hbci.parser.requestsegments.HKSUB3;
import hbci.parser.requestsegments.HKSUB4;
import hbci.parser.requestsegments.HKSUB5;
import hbci.parser.requestsegments.HKSUB6;
import hbci.parser.segments.HISUBS;

import app.strings.StringTable;

public class SammelueberweisungTransaction extends TanBusinessTransaction {
	public static final String GV_KENNUNG = "SUB";
	/**
	 * Raw DTA payload; it is changed only through setDtaData, so the control fields below are
	 * recomputed with it.
	 */
	private String dtaData;
	/**
	 * Control fields from the closing record. They are null when the data is missing or shorter
	 * than 512 characters, or when the scan ends before the closing record.
	 */
	private String anzahlDerUeberweisungen;
	private String pruefsummeEmpfaengerKontonummern;
	private String pruefsummeBetrag;

	public SammelueberweisungTransaction(Benutzer benutzer,
			HbciAccount hbciAccount) {
		super(benutzer, hbciAccount, null);
	}

	public SammelueberweisungTransaction(Benutzer benutzer,
			HbciAccount hbciAccount, String dta) {
		super(benutzer, hbciAccount, null);
		setDtaData(dta);
	}

	@Override
	public String getAmountForChallenge() {
		// The challenge amount is the checksum amount from the closing record, or null when none
		// was parsed.
		return pruefsummeBetrag;
	}

	private void getPruefsummeData() {
		// Data shorter than 512 characters is not scanned, and the control fields are left
		// empty.
		anzahlDerUeberweisungen = null;
		// The fields are reset first, so values from earlier data never survive a failed or
		// skipped scan.
		pruefsummeEmpfaengerKontonummern = null;
		pruefsummeBetrag = null;
		if ((dtaData == null) || (dtaData.length() < 512))
			return;
		boolean ready = false;
		int pos = 0;
		// Saetze durchlaufen bis zum E-Satz; Satzlaengen werden auf 128er-Bloecke aufgerundet
		while (!ready) {
			try {
				// Each record starts with a four-digit length followed by a one-character record
				// type.
				String dtaLength = dtaData.substring(pos, pos + 4);
				String saetzeArt = dtaData.substring(pos + 4, pos + 5);
				if (StringTable.get(10563).equals(saetzeArt)) {
					// The rest of the data from the closing record onward is handed on. Exceptions
					// from parseESatz are caught below as well, keeping any fields it assigned
					// before failing.
					parseESatz(dtaData.substring(pos));
					ready = true;
				} else {
					int dtaSatzLength = Integer.parseInt(dtaLength);
					// A zero or negative length would never advance pos, so the scan stops here
					// instead.
					if (dtaSatzLength <= 0) {
						return;
					}
					// Lengths are rounded up to a multiple of 128: 150 becomes (150/128+1)*128 =
					// 256, while 256 stays 256.
					if (dtaSatzLength % 128 != 0) {
						dtaSatzLength = (dtaSatzLength / 128 + 1) * 128;
					}
					pos += dtaSatzLength;
				}
			} catch (IndexOutOfBoundsException e) {
				return;
			} catch (NumberFormatException e) {
				return;
			}
		}
	}

	private void parseESatz(String eSatz) {
		// Uses fixed offsets: the count at 10 to 16, the account checksum at 30 to 46 (cut to at
		// most 10 characters), and the amount as 64 to 74, a comma, then 75 to 76. Each value goes
		// through HbciStringUtils.removeLeadingZeros.
		anzahlDerUeberweisungen = HbciStringUtils.removeLeadingZeros(eSatz
				.substring(10, 17).trim());
		pruefsummeEmpfaengerKontonummern = HbciStringUtils
				.removeLeadingZeros(eSatz.substring(30, 47).trim());
		if (pruefsummeEmpfaengerKontonummern.length() > 10) {
			pruefsummeEmpfaengerKontonummern = pruefsummeEmpfaengerKontonummern
					.substring(0, 10);
		}
		pruefsummeBetrag = (eSatz.substring(64, 75) + ","
				+ eSatz.substring(75, 77));
		pruefsummeBetrag = HbciStringUtils.removeLeadingZeros(pruefsummeBetrag
				.trim());
	}

	@Override
	public String getParameterChallengeKlasse(int segmentVersion) {
		String s;
		if (segmentVersion >= 5
				&& "12".equals(getChallengeClass(segmentVersion))) {
			// Only the first 12 characters of the ordering account number are used, so a
			// 14-character number loses its last two.
			String kontoverbindungKommunikationBank = hbciAccount.kontoNr;
			if (kontoverbindungKommunikationBank.length() > 12)
				kontoverbindungKommunikationBank = kontoverbindungKommunikationBank
						.substring(0, 12);
			// Class 12 parameter, in the form count:amount:account:checksum: with a trailing
			// colon.
			s = anzahlDerUeberweisungen + ":" + pruefsummeBetrag + ":"
					+ kontoverbindungKommunikationBank + ":"
					+ pruefsummeEmpfaengerKontonummern + ":";
		} else if (segmentVersion == 4) {
			s = "HKSUB:" + pruefsummeEmpfaengerKontonummern;
		} else {
			s = pruefsummeEmpfaengerKontonummern;
		}
		return s;
	}

	@Override
	public String createRequestSegment(int segmentNummer) {
		HISUBS hisubs = (HISUBS) benutzer.getBpdUpdHandler().getBpdSegment(
				getGvKennung());
		if (hisubs == null) {
			return null;
		}
		int segmentVersion = hisubs.segmentVersion;

		HKSUB hksub = null;

		switch (segmentVersion) {
		// Any version other than 2 to 5, including ones above 6, gets HKSUB6.
		default:
			hksub = new HKSUB6();
			break;
		case 5:
			hksub = new HKSUB5();
			break;
		case 4:
			hksub = new HKSUB4();
			break;
		case 3:
			hksub = new HKSUB3();
			break;
		case 2:
			hksub = new HKSUB2();
			break;
		}

		hksub.dtaDatensatz = this.dtaData;

		// The version is read from the chosen segment object. Kontoverbindung3 can be held in a
		// Kontoverbindung2 variable, so it is a subtype and the later cast back is valid.
		if ((hksub.segmentVersion == 5) || (hksub.segmentVersion == 6)) {
			Kontoverbindung2 kontoverbindungAuftraggeber = null;
			if (hksub.segmentVersion == 5) {
				kontoverbindungAuftraggeber = new Kontoverbindung2();
			} else {
				kontoverbindungAuftraggeber = new Kontoverbindung3();
			}
			kontoverbindungAuftraggeber.kontoNummer = this.hbciAccount.kontoNr;
			kontoverbindungAuftraggeber.kreditinstitutscode = this.hbciAccount.blz;
			kontoverbindungAuftraggeber.laenderkennzeichen = this.hbciAccount.laenderKennzeichen;
			kontoverbindungAuftraggeber.unterkontomerkmal = this.hbciAccount.unterkontomerkmal;

			if (hksub.segmentVersion == 5) {
				HKSUB5 hksub5 = (HKSUB5) hksub;
				hksub5.kontoverbindungAuftraggeber = kontoverbindungAuftraggeber;
			} else {
				HKSUB6 hksub6 = (HKSUB6) hksub;
				hksub6.kontoverbindungAuftraggeber = (Kontoverbindung3) kontoverbindungAuftraggeber;
			}
		}

		return hksub.toString();
	}

	@Override
	public void processResponse() {
	}

	@Override
	public void writeStatus() {
		if (this.executingConnector != null) {
			if ((this.executingConnector.getStatusListener() != null)
					&& (this.executingConnector.getStringResourceProvider() != null)) {
				this.executingConnector.getStatusListener().statusChanged(
						this.executingConnector.getStringResourceProvider()
								.getStringResource("einreichen.ueberweisung"),
						this.hbciAccount);
			}
		}
	}

	public String getDtaData() {
		return this.dtaData;
	}

	public void setDtaData(String dtaData) {
		this.dtaData = dtaData;
		getPruefsummeData();
	}

	@Override
	public String getChallengeClass(int segmentVersion) {
		// Class 12 for versions 5 and 6 selects the detailed parameter string; all other versions
		// get 50.
		if (segmentVersion == 5 || segmentVersion == 6) {
			return "12";
		} else {
			return "50";
		}
	}

	@Override
	public String getGvKennung() {
		return GV_KENNUNG;
	}

	@Override
	public String getKennung() {
		return "HKSUB";
	}
}
