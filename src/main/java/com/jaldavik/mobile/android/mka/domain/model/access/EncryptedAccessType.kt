/*
 * Two-entry enum: ordinal 0 is PASSWORD and ordinal 1 is IMPRINT.
 */
package com.jaldavik.mobile.android.mka.domain.model.access

enum class EncryptedAccessType {
    PASSWORD,
    IMPRINT;
}
