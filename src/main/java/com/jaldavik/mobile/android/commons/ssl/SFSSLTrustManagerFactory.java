/*
 * Static entry points that return each voter kind as IX509TrustManagerVoter. Each voter
 * constructor throws IllegalArgumentException when its collection is null or empty.
 */
package com.jaldavik.mobile.android.commons.ssl;

import java.util.Collection;

public class SFSSLTrustManagerFactory {

    public static IX509TrustManagerVoter createDomainNameVoter(Collection<String> domainNames) {
        return new DomainNameVoter(domainNames);
    }

    public static IX509TrustManagerVoter createFingerprintVoter(Collection<String> fingerprints) {
        return new FingerprintVoter(fingerprints);
    }

    public static IX509TrustManagerVoter createHpkpFingerprintVoter(Collection<String> fingerprints) {
        return new HPKPFingerprintVoter(fingerprints);
    }
}
