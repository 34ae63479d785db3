package com.jaldavik.smob.android.qrcodes;

import com.jaldavik.mobile.android.commons.http.HttpUrlConnectionFactory;
import com.jaldavik.mobile.android.base.lib.StreamConvert;
import com.jaldavik.smob.android.model.QRCodeData;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;

import app.strings.O;

/**
 * Decodiert Daten im Spenden-Code Online
 * 
 */
public class SpendenCodeDecoder implements Decoder {
	/**
	 * PREFIX IST Pflichtfeld und der Bestandteil vom QR Code, welcher
	 * identifiziert, dass es sich um einen Spenden-Code Online handelt.
	 */
	public static final String PREFIX = "spende.bezahlcode.de/?";

	private static final String HASH_PARAMETER = "?hash=";
	private static final String HASH_PARAMETER_BEZAHLCODE =  "?bezahlcodeforhash=";

	public static final String SPENDEN_CODE_INVALID_QR_CODE_EXCEPTION = "spendencodeinvalidqrcodeexception";
	public static final String SPENDEN_CODE_SERVER_ERROR_EXCEPTION = "spendencodeservererrorexception";

	public SpendenCodeDecoder() {
		// nothing to do
	}

	/**
	 * Laedt die Informationen von der im QR Code angegebenen URL und
	 * decodiert die Antwort des Servers als BezahlCode.
	 * 
	 * @param raw
	 *            Der Inhalt des QR Codes mit der URL
	 * @return die decodierten Daten
	 */
	@Override
	public QRCodeData decode(final String raw) throws QRCodeException {
		HttpURLConnection urlConnection = null;
		String convertInputStreamToString = null;

		if (raw.toLowerCase(Locale.GERMAN).contains(O.a(5338))
				|| raw.toLowerCase(Locale.GERMAN).contains(HASH_PARAMETER_BEZAHLCODE)) {

			if (raw.toLowerCase(Locale.GERMAN).contains(O.a(5338))) {
				raw.toLowerCase(Locale.GERMAN).replace(O.a(5338), HASH_PARAMETER_BEZAHLCODE);
			}

			if (!isSpendenCodeUrl(raw)) {
				throw new QRCodeException(SPENDEN_CODE_INVALID_QR_CODE_EXCEPTION);
			}

			try {
				// The payment data is always fetched over https, also for codes printed with http
				urlConnection = HttpUrlConnectionFactory.createUrlConnection(raw.trim().replaceFirst("(?i)^http:", "https:"));

				urlConnection.setDoInput(true);
				urlConnection.setRequestMethod("GET");
				InputStream inputStream = urlConnection.getInputStream();
				convertInputStreamToString = StreamConvert.convertInputStreamToString(inputStream);
			} catch (Exception e) {
				throw new QRCodeException(SPENDEN_CODE_SERVER_ERROR_EXCEPTION);
			} finally {
				if (urlConnection != null) {
					urlConnection.disconnect();
				}
			}

			QRCodeData qrCodeData = new QRCodeData();

			try {
				BankCodeDecoder bankCodeDecoder = new BankCodeDecoder();
				bankCodeDecoder.isSpendenCode(true);
				qrCodeData = bankCodeDecoder.decode(convertInputStreamToString);
			} catch (QRCodeException qrce) {
				if ("invalidqrcodeexception".equals(qrce.getMessage())) {
					throw new QRCodeException(SpendenCodeDecoder.SPENDEN_CODE_INVALID_QR_CODE_EXCEPTION);
				}
				throw qrce;
			}

			return qrCodeData;
		} else {
			throw new QRCodeException(SPENDEN_CODE_INVALID_QR_CODE_EXCEPTION);
		}
	}

	private static boolean isSpendenCodeUrl(final String raw) {
		try {
			final URL url = new URL(raw.trim());
			final String protocol = url.getProtocol();
			final String host = PREFIX.substring(0, PREFIX.indexOf('/'));
			return ("https".equalsIgnoreCase(protocol) || "http".equalsIgnoreCase(protocol))
					&& host.equalsIgnoreCase(url.getHost());
		} catch (MalformedURLException e) {
			return false;
		}
	}
}
