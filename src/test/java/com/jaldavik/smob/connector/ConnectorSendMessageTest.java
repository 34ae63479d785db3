/*
 * Sends one HBCI message through HBCIPTConnector to an in-process HTTPClient and checks three
 * things. The bytes reaching the client are the message in Base64. The Base64 answer the client
 * returns is decoded into dataReceived. The send protocol listener gets one entry for each
 * direction. The user, the bank parameters and the current transaction must be set, and init
 * called with the client, before sendMessage.
 */
package com.jaldavik.smob.connector;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jaldavik.hbci.HTTPClient;
import com.jaldavik.hbci.HTTPRequest;
import com.jaldavik.hbci.HTTPResponse;
import com.jaldavik.hbci.ProtocolEntry;
import com.jaldavik.hbci.SendProtocolEntry;
import com.jaldavik.hbci.SendProtocolListener;
import com.jaldavik.hbci.model.Bank;
import com.jaldavik.hbci.model.Benutzer;
import com.jaldavik.hbci.model.HbciAccount;
import com.jaldavik.hbci.model.KeepAllBpdUpdHandler;
import com.jaldavik.hbci.transaction.SaldoTransaction;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Hashtable;
import java.util.List;

import org.junit.Test;

/**
 * A message sent to the bank over HBCI PIN/TAN: Base64 on the wire, the answer decoded, both
 * written to the send protocol with the PIN masked.
 */
public class ConnectorSendMessageTest {

	/**
	 * Segments end with apostrophes. The HNSHA segment carries 98765, which must not appear in the
	 * protocol.
	 */
	private static final String REQUEST = "HNHBK:1:3+000000000120+300+0+1'HKSAL:3:7+DE02120300000000202051:BYLADEM1001+N'"
			+ "HNSHA:4:2+1234567++98765''HNHBS:5:1+1'";

	private static final String ANSWER = "HNHBK:1:3+000000000090+300+DIALOG-1+1+DIALOG-1:1'HNHBS:2:1+1'";

	/** The bank's side: takes a Base64 request and answers with the Base64 of ANSWER. */
	private static class Bank64 implements HTTPClient {
		String url;
		byte[] request;

		@Override
		public byte[] processRequest(byte[] request, String url) {
			this.url = url;
			this.request = request;
			// The MIME encoder breaks lines after 76 characters. The 61 bytes of ANSWER give 84
			// Base64 characters, so the encoded answer contains a line break that the connector
			// has to read past.
			return Base64.getMimeEncoder().encode(ANSWER.getBytes(StandardCharsets.ISO_8859_1));
		}

		@Override
		public int getHttpReturnCode() {
			// Always 200, the code the received protocol entry is checked for.
			return 200;
		}

		@Override
		public void setHttpReturnCode(int httpReturnCode) {
		}

		@Override
		public void setDefaultHeaders(Hashtable headers) {
		}

		@Override
		public HTTPResponse processRequest(HTTPRequest request) {
			return null;
		}
	}

	@Test
	public void theMessageGoesOutAsBase64AndBothSidesAreProtocolledWithoutThePin() throws Exception {
		Benutzer benutzer = new Benutzer();
		benutzer.bpdUpdHandler = new KeepAllBpdUpdHandler();
		benutzer.bank = new Bank();
		benutzer.bank.blz = "12030000";
		// The connector reads the HBCIPT protocol and this URL; the URL is where the client sees
		// the request go.
		benutzer.bank.hbciPtParameters.comProtocol = Bank.COMPROTOCOL_HBCIPT;
		benutzer.bank.hbciPtParameters.url = "https://banking.example/fints";

		final List<ProtocolEntry> protocol = new ArrayList<ProtocolEntry>();
		SendProtocolListener listener = new SendProtocolListener() {
			@Override
			public void addProtocolEntry(ProtocolEntry protocolEntry) {
				protocol.add(protocolEntry);
			}

			@Override
			public void finish() {
			}
		};
		// Only the protocol listener is passed; every other collaborator is null.
		HBCIPTConnector connector = new HBCIPTConnector(null, null, null, listener, null, null, false, null);
		Bank64 bank = new Bank64();
		connector.init(benutzer, null, true, 0, bank, false);
		// The current transaction names the protocol entry: a SaldoTransaction shows as SAL.
		connector.setCurrentTransaction(new SaldoTransaction(benutzer, new HbciAccount()));

		connector.sendMessage(REQUEST.getBytes(StandardCharsets.ISO_8859_1));

		assertEquals("https://banking.example/fints", bank.url);
		// The basic decoder rejects line breaks, so this also requires the outgoing Base64 to be
		// one unbroken line.
		assertEquals(REQUEST, new String(Base64.getDecoder().decode(bank.request), StandardCharsets.ISO_8859_1));
		assertArrayEquals(ANSWER.getBytes(StandardCharsets.ISO_8859_1), connector.dataReceived);

		// Exactly two entries, in this order: the sent message, then the answer.
		assertEquals(2, protocol.size());
		SendProtocolEntry sent = (SendProtocolEntry) protocol.get(0);
		assertTrue(sent.sent);
		assertEquals("SAL", sent.transactionName);
		assertEquals("12030000", sent.blz);
		// In the sent copy, the value after the empty field of HNSHA is replaced by five
		// asterisks, and its digits appear nowhere.
		assertTrue(sent.content, sent.content.contains("HNSHA:4:2+1234567++*****''"));
		assertFalse(sent.content, sent.content.contains("98765"));
		SendProtocolEntry received = (SendProtocolEntry) protocol.get(1);
		assertFalse(received.sent);
		// The received entry carries the client's HTTP code and the decoded answer as plain text.
		assertEquals(200, received.httpReturnCode);
		assertEquals(ANSWER, received.content);
	}
}
