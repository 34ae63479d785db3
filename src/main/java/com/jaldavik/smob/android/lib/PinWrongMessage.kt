/*
 * Finds feedback code 9931 in HBCI feedback and turns it into the ping_wrong_error_dialog_message
 * text, either as one string or written per user into a buffer. Both paths first filter through
 * HBCIUtilsKt, so only codes of 9000 and above are checked.
 */
package com.jaldavik.smob.android.lib

import android.content.Context

import com.jaldavik.hbci.model.Rueckmeldung
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.model.Benutzer

object PinWrongMessage {
    const val CODE = 9931

    @JvmStatic
    fun tryGetMessage(
        context: Context,
        codes: Iterable<Rueckmeldung>
    ): String? {
        val errorCodes: IntArray? = HBCIUtilsKt.extractErrorCodes(codes)
        // Null comes back when 9931 is absent, including when codes is empty.
        return if (HBCIUtilsKt.contains(errorCodes, CODE)) {
            context.getString(R.string.ping_wrong_error_dialog_message)
        } else {
            null
        }
    }

    /**
     * @return Remaining errors after having written the [CODE] errors to [buffer].
     */
    @JvmStatic
    fun writeErrorMessages(
        context: Context,
        buffer: StringBuffer,
        codes: Map<Benutzer, Set<Rueckmeldung>>
    ): Map<Benutzer, Set<Rueckmeldung>> {
        val specialErrorBenutzer = codes
            .mapValues {
                // A user whose set holds 9931 maps to true and every other user maps to false or
                // null, so only users with 9931 pass the filter.
                HBCIUtilsKt.extractErrorCodes(it.value)?.contains(CODE)
            }.filterValues {
                it == true
            }.keys
        specialErrorBenutzer.forEach { b ->
            val label = b.hbciBenutzer
                .bank
                .hbciPtParameters
                .bezBenutzerKennung
                .takeUnless { it.isNullOrEmpty() }
                ?: context.getString(R.string.label_benutzerkennung)
            buffer.append(label)
                .append(" ").append(b.hbciBenutzer.benutzerKennung)
                .append(":\n\n")
            buffer.append(context.getString(R.string.ping_wrong_error_dialog_message))
                .append("\n\n")
        }
        // Users already written above are dropped. For example, user A with 9931 and user B
        // without it leave only B's entry.
        return codes.filterKeys { it !in specialErrorBenutzer }
    }
}
