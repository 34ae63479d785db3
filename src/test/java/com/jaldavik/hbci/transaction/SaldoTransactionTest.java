package com.jaldavik.hbci.transaction;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.jaldavik.hbci.model.Benutzer;
import com.jaldavik.hbci.model.HbciAccount;
import com.jaldavik.hbci.model.KeepAllBpdUpdHandler;

import hbci.parser.Segment;
import hbci.parser.segments.HISALS7;

import org.junit.Test;

/**
 * The balance request a SaldoTransaction builds from the bank parameters.
 */
public class SaldoTransactionTest {

	private static HbciAccount account() {
		HbciAccount account = new HbciAccount();
		account.iban = "DE02120300000000202051";
		account.bic = "BYLADEM1001";
		account.kontoNr = "0000202051";
		account.blz = "12030000";
		return account;
	}

	/**
	 * BPD that announce balance queries in version 7. (The handler's own store keys segments by
	 * their parsed identifier, which is a hidden string here.)
	 */
	private static Benutzer userWithBalanceVersion7() {
		Benutzer benutzer = new Benutzer();
		benutzer.bpdUpdHandler = new KeepAllBpdUpdHandler() {
			@Override
			public Segment getBpdSegment(String segmentName) {
				return "SAL".equals(segmentName) ? new HISALS7() : null;
			}
		};
		return benutzer;
	}

	@Test
	public void buildsTheBalanceRequestInTheVersionTheBankAnnounces() {
		SaldoTransaction saldo = new SaldoTransaction(userWithBalanceVersion7(), account());

		String segment = saldo.createRequestSegment(3);

		// account (IBAN, BIC, account number, sub-account, country code, bank code), then the
		// all-accounts flag and the empty limit and continuation point
		assertTrue(segment, segment.startsWith("HKSAL:3:7+DE02120300000000202051:BYLADEM1001:0000202051::"));
		assertTrue(segment, segment.endsWith(":12030000+N++'"));
	}

	@Test
	public void noRequestWithoutBalanceParameters() {
		Benutzer benutzer = new Benutzer();
		benutzer.bpdUpdHandler = new KeepAllBpdUpdHandler();

		assertNull(new SaldoTransaction(benutzer, account()).createRequestSegment(3));
	}
}
