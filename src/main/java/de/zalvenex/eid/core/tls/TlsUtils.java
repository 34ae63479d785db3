package de.zalvenex.eid.core.tls;

import de.zalvenex.org.bouncycastle.asn1.ASN1ObjectIdentifier;
import de.zalvenex.org.bouncycastle.asn1.sec.SECObjectIdentifiers;
import de.zalvenex.org.bouncycastle.asn1.teletrust.TeleTrusTObjectIdentifiers;
import de.zalvenex.org.bouncycastle.tls.NamedGroup;
import de.zalvenex.org.bouncycastle.tls.SignatureAndHashAlgorithm;
import de.zalvenex.org.bouncycastle.tls.TlsExtensionsUtils;
import de.zalvenex.org.bouncycastle.tls.crypto.DHGroup;
import de.zalvenex.org.bouncycastle.tls.crypto.DHStandardGroups;
import de.zalvenex.org.bouncycastle.tls.crypto.TlsCrypto;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/**
 * The groups, curves and signature algorithms the eID connections accept.
 */
final class TlsUtils {

    /** The curves a server certificate's EC key may be on. */
    static final Collection<ASN1ObjectIdentifier> VALID_CERT_CURVES = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(
            SECObjectIdentifiers.secp256r1,
            SECObjectIdentifiers.secp384r1,
            TeleTrusTObjectIdentifiers.brainpoolP256r1,
            TeleTrusTObjectIdentifiers.brainpoolP384r1,
            TeleTrusTObjectIdentifiers.brainpoolP512r1)));

    /** The finite-field group a DH key exchange may use. */
    static final DHGroup TLS_CURVES = DHStandardGroups.rfc7919_ffdhe2048;

    private static final int[] SUPPORTED_GROUPS = {
            NamedGroup.secp256r1,
            NamedGroup.secp384r1,
            NamedGroup.brainpoolP256r1,
            NamedGroup.brainpoolP384r1,
            NamedGroup.brainpoolP512r1,
            NamedGroup.ffdhe2048,
    };

    private TlsUtils() {
    }

    /**
     * Every pair of the given hash and signature algorithms the crypto can do, strongest hash first.
     */
    static Vector<SignatureAndHashAlgorithm> createSignatureAlgorithms(TlsCrypto crypto, List<Short> signatureAlgorithms,
            List<Short> hashAlgorithms) {
        Vector<SignatureAndHashAlgorithm> result = new Vector<>();
        for (short hash : hashAlgorithms) {
            for (short signature : signatureAlgorithms) {
                SignatureAndHashAlgorithm algorithm = new SignatureAndHashAlgorithm(hash, signature);
                if (crypto.hasSignatureAndHashAlgorithm(algorithm)) {
                    result.add(algorithm);
                }
            }
        }
        return result;
    }

    /**
     * Offers only the accepted groups in the client hello, and returns them as the client's groups.
     */
    @SuppressWarnings({ "rawtypes", "unchecked" })
    static Vector replaceGroupExtension(Hashtable clientExtensions) throws IOException {
        Vector groups = new Vector();
        for (int group : SUPPORTED_GROUPS) {
            groups.add(group);
        }
        TlsExtensionsUtils.addSupportedGroupsExtension(clientExtensions, groups);
        return groups;
    }
}
