/*
 * Extends Participant with the app's own registration data and builds the JSON bodies sent for it.
 * asJson first takes the parent's output and then adds the registration fields, while
 * asJsonPhoneHashSmsCode sends only the hash and the SMS code. Both compute the phone hash on
 * every call through getPhoneHash, and neither puts the raw phone number into the JSON.
 * createSecureRandomSecret returns new random bytes on each call.
 */
package com.jaldavik.mobile.android.handy2handy.model;

import com.jaldavik.mobile.android.handy2handy.communication.Handy2HandyServiceException;
import com.jaldavik.mobile.android.handy2handy.utils.Utils;

import java.security.SecureRandom;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's own registration: the participant plus its phone number, name, account (bank id,
 * IBAN, BIC), visibility and the SMS code that confirms the phone number. The server sees the
 * phone number only as its hash.
 */
public class Registration extends Participant {
    private static final String JSON_KEY_PHONE_HASH = "phoneHash";
    private static final String JSON_KEY_SMS_CODE = "smsCode";
    private static final String JSON_KEY_NAME = "name";
    private static final String JSON_KEY_IBAN = "iban";
    private static final String JSON_KEY_BIC = "bic";
    private static final String JSON_KEY_BANK_ID = "bankId";
    private static final String JSON_KEY_PUBLIC_FOR_ALL = "publicForAll";
    /**
     * 32 bytes, which is 256 bits, drawn from a new SecureRandom on each call.
     */
    private static final int SECRET_LENGTH = 32;

    private String phoneNumber;
    private String name;
    private String iban;
    private String bic;
    private String bankId;
    private boolean publicForAll;
    private String smsCode;

    public static byte[] createSecureRandomSecret() {
        byte[] secret = new byte[SECRET_LENGTH];
        new SecureRandom().nextBytes(secret);
        return secret;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIban() {
        return iban;
    }

    public void setIban(String iban) {
        this.iban = iban;
    }

    public String getBic() {
        return bic;
    }

    public void setBic(String bic) {
        this.bic = bic;
    }

    public String getBankId() {
        return bankId;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    public boolean isPublicForAll() {
        return publicForAll;
    }

    public void setPublicForAll(boolean publicForAll) {
        this.publicForAll = publicForAll;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    /**
     * The hash of the phone number keyed with itself, as contacts' phone hashes are made.
     */
    public String getPhoneHash() {
        try {
            // A null phone number gives null. Otherwise the number's bytes serve as both message
            // and key, so equal numbers always give equal hashes. getBytes uses the platform
            // default charset.
            return phoneNumber == null ? null : Utils.createH2HHmac(phoneNumber.getBytes(), phoneNumber.getBytes());
        } catch (Handy2HandyServiceException e) {
            // A hashing failure also returns null instead of throwing, so callers cannot tell it
            // apart from a missing number.
            return null;
        }
    }

    @Override
    public JSONObject asJson(boolean withId) {
        JSONObject json = super.asJson(withId);
        try {
            // JSONObject.put with a null value removes the key. A null hash, name, IBAN, BIC, bank
            // id or SMS code is therefore left out of the body.
            json.put(JSON_KEY_PHONE_HASH, getPhoneHash());
            json.put(JSON_KEY_NAME, name);
            json.put(JSON_KEY_IBAN, iban);
            json.put(JSON_KEY_BIC, bic);
            json.put(JSON_KEY_BANK_ID, bankId);
            json.put(JSON_KEY_PUBLIC_FOR_ALL, publicForAll);
            json.put(JSON_KEY_SMS_CODE, smsCode);
        } catch (JSONException e) {
            // what was put so far is sent
        }
        return json;
    }

    /**
     * Builds a fresh object without the parent's id, secret or notification target, carrying only
     * the two values the SMS-code step sends.
     */
    public JSONObject asJsonPhoneHashSmsCode() {
        JSONObject json = new JSONObject();
        try {
            json.put(JSON_KEY_PHONE_HASH, getPhoneHash());
            json.put(JSON_KEY_SMS_CODE, smsCode);
        } catch (JSONException e) {
            // what was put so far is sent
        }
        return json;
    }
}
