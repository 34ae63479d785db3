/*
 * Reads bank answers with the HBCI syntax: '+' separates data elements, ':' separates group
 * members, an apostrophe ends a segment, '?' escapes the next character, and '@n@' opens a binary
 * element of n bytes. The stream helper feeds each test's text into HbciDataInputStream, and
 * segment classes then read their own elements in order. The tests cover unescaping, empty
 * elements read as null, binary elements read by length, skipping segments the parser does not
 * know, and writing continuation points back out escaped.
 */
package hbci.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.jaldavik.hbci.model.Transaction;
import com.jaldavik.smob.hbci.math.BDecimal;

import hbci.parser.groups.Aussetzung2;
import hbci.parser.groups.Kontoverbindung3;
import hbci.parser.groups.Rueckmeldung1;
import hbci.parser.requestsegments.DKBKU3;
import hbci.parser.requestsegments.HKSPA2;
import hbci.parser.requestsegments.HKWPD6;
import hbci.parser.segments.DIBKU1;
import hbci.parser.segments.DIDFL1;
import hbci.parser.segments.HIRMG2;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.Test;

/**
 * A bank's answer read into data elements: groups, escaping, binary elements and return codes.
 * (The segment headers the bank sends can't be matched to their classes here: the segment
 * identifiers are hidden strings, so each test hands the data after the header to its segment.)
 */
public class BankAnswerParsingTest {

	private static HbciDataInputStream stream(String data) {
		return new HbciDataInputStream(
				new HbciByteArrayInputStream(data.getBytes(StandardCharsets.ISO_8859_1)));
	}

	@Test
	public void returnCodesAreReadWithTheirEscapedTextsAndParameters() throws Exception {
		HIRMG2 hirmg = new HIRMG2();

		// Each return code reads as code, an empty reference element, the text, then any
		// parameters, all split by ':'.
		hirmg.parseSegment(stream("0010::Nachricht entgegengenommen.+"
				+ "3920::Zugelassene Verfahren?: 912 und 942:912:942+"
				+ "9050::Die Nachricht enth?'lt Fehler?+Warnungen???.'"));

		assertEquals(3, hirmg.rueckmeldung.size());
		Rueckmeldung1 ok = hirmg.rueckmeldung.elementAt(0);
		assertEquals(10, ok.rueckmeldungscode);
		// The empty element between the two colons is read as null, not as an empty string.
		assertNull(ok.bezugsdatenelement);
		assertEquals("Nachricht entgegengenommen.", ok.rueckmeldungstext);

		Rueckmeldung1 verfahren = hirmg.rueckmeldung.elementAt(1);
		assertEquals(3920, verfahren.rueckmeldungscode);
		// "?:" unescapes to a plain colon inside the text, while the unescaped colons after the
		// text start the parameters.
		assertEquals("Zugelassene Verfahren: 912 und 942", verfahren.rueckmeldungstext);
		assertEquals(Arrays.asList("912", "942"), verfahren.rueckmeldungsparameter);

		Rueckmeldung1 fehler = hirmg.rueckmeldung.elementAt(2);
		assertEquals(9050, fehler.rueckmeldungscode);
		// "?'" gives an apostrophe, "?+" a plus, and "???." gives "?." because the first '?'
		// escapes the second.
		assertEquals("Die Nachricht enth'lt Fehler+Warnungen?.", fehler.rueckmeldungstext);
	}

	@Test
	public void aReturnCodeFrom9000OnMarksTheAnswerAsFailed() throws Exception {
		HIRMG2 hirmg = new HIRMG2();
		hirmg.parseSegment(stream("0010::Nachricht entgegengenommen.+3060::Teilweise liegen Warnungen vor.'"));
		// Neither 0010 nor 3060 reaches 9000, so no error is reported; a 9000 in the next answer
		// is.
		assertFalse(Transaction.hasFehlerRueckmeldungen(hirmg.rueckmeldung));

		hirmg.parseSegment(stream("0010::Nachricht entgegengenommen.+9000::Auftrag abgelehnt.'"));
		assertTrue(Transaction.hasFehlerRueckmeldungen(hirmg.rueckmeldung));
	}

	@Test
	public void binaryElementsAreTakenByTheirLengthEvenWithSyntaxCharacters() throws Exception {
		// The six bytes after "@6@" are taken raw, syntax characters included; then "x?'y" is an
		// ordinary escaped element.
		HbciDataInputStream in = stream("@6@ab+'c?+x?'y'");

		assertEquals("ab+'c?", in.readBin().copyFullStreamToStringUTF8());
		assertEquals("x'y", in.readString());
		assertTrue(in.endOfSegment());
	}

	@Test
	public void malformedElementsAreRejected() {
		try {
			stream("zwei+").readInt();
			fail();
		} catch (HbciParserException expected) {
			// not a number
		}
		try {
			// The first element is empty; the binary element then claims nine bytes where only
			// four are left, so reading it must fail.
			HbciDataInputStream in = stream("+@9@abc'");
			in.readString();
			in.readBin();
			fail();
		} catch (HbciParserException expected) {
			// binary length beyond the message
		}
		try {
			// The text runs out with no closing apostrophe, so the segment never ends.
			new HIRMG2().parseSegment(stream("0010::Text"));
			fail();
		} catch (HbciParserException expected) {
			// message ends inside the segment
		}
	}

