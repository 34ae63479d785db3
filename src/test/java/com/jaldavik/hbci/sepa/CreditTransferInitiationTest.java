/*
 * Writes a pain.001 message from one fixed transfer in two namespace versions and checks fragments
 * of the XML. It also reads a complete pain message into its fields, and reads a pain message out
 * of an HBCI binary element. The written checks pin several conversions: the comma amount 1234,56
 * becomes 1234.56, the single transfer appears as count 1 with an equal control sum, and the date
 * is written as yyyy-MM-dd.
 */
package com.jaldavik.hbci.sepa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jaldavik.hbci.model.SepaTransfer;

import hbci.parser.HbciByteArrayInputStream;
import hbci.parser.HbciDataInputStream;
import hbci.parser.pain.KxmlSepaPainParser;
import hbci.parser.pain.PaymentInitiation;

import java.nio.charset.StandardCharsets;
import java.util.Calendar;

import org.junit.Test;

/**
 * SEPA credit transfers written as pain.001 and pain messages read. (The document element that
 * opens a written message and the openings of its group header and payment block are hidden
 * strings, so a written message can't be read back here; what follows them is complete.)
 */
public class CreditTransferInitiationTest {

	/**
	 * The amount is given with a decimal comma, which the written XML must carry as a decimal
	 * point.
	 */
	private static SepaTransfer transfer() {
		SepaTransfer transfer = new SepaTransfer();
		transfer.messageId = "MSG-4711";
		transfer.senderName = "Max Mustermann";
		transfer.senderIban = "DE02120300000000202051";
		transfer.senderBic = "BYLADEM1001";
		transfer.receiverName = "Erika Musterfrau";
		transfer.receiverIban = "DE02500105170137075030";
		transfer.receiverBic = "INGDDEFFXXX";
		transfer.amount = "1234,56";
		transfer.reference = "Rechnung 2024-001";
		transfer.endToEndId = "E2E-0815";
		Calendar date = Calendar.getInstance();
		// clear() zeroes every field, so the calendar holds midnight of 15 January and no time of
		// day reaches the date.
		date.clear();
		date.set(2024, Calendar.JANUARY, 15);
		transfer.ausfuehrungsdatum = date;
		return transfer;
	}

	@Test
	public void painOfVersion3IsWritten() throws Exception {
		String pain = new CreditTransferInitiation("urn:iso:std:iso:20022:tech:xsd:pain.001.001.03", transfer())
				.toString();

		// The creation time after the message id depends on the clock, so only its opening tag is
		// checked.
		assertTrue(pain, pain.contains("MSG-4711</MsgId><CreDtTm>"));
		assertTrue(pain, pain.contains("<NbOfTxs>1</NbOfTxs><CtrlSum>1234.56</CtrlSum><InitgPty><Nm>Max Mustermann</Nm>"));
		assertTrue(pain, pain.contains("<ReqdExctnDt>2024-01-15</ReqdExctnDt>"));
		// The transfer sets no currency here, yet the instructed amount is written with Ccy EUR.
		assertTrue(pain, pain.contains("<EndToEndId>E2E-0815</EndToEndId></PmtId><Amt><InstdAmt Ccy=\"EUR\">1234.56</InstdAmt>"));
		assertTrue(pain, pain.endsWith("<RmtInf><Ustrd>Rechnung 2024-001</Ustrd></RmtInf></CdtTrfTxInf></PmtInf></CstmrCdtTrfInitn></Document>"));

	}

