/*
 * Holds a TAN challenge taken from a Challenge and works out how it must be shown: as plain text,
 * as an optical flicker code, as a QR code or as a photo image. The constructor takes the text,
 * binary data and HITAN version. processChallengeData must then run once. It strips the text down
 * to its CHLGTEXT part, rebuilds binary data from a CHLGUC block for versions 1 to 3, and sets the
 * kind flags. The flags and getTanImage read the state that step leaves behind.
 */
package com.jaldavik.smob.android.model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.jaldavik.hbci.model.Challenge;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;

import app.strings.StringTable;

public class ChallengeWrapper implements Serializable {

	private static final long serialVersionUID = 3220159328117037552L;

	private String challenge;

	private byte[] binaryChallenge;

	/**
	 * Selects the parsing path in processChallengeData; versions outside 1 to 6 leave every field
	 * as received.
	 */
	private int hitanVersion;

	/**
	 * The three kind flags start false and are set only inside processChallengeData. They stay
	 * false for versions 1 to 3 without a CHLGUC block, and for null or empty binary data in
	 * versions 4 to 6.
	 */
	private boolean isPhototan;

	private boolean isChiptanQR;

	private boolean isChiptanOptisch;

	public ChallengeWrapper(Challenge challenge) {
		this.challenge = challenge.getChallenge();
		this.binaryChallenge = challenge.getBinaryChallenge();
		this.hitanVersion = challenge.getHitanVersion();
	}

	public String getChallenge() {
		return challenge;
	}

	public byte[] getBinaryChallenge() {
		return binaryChallenge;
	}

	public boolean isPhototan() {
		return isPhototan;
	}

	public boolean isChiptanQR() {
		return isChiptanQR;
	}

	public boolean isChiptanOptisch() {
		return isChiptanOptisch;
	}

	/**
	 * Returns a new bitmap that the caller owns. The whole byte array is decoded first; if that
	 * fails, the length prefix is skipped via getImageOffset and the rest is decoded. Returns null
	 * for null or empty data, or when neither attempt gives an image.
	 */
	public Bitmap getTanImage() {
		if (binaryChallenge != null && binaryChallenge.length > 0) {
			Bitmap bmp = BitmapFactory.decodeByteArray(binaryChallenge, 0,
					binaryChallenge.length);
			if (bmp == null) {
				try {
					int offset = getImageOffset(binaryChallenge);
					// The bound check keeps decodeByteArray from being given a start past the end
					// or a negative length.
					if (offset >= 0 && offset <= binaryChallenge.length) {
						bmp = BitmapFactory
								.decodeByteArray(binaryChallenge, offset,
										binaryChallenge.length - offset);
					}
				} catch (NumberFormatException e) {
					// ignore
				}
			}
			return bmp;
		}
		return null;
	}

	/**
	 * Must run before the flags, text or image are read. For versions 1 to 3, binary data is
	 * rebuilt only when the text starts with the CHLGUC tag and its two spaces; otherwise the
	 * received binary data is kept and no flag is set.
	 */
	public void processChallengeData() {
		switch (hitanVersion) {
		case 1:
		case 2:
		case 3:
			if (challenge != null) {

				// pruefe, ob es CHLGUC enthaelt
				if (challenge.startsWith("CHLGUC  ")) {
					// Everything from CHLGTEXT onward is cut off first, so the length check in
					// createBinaryChallengeFromCHLGUC sees only the CHLGUC payload.
					String chlgucData = getCHLGUC(challenge);
					// Replaces any binary data from the constructor, and becomes null when the
					// block is malformed.
					binaryChallenge = createBinaryChallengeFromCHLGUC(chlgucData);
				}
				// Works on the full original text, so CHLGTEXT is still found after the CHLGUC
				// part was extracted.
				challenge = getChallengeText(challenge);
			}
			break;
		case 4:
		case 5:
		case 6:
			// The text may be null here; getChallengeText passes null through unchanged.
			challenge = getChallengeText(challenge);
			analyzeBinaryChallenge(binaryChallenge);
			break;
		}
	}