	@Test
	public void segmentsOfUnknownIdentifierOrVersionAreSkipped() throws Exception {
		// The first segment's identifier is unknown, and the second's is known but at version 99;
		// the parser skips both and has nothing left to return.
		SegmentParser parser = new SegmentParser(
				"HNXYZ:1:3+foo:bar'HKSAL:2:99+DE02120300000000202051+N'".getBytes(StandardCharsets.ISO_8859_1));

		assertNull(parser.nextSegment());
		assertFalse(parser.hasMoreSegments());
	}

	@Test
	public void aContinuationPointFromTheAnswerGoesBackEscapedInTheNextRequest() throws Exception {
		HIRMG2 hirmg = new HIRMG2();
		// The parameter reads as "4711+A:1" once unescaped; it has to be escaped again when it
		// goes back to the bank.
		hirmg.parseSegment(stream("3040::Es liegen weitere Informationen vor.:4711?+A?:1'"));

		HKWPD6 depot = new HKWPD6();
		depot.kontoverbindung.kontoNummer = "1234567890";
		depot.kontoverbindung.laenderkennzeichen = "280";
		depot.kontoverbindung.kreditinstitutscode = "12030000";
		depot.aufsetzpunkt = hirmg.rueckmeldung.elementAt(0).rueckmeldungsparameter.get(0);

		String segment = depot.toString();
		// Three empty elements between the account and the continuation point keep the
		// continuation point in its place.
		assertTrue(segment, segment.endsWith("+1234567890::280:12030000++++4711?+A?:1'"));
	}

	@Test
	public void aContinuationPointWithoutCountOrContractKeepsItsPosition() throws Exception {
		Kontoverbindung3 konto = new Kontoverbindung3();
		konto.kontoNummer = "1234567890";
		konto.laenderkennzeichen = "280";
		konto.kreditinstitutscode = "12030000";
		HKSPA2 sepa = new HKSPA2();
		sepa.addKontoverbindung(konto);
		sepa.aufsetzpunkt = "A1";
		String segment = sepa.toString();
		// One empty element stands between the account and the continuation point.
		assertTrue(segment, segment.endsWith("+1234567890::280:12030000++A1'"));

		DKBKU3 bauspar = new DKBKU3();
		bauspar.aufsetzpunkt = "A1";
		segment = bauspar.toString();
		// With nothing else set, two empty elements follow the header before the continuation
		// point.
		assertTrue(segment, segment.endsWith(":3+++A1'"));
	}

	@Test
	public void aSkippedSegmentEndingInBinaryDataStopsAtItsEnd() throws Exception {
		// Skipping has to take the binary element by its length to find the segment's real end,
		// and resume at "next".
		HbciDataInputStream in = stream("a+@3@abc'next+1'");

		assertTrue(in.skipCurrentSegment());
		assertTrue(in.startNextSegment());
		assertEquals("next", in.readString());
	}

	@Test
	public void anEmptyFlagIsSkippedWithItsSeparator() throws Exception {
		HbciDataInputStream in = stream("+J'");

		// The empty element gives null and its separator is consumed, so the next read starts at
		// "J".
		assertNull(in.readBooleanObject());
		assertTrue(in.readBoolean());
		assertTrue(in.endOfSegment());
	}

	@Test
	public void aBuildingSavingsOverviewReadsItsTariffBeforeTheSum() throws Exception {
		DIBKU1 dibku = new DIBKU1();
		// The tariff name is the third element, and the sum is a value-and-currency group with a
		// comma decimal.
		dibku.parseSegment(stream("Max Mustermann+4711+Classic+50000,:EUR+1+2'"));

		assertEquals("Classic", dibku.lbsTarifname);
		assertEquals("EUR", dibku.bausparsumme.waehrung);
		assertEquals(1, dibku.bausparkontoart);
		assertEquals(2, dibku.vertragszustand);
	}

	@Test
	public void aSuspensionKeepsItsDeviatingAmountAndCurrency() throws Exception {
		Aussetzung2 aussetzung = new Aussetzung2();
		aussetzung.parseGroup(stream("J:20240101:20240301:2:150,:EUR'"));

		// BDecimal takes the comma as the decimal sign, as the answer writes it.
		assertEquals(new BDecimal("150,"), aussetzung.abweichenderBetrag.wert);
		assertEquals("EUR", aussetzung.abweichenderBetrag.waehrung);
	}

	@Test
	public void aFundOrderWithoutFundsIsWrittenWithItsLaterFieldsInPlace() throws Exception {
		DIDFL1 order = new DIDFL1();
		// Every element between the order's opening elements and the bank name is empty; the name
		// is the last element.
		order.parseSegment(stream("N+A1+O1+K+++++++++++++Bank X'"));
		assertEquals("Bank X", order.institutsname);

		DIDFL1 written = new DIDFL1();
		// toString writes the segment header too, so the copy is read with the header-aware parse.
		written.parseSegmentWithHeader(stream(order.toString()));
		assertEquals("Bank X", written.institutsname);

		// With no fund data, the empty elements still have to be written, so the bank name lands
		// where the parse expects it.
		order.fondsangaben = null;
		written = new DIDFL1();
		written.parseSegmentWithHeader(stream(order.toString()));
		assertEquals("Bank X", written.institutsname);
	}
}
