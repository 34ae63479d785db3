/*
 * Fetches the turnovers of one account. createRequestSegment builds an HKKAZ request in the
 * segment version named by the bank parameters and clamps the date range to the bank's storage
 * period. Each HIKAZ reply goes to an MT940 parser for booked entries and an MT942 parser for
 * not-booked entries; both parsers are built around the shared TurnoverWriter. executionWillStart
 * keeps the connector that the status messages, processResponse and execute read, and initializes
 * the writer for the account. When execute ends with no balance and no status of 3, a child
 * SaldoTransaction runs and processHKSAL takes the balance from its HISAL replies.
 */
package com.jaldavik.hbci.transaction;

import com.jaldavik.hbci.Banking;
import com.jaldavik.mobile.android.base.sfchannel.smobs.communication.HTTPError;
import com.jaldavik.hbci.TurnoverWriter;
import com.jaldavik.hbci.model.Benutzer;
import com.jaldavik.hbci.model.CompoundTransaction;
import com.jaldavik.hbci.model.HbciAccount;
import com.jaldavik.smob.connector.Connector;
import com.jaldavik.smob.connector.HBCIPTConnector;
import com.jaldavik.smob.connector.SCSException;
import com.jaldavik.smob.hbci.exception.HbciException;
import com.jaldavik.smob.hbci.exception.UserAbortException;
import com.jaldavik.smob.hbci.swift.MT940Parser;
import com.jaldavik.smob.hbci.swift.MT942Parser;

import hbci.parser.Segment;
import hbci.parser.groups.ParameterKontoumsaetze;
import hbci.parser.groups.ParameterKontoumsaetzeZeitraum2;
import hbci.parser.groups.Saldo1;
import hbci.parser.requestsegments.HKKAZ;
import hbci.parser.requestsegments.HKKAZ2;
import hbci.parser.requestsegments.HKKAZ3;
import hbci.parser.requestsegments.HKKAZ4;
import hbci.parser.requestsegments.HKKAZ5;
import hbci.parser.requestsegments.HKKAZ6;
import hbci.parser.segments.HIKAZ;
import hbci.parser.segments.HIKAZS;
import hbci.parser.segments.HISAL;
import hbci.parser.segments.HISAL4;
import hbci.parser.segments.HISAL5;
import hbci.parser.segments.HISAL6;
import hbci.parser.types.HbciDate;

import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

import app.strings.StringTable;

public class UmsatzTransaction extends OptionalTransaction {

	/**
	 * Die Geschäfts-Vorfall Kennung
	 */
	public static final String GV_KENNUNG = "KAZ";

	public static final int TAGE_100_AS_INT = 100;

	public static final long TAGE_100 = 8553600000L;
	
	/**
	 * Set to true once a reply carries not-booked turnovers; only the setter sets it back, so the
	 * flag stays true for later calls on the same instance.
	 */
	private boolean notBookedTurnoversFound = false;

	/**
	 * Booked balance, taken either from the MT940 end balance when the connector is an
	 * HBCIPTConnector or from a HISAL reply through processHKSAL.
	 */
	private Saldo1 saldo = null;

	/**
	 * Holds the MT942 current balance only when not-booked turnovers were found; otherwise
	 * processResponse sets it to null.
	 */
	private Saldo1 saldoNotBookedTurnovers = null;

	/**
	 * Set only from the MT940 end balance in processResponse; the HISAL fallback in execute leaves
	 * it unchanged.
	 */
	private Saldo1 saldoTurnovers = null;

	private TurnoverWriter turnoverWriter;

	private MT940Parser mt940Parser;

	private MT942Parser mt942Parser;

	private String kontowaehrung;

	/**
	 * Start of the requested range; createRequestSegment may replace it with a date clamped to the
	 * storage period, and getVonDatum then returns that clamped date.
	 */
	private HbciDate vonDatum;

	/**
	 * End of the requested range; createRequestSegment replaces a date after today with today, and
	 * the getter then returns today.
	 */
	private HbciDate bisDatum;

	private boolean alleKonten;

	/**
	 * Sent only if the bank parameters allow an entry count; in that case an unset value goes out
	 * as 0.
	 */
	private int maximaleAnzahlEintraege;

