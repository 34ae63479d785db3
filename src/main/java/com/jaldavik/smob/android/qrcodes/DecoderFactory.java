/*
 * Chooses a Decoder from the start of the scanned text, in a fixed order. The bank and ukv URL
 * prefixes go to BankCodeDecoder, BCD headers to BCDDecoder, the two spende URL forms to
 * SpendenCodeDecoder, SQR|2 to SQRDecoder and the eZ1 prefix to EZDecoder1. Text matching none of
 * these falls through to a ValueBasedDecoder.
 */
package com.jaldavik.smob.android.qrcodes;

import android.content.Context;

import java.util.Locale;

import app.strings.O;

/**
 * Decoder-Factory.
 * 
 */
public final class DecoderFactory {

	private DecoderFactory() {
		// private constructor
	}

	/**
	 * creates a decoder based on the prefix of the qr code text.
	 */
	public static Decoder getDecoder(String qrCodeText, Context context) {

		// Null is rejected up front because every check below calls a case-conversion method on
		// the text.
		if (qrCodeText == null) {
			throw new IllegalArgumentException("decoder for null?");
		}

		// Lowercased text is compared against lowercase constants, so case is ignored; the first
		// test uses the string returned by O.a(18934).
		if (qrCodeText.toLowerCase(Locale.GERMAN).startsWith(
				O.a(18934))
				|| qrCodeText.toLowerCase(Locale.GERMAN).startsWith(
						BankCodeDecoder.URL_PREFIX_SEPA_PAYMENT)
				|| qrCodeText.toLowerCase(Locale.GERMAN).startsWith(
						BankCodeDecoder.URL_PREFIX_PERIODIC_PAYMENT)
				|| qrCodeText.toLowerCase(Locale.GERMAN).startsWith(
						BankCodeDecoder.URL_PREFIX_NATIONAL_PAYMENT_UKV)
				|| qrCodeText.toLowerCase(Locale.GERMAN).startsWith(
						BankCodeDecoder.URL_PREFIX_SEPA_PAYMENT_UKV)
				|| qrCodeText
						.toLowerCase(Locale.GERMAN)
						.startsWith(
								BankCodeDecoder.URL_PREFIX_PERIODIC_PAYMENT_UKV)
		) {
			return new BankCodeDecoder();
		} else if (qrCodeText.toUpperCase(Locale.GERMAN).startsWith("BCD\n001")
				|| qrCodeText.toUpperCase(Locale.GERMAN).startsWith(
						"BCD\r\n001")
				|| qrCodeText.toUpperCase(Locale.GERMAN).startsWith("BCD\n002")
				|| qrCodeText.toUpperCase(Locale.GERMAN).startsWith("BCD\r\n002")) {
			// Matches a BCD header followed by LF or CRLF and version 001 or 002.
			return new BCDDecoder();
		} else if (qrCodeText.toLowerCase(Locale.GERMAN).startsWith(
				"http://spende.bezahlcode.de/?")
				|| qrCodeText.toLowerCase(Locale.GERMAN).startsWith(
						"spende.bezahlcode.de/?")) {
			return new SpendenCodeDecoder();
		} else if (qrCodeText.toUpperCase(Locale.GERMAN).startsWith("SQR|2")) {
			return new SQRDecoder();
		} else if (qrCodeText.toUpperCase(Locale.GERMAN).startsWith(
				EZDecoder1.PREFIX.toUpperCase())) {
			return new EZDecoder1();
		}
		
		// Fallback for any other text; the context is used only to give its Blz and BIC lookups
		// access to the database.
		ValueBasedDecoder decoder = new ValueBasedDecoder();
		decoder.setBlzBicFinder(new DatabaseBlzBicFinder(context));
		return decoder;
	}
}
