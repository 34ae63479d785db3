/*
 * Runs MT940Parser and MT942Parser over short statements and checks the turnovers they hand to a
 * TurnoverWriterDummyImpl and the balances they keep. The base statement has an opening balance,
 * one debit, one credit and a closing balance. The other tests drop the opening balance, change
 * the line separator, mark turnovers pending, break a :61: line, and set the abort flag before
 * parsing.
 */
package com.jaldavik.smob.hbci.swift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.jaldavik.hbci.TurnoverWriterDummyImpl;
import com.jaldavik.hbci.model.Turnover;
import com.jaldavik.smob.hbci.exception.HbciException;
import com.jaldavik.smob.hbci.exception.UserAbortException;
import com.jaldavik.smob.hbci.math.BDecimal;

import org.junit.Test;

/**
 * Turnovers read from MT940 (booked) and MT942 (pending) statements.
 */
public class MT940ParserTest {

	/**
	 * Worked balance: 1000.00 opening, minus 50.00, plus 200.50, gives the 1150.50 closing. The
	 * :86: fields use ?nn subfields and may run over several lines.
	 */
	private static final String STATEMENT = ":20:STARTUMS\r\n"
			+ ":25:12030000/1234567890\r\n"
			+ ":28C:0\r\n"
			+ ":60F:C231229EUR1000,00\r\n"
			+ ":61:2312291229DR50,00NMSCNONREF\r\n"
			+ ":86:005?00LASTSCHRIFT?20Miete Dezember?21Wohnung 3\r\n?32Max Mustermann\r\n"
			+ ":61:231230C200,50NTRFKREF1//BREF2\r\n"
			+ ":86:166?00GUTSCHRIFT?20Gehalt?32Firma?33 GmbH\r\n"
			+ ":62F:C231230EUR1150,50\r\n"
			+ "-\r\n";

	@Test
	public void bookedTurnoversGoToTheWriterWithTheirBalances() throws Exception {
		TurnoverWriterDummyImpl writer = new TurnoverWriterDummyImpl();
		MT940Parser parser = new MT940Parser(writer);

		parser.parse(STATEMENT, false);

		Turnover[] turnovers = writer.getTurnovers();
		assertEquals(2, turnovers.length);

		UmsatzzeileObject lastschrift = (UmsatzzeileObject) turnovers[0];
		assertTrue(lastschrift.soll);
		assertEquals("EUR", lastschrift.betrag.waehrung);
		// The D in DR marks a debit, so soll is true and the amount is stored negative.
		assertEquals(0, lastschrift.betrag.wert.compareTo(new BDecimal("-50.00")));
		// 231229 in :61: is the value date, and 1229 is the booking day in the same year.
		assertEquals("20231229", lastschrift.valuta.toHbciString());
		assertEquals("20231229", lastschrift.buchungsDatum.toHbciString());
		assertEquals("MSC", lastschrift.buchungsSchluessel);
		assertEquals("005", lastschrift.geschaeftsvorfallCode);
		assertEquals("LASTSCHRIFT", lastschrift.buchungsText);
		// ?20 and ?21 become two purpose lines, the line break inside :86: is dropped, and ?32
		// gives the name.
		assertEquals(2, lastschrift.verwendungszweck.size());
		assertEquals("Miete Dezember", lastschrift.verwendungszweck.elementAt(0));
		assertEquals("Wohnung 3", lastschrift.verwendungszweck.elementAt(1));
		assertEquals("Max Mustermann", lastschrift.nameAuftraggeberEmpfaenger);
		assertFalse(lastschrift.isVorgemerkt());

		UmsatzzeileObject gutschrift = (UmsatzzeileObject) turnovers[1];
		assertFalse(gutschrift.soll);
		assertEquals(0, gutschrift.betrag.wert.compareTo(new BDecimal("200.50")));
		// without MMDD the booking date is the value date
		assertEquals("20231230", gutschrift.buchungsDatum.toHbciString());
		// The reference after the type code is split at // into the customer reference and the
		// bank reference.
		assertEquals("KREF1", gutschrift.referenz);
		assertEquals("BREF2", gutschrift.bankReferenz);
		// ?32 and ?33 are joined as they stand, including the space at the start of ?33.
		assertEquals("Firma GmbH", gutschrift.nameAuftraggeberEmpfaenger);

		assertEquals(0, parser.anfangsSaldo.wert.compareTo(new BDecimal("1000.00")));
		assertEquals(0, parser.endSaldo.wert.compareTo(new BDecimal("1150.50")));
		assertEquals("C", parser.endSaldo.sollHabenKennzeichen);
		assertEquals("20231230", parser.endSaldo.datum.toHbciString());
		// currSaldo is the sum of the turnovers: 200.50 minus 50.00.
		assertEquals(0, parser.currSaldo.wert.compareTo(new BDecimal("150.50")));
	}

