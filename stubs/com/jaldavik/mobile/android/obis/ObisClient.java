package com.jaldavik.mobile.android.obis;

import java.math.BigInteger;

/**
 * Stand-in for the OBiS client library (not in the tree, not on Maven Central): no OBiS server is
 * asked. {@link #calculateIban} works the German IBAN out itself (ISO 13616: country DE, the
 * mod-97 check digits, the 8-digit bank code, the account number padded to 10 digits) and answers
 * the return codes the app reads: 10 for a bank code that is not 8 digits, 11 for an account
 * number that is not 1 to 10 digits.
 */
public class ObisClient {

	public enum ServerType { SERVER_URL_LIVE, SERVER_URL_STAGING }

	public enum ObisClientIdentifier { ANDROID }

	/** The app id (the HMAC key of a server request), server and client kind: no server is asked. */
	public ObisClient(String appId, ServerType serverType, ObisClientIdentifier identifier) {
	}

	public ObisResponse calculateIban(String blz, String ktoNr) {
		if (blz == null || !blz.matches("[0-9]{8}")) {
			return ObisResponse.error(ObisResponse.RC_BANKCODE_INVALID);
		}
		if (ktoNr == null || !ktoNr.matches("[0-9]{1,10}")) {
			return ObisResponse.error(ObisResponse.RC_ACCOUNTNUMBER_INVALID);
		}
		String bban = blz + String.format("%10s", ktoNr).replace(' ', '0');
		// "DE" is 13 14; the check digits make the number (BBAN, 1314, 00) mod 97 equal 1.
		int mod = new BigInteger(bban + "131400").mod(BigInteger.valueOf(97)).intValue();
		return ObisResponse.success(String.format("DE%02d%s", 98 - mod, bban));
	}
}
