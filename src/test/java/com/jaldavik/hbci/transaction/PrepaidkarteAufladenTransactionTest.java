/*
 * Checks the challenge parameter of class 6 for a prepaid top-up: the amount, bank code, account
 * number and phone number, joined by colons.
 */
package com.jaldavik.hbci.transaction;

import static org.junit.Assert.assertEquals;

import com.jaldavik.hbci.model.Benutzer;
import com.jaldavik.hbci.model.HbciAccount;
import com.jaldavik.smob.hbci.math.BDecimal;

import hbci.parser.groups.Betrag1;

import org.junit.Test;

/**
 * Topping up a prepaid card: what the TAN of the order is computed over.
 */
public class PrepaidkarteAufladenTransactionTest {

	@Test
	public void theChallengeOfSegment6NamesAmountAccountAndPhoneNumber() {
		HbciAccount account = new HbciAccount();
		account.kontoNr = "1234567890";
		account.blz = "12030000";
		PrepaidkarteAufladenTransaction aufladen = new PrepaidkarteAufladenTransaction(new Benutzer(), account, null);
		aufladen.ladeBetragPrepaid = new Betrag1();
		aufladen.ladeBetragPrepaid.wert = new BDecimal("15,00");
		aufladen.ladeBetragPrepaid.waehrung = "EUR";
		aufladen.msisdn = "01701234567";

		// The amount 15,00 appears as 15, with its zero decimals dropped but the comma kept.
		assertEquals("15,:12030000:1234567890:01701234567", aufladen.getParameterChallengeKlasse(6));
	}
}