	public UmsatzTransaction(Benutzer benutzer, HbciAccount account, TurnoverWriter turnoverWriter) {
		super(benutzer, account, null);
		this.turnoverWriter = turnoverWriter;
		// Both parsers keep the writer passed here; setTurnoverWriter creates them anew.
		mt940Parser = new MT940Parser(this.turnoverWriter);
		mt942Parser = new MT942Parser(this.turnoverWriter);
	}

	@Override
	public String getGvKennung() {
		return GV_KENNUNG;
	}

	@Override
	public String getAmountForChallenge() {
		// This request carries no amount for the challenge.
		return "";
	}

	@Override
	public String createRequestSegment(int segmentNummer) {

		// Segmentversion des Geschaeftsvorfalls in den BPD suchen
		HIKAZS hikazs = (HIKAZS) benutzer.getBpdUpdHandler().getBpdSegment(
				getGvKennung());
		// Without the HIKAZS bank parameter segment no request is built, and the result is null.
		if (hikazs == null) {
			return null;
		}

		// gültiges Segment erzeugen
		HKKAZ hkkaz = null;
		// Versions 2 to 5 each have their own segment class; any other version, 6 or otherwise,
		// falls back to HKKAZ6.
		if (hikazs.segmentVersion == 2) {
			hkkaz = new HKKAZ2();
		} else if (hikazs.segmentVersion == 3) {
			hkkaz = new HKKAZ3();
		} else if (hikazs.segmentVersion == 4) {
			hkkaz = new HKKAZ4();
		} else if (hikazs.segmentVersion == 5) {
			hkkaz = new HKKAZ5();
		} else {
			hkkaz = new HKKAZ6();
		}

		hkkaz.segmentNummer = segmentNummer;

		hkkaz.kontoverbindungAuftraggeber.kontoNummer = hbciAccount.kontoNr;
		hkkaz.kontoverbindungAuftraggeber.unterkontomerkmal = hbciAccount.unterkontomerkmal;

		// A null or empty country code on the account is replaced by a fixed default code.
		if (hbciAccount.laenderKennzeichen != null
				&& hbciAccount.laenderKennzeichen.length() != 0) {
			hkkaz.kontoverbindungAuftraggeber.laenderkennzeichen = hbciAccount.laenderKennzeichen;
		} else {
			hkkaz.kontoverbindungAuftraggeber.laenderkennzeichen = "280";
		}
		hkkaz.kontoverbindungAuftraggeber.kreditinstitutscode = hbciAccount.blz;

		// aktuelles Datum
		Calendar now = Calendar.getInstance();
		// Today at midnight is the reference for the storage-period check and the replacement
		// dates below.
		now.set(Calendar.HOUR_OF_DAY, 0);
		now.set(Calendar.MINUTE, 0);
		now.set(Calendar.SECOND, 0);
		now.set(Calendar.MILLISECOND, 0);

		int speicherzeitraum = hikazs.parameterKontoumsaetze.speicherzeitraum;

		// The start date is checked only when the bank names a storage period above zero days.
		// Example: with a period of 90 and a start 120 days ago, diff is 120 days, which is more
		// than 90 days, so the start becomes today minus 90 days. A start in the future is
		// replaced the same way.
		if (vonDatum != null && speicherzeitraum > 0) {
			Calendar calVon = Calendar.getInstance();
			calVon.set(Calendar.YEAR, vonDatum.getCalendar().get(Calendar.YEAR));
			calVon.set(Calendar.MONTH, vonDatum.getCalendar().get(
					Calendar.MONTH));
			calVon.set(Calendar.DAY_OF_MONTH, vonDatum.getCalendar().get(
					Calendar.DAY_OF_MONTH));
			calVon.set(Calendar.HOUR_OF_DAY, 0);
			calVon.set(Calendar.MINUTE, 0);
			calVon.set(Calendar.SECOND, 0);
			calVon.set(Calendar.MILLISECOND, 0);

			long diff = now.getTime().getTime() - calVon.getTime().getTime();
			long days = speicherzeitraum * 24L * 60 * 60 * 1000L;
			if ((vonDatum.getCalendar().after(now)) || (diff > days)) {
				// The field itself is overwritten, so the clamped start date also holds for later
				// requests and for getVonDatum.
				calVon.setTime(new Date(now.getTime().getTime() - days));
				vonDatum = new HbciDate(calVon);
			}
		}

		hkkaz.vonDatum = vonDatum;

		if (bisDatum != null) {
			Calendar calBis = Calendar.getInstance();
			calBis.set(Calendar.YEAR, bisDatum.getCalendar().get(Calendar.YEAR));
			calBis.set(Calendar.MONTH, bisDatum.getCalendar()
					.get(Calendar.MONTH));
			calBis.set(Calendar.DAY_OF_MONTH, bisDatum.getCalendar().get(
					Calendar.DAY_OF_MONTH));
			calBis.set(Calendar.HOUR_OF_DAY, 0);
			calBis.set(Calendar.MINUTE, 0);
			calBis.set(Calendar.SECOND, 0);
			calBis.set(Calendar.MILLISECOND, 0);

			// calBis is at midnight and is compared with the current instant, so today's date
			// stays as it is and only a date from tomorrow on is replaced by today.
			if (calBis.after(Calendar.getInstance())) {
				bisDatum = new HbciDate(now);
			}

		}

		hkkaz.bisDatum = bisDatum;
		// aufsetzpunkt is inherited from the superclass; processResponseSegment also passes
		// whether it is non-null to both parsers.
		hkkaz.aufsetzpunkt = aufsetzpunkt;

		ParameterKontoumsaetze paramKontoumsaetze = hikazs.parameterKontoumsaetze;
		if (paramKontoumsaetze.eingabeAnzahlEintraegeErlaubt) {
			hkkaz.maximaleAnzahlEintraege = maximaleAnzahlEintraege;
		}

		// The all-accounts flag is sent as true only when the bank allows it and alleKonten is
		// set, and only segment versions 5 and 6 carry it.
		if (paramKontoumsaetze instanceof ParameterKontoumsaetzeZeitraum2) {
			ParameterKontoumsaetzeZeitraum2 paramKontoumsaetzeZeitraum2 = (ParameterKontoumsaetzeZeitraum2) paramKontoumsaetze;
			boolean alleKonten2 = false;
			if (paramKontoumsaetzeZeitraum2.alleKontenErlaubt && alleKonten) {
				alleKonten2 = true;
			}

			if (hkkaz instanceof HKKAZ5) {
				((HKKAZ5) hkkaz).alleKonten = alleKonten2;
			}

			if (hkkaz instanceof HKKAZ6) {
				((HKKAZ6) hkkaz).alleKonten = alleKonten2;
			}
		}

		return hkkaz.toString();
	}

