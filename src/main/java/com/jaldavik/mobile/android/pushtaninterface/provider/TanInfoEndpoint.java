/*
 * Serves the "appinfo" path as a Diffie-Hellman handshake with the calling app. A query publishes
 * the app details and order id hash held in the PushTanBridge, together with a freshly generated
 * DH public key. A later insert carries the other side's public key and an AES-encrypted TAN and
 * order id. The insert derives the shared secret from the key pair kept by the last query, hashes
 * it with SHA-256 and uses its first 16 bytes as the AES key. It stores the TAN in the bridge only
 * when the decrypted order id matches, so a query must come before each insert.
 */
package com.jaldavik.mobile.android.pushtaninterface.provider;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.util.Base64;

import com.jaldavik.mobile.android.pushtaninterface.PushTanBridge;
import com.jaldavik.mobile.android.pushtaninterface.dto.TanInput;
import com.jaldavik.mobile.android.pushtaninterface.utils.CryptoManagerException;
import com.jaldavik.mobile.android.pushtaninterface.utils.CryptoUtils;

import java.io.UnsupportedEncodingException;

import org.bouncycastle.crypto.AsymmetricCipherKeyPair;
import org.bouncycastle.crypto.params.AsymmetricKeyParameter;

import app.strings.O;

/**
 * Managed the communication with the provider of the calling app.<br>
 * Each {@link Endpoint} represents a realized interface between the two apps.
 * These provider have access to the {@link PushTanBridge}
 */
@Deprecated
public class TanInfoEndpoint implements Endpoint {
    /**
     * Path segment under the provider authority that TanProvider maps to this endpoint.
     */
    static final String PATH = "appinfo";
    /**
     * MIME type that TanProvider.getType reports for this path.
     */
    static final String CONTENT_TYPE = "vnd.android.cursor.item/vnd.sf.taninfo";

    // Outbound
    public static final String OUT_APPNAME = "a"; // a
    public static final String OUT_APPPACKAGE = "b"; // b
    public static final String OUT_APPVERSION = "c"; // c
    /**
     * Carries the order id hash exactly as the bridge holds it; the insert later compares the
     * decrypted order id with this value.
     */
    public static final String OUT_ORDERIDHASHBASE64 = "d"; // d
    /**
     * Base64 without line breaks of the X.509 SubjectPublicKeyInfo encoding of the key pair made
     * by this query.
     */
    public static final String OUT_PUBLICKEYBASE64 = "e"; // e
    /**
     * The calling task id, sent as a decimal string.
     */
    public static final String OUT_CALLINGTASKID = "j"; // j
    /**
     * Sent as the text "true" or "false" from Boolean.toString.
     */
    public static final String OUT_AUTO_SEND_TAN = "k"; // k

    // Inbound
    public static final String IN_PUBLICKEYBASE64 = "f"; // f
    /**
     * Each inbound value is read as a byte array and Base64-decoded with NO_WRAP before use.
     */
    public static final String IN_ENCTANBASE64 = "g"; // g
    public static final String IN_ENCORDERIDBASE64 = "h"; // h
    /**
     * One IV decrypts both the TAN and the order id.
     */
    public static final String IN_IVBASE64 = "i"; // i
    /**
     * Optional; when absent the TAN is stored with auto-send false.
     */
    public static final String IN_AUTO_SEND_TAN = "l"; // l

    /**
     * Shared singleton state: query reads the app and TAN output from it, insert writes the
     * TanInput back.
     */
    private PushTanBridge pushTanBridge;
    /**
     * Set by each query and replaced by the next; its private half is needed by the following
     * insert to compute the shared secret.
     */
    private AsymmetricCipherKeyPair keyPair;

    TanInfoEndpoint(PushTanBridge pushTanBridge) {
        super();
        this.pushTanBridge = pushTanBridge;
    }

