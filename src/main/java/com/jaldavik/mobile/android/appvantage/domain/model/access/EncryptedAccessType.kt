/*
 * Names the two kinds of encrypted access: password and imprint.
 */
package com.jaldavik.mobile.android.appvantage.domain.model.access

enum class EncryptedAccessType {
    PASSWORD,
    IMPRINT;
}
