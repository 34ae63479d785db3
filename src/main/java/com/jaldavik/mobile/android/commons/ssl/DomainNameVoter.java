package com.jaldavik.mobile.android.commons.ssl;

import java.security.cert.X509Certificate;
import java.util.Collection;

import javax.net.ssl.X509TrustManager;

import app.strings.StringTable;

/**
 * Accepts the chain when the subject CN of any certificate in it is one of the given domain names.
 */
class DomainNameVoter implements IX509TrustManagerVoter {

    private final Collection<String> domainNames;

    DomainNameVoter(Collection<String> domainNames) {
        this.domainNames = domainNames;
        // Null or empty sets fail here, so checkDomainNames always has a collection to search.
        if (domainNames == null || domainNames.isEmpty()) {
            throw new IllegalArgumentException(StringTable.lookup(16762));
        }
    }

    @Override
    public boolean checkServerTrusted(X509Certificate[] chain, String authType,
            X509TrustManager delegate) {
        return checkDomainNames(chain);
    }

    private boolean checkDomainNames(X509Certificate[] chain) {
        for (X509Certificate cert : chain) {
            String subject = cert.getSubjectDN().getName();
            String cn = getCN(subject);
            if (domainNames.contains(cn)) {
                return true;
            }
        }
        return false;
    }

    /**
     * FORMAT EXAMPLES CN=Sun, OU=Java, O="Sun Microsystems, Inc.", C=US
     * CN=Doe, OU=Doe Group, O="Doe Doe&Co., \"Doe\" \"&\" \"&Co.\", L=NewYork,
     * ST=NY, C=US
     *
     * @param issuer
     * @return first common name from the distinguished name, or null if none
     */
    private String getCN(String issuer) {
        String searchString = "CN=";
        // get index of the CN
        int idx = issuer.indexOf(searchString);
        if (idx == -1) {
            return null;
        }

        // For "CN=Sun, OU=Java", idx now points at "Sun, OU=Java".
        idx += searchString.length();

        // get rest of the issuer containing the CN-value
        String cn = issuer.substring(idx);
        char[] cArray = cn.toCharArray();

        // find "," that doesn't have a "\" in front
        int i = 0;
        for (; i < cArray.length; i++) {
            // Stops at the first comma not preceded by a backslash: "Sun, OU=Java" gives "Sun". If
            // no comma is found, i equals the length and the whole rest is kept.
            if (cArray[i] == ',' && i > 0) {
                if (cArray[i - 1] != '\\') {
                    break;
                }
            }
        }

        cn = cn.substring(0, i);

        return cn;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        DomainNameVoter that = (DomainNameVoter) o;

        // Two voters are equal when their domain collections are equal; hashCode matches this.
        return domainNames.equals(that.domainNames);
    }

    @Override
    public int hashCode() {
        return domainNames.hashCode();
    }
}
