/*
 * Wraps one status value read from the JSON field "Status" in a generic holder, and defines two
 * enums for the server's status strings: one for the identification flow state and one for the
 * result of submitting a TAN. Gson picks enum constants by their @SerializedName values, so the
 * Kotlin constant names never appear on the wire.
 */
package com.jaldavik.smob.android.giroexpress.dto

import app.strings.StringTable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class GiroExpressStateDto<T>(@SerializedName("Status") val state: T) {
    /**
     * toString returns the wire id, so STATE_LEGITIMATION prints as "START_SDK" and string
     * conversion matches what the server sends.
     */
    enum class GiroExpressState(val id: String) : Serializable {

        @SerializedName("CALL_LANDING_PAGE")
        STATE_LANDINGPAGE("CALL_LANDING_PAGE"),

        @SerializedName("START_SDK")
        STATE_LEGITIMATION("START_SDK"),

        @SerializedName("REVIEW_PENDING")
        STATE_REVIEW_PENDING("REVIEW_PENDING"),

        @SerializedName("CALL_NEO")
        STATE_CALL_NEO("CALL_NEO"),

        @SerializedName("FAILED")
        STATE_FAILED("FAILED"),

        @SerializedName("OTHER")
        STATE_OTHER("OTHER"),

        @SerializedName("SMM")
        STATE_SMM("SMM");

        override fun toString(): String = id
    }

    enum class GiroExpressSetTanResponse {
        @SerializedName("OK")
        STATE_OK,

        @SerializedName("WRONG")
        STATE_WRONG,

        @SerializedName("WRONG_FINAL")
        STATE_WRONG_FINAL,

        @SerializedName("WRONG_DOCUMENT")
        STATE_WRONG_DOCUMENT,

        @SerializedName("DOCUMENT_NOT_SUPPORTED")
        STATE_DOCUMENT_NOT_SUPPORTED,

        @SerializedName("UNKNOWN")
        STATE_UNKNOWN,

        @SerializedName("SESSION_INVALID")
        STATE_SESSION_INVALID;
    }

    /**
     * The text is a table entry followed by the state and a closing parenthesis; for
     * GiroExpressState the state part is its wire id.
     */
    override fun toString(): String = "${StringTable.a(9370)}$state)"
}