	@Override
	public void addResponseSegment(Segment segment) {

		// Null and any segment other than HIKAZ are ignored, so only turnover replies reach the
		// list or the parsers.
		if (segment == null) {
			return;
		}
		// Segmentkennung prüfen
		if (!segment.segmentKennung.equals("HIKAZ")) {
			return;
		}

		// The segment is stored before parsing, so it stays in the list even if parsing throws. A
		// statement that cannot be read or an abort marks the transaction failed.
		this.responseSegments.addElement(segment);

		// Rueckgabewerte verarbeiten
		try {
			processResponseSegment((HIKAZ) segment);
		} catch (HbciException e) {
			executionDidFail();
		} catch (UserAbortException e) {
			executionDidFail();
		}
	}

	@Override
	public Vector<Segment> getResponseSegments() {
		return this.responseSegments;
	}

	@Override
	public void executionWillStart(Connector connector) {
		super.executionWillStart(connector);
		this.executingConnector = connector;
		// The writer is initialized for this account here; processResponse pairs this with
		// processFinished.
		turnoverWriter.init(hbciAccount);
	}

	@Override
	public void processResponse() {
		// Balances are read from the parsers only for an HBCIPTConnector; for other connectors
		// only processFinished is called on the writer.
		if (executingConnector != null
				&& executingConnector instanceof HBCIPTConnector) {
			// saldo and saldoTurnovers both take the MT940 end balance; execute fetches a HISAL
			// balance only if saldo is still null afterwards.
			this.saldo = mt940Parser.endSaldo;
			this.saldoTurnovers = mt940Parser.endSaldo;
			if (this.notBookedTurnoversFound) {
				this.saldoNotBookedTurnovers = mt942Parser.currSaldo;
			} else {
				this.saldoNotBookedTurnovers = null;
			}

			hbciAccount.setSaldo(saldo);
		}

		turnoverWriter.processFinished(hbciAccount);
	}

