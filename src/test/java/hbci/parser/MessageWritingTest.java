/*
 * Writes groups and segments through HbciDataOutputStream and checks the exact text a message
 * would carry. The written helper runs any writer against an in-memory byte stream and decodes the
 * bytes as ISO-8859-1, which gives one character per byte. The checks are on placement: missing
 * values become empty elements, so later fields keep their positions.
 */
package hbci.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import hbci.parser.groups.GebuchteCamtUmsaetze1;
import hbci.parser.groups.Kontoverbindung3;
import hbci.parser.groups.SepaKontoverbindung1;
import hbci.parser.requestsegments.HKSUB6;
import hbci.parser.segments.DIDFS2;
import hbci.parser.segments.HIIPS1;
import hbci.parser.segments.XKCCB;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

/**
 * Groups and segments written as data elements, as they go into a message.
 */
public class MessageWritingTest {

	private static HbciDataInputStream stream(String data) {
		return new HbciDataInputStream(
				new HbciByteArrayInputStream(data.getBytes(StandardCharsets.ISO_8859_1)));
	}

	/**
	 * Unlike the java.util.function types, this interface lets method references and lambdas throw
	 * the checked HbciParserException.
	 */
	private interface Writing {
		void writeTo(HbciDataOutputStream out) throws HbciParserException;
	}

	private static String written(Writing writing) throws HbciParserException {
		HbciByteArrayOutputStream bytes = new HbciByteArrayOutputStream();
		writing.writeTo(new HbciDataOutputStream(bytes));
		return new String(bytes.toByteArray(), StandardCharsets.ISO_8859_1);
	}

	@Test
	public void bookedCamtEntriesAreWrittenAsTheirBinaryElements() throws Exception {
		GebuchteCamtUmsaetze1 gebucht = new GebuchteCamtUmsaetze1();
		// A group read from two binary elements.
		gebucht.parseGroup(stream("@3@abc:@2@de'"));

		// Each binary element keeps its '@n@' length prefix, and the group's remaining empty
		// elements are written as eight trailing colons.
		assertEquals("@3@abc:@2@de::::::::", written(gebucht::writeGroup));
	}

	@Test
	public void aSepaAccountWithoutIbanKeepsTheBicInItsPosition() throws Exception {
		SepaKontoverbindung1 konto = new SepaKontoverbindung1();
		konto.kontoverwendung = true;
		konto.bic = "GENODEF1XXX";
		konto.kontoDepotnummer = "1234567890";

		// The flag is written as "J", and the empty IBAN still takes its slot before the BIC.
		assertEquals("J::GENODEF1XXX:1234567890::", written(konto::writeGroup));
	}

	@Test
	public void aCollectiveTransferRequestEndsItsSegment() throws Exception {
		HKSUB6 hksub = new HKSUB6();
		hksub.segmentNummer = 3;
		hksub.kontoverbindungAuftraggeber = new Kontoverbindung3();
		hksub.kontoverbindungAuftraggeber.kontoNummer = "1234567890";
		hksub.kontoverbindungAuftraggeber.laenderkennzeichen = "280";
		hksub.kontoverbindungAuftraggeber.kreditinstitutscode = "12345678";
		hksub.dtaDatensatz = "0128ALK";

		// Only the segment terminator is checked, not the content.
		assertTrue(written(hksub::writeSegment).endsWith("'"));
	}

	@Test
	public void aFundsSegmentKeepsItsPriipRelevanceFlag() throws Exception {
		DIDFS2 didfs = new DIDFS2();
		didfs.isin = "DE0008474503";
		didfs.kennzeichenPriipRelevanz = Boolean.TRUE;

		String segment = written(didfs::writeSegment);
		// The substring starts at the first '+' to skip the header; after the ISIN come 17 empty
		// elements, then "J" for the set flag.
		assertEquals("+DE0008474503" + "+".repeat(17) + "+J'", segment.substring(segment.indexOf('+')));
	}

	@Test
	public void aClick2CreditRequestWithoutAccountKeepsTheFlagInItsPosition() throws Exception {
		XKCCB xkccb = new XKCCB();
		xkccb.setAlleKonten(true);

		// With no account, one empty element still comes before the flag.
		assertTrue(written(xkccb::writeSegment).endsWith("++J'"));
	}

	@Test
	public void anAbsentNumberIsWrittenAsAnEmptyElement() throws Exception {
		// A null Integer writes nothing, so its two surrounding separators end up next to each
		// other.
		assertEquals("1++2", written(out -> {
			out.writeInt(1);
			out.addElementSeperator();
			out.writeInteger(null);
			out.addElementSeperator();
			out.writeInt(2);
		}));
	}

	@Test
	public void anAbsentFlagIsWrittenAsAnEmptyElement() throws Exception {
		// true and false become "J" and "N"; a null Boolean writes nothing.
		assertEquals("J++N", written(out -> {
			out.writeBoolean(true);
			out.addElementSeperator();
			out.writeBooleanObject(null);
			out.addElementSeperator();
			out.writeBoolean(false);
		}));
	}

	@Test
	public void anInstantPaymentStatusKeepsItsAccount() throws Exception {
		HIIPS1 hiips = new HIIPS1();
		// The source holds an account group, an escaped colon, and a binary element.
		hiips.parseSegment(stream("DE02120300000000202051:BYLADEM1001+urn?:iso+@3@abc+ORDER1+0+2'"));

		String segment = written(hiips::writeSegment);
		// When written back, the account group survives and the colon is escaped again.
		assertTrue(segment, segment.contains("+DE02120300000000202051:BYLADEM1001+urn?:iso+"));
	}
}