	@Test
	public void aPainMessageIsReadIntoItsPaymentInitiation() throws Exception {
		// The creditor name holds the escaped &amp;, which must come out as a plain ampersand.
		String pain = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
				+ "<Document xmlns=\"urn:iso:std:iso:20022:tech:xsd:pain.001.001.03\"><CstmrCdtTrfInitn>"
				+ "<GrpHdr><MsgId>MSG-4711</MsgId><CreDtTm>2024-01-10T09:30:00Z</CreDtTm><NbOfTxs>1</NbOfTxs>"
				+ "<CtrlSum>1234.56</CtrlSum><InitgPty><Nm>Max Mustermann</Nm></InitgPty></GrpHdr>"
				+ "<PmtInf><PmtInfId>MSG-4711</PmtInfId><PmtMtd>TRF</PmtMtd><ReqdExctnDt>2024-01-15</ReqdExctnDt>"
				+ "<Dbtr><Nm>Max Mustermann</Nm></Dbtr><DbtrAcct><Id><IBAN>DE02120300000000202051</IBAN></Id></DbtrAcct>"
				+ "<DbtrAgt><FinInstnId><BIC>BYLADEM1001</BIC></FinInstnId></DbtrAgt><ChrgBr>SLEV</ChrgBr>"
				+ "<CdtTrfTxInf><PmtId><EndToEndId>E2E-0815</EndToEndId></PmtId>"
				+ "<Amt><InstdAmt Ccy=\"EUR\">1234.56</InstdAmt></Amt>"
				+ "<CdtrAgt><FinInstnId><BIC>INGDDEFFXXX</BIC></FinInstnId></CdtrAgt><Cdtr><Nm>Erika &amp; Max</Nm></Cdtr>"
				+ "<CdtrAcct><Id><IBAN>DE02500105170137075030</IBAN></Id></CdtrAcct>"
				+ "<RmtInf><Ustrd>Rechnung 2024-001</Ustrd></RmtInf></CdtTrfTxInf></PmtInf>"
				+ "</CstmrCdtTrfInitn></Document>";

		PaymentInitiation read = new KxmlSepaPainParser().parseSinglePainMessage(pain);

		assertEquals("MSG-4711", read.messageId);
		assertEquals("Max Mustermann", read.senderName);
		assertEquals("DE02120300000000202051", read.senderIBAN);
		assertEquals("BYLADEM1001", read.senderBIC);
		assertEquals("Erika & Max", read.receiverName);
		assertEquals("DE02500105170137075030", read.receiverIBAN);
		assertEquals("INGDDEFFXXX", read.receiverBIC);
		// The read amount keeps the XML decimal point; nothing turns it back into the comma form.
		assertEquals("1234.56", read.amount);
		assertEquals("Rechnung 2024-001", read.referenceVwz);
		assertEquals("E2E-0815", read.endToEndId);
		// Calendar months count from zero, so the month is compared with Calendar.JANUARY rather
		// than 1.
		assertEquals(2024, read.ausfuehrungsDatum.get(Calendar.YEAR));
		assertEquals(Calendar.JANUARY, read.ausfuehrungsDatum.get(Calendar.MONTH));
		assertEquals(15, read.ausfuehrungsDatum.get(Calendar.DAY_OF_MONTH));
	}

	@Test
	public void aPainMessageWhoseDeclarationQuotesItsEncodingWithApostrophesIsDecodedInIt() throws Exception {
		// The declaration quotes its encoding with apostrophes. The u with umlaut is a single byte
		// in ISO-8859-1, so reading it in any other charset would break the equality.
		String pain = "<?xml version='1.0' encoding='ISO-8859-1'?><Document><Nm>M\u00fcller</Nm></Document>";
		byte[] bytes = pain.getBytes(StandardCharsets.ISO_8859_1);
		// Binary element form: @, the length in bytes, @, the bytes, then the segment-ending
		// apostrophe. In ISO-8859-1 each character is one byte, so the byte count equals the
		// string length.
		byte[] element = ("@" + bytes.length + "@" + pain + "'").getBytes(StandardCharsets.ISO_8859_1);

		String read = SepaUtils.getSepaPainMessage(new HbciDataInputStream(new HbciByteArrayInputStream(element)));

		assertEquals(pain, read);
	}

	@Test
	public void painOfVersion27CarriesTheSameGroupHeader() {
		String pain = new CreditTransferInitiation("urn:iso:std:iso:20022:tech:xsd:pain.001.003.03", transfer())
				.toString();

		// The second namespace version must write the same message id, control sum and initiating
		// party as the first.
		assertTrue(pain, pain.contains("MSG-4711</MsgId><CreDtTm>"));
		assertTrue(pain, pain.contains("<CtrlSum>1234.56</CtrlSum><InitgPty><Nm>Max Mustermann</Nm></InitgPty></GrpHdr>"));
	}
}
