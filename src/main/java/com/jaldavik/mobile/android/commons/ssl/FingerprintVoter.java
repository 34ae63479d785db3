/*
 * Accepts a server chain when any certificate in it, leaf or issuer, has a SHA-1 or SHA-256
 * fingerprint that appears in the configured collection. checkServerTrusted hands the chain to
 * checkFingerprints. That method hashes each certificate's encoded form through getDigest, and
 * getHexString turns each digest into lowercase hex. Each hex string is then compared against
 * every listed fingerprint.
 */
package com.jaldavik.mobile.android.commons.ssl;

import com.jaldavik.mobile.android.commons.logging.LogUtils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.X509Certificate;
import java.util.Collection;

import javax.net.ssl.X509TrustManager;

import app.strings.StringTable;

class FingerprintVoter implements IX509TrustManagerVoter {

    private static final String TAG = LogUtils.getLogTag(FingerprintVoter.class);
    private final Collection<String> fingerprints;

    FingerprintVoter(Collection<String> fingerprints) {
        this.fingerprints = fingerprints;
        // A null or empty collection fails construction, so checkFingerprints always has at least
        // one value to compare.
        if (fingerprints == null || fingerprints.isEmpty()) {
            throw new IllegalArgumentException(StringTable.lookup(2232));
        }
    }

    @Override
    public boolean checkServerTrusted(X509Certificate[] chain, String authType,
            X509TrustManager delegate) {
        return checkFingerprints(chain);
    }

    private boolean checkFingerprints(X509Certificate[] chain) {
        try {
            for (X509Certificate cert : chain) {
                String sha1digest = getDigest(cert, "SHA1");
                String sha256digest = getDigest(cert, "SHA256");
                for (String fingerprint : fingerprints) {
                    // Case is ignored, so uppercase listed values still match the lowercase hex,
                    // but any separators inside a listed value take part in the comparison.
                    if (fingerprint.equalsIgnoreCase(sha1digest) ||
                            fingerprint.equalsIgnoreCase(sha256digest)) {
                        return true;
                    }
                }
            }
        } catch (NoSuchAlgorithmException | CertificateEncodingException e) {
        }
        // Reached when no certificate matched, or when a digest algorithm or certificate encoding
        // fails, so such errors reject the chain instead of accepting it.
        return false;
    }

    private String getDigest(X509Certificate cert, String digestType)
            throws NoSuchAlgorithmException, CertificateEncodingException {
        MessageDigest md = MessageDigest.getInstance(digestType);
        md.update(cert.getEncoded());
        return getHexString(md.digest());
    }

    private String getHexString(byte[] data) {
        byte[] hex = new byte[2 * data.length];
        int index = 0;
        for (byte b : data) {
            // Masking turns a signed byte into 0..255; for example 0x3F gives v=63, whose high
            // nibble 3 and low nibble 15 map to '3' and 'f', producing "3f".
            int v = b & 0xFF;
            hex[index++] = HEX_CHAR_TABLE[v >>> 4];
            hex[index++] = HEX_CHAR_TABLE[v & 0xF];
        }
        try {
            return new String(hex, "ASCII");
        } catch (UnsupportedEncodingException e) {
            return new String(hex);
        }
    }

    private static final byte[] HEX_CHAR_TABLE = {
            (byte) '0', (byte) '1', (byte) '2', (byte) '3',
            (byte) '4', (byte) '5', (byte) '6', (byte) '7',
            (byte) '8', (byte) '9', (byte) 'a', (byte) 'b',
            (byte) 'c', (byte) 'd', (byte) 'e', (byte) 'f'
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        FingerprintVoter that = (FingerprintVoter) o;

        return fingerprints.equals(that.fingerprints);
    }

    @Override
    public int hashCode() {
        return fingerprints.hashCode();
    }
}
