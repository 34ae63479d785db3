/*
 * Builds TLS client-authentication material from the globally configured CertificateProvider. This
 * is an RSA private key decoded from PKCS#8 bytes, a one-certificate chain parsed from the
 * provider's certificate bytes, and a key store that holds both under one alias. Each public
 * method reads Config.CERTIFICATE_PROVIDER again and returns null when it is absent or its
 * certificate feature is off, so callers must handle null. Parsing errors reach the caller as
 * checked exceptions.
 */
package de.valvidex.sdk.network;

import de.valvidex.sdk.CertificateProvider;
import de.valvidex.sdk.Config;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyFactory;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;

import app.strings.StringTable;

public class IDNowDefaultSSLCredentialProvider {

    public KeyStore provideClientAuthIdentityStore() throws NoSuchAlgorithmException, CertificateException, IOException, KeyStoreException, InvalidKeySpecException {

        CertificateProvider certificateProvider = Config.CERTIFICATE_PROVIDER;

        if( certificateProvider == null || !certificateProvider.featureCertificate() ) {
            return null;
        }

        // The same empty password array is used both to load the store and to protect the key
        // entry.
        char[] password = "".toCharArray();

        KeyStore keyStore = createEmptyKeyStore(password);

        // The helpers re-read the configuration. The alias "client" is the only entry in the new
        // store.
        keyStore.setKeyEntry("client", provideClientAuthPrivateKey(), password, provideClientAuthCertificateChain());

        return keyStore;
    }

    public PrivateKey provideClientAuthPrivateKey() throws NoSuchAlgorithmException, InvalidKeySpecException {

        CertificateProvider certificateProvider = Config.CERTIFICATE_PROVIDER;

        if( certificateProvider == null || !certificateProvider.featureCertificate() ) {
            return null;
        }

        // These bytes must be a PKCS#8 DER encoding of an RSA key, or generatePrivate throws
        // InvalidKeySpecException.
        byte[] keyBytes = certificateProvider.providePrivateKeyBytestream();

        PKCS8EncodedKeySpec spec = new PKCS8EncodedKeySpec(keyBytes);

        return KeyFactory
                .getInstance("RSA")
                .generatePrivate(spec);
    }

    public X509Certificate[] provideClientAuthCertificateChain() throws CertificateException, IOException {

        CertificateProvider certificateProvider = Config.CERTIFICATE_PROVIDER;

        if( certificateProvider == null || !certificateProvider.featureCertificate() ) {
            return null;
        }

        X509Certificate certificate;

        CertificateFactory cf = CertificateFactory.getInstance(StringTable.get(11126));
        // Try-with-resources closes the stream even when parsing throws.
        try (InputStream is = new ByteArrayInputStream(certificateProvider.provideCertificateBytestream())) {
            certificate = (X509Certificate) cf.generateCertificate(is);
        }

        // The chain holds only the provider's certificate, with no intermediates.
        return new X509Certificate[]{ certificate };
    }

    private KeyStore createEmptyKeyStore(char[] password) throws CertificateException, NoSuchAlgorithmException, KeyStoreException, IOException {
        final KeyStore keyStore;
        keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
        // Loading from a null stream creates an empty store. A KeyStore must be loaded before
        // setKeyEntry, or it throws KeyStoreException.
        keyStore.load(null, password);
        return keyStore;
    }
}
