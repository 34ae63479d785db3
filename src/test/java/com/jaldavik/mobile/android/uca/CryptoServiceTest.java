/*
 * Exercises CryptoService with freshly generated RSA keys: signing and verification, an AES round
 * trip with a caller-given key, an RSA round trip, and the CryptoException raised for damaged
 * ciphertext and for bytes that are no keys. The keys are made once for the class and shared by
 * all four tests.
 */
package com.jaldavik.mobile.android.uca;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;

import org.junit.BeforeClass;
import org.junit.Test;

public class CryptoServiceTest {

    private static CryptoService service;

    @BeforeClass
    public static void keys() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        KeyPair crypt = generator.generateKeyPair();
        KeyPair sign = generator.generateKeyPair();
        // Arguments go as encryption private, encryption public, signing private, signing public;
        // getEncoded() gives PKCS#8 bytes for the private keys and X.509 bytes for the public
        // ones.
        service = new CryptoService(crypt.getPrivate().getEncoded(), crypt.getPublic().getEncoded(),
                sign.getPrivate().getEncoded(), sign.getPublic().getEncoded());
    }

    @Test
    public void signatureVerifiesOnlyForTheSignedMessage() throws Exception {
        byte[] message = "ereignis".getBytes(StandardCharsets.UTF_8);
        byte[] signature = service.sign(message);

        assertTrue(service.verifySignature(signature, message));
        assertFalse(service.verifySignature(signature, "ereignis2".getBytes(StandardCharsets.UTF_8)));
    }

    @Test
    public void aesAndRsaRoundTrip() throws Exception {
        byte[] key = new byte[16];
        key[0] = 7;
        byte[] message = "eine Nachricht".getBytes(StandardCharsets.UTF_8);

        assertArrayEquals(message, service.decryptAES(key, service.encryptAES(key, message)));
        assertArrayEquals(message, service.decrypt(service.encrypt(message)));
    }

    @Test(expected = CryptoException.class)
    public void aesDecryptionOfDamagedDataFails() throws Exception {
        // Fifteen bytes are less than one 16-byte AES block.
        service.decryptAES(new byte[16], new byte[15]);
    }

    @Test(expected = CryptoException.class)
    public void keysThatAreNoKeysAreRefused() throws Exception {
        new CryptoService(new byte[] {1, 2, 3}, new byte[] {1, 2, 3}, new byte[] {1, 2, 3}, new byte[] {1, 2, 3});
    }
}
