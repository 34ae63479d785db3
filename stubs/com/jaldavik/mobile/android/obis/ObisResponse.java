package com.jaldavik.mobile.android.obis;

import java.io.Serializable;

/**
 * Stand-in for the OBiS client library's answer (see {@link ObisClient}): the IBAN on success, else
 * the OBiS return code; an HTTP error is never reported since no server is asked.
 */
public class ObisResponse implements Serializable {

    private final String iban;
    private final int obisReturnCode;

    private ObisResponse(String iban, int obisReturnCode) {
        this.iban = iban;
        this.obisReturnCode = obisReturnCode;
    }

    static ObisResponse success(String iban) {
        return new ObisResponse(iban, 0);
    }

    static ObisResponse error(int obisReturnCode) {
        return new ObisResponse(null, obisReturnCode);
    }

    public boolean isSuccess() {
        return iban != null;
    }

    public boolean isHttpError() {
        return false;
    }

    public String getIban() {
        return iban;
    }

    public int getObisReturnCode() {
        return obisReturnCode;
    }
}
