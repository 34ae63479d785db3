/*
 * Supplies a push registration token and a product id, both as strings.
 */
package com.jaldavik.mobile.android.handy2handy;

public interface IGcmProvider {

    String getRegistrationToken();

    String getProductId();
}
