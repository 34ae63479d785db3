/*
 * Extra server-chain check that SFX509TrustManager runs after standard validation; returning false
 * rejects the chain.
 */
package com.jaldavik.mobile.android.commons.ssl;

import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

public interface IX509TrustManagerVoter {

    boolean checkServerTrusted(X509Certificate[] chain, String authType, X509TrustManager delegate);

}
