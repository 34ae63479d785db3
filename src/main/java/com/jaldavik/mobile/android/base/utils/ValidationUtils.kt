/*
 * Checks a possibly null string against an email pattern read from the string table.
 */
package com.jaldavik.mobile.android.base.utils

import java.util.regex.Pattern

import kotlin.jvm.JvmStatic

import app.strings.StringTable

object ValidationUtils {
    private const val EMAIL_PREFIX = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*"
    private const val DOMAIN_PREFIX = "[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*"
    private const val DOMAIN_SUFFIX = "(\\.[A-Za-z]{2,})$"

    @JvmStatic
    fun isEmailAddress(mailAddress: String?): Boolean {
        if (mailAddress == null) {
            return false
        }
        val pattern = Pattern.compile(StringTable.get(11850))
        val matcher = pattern.matcher(mailAddress)
        // matches() needs the whole string to fit the pattern, so text around a valid address
        // fails; the pattern is compiled again on each call.
        return matcher.matches()
    }
}