	/**
	 * Wenn CHLGTEXT gefunden wurde, wird nur bis <code>CHLGTEXT</code>
	 * zurueckgegeben, ansonsten wird der komplette String zurueckgegeben.
	 * 
	 * @param challenge
	 *            -string.
	 * @return challenge-string ohne CHLGTEXT.
	 */
	private String getCHLGUC(String challenge) {
		String chlgucData = challenge;
		int chlgTextIndex = challenge.indexOf("CHLGTEXT");
		if (chlgTextIndex > 0) {
			chlgucData = challenge.substring(0, chlgTextIndex);
		}
		return chlgucData;
	}

	/**
	 * Die Methode prueft, ob es sich bei den CHLGUC-Daten um einen Flickercode
	 * (textcodiert) oder einen QR-Code handelt. Wenn die <code>chlgucData</code>
	 * das richtige Format haben, so wird ein <code>byte[]</code> erstellt und
	 * zurueckgegeben. Im QR-Code-Fall enthaelt es die dekodierten Bilddaten,
	 * sonst die Bytes des Flickercode-Texts.
	 */
	private byte[] createBinaryChallengeFromCHLGUC(String chlgucData) {
		// Charset name from the string table, used to turn the payload text back into bytes for
		// the flicker code.
		String encoding = StringTable.get(11884);
		byte[] binaryChallenge = null;
		// Layout: eight tag characters, four decimal length digits at indexes 8 to 11, then the
		// payload. For example, "CHLGUC  0004ABCD" gives length 4 and payload "ABCD", which passes
		// the check below. Strings shorter than 12 characters give null.
		if (chlgucData != null && chlgucData.length() >= 12) {

			try {
				// A non-numeric length throws before anything is assigned, so the method returns
				// null.
				int chlgucLength = Integer.parseInt(chlgucData.substring(8, 12));

				String base64Data = chlgucData.substring(12);

				// A length of zero, or one that differs from the payload length, leaves the result
				// null and sets no flag.
				if (chlgucLength > 0 && chlgucLength == base64Data.length()) {

					try {
						// Achtung: Base64.decode wirft IllegalArgumentException
						// wenn base64Data nicht korrekt ist; zB wg ! oder $
						binaryChallenge = Base64.decode(base64Data,
								Base64.DEFAULT);
						if (binaryChallenge != null
								&& binaryChallenge.length > 0) {

							// pruefen ob dekodiert zu irgendeinem Bild fuehrt
							Bitmap bmpChallenge = BitmapFactory.decodeByteArray(
									binaryChallenge, 0,
									binaryChallenge.length);
							// Only a payload that decodes to an image holding a readable code
							// keeps the decoded bytes. Any other image, and bytes that are no
							// image, fall back to the raw payload text.
							if (bmpChallenge != null
									&& isQrCode(bmpChallenge)) {
								isChiptanQR = true;
							} else {
								binaryChallenge = base64Data
										.getBytes(encoding);
								isChiptanOptisch = true;
							}
						} else {
							binaryChallenge = base64Data
									.getBytes(encoding);
							isChiptanOptisch = true;
						}
					} catch (IllegalArgumentException e) {
						// kein Base64: Flickercode-Text direkt verwenden
						binaryChallenge = base64Data
								.getBytes(encoding);
						isChiptanOptisch = true;
					}
				}
			} catch (NumberFormatException e) {
				// Wenn Challenge-Daten-Laenge nicht geparst werden kann, bitte
				// null zurueckgeben
			} catch (UnsupportedEncodingException e) {
				// bisheriges Ergebnis zurueckgeben
			}
		}

		// If the charset is unknown, the decoded Base64 bytes can be returned here without any
		// flag set.
		return binaryChallenge;
	}