    /**
     * Returns one row, or null when the app output or TAN output is missing or invalid, or when
     * the public key cannot be serialized.
     */
    @Deprecated
    @Override
    public Cursor handleQuery() {
        MatrixCursor matrixCursor = null;

        if (pushTanBridge.getAppOutput() == null
                || !pushTanBridge.getAppOutput().isValid() || pushTanBridge.getTanOutput() == null || !pushTanBridge.getTanOutput().isValid()) {
            return matrixCursor;
        }

        try {
            // A new key pair per query, so a public key handed out earlier stops matching once
            // another query runs.
            keyPair = CryptoUtils.generateDhKeyPair();

            matrixCursor = new MatrixCursor(new String[] {
                    OUT_APPNAME, OUT_APPPACKAGE, OUT_APPVERSION,
                    OUT_ORDERIDHASHBASE64, OUT_PUBLICKEYBASE64,
                    OUT_CALLINGTASKID, OUT_AUTO_SEND_TAN });
            // Values follow the column order declared just above.
            matrixCursor.addRow(new String[] {
                    pushTanBridge.getAppOutput().getAppName(),
                    pushTanBridge.getAppOutput().getAppPackage(),
                    pushTanBridge.getAppOutput().getAppVersion(),
                    pushTanBridge.getTanOutput().getOrderIdHash(),
                    Base64.encodeToString(CryptoUtils.serializeDHPublicKey(
                            keyPair.getPublic()), Base64.NO_WRAP),
                    Integer.toString(pushTanBridge.getAppOutput().getCallingTaskId()),
                    Boolean.toString(pushTanBridge.getTanOutput().isAutoSendTan()) });
        } catch (CryptoManagerException e) {
            // Serialization fails before addRow, so the empty cursor is dropped and the caller
            // gets null.
            matrixCursor = null;
        }

        return matrixCursor;
    }

    /**
     * Returns null only when the uri is null or the bridge has no order id hash. Every other path
     * returns the given uri, so the result does not tell whether a TAN was accepted.
     */
    @Deprecated
    @Override
    public Uri handleInsert(Uri uri, ContentValues values) {
        String charsetName = O.a(13924);
        if (uri == null || pushTanBridge.getTanOutput() == null
                || pushTanBridge.getTanOutput().getOrderIdHash() == null) {
            return null;
        }

        // All four key and cipher fields must be present; if any is missing nothing is stored.
        if (values.containsKey(IN_PUBLICKEYBASE64)
                && values.containsKey(IN_IVBASE64)
                && values.containsKey(IN_ENCTANBASE64)
                && values.containsKey(IN_ENCORDERIDBASE64)) {

            byte[] publicKeyBytes = Base64.decode(
                    values.getAsByteArray(IN_PUBLICKEYBASE64),
                    Base64.NO_WRAP);
            byte[] ivBytes = Base64.decode(values.getAsByteArray(IN_IVBASE64),
                    Base64.NO_WRAP);
            byte[] encTan = Base64.decode(values.getAsByteArray(IN_ENCTANBASE64),
                    Base64.NO_WRAP);
            byte[] encOrderId = Base64.decode(values.getAsByteArray(IN_ENCORDERIDBASE64),
                    Base64.NO_WRAP);
            Boolean autoSendTan = false;
            if (values.containsKey(IN_AUTO_SEND_TAN)) {
                autoSendTan = values.getAsBoolean(IN_AUTO_SEND_TAN);
            }

            // On a decoding or crypto failure the bridge is left unchanged and the uri is still
            // returned.
            try {
                // The peer key is parsed from its encoded form. Agreement with this endpoint's
                // private key then yields a secret padded to the byte length of P.
                AsymmetricKeyParameter publicKey = CryptoUtils
                        .getPublicKey(publicKeyBytes);
                byte[] ikm = CryptoUtils.generateDhKey(keyPair, publicKey);
                // SHA-256 gives 32 bytes; only the first 16 are copied, which makes an AES-128
                // key.
                byte[] key = CryptoUtils.doSHA256(ikm);
                byte[] keyLessThen = new byte[16];
                for (int i = 0; i < keyLessThen.length; i++) {
                    keyLessThen[i] = key[i];
                }

                String orderId = new String(CryptoUtils.doAES(false, encOrderId, keyLessThen,
                        ivBytes), charsetName);
                // The check below accepts either the plain order id or the Base64 of its SHA-256
                // digest.
                String orderIdBase64 = Base64.encodeToString(
                        CryptoUtils.doSHA256(
                        orderId.getBytes(charsetName)), Base64.NO_WRAP);

                // On a mismatch, an input with an empty TAN and no order id replaces any earlier
                // input, and the uri is still returned.
                if (pushTanBridge.getTanOutput().getOrderIdHash() == null
                        || !(pushTanBridge.getTanOutput().getOrderIdHash().equals(orderId)
                        || pushTanBridge.getTanOutput().getOrderIdHash().equals(orderIdBase64))) {
                    pushTanBridge.setTanInput(new TanInput("", null, false));
                    return uri;
                }

                // The TAN is decrypted with the same key and IV, and only after the order id has
                // matched.
                byte[] tanBytes = CryptoUtils.doAES(false, encTan, keyLessThen, ivBytes);
                pushTanBridge.setTanInput(new TanInput(new String(tanBytes, charsetName), orderId,
                        autoSendTan));
            } catch (UnsupportedEncodingException | CryptoManagerException e) {
            }
        }

        return uri;
    }
}