	@Test
	public void aMissingOpeningBalanceIsWorkedOutFromTheTurnovers() throws Exception {
		MT940Parser parser = new MT940Parser(new TurnoverWriterDummyImpl());

		// Without :60F:, the opening balance is worked back from the closing one: 1150.50 minus
		// the 150.50 net turnover.
		parser.parse(STATEMENT.replace(":60F:C231229EUR1000,00\r\n", ""), false);

		assertEquals(0, parser.anfangsSaldo.wert.compareTo(new BDecimal("1000.00")));
	}

	@Test
	public void statementsWithAtSignsAsLineSeparatorAreRead() throws Exception {
		TurnoverWriterDummyImpl writer = new TurnoverWriterDummyImpl();
		MT940Parser parser = new MT940Parser(writer);

		// Every CRLF becomes @@, and the same two turnovers and closing balance must still come
		// out.
		parser.parse(STATEMENT.replace("\r\n", "@@"), false);

		assertEquals(2, writer.getTurnovers().length);
		assertEquals(0, parser.endSaldo.wert.compareTo(new BDecimal("1150.50")));
	}

	@Test
	public void pendingTurnoversOfMT942AreMarkedAndSummedUp() throws Exception {
		TurnoverWriterDummyImpl writer = new TurnoverWriterDummyImpl();
		MT942Parser parser = new MT942Parser(writer);

		// :34F: and :13D: come before the turnovers. A 25.00 credit minus a 10.00 debit gives the
		// 15.00 checked below.
		parser.parse(":20:STARTUMS\r\n:25:12030000/1234567890\r\n:28C:0\r\n:34F:EUR0,\r\n"
				+ ":13D:2312301200+0100\r\n"
				+ ":61:231231C25,00NTRFNONREF\r\n:86:166?00GUTSCHRIFT?20Rest\r\n"
				+ ":61:231231D10,00NMSCNONREF\r\n:86:005?00LASTSCHRIFT?20Abo\r\n-\r\n", false);

		Turnover[] turnovers = writer.getTurnovers();
		assertEquals(2, turnovers.length);
		assertTrue(((UmsatzzeileObject) turnovers[0]).isVorgemerkt());
		assertTrue(((UmsatzzeileObject) turnovers[1]).isVorgemerkt());
		assertEquals(0, parser.currSaldo.wert.compareTo(new BDecimal("15.00")));
	}

	@Test
	public void aTurnoverLineWithoutAmountIsRejected() {
		MT940Parser parser = new MT940Parser(new TurnoverWriterDummyImpl());
		try {
			// The :61: line has both dates and a debit mark but no amount.
			parser.parse(":20:STARTUMS\r\n:61:2312291229D\r\n-\r\n", false);
			fail();
		} catch (HbciException expected) {
			// the broken :61: line ends the parse
		} catch (UserAbortException e) {
			// UserAbortException is checked, so it needs its own catch; an abort is not the
			// expected outcome for a broken line.
			fail();
		}
	}

	@Test
	public void anAbortStopsTheParse() throws Exception {
		TurnoverWriterDummyImpl writer = new TurnoverWriterDummyImpl();
		MT940Parser parser = new MT940Parser(writer);
		// The abort flag is set before parse, so parsing stops with UserAbortException and the
		// writer receives nothing: getTurnovers stays null.
		parser.setAbort(true);
		try {
			parser.parse(STATEMENT, false);
			fail();
		} catch (UserAbortException expected) {
			assertNull(writer.getTurnovers());
		}
	}
}
