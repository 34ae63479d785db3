/*
 * Extension returning the device's default NFC adapter for this context, or null when there is
 * none.
 */
package com.jaldavik.smob.android.utils

import android.content.Context
import android.nfc.NfcAdapter

fun Context.getNfcAdapter(): NfcAdapter? = NfcAdapter.getDefaultAdapter(this)
