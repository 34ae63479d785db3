/*
 * Static helpers for the Diffie-Hellman and AES exchange used by the endpoints. generateDhKeyPair
 * creates a pair over the fixed group P and G, and serializeDHPublicKey encodes its public half
 * for sending. getPublicKey parses the peer's encoded key, and generateDhKey computes the shared
 * secret as a fixed-length byte array. doSHA256 and doAES turn that secret into a key and process
 * data with it. Checked library failures in these steps are rethrown as CryptoManagerException.
 */
package com.jaldavik.mobile.android.pushtaninterface.utils;

import java.io.IOException;
import java.math.BigInteger;
import java.security.SecureRandom;

import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.pkcs.DHParameter;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.crypto.AsymmetricCipherKeyPair;
import org.bouncycastle.crypto.DataLengthException;
import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.agreement.DHBasicAgreement;
import org.bouncycastle.crypto.digests.SHA256Digest;
import org.bouncycastle.crypto.engines.AESEngine;
import org.bouncycastle.crypto.generators.DHKeyPairGenerator;
import org.bouncycastle.crypto.modes.CBCBlockCipher;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.AsymmetricKeyParameter;
import org.bouncycastle.crypto.params.DHKeyGenerationParameters;
import org.bouncycastle.crypto.params.DHParameters;
import org.bouncycastle.crypto.params.DHPublicKeyParameters;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;
import org.bouncycastle.crypto.util.PublicKeyFactory;

import app.strings.O;

public class CryptoUtils {
    /**
     * Group modulus parsed from base-16 text; its bit length also sets the byte length of every
     * shared secret in bigIntToBytes.
     */
    private static final BigInteger P = new BigInteger(O.a(559), 16);
    private static final BigInteger G = BigInteger.valueOf(2L);

    public static AsymmetricKeyParameter getPublicKey(byte[] data)
            throws CryptoManagerException {
        try {
            return PublicKeyFactory.createKey(data);
        } catch (IOException e) {
            throw new CryptoManagerException(e);
        }
    }

    /**
     * AES in CBC mode with PaddedBufferedBlockCipher's default padding. The key length selects the
     * AES variant, and the endpoint passes 16 bytes. A bad length or bad padding in doFinal is
     * rethrown as CryptoManagerException.
     */
    public static byte[] doAES(boolean forEncryption, byte[] input, byte[] key, byte[] iv)
            throws CryptoManagerException {
        PaddedBufferedBlockCipher cipher = new PaddedBufferedBlockCipher(
                new CBCBlockCipher(new AESEngine()));
        cipher.init(forEncryption, new ParametersWithIV(new KeyParameter(key), iv));

        // getOutputSize is only an upper bound; the real size is counted from processBytes plus
        // doFinal. For example, 32 ciphertext bytes whose last block holds 5 padding bytes leave
        // 27.
        byte[] output = new byte[cipher.getOutputSize(input.length)];
        int length = cipher.processBytes(input, 0, input.length, output, 0);
        try {
            length += cipher.doFinal(output, length);
        } catch (DataLengthException | IllegalStateException | InvalidCipherTextException e) {
            throw new CryptoManagerException(e);
        }

        byte[] out = new byte[length];
        System.arraycopy(output, 0, out, 0, length);
        return out;
    }

    public static byte[] doSHA256(byte[] data) {
        SHA256Digest digest = new SHA256Digest();
        digest.update(data, 0, data.length);
        byte[] out = new byte[digest.getDigestSize()];
        digest.doFinal(out, 0);

        return out;
    }

    public static AsymmetricCipherKeyPair generateDhKeyPair() {
        DHKeyPairGenerator keyPairGenerator = new DHKeyPairGenerator();
        // A fresh SecureRandom is used per call, and the last DHParameters argument sets the
        // private value length to 256 bits.
        keyPairGenerator.init(new DHKeyGenerationParameters(new SecureRandom(), new
                DHParameters(P, G, null, 256)));

        return keyPairGenerator.generateKeyPair();
    }

    public static byte[] generateDhKey(AsymmetricCipherKeyPair keyPair, AsymmetricKeyParameter
                publicKey) {
        DHBasicAgreement agreement = new DHBasicAgreement();
        agreement.init(keyPair.getPrivate());

        BigInteger ikm = agreement.calculateAgreement(publicKey);
        return bigIntToBytes(ikm);
    }

    private static byte[] bigIntToBytes(BigInteger ikm) {
        // Byte length of P rounded up; for example, a 2048-bit P gives (2048 + 7) / 8 = 256.
        int len = (P.bitLength() + Byte.SIZE - 1) / Byte.SIZE;
        byte[] bytes = ikm.toByteArray();

        if (bytes.length != len) {
            // toByteArray prepends a zero sign byte when the top bit is set, which gives len + 1
            // bytes; that byte is dropped.
            if (bytes[0] == 0 && bytes.length == len + 1) {
                byte[] tmp = new byte[bytes.length - 1];
                System.arraycopy(bytes, 1, tmp, 0, tmp.length);
                bytes = tmp;
            } else {
                // A shorter value is left-padded with zeros, for example 254 bytes become 256, so
                // both sides hash input of the same length.
                byte[] tmp = new byte[len];
                System.arraycopy(bytes, 0, tmp, len - bytes.length, bytes.length);
                bytes = tmp;
            }
        }

        return bytes;
    }

    /**
     * Wraps P, G and L as PKCS#3 dhKeyAgreement parameters and Y as an integer in an X.509
     * SubjectPublicKeyInfo; getPublicKey reads this form back through PublicKeyFactory.
     */
    public static byte[] serializeDHPublicKey(AsymmetricKeyParameter key)
            throws CryptoManagerException {
        // Only DH public keys can be encoded; anything else is rejected with the message "DH".
        if (!(key instanceof DHPublicKeyParameters)) {
            throw new CryptoManagerException("DH");
        }

        DHPublicKeyParameters params = (DHPublicKeyParameters) key;

        byte[] encoded;
        try {
            encoded = new SubjectPublicKeyInfo(new AlgorithmIdentifier(PKCSObjectIdentifiers
                    .dhKeyAgreement, new DHParameter(params.getParameters().getP(), params
                    .getParameters().getG(), params.getParameters().getL()).toASN1Primitive()),
                    new ASN1Integer(params.getY())).getEncoded();
        } catch (IOException e) {
            throw new CryptoManagerException(e);
        }

        return encoded;
    }

    /**
     * Fills a new array of the requested length from a fresh SecureRandom; a negative length
     * throws NegativeArraySizeException.
     */
    public static byte[] generateRandomBytes(int length) {
        byte[] output = new byte[length];

        new SecureRandom().nextBytes(output);

        return output;
    }
}