	/**
	 * Returns the text after the CHLGTEXT tag and its four following characters, with simple HTML
	 * tags turned into line breaks or removed. Text without the tag comes back unchanged. For
	 * example, "CHLGTEXT0012Hi<br>there" becomes "Hi\nthere". If fewer than 12 characters follow
	 * from the tag, the result starts at the tag itself.
	 */
	private String getChallengeText(String challenge) {
		String challengeText = challenge;
		if (challengeText != null) {
			int chlgTextIndex = challengeText.indexOf("CHLGTEXT");
			if (chlgTextIndex != -1) {
				challengeText = challengeText.substring(chlgTextIndex);
				if (challengeText.length() >= 12) {
					challengeText = challengeText.substring(12);
					if (challengeText.length() > 0) {
						// replace html tags
						if (challengeText.matches("(?s).*<.*>.*")) {
							challengeText = challengeText
									.replace("<br>", "\n")
									.replace("<p>", "\n")
									.replace("<b>", "")
									.replace("</b>", "")
									.replace("<i>", "")
									.replace("</i>", "")
									.replace("<u>", "")
									.replace("</u>", "")
									.replace("<ul>", "")
									.replace("</ul>", "\n")
									.replace("<ol>", "")
									.replace("</ol>", "\n")
									.replace("<li>", "\n")
									.replace("</li>", "");
						}
					}
				}

			}
		}
		return challengeText;
	}

	/**
	 * Classifies binary data for versions 4 to 6. A decodable image counts as a QR code if a code
	 * can be read from it, and as a photo otherwise. If the whole array is no image, the same test
	 * runs after the length prefix. Data that still gives no image counts as an optical flicker
	 * code.
	 */
	private void analyzeBinaryChallenge(byte[] challenge) {
		if (challenge != null) {
			if (challenge.length > 0) {
				Bitmap temp = BitmapFactory.decodeByteArray(challenge, 0,
						challenge.length);
				if (temp != null) {
					if (isQrCode(temp)) {
						isChiptanQR = true;
					} else {
						isPhototan = true;
					}
				} else {
					// extract image data after the length prefix
					try {
						int offset = getImageOffset(challenge);
						if (offset >= 0 && offset <= challenge.length) {
							temp = BitmapFactory.decodeByteArray(challenge,
									offset, challenge.length - offset);
							if (temp != null) {
								if (isQrCode(temp)) {
									isChiptanQR = true;
								} else {
									isPhototan = true;
								}
							} else {
								isChiptanOptisch = true;
							}
						} else {
							isChiptanOptisch = true;
						}
					} catch (NumberFormatException e) {
						isChiptanOptisch = true;
					}
				}
				// release bitmap
				if (temp != null) {
					// The bitmap served only for classification, so its pixel memory is released
					// here; getTanImage decodes a fresh one for display.
					temp.recycle();
				}
			}
		}
	}

	// tests whether the bitmap contains a decodable code (treated as QR code)
	private boolean isQrCode(Bitmap bmp) {
		boolean result = false;

		// The pixels are copied as ARGB ints into a luminance source, binarized, and passed to
		// MultiFormatReader, which tries all its formats; NotFoundException means none was found.
		int imageWidth = bmp.getWidth();
		int imageHeight = bmp.getHeight();
		int bitmapLength = imageWidth * imageHeight;
		int[] bitmapArray = new int[bitmapLength];
		bmp.getPixels(bitmapArray, 0, imageWidth, 0, 0, imageWidth, imageHeight);
		RGBLuminanceSource source = new RGBLuminanceSource(imageWidth,
				imageHeight, bitmapArray);
		BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
		MultiFormatReader reader = new MultiFormatReader();
		try {
			if (reader.decode(bitmap) != null) {
				result = true;
			}
		} catch (NotFoundException e) {
			result = false;
		}
		return result;
	}

	/**
	 * Reads the first two bytes as a hexadecimal number and adds 4 to get the image start. For
	 * example, bytes 0x01 0x2C give "012C", which is 300, so the image starts at index 304.
	 */
	private int getImageOffset(byte[] tanData) {
		byte[] lengthBytes = new byte[2];
		System.arraycopy(tanData, 0, lengthBytes, 0, 2);
		return Integer.parseInt(decode(lengthBytes), 16) + 4;
	}

	/**
	 * Each byte becomes two uppercase hex digits, so two bytes always give four digits; a negative
	 * byte shows its unsigned value, for example -1 gives "FF".
	 */
	private String decode(byte[] bb) {
		StringBuilder hex = new StringBuilder();
		for (byte b : bb)
			hex.append(String.format("%02X", b));
		return hex.toString();
	}

}
