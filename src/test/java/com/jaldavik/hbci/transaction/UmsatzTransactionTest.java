package com.jaldavik.hbci.transaction;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.jaldavik.hbci.Banking;
import com.jaldavik.hbci.HTTPClient;
import com.jaldavik.hbci.TurnoverWriterDummyImpl;
import com.jaldavik.hbci.model.Bank;
import com.jaldavik.hbci.model.Benutzer;
import com.jaldavik.hbci.model.BusinessTransaction;
import com.jaldavik.hbci.model.HbciAccount;
import com.jaldavik.hbci.model.KeepAllBpdUpdHandler;
import com.jaldavik.smob.connector.Connector;
import com.jaldavik.smob.hbci.exception.HbciException;
import com.jaldavik.smob.hbci.math.BDecimal;

import hbci.parser.HbciByteArrayInputStream;
import hbci.parser.HbciDataInputStream;
import hbci.parser.Segment;
import hbci.parser.groups.Saldo2;
import hbci.parser.segments.HIKAZ6;
import hbci.parser.segments.HIKAZS6;
import hbci.parser.segments.HISAL7;

import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.Test;

import app.strings.StringTable;

/**
 * The turnover request (HKKAZ) an UmsatzTransaction builds from the bank parameters.
 */
public class UmsatzTransactionTest {

	private static UmsatzTransaction transaction() throws Exception {
		// BPD: turnovers kept 90 days, an entry limit may be given, all accounts may be asked for
		final HIKAZS6 hikazs = new HIKAZS6();
		hikazs.parseSegment(new HbciDataInputStream(new HbciByteArrayInputStream(
				"1+1+0+90:J:J'".getBytes(StandardCharsets.ISO_8859_1))));
		Benutzer benutzer = new Benutzer();
		// (the handler's own store keys segments by their parsed identifier, a hidden string here)
		benutzer.bpdUpdHandler = new KeepAllBpdUpdHandler() {
			@Override
			public Segment getBpdSegment(String segmentName) {
				return "KAZ".equals(segmentName) ? hikazs : null;
			}
		};
		HbciAccount account = new HbciAccount();
		account.kontoNr = "1234567890";
		account.blz = "12030000";
		return new UmsatzTransaction(benutzer, account, new TurnoverWriterDummyImpl());
	}

	private static Connector connector() {
		return new Connector(null, null) {
			@Override
			public void cancel() {
			}

			@Override
			public void executeTransaction(BusinessTransaction transaction, boolean isFirstMessage)
					throws HbciException {
				throw new HbciException("no answer");
			}
		};
	}

	/** The bank's answer of turnovers, with the booked ones as given. */
	private static HIKAZ6 statement(String mt940) {
		HIKAZ6 hikaz = new HIKAZ6();
		hikaz.segmentKennung = "HIKAZ";
		hikaz.gebuchteUmsaetze = new HbciByteArrayInputStream(mt940.getBytes(StandardCharsets.ISO_8859_1));
		return hikaz;
	}

	private static String day(Calendar cal) {
		return new SimpleDateFormat("yyyyMMdd").format(cal.getTime());
	}

	@Test
	public void aStartDateBeyondTheStoragePeriodIsMovedToItsBeginning() throws Exception {
		UmsatzTransaction umsaetze = transaction();
		Calendar von = Calendar.getInstance();
		von.add(Calendar.DAY_OF_MONTH, -120);
		umsaetze.setVonDatum(von);

		String segment = umsaetze.createRequestSegment(3);

		// 90 days of 24 hours before today's midnight
		Calendar expected = Calendar.getInstance();
		expected.set(Calendar.HOUR_OF_DAY, 0);
		expected.set(Calendar.MINUTE, 0);
		expected.set(Calendar.SECOND, 0);
		expected.set(Calendar.MILLISECOND, 0);
		expected.setTimeInMillis(expected.getTimeInMillis() - 90L * 24 * 60 * 60 * 1000);
		// header (its identifier is a hidden string), account with country code 280, all accounts
		// no, start date
		assertTrue(segment, segment.contains(":3:6+1234567890::280:12030000+N+" + day(expected) + "'"));
	}

	@Test
	public void aStartDateWithinThePeriodIsKept() throws Exception {
		UmsatzTransaction umsaetze = transaction();
		Calendar von = Calendar.getInstance();
		von.add(Calendar.DAY_OF_MONTH, -30);
		umsaetze.setVonDatum(von);

		String segment = umsaetze.createRequestSegment(3);

		assertTrue(segment, segment.endsWith("+N+" + day(von) + "'"));
	}

	@Test
	public void aFollowUpRequestThatFailsLeavesTheTurnoversFailed() throws Exception {
		UmsatzTransaction umsaetze = transaction();
		umsaetze.executionWillStart(connector());
		// the bank's answer named a continuation point, so the rest is asked for
		umsaetze.setContinuationFlag("4711");

		umsaetze.executionDidFinish();

		assertTrue(umsaetze.isExecutionFailed());
	}

	@Test
	public void aStatementThatCannotBeReadLeavesTheTurnoversFailed() throws Exception {
		UmsatzTransaction umsaetze = transaction();

		// the opening balance ends after the year and month of its date
		umsaetze.addResponseSegment(statement(":20:STARTUMS\r\n:60F:C2312\r\n-"));

		assertTrue(umsaetze.isExecutionFailed());
	}

	@Test
	public void anAbortWhileTheStatementIsReadLeavesTheTurnoversFailed() throws Exception {
		UmsatzTransaction umsaetze = transaction();
		umsaetze.setUserAbort(true);

		umsaetze.addResponseSegment(statement(":20:STARTUMS\r\n:60F:C231229EUR100,00\r\n-"));

		assertTrue(umsaetze.isExecutionFailed());
	}

	@Test
	public void aBalanceOfVersion7FetchedAfterAStatementWithoutOneIsTaken() throws Exception {
		UmsatzTransaction umsaetze = transaction();
		umsaetze.executionWillStart(connector());
		// the balance answer (its identifier is a hidden string, the one the transaction looks for)
		final HISAL7 hisal = new HISAL7();
		hisal.segmentKennung = StringTable.get(15541);
		hisal.gebuchterSaldo2 = new Saldo2();
		hisal.gebuchterSaldo2.sollHabenKennzeichen = "C";
		hisal.gebuchterSaldo2.wert = new BDecimal("100,00");
		HTTPClient http = (HTTPClient) Proxy.newProxyInstance(HTTPClient.class.getClassLoader(),
				new Class<?>[] {HTTPClient.class}, (proxy, method, args) -> null);
		// the bank answers the turnover request with no statement and the balance request with hisal
		Banking banking = new Banking(new Bank(), http, KeepAllBpdUpdHandler.class, "test", "1", null) {
			@Override
			public void startDialog(Benutzer benutzer, HbciAccount account, String pin) {
			}

			@Override
			public void executeGV(BusinessTransaction transaction, boolean init) throws HbciException {
				if (transaction instanceof SaldoTransaction) {
					transaction.addResponseSegment(hisal);
				}
			}

			@Override
			public void endDialog(boolean force) {
			}
		};

		umsaetze.execute(banking);

		assertSame(hisal.gebuchterSaldo2, umsaetze.getSaldo());
	}
}