	private void processResponseSegment(HIKAZ hikaz) throws UserAbortException,
			HbciException {
		if (hikaz == null) {
			return;
		}

		// gebuchte Umsaetze
		if (hikaz.gebuchteUmsaetze != null) {
			// A status message is sent only when the connector, its listener and its string
			// provider all exist.
			if (executingConnector != null
					&& executingConnector.getStatusListener() != null
					&& executingConnector.getStringResourceProvider() != null) {
				executingConnector.getStatusListener().statusChanged(
						executingConnector.getStringResourceProvider()
								.getStringResource("bearbeiten.umsaetze"),
						hbciAccount);
			}
			// The whole booked stream is handed over as one string, together with whether
			// aufsetzpunkt is non-null.
			mt940Parser.parse(hikaz.gebuchteUmsaetze.copyFullStreamToString(),
					aufsetzpunkt != null);
		}

		// nicht gebuchte Umsaetze
		if (hikaz.nichtGebuchteUmsaetze != null) {
			if (executingConnector != null
					&& executingConnector.getStatusListener() != null
					&& executingConnector.getStringResourceProvider() != null) {
				executingConnector.getStatusListener().statusChanged(
						executingConnector.getStringResourceProvider()
								.getStringResource("bearbeiten.umsaetze"),
						hbciAccount);
			}
			// The flag is set before parsing, so it is true even when the MT942 parse throws.
			this.notBookedTurnoversFound = true;
			mt942Parser.parse(
					hikaz.nichtGebuchteUmsaetze.copyFullStreamToString(),
					aufsetzpunkt != null);
		}
	}
	
	@Override
	public void execute(Banking banking) throws UserAbortException,
			HbciException, HTTPError, SCSException {
		// Without a parent, this method opens its own dialog and later ends it. Inside a
		// CompoundTransaction, the superclass execute is used. With any other parent, neither path
		// runs, but the balance check below still does.
		if (this.parent == null) {
			banking.startDialog(benutzer, hbciAccount, pin);
			banking.executeGV(this, false);
		} else if (this.parent instanceof CompoundTransaction) {
			super.execute(banking);
		}
		
		// A balance query runs only when no balance came from the statement and neither status is
		// 3. It runs as a child of this transaction, its status is set to 1 before and 2 after,
		// and processHKSAL then takes the balance from its replies.
		if(this.saldo != null || executingConnector.status == 3 || getTxStatus() == 3) {
			// saldo already retrieved or status 3
		} else {
			SaldoTransaction tx2 = new SaldoTransaction(benutzer, hbciAccount);
			tx2.setParent(this);
			tx2.setTxStatus(1);
			tx2.execute(banking);
			tx2.setTxStatus(2);
			processHKSAL(tx2);
		}
		
		// Only a dialog opened by this method is ended, and only after the balance query has run.
		if(this.parent == null) {
			banking.endDialog(false);
		}
	}
	
	/**
	 * Copies the booked balance from the HISAL segments of a balance transaction. If several
	 * segments match, the last one wins. Versions 4 and 5 override the date with the booking date.
	 * Versions 6 to 8 use Saldo2 and the date of its booking time. The balance object of the segment
	 * itself is changed.
	 */
	private void processHKSAL(SaldoTransaction tx) {
		Vector<Segment> segmente = tx.getResponseSegments();
		if (segmente != null) {
			Enumeration<Segment> e = segmente.elements();
			while (e.hasMoreElements()) {
				Segment segment = e.nextElement();
				if (StringTable.get(15541).equals(segment.segmentKennung)) {
					if (segment.segmentVersion == 3 || segment.segmentVersion == 4) {
						HISAL hisal = (HISAL) segment;
						this.saldo = hisal.gebuchterSaldo1;
						if (segment.segmentVersion == 4) {
							HISAL4 hisal4 = (HISAL4) segment;
							if (hisal4.buchungsdatumDesSaldos != null) {
								this.saldo.datum = hisal4.buchungsdatumDesSaldos;
							}
						}
					} else if (segment.segmentVersion == 5) {
						HISAL5 hisal5 = (HISAL5) segment;
						this.saldo = hisal5.gebuchterSaldo1;
						if (hisal5.buchungsdatumDesSaldos != null) {
							this.saldo.datum = hisal5.buchungsdatumDesSaldos;
						}
					} else if (segment.segmentVersion >= 6 && segment.segmentVersion <= 8) {
						HISAL6 hisal6 = (HISAL6) segment;
						this.saldo = hisal6.gebuchterSaldo2;
						if (hisal6.buchungszeitpunkt != null) {
							this.saldo.datum = hisal6.buchungszeitpunkt.datum;
						}
					}
					// A balance marked D is stored with a negative value; for example, 120.50
					// becomes -120.50.
					if (this.saldo.sollHabenKennzeichen.equals("D")) {
						this.saldo.wert = this.saldo.wert.negated();
					}
				}
			}
		}
	}

