package com.jaldavik.hbci.transaction;

import static org.junit.Assert.assertTrue;

import com.jaldavik.hbci.TurnoverWriterDummyImpl;
import com.jaldavik.hbci.model.Benutzer;
import com.jaldavik.hbci.model.BusinessTransaction;
import com.jaldavik.hbci.model.HbciAccount;
import com.jaldavik.hbci.model.KeepAllBpdUpdHandler;
import com.jaldavik.smob.connector.Connector;
import com.jaldavik.smob.hbci.exception.HbciException;

import hbci.parser.HbciByteArrayInputStream;
import hbci.parser.HbciDataInputStream;
import hbci.parser.Segment;
import hbci.parser.segments.HIKAZ6;
import hbci.parser.segments.HIKAZS6;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.Test;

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
		umsaetze.executionWillStart(new Connector(null, null) {
			@Override
			public void cancel() {
			}

			@Override
			public void executeTransaction(BusinessTransaction transaction, boolean isFirstMessage)
					throws HbciException {
				throw new HbciException("no answer");
			}
		});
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
}
