package com.jaldavik.mobile.android.obis;

import java.math.BigInteger;

/**
 * Stand-in for the OBiS client library (not in the tree, not on Maven Central). No OBiS server is
 * asked: the IBAN is built here by ISO 13616 for Germany (DE, mod-97 check digits, the bank code,
 * the account number padded to ten digits), without the banks' own IBAN rules. A bank code that is
 * not eight digits answers return code 10, an account number that is not one to ten digits 11.
 */
public class ObisClient {

    public enum ServerType { SERVER_URL_LIVE, SERVER_URL_STAGING }

    public enum ObisClientIdentifier { ANDROID }

    private final String appId;
    private final ServerType serverType;
    private final ObisClientIdentifier identifier;

    public ObisClient(String appId, ServerType serverType, ObisClientIdentifier identifier) {
        this.appId = appId;
        this.serverType = serverType;
        this.identifier = identifier;
    }

    public ObisResponse calculateIban(String blz, String ktoNr) {
        if (blz == null || !blz.matches("[0-9]{8}")) {
            return ObisResponse.error(10);
        }
        if (ktoNr == null || !ktoNr.matches("[0-9]{1,10}")) {
            return ObisResponse.error(11);
        }
        String bban = blz + String.format("%10s", ktoNr).replace(' ', '0');
        // D = 13, E = 14, check digits 00 at the end; check = 98 - (number mod 97)
        int check = 98 - new BigInteger(bban + "131400").mod(BigInteger.valueOf(97)).intValue();
        return ObisResponse.success(String.format("DE%02d%s", check, bban));
    }
}