	@Override
	public void setUserAbort(boolean abort) {
		super.setUserAbort(abort);
		// The abort flag is passed on to both parsers as well, so a parse in progress sees it.
		if (this.mt940Parser != null)
			this.mt940Parser.setAbort(abort);
		if (this.mt942Parser != null)
			this.mt942Parser.setAbort(abort);
	}

	public TurnoverWriter getTurnoverWriter() {
		return turnoverWriter;
	}

	public void setTurnoverWriter(TurnoverWriter turnoverWriter) {
		this.turnoverWriter = turnoverWriter;
		// New parsers are built so that they use the new writer. This drops any balance the old
		// parsers held, so it must happen before replies are parsed.
		mt940Parser = new MT940Parser(this.turnoverWriter);
		mt942Parser = new MT942Parser(this.turnoverWriter);
	}

	public Calendar getVonDatum() {
		if (vonDatum != null) {
			return vonDatum.getCalendar();
		}
		return null;
	}

	public void setVonDatum(Calendar vonDatum) {
		this.vonDatum = new HbciDate(vonDatum);
	}

	public Calendar getBisDatum() {
		if (bisDatum != null) {
			return bisDatum.getCalendar();
		}
		return null;
	}

	public void setBisDatum(Calendar bisDatum) {
		this.bisDatum = new HbciDate(bisDatum);
	}

	public boolean isAlleKonten() {
		return alleKonten;
	}

	public void setAlleKonten(boolean alleKonten) {
		this.alleKonten = alleKonten;
	}

	public int getMaximaleAnzahlEintraege() {
		return maximaleAnzahlEintraege;
	}

	public void setMaximaleAnzahlEintraege(int maximaleAnzahlEintraege) {
		this.maximaleAnzahlEintraege = maximaleAnzahlEintraege;
	}

	public String getKontowaehrung() {
		return kontowaehrung;
	}

	public void setKontowaehrung(String kontowaehrung) {
		this.kontowaehrung = kontowaehrung;
	}

	public boolean isNotBookedTurnoversFound() {
		return notBookedTurnoversFound;
	}

	public void setNotBookedTurnoversFound(boolean notBookedTurnoversFound) {
		this.notBookedTurnoversFound = notBookedTurnoversFound;
	}

	public Saldo1 getSaldo() {
		return saldo;
	}

	public void setSaldo(Saldo1 saldo) {
		this.saldo = saldo;
	}

	public Saldo1 getSaldoNotBookedTurnovers() {
		return saldoNotBookedTurnovers;
	}

	public void setSaldoNotBookedTurnovers(Saldo1 saldoNotBookedTurnovers) {
		this.saldoNotBookedTurnovers = saldoNotBookedTurnovers;
	}

	public Saldo1 getSaldoTurnovers() {
		return saldoTurnovers;
	}

	public void setSaldoTurnovers(Saldo1 saldoTurnovers) {
		this.saldoTurnovers = saldoTurnovers;
	}
	
	@Override
	public void writeStatus() {
		if (executingConnector.getStatusListener() != null
				&& executingConnector.getStringResourceProvider() != null) {
			executingConnector.getStatusListener().statusChanged(
					executingConnector.getStringResourceProvider()
							.getStringResource("abholen.umsaetze"), hbciAccount);
		}
	}

	@Override
	public String getKennung() {
		return "HKKAZ";
	}
	
	@Override
	public String getChallengeClass(int segVar) {
		return "99";
	}

	@Override
	public String getParameterChallengeKlasse(int segVar) {
		return "";
	}
	
}
