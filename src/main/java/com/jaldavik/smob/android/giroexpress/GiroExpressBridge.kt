/*
 * Receives data from the GiroExpress web app through methods exposed to JavaScript and writes it
 * to the key-value database under fixed giro_express_* keys. The two storeData overloads and
 * storeAccountInfo then hand control back to the host through GiroExpressBridgeCallback.
 * storeAccountInfo passes the PIN length and the optional JSON info through two private helpers
 * that check the values before saving. SFSQLiteException is caught inside each method, so the
 * callback runs whether or not the writes succeeded.
 */
package com.jaldavik.smob.android.giroexpress

import android.content.Context
import android.webkit.JavascriptInterface
import androidx.fragment.app.FragmentActivity
import com.jaldavik.mobile.android.base.app.BaseDialogFragment
import com.jaldavik.mobile.android.base.data.DefaultKeyValueDbAdapter
import com.jaldavik.mobile.android.base.data.SFSQLiteException
import com.jaldavik.smob.android.R
import org.json.JSONArray
import org.json.JSONException

/**
 * JS-Schnittstelle für die GiroExpress-WebApp.
 */
class GiroExpressBridge(private val context: Context, private val callback: GiroExpressBridgeCallback) {

    /**
     * Diese Methode speichert die Informationen, die die WebApp liefert, in die DB.
     * Ist ein Wert "undefined", wird stattdessen ein Fehlerdialog angezeigt.
     */
    @JavascriptInterface
    fun storeData(blz: String, neoId: String, ereignisId: String, legLandingPageUrl: String) {
        val db = DefaultKeyValueDbAdapter.getInstance()
        // Compares against the literal text "undefined". For example, if neoId is "undefined", the
        // dialog appears, none of the four values is saved and continueToNextStep is not called.
        if (listOf(blz, neoId, ereignisId, legLandingPageUrl).contains(UNDEFINED)) {

            val undefinedArgsDialog = BaseDialogFragment.createOneButtonDialog(
                1138,
                context.getString(R.string.fehler),
                context.getString(R.string.gex_sorry_please_do_again),
                context.getString(R.string.ok)
            )
            // Needs a FragmentActivity context; any other Context throws ClassCastException here.
            undefinedArgsDialog.show((context as FragmentActivity).supportFragmentManager)
        } else {
            try {
                db.saveStringValue("giro_express_blz", blz)
                db.saveStringValue("giro_express_neoid", neoId)
                db.saveStringValue("giro_express_eventid", ereignisId)
                db.saveStringValue("giro_express_landingpage", legLandingPageUrl)
            } catch (e: SFSQLiteException) {
            }
            callback.continueToNextStep()
        }
    }

    @JavascriptInterface
    fun storeRegistrationName(registrationName: String?) {
        val db = DefaultKeyValueDbAdapter.getInstance()
        try {
            db.saveStringValue("giro_express_registrationname", registrationName)
        } catch (e: SFSQLiteException) {
        }
    }

    /**
     * The JavaScript side reaches this overload instead of the four-argument storeData by passing
     * two arguments. It has no "undefined" check.
     */
    @JavascriptInterface
    fun storeData(transactionToken: String?, companyId: String?) {
        val db = DefaultKeyValueDbAdapter.getInstance()
        try {
            db.saveStringValue("giro_express_transactiontoken", transactionToken)
            db.saveStringValue("giro_express_companyid", companyId)
        } catch (e: SFSQLiteException) {
        }
        callback.continueToNextStep()
    }

    @JavascriptInterface
    fun storeProcessInfo(neoId: String) {
        val db = DefaultKeyValueDbAdapter.getInstance()
        try {
            // Writes the same key as the four-argument storeData, so whichever call comes later
            // wins.
            db.saveStringValue("giro_express_neoid", neoId)
        } catch (e: SFSQLiteException) {
        }
    }

    @JavascriptInterface
    fun storeAccountInfo(iban: String?, pinLength: String, optionalInfo: String?) {
        val db = DefaultKeyValueDbAdapter.getInstance()
        // One try covers all the saves, so a failure while saving the IBAN skips the rest;
        // dataReceived still runs.
        try {
            db.saveStringValue("giro_express_iban", iban)
            savePinLength(pinLength)
            // A null value leaves both keys untouched; an empty string is stored but not parsed.
            if (optionalInfo != null) {
                db.saveStringValue("giro_express_optional_info", optionalInfo)
                if (optionalInfo.isNotEmpty()) {
                    saveOptionalInfo(optionalInfo)
                }
            }
        } catch (ex: SFSQLiteException) {
        }
        callback.dataReceived()
    }

    /**
     * The method's own try keeps a bad value from stopping storeAccountInfo: "6" saves 6, "0"
     * saves nothing, and "six" is ignored so that any earlier stored length stays.
     */
    private fun savePinLength(pinLength: String) {
        val db = DefaultKeyValueDbAdapter.getInstance()
        try {
            val pin = Integer.parseInt(pinLength)
            if (pin > 0) {
                db.saveIntValue("giro_express_pin_length", pin)
            }
        } catch (e: NumberFormatException) {
        } catch (e: SFSQLiteException) {
        }
    }

    /**
     * Saves the value of an array entry whose "key" is exactly "PIN", so
     * [{"key":"PIN","value":"x1"}] stores "x1". A missing value reads as an empty string and is
     * skipped. With several PIN entries the last non-empty one wins. An element that is not an
     * object throws and ends the loop.
     */
    private fun saveOptionalInfo(optionalInfo: String) {
        try {
            val optionalInfoArray = JSONArray(optionalInfo)
            val optionalInfoSize = optionalInfoArray.length()
            for (i in 0 until optionalInfoSize) {
                val jsonObject = optionalInfoArray.getJSONObject(i)
                if (PIN == jsonObject.optString(KEY)) {
                    val pin = jsonObject.optString(VALUE)
                    if (pin.isNotEmpty()) {
                        DefaultKeyValueDbAdapter.getInstance()
                            .saveStringValue("giro_express_pin", pin)
                    }
                }
            }
        } catch (e: JSONException) {
        } catch (e: SFSQLiteException) {
        }
    }

    interface GiroExpressBridgeCallback {

        fun continueToNextStep()

        fun dataReceived()
    }

    companion object {
        private const val UNDEFINED = "undefined"
        private const val VALUE = "value"
        private const val KEY = "key"
        private const val PIN = "PIN" //NON-NLS
    }
}
