/*
 * Parses one MT535 depot statement with MT535Parser and checks the record it builds. The account,
 * statement date and total come from the GENL and ADDINFO blocks, and one instrument comes from
 * the FIN block. Two more tests vary the input: one has a single short name line after the ISIN,
 * and one has a FIN block with no GENL before it, which must throw HbciException.
 */
package com.jaldavik.smob.hbci.swift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.jaldavik.smob.hbci.exception.HbciException;
import com.jaldavik.smob.hbci.math.BDecimal;

import java.util.Calendar;

import org.junit.Test;

/**
 * A depot statement read from MT535: the statement block, each instrument and the total value.
 */
public class MT535ParserTest {

	/**
	 * Fields end with CRLF. :35B: runs over several lines up to the next field, and a lone - ends
	 * the message.
	 */
	private static final String STATEMENT = ":16R:GENL\r\n"
			+ ":13A::STAT//571\r\n"
			+ ":20C::SEME//NONREF\r\n"
			+ ":23G:NEWM\r\n"
			+ ":98A::STAT//20240115\r\n"
			+ ":22F::STTY//CUST\r\n"
			+ ":97A::SAFE//12030000/1234567\r\n"
			+ ":17B::ACTI//Y\r\n"
			+ ":16S:GENL\r\n"
			+ ":16R:FIN\r\n"
			+ ":35B:ISIN DE0005140008\r\n/DE/514000\r\nDEUTSCHE BANK AG\r\nNAMENS-AKTIEN O.N.\r\n"
			+ ":90B::MRKT//ACTU/EUR12,5\r\n"
			+ ":94B::PRIC//LMAR/XFRA\r\n"
			+ ":98A::PRIC//20240112\r\n"
			+ ":93B::AGGR//UNIT/100,\r\n"
			+ ":19A::HOLD//EUR1250,\r\n"
			+ ":16S:FIN\r\n"
			+ ":16R:ADDINFO\r\n"
			+ ":19A::HOLP//EUR1250,\r\n"
			+ ":16S:ADDINFO\r\n"
			+ "-";

	@Test
	public void instrumentsAndTotalOfADepotStatementAreRead() throws Exception {
		MT535Parser parser = new MT535Parser();

		parser.parse(STATEMENT, true);

		assertEquals(1, parser.getDepotRecords().size());
		DepotGenl genl = parser.getDepotRecords().elementAt(0);
		// 97A is split at the slash into the bank code and the account number.
		assertEquals("12030000", genl.blz);
		assertEquals("1234567", genl.kontonummer);
		Calendar date = genl.aufstellungsdatum;
		assertEquals(2024, date.get(Calendar.YEAR));
		// Calendar months count from 0, so January is 0.
		assertEquals(Calendar.JANUARY, date.get(Calendar.MONTH));
		assertEquals(15, date.get(Calendar.DAY_OF_MONTH));
		// The total comes from HOLP in ADDINFO. compareTo checks the value regardless of how it is
		// written.
		assertEquals(0, genl.gesamtWert.wert.compareTo(new BDecimal("1250")));

		assertEquals(1, genl.financialInstruments.size());
		DepotFin fin = (DepotFin) genl.financialInstruments.elementAt(0);
		assertEquals("DE0005140008", fin.isin);
		// The WKN is the part after the last slash of the line that follows the ISIN.
		assertEquals("514000", fin.wkn);
		assertEquals("DEUTSCHE BANK AG", fin.bezeichnung[0]);
		assertEquals("NAMENS-AKTIEN O.N.", fin.bezeichnung[1]);
		assertEquals("EUR", fin.preisWaehrung);
		// The price is kept as text, comma included, with the currency split off in front of it.
		assertEquals("12,5", fin.preis);
		assertEquals("20240112", fin.notierungsDatum);
		// depotWert2 comes from the instrument's 19A HOLD field.
		assertTrue(fin.depotWert2.wert.compareTo(new BDecimal("1250")) == 0);
	}

	@Test
	public void aNameLineShorterThanFourCharactersIsRead() throws Exception {
		MT535Parser parser = new MT535Parser();

		// The three lines after the ISIN become one three-character line, which ends up as the
		// first name line.
		parser.parse(STATEMENT.replace("/DE/514000\r\nDEUTSCHE BANK AG\r\nNAMENS-AKTIEN O.N.", "SAP"), true);

		DepotFin fin = (DepotFin) parser.getDepotRecords().elementAt(0).financialInstruments.elementAt(0);
		assertEquals("DE0005140008", fin.isin);
		assertEquals("SAP", fin.bezeichnung[0]);
	}

	@Test
	public void anInstrumentOutsideAStatementIsRejected() {
		try {
			new MT535Parser().parse(":16R:FIN\r\n:35B:ISIN DE0005140008\r\nDEUTSCHE BANK AG\r\n:16S:FIN\r\n-", true);
			// Reached only if parse accepted the input.
			fail();
		} catch (HbciException expected) {
			// FIN must follow GENL
		}
	}
}
