/*
 * Checks which decoder DecoderFactory picks from a scanned text's start, what BCDDecoder reads
 * from a BCD code, and which inputs throw. The last test swaps HttpUrlConnectionFactory's static
 * provider to see the URL SpendenCodeDecoder opens, and restores it in finally.
 */
package com.jaldavik.smob.android.qrcodes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.jaldavik.mobile.android.commons.http.HttpUrlConnectionFactory;
import com.jaldavik.smob.android.model.QRCodeData;

import java.io.IOException;
import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A scanned GiroCode read into the transfer's QR code data; codes the factory or decoder refuse. */
@RunWith(RobolectricTestRunner.class)
public class DecoderFactoryTest {

	/**
	 * Lines follow the EPC QR layout: BCD, version, character set, SCT, BIC, name, IBAN, currency
	 * and amount, empty purpose and reference, then text; EUR12.5 is expected back as 12,50.
	 */
	private static final String GIROCODE = "BCD\n002\n2\nSCT\nBYLADEM1001\nMax Mustermann\nDE02120300000000202051\nEUR12.5\n\n\nRechnung 4711";

	@Test
	public void giroCodeIsReadIntoTransferData() throws QRCodeException {
		Decoder decoder = DecoderFactory.getDecoder(GIROCODE, RuntimeEnvironment.getApplication());
		assertTrue(decoder instanceof BCDDecoder);

		QRCodeData data = decoder.decode(GIROCODE);

		assertTrue(data.isSepa);
		assertEquals("Max Mustermann", data.receiver);
		assertEquals("DE02120300000000202051", data.iban);
		assertEquals("BYLADEM1001", data.bic);
		assertEquals("12,50", data.amount);
		assertEquals("Rechnung 4711", data.vwz);
		assertFalse(data.showWarning);
	}

	@Test
	public void otherCodesAndErrors() {
		assertTrue(DecoderFactory.getDecoder("SQR|2|x", null) instanceof SQRDecoder);
		assertTrue(DecoderFactory.getDecoder("spende.bezahlcode.de/?name=x", null) instanceof SpendenCodeDecoder);
		assertTrue(DecoderFactory.getDecoder("IBAN: DE02120300000000202051",
				RuntimeEnvironment.getApplication()) instanceof ValueBasedDecoder);
		try {
			DecoderFactory.getDecoder(null, null);
			throw new AssertionError("null text");
		} catch (IllegalArgumentException expected) {
		}
		try {
			DecoderFactory.getDecoder(GIROCODE, null).decode(GIROCODE.replace("SCT", "XYZ"));
			throw new AssertionError("bad function");
		} catch (QRCodeException expected) {
		}
	}

	@Test
	public void donationCodeIsFetchedOverHttps() {
		final URL[] asked = new URL[1];
		HttpUrlConnectionFactory.URLConnectionProvider before = HttpUrlConnectionFactory.urlConnectionProvider;
		// The provider throws before any network use, so decode fails as if offline; the
		// one-element array lets the lambda hand back the URL it got.
		HttpUrlConnectionFactory.urlConnectionProvider = url -> {
			asked[0] = url;
			throw new IOException("offline");
		};
		try {
			new SpendenCodeDecoder().decode("http://spende.bezahlcode.de/?bezahlcodeforhash=1");
		} catch (QRCodeException offline) {
		} finally {
			HttpUrlConnectionFactory.urlConnectionProvider = before;
		}
		// The scanned text names http, yet the URL opened uses https.
		assertEquals("https", asked[0].getProtocol());
	}
}
