package com.jaldavik.mobile.android.mka.domain.utils

import kotlin.text.Regex
import app.strings.O

class TransferAmountInputHelper {

    /**
     * Starts in the completed form, so a rejected first input falls back to a full amount.
     */
    private var latestInput = completeAmount(O.a(19572))


    fun onInputChanged(input: String): String {
        // replace dots with commas
        val newInput = replaceDotsWithCommas(input)
        // check if only one comma
        val commaIndex = newInput.indexOf(",")
        val tmpLastIndexOf = newInput.lastIndexOf(",")
        // Rejects a second comma, more than nine digits before the comma, or more than nine
        // characters with no comma. A rejected input gives back the last accepted value.
        return if (commaIndex != tmpLastIndexOf || commaIndex > 9 || commaIndex == -1 && newInput.length > 9) latestInput
        // check if max one '0' without next ','
        else if (newInput.length > 1 && newInput[0] == '0' && newInput[1] != ',') latestInput
        // if comma than check max of two digits after comma
        else {
            if (commaIndex != -1) {
                val tmpSub = newInput.substring(commaIndex + 1, newInput.length)
                if (tmpSub.length > 2) return latestInput
                // return the input with dots replaced, without storing it
                if (newInput != input) return newInput
            }
            latestInput = newInput
            return input
        }
    }

    /**
     * Always returns digits, a comma and two decimals. For example, "" gives "0,00", ",7" gives
     * "0,70", and "1.2.34" gives "1,234" and then "1,23".
     */
    fun completeAmount(input: String): String {
        // replace dots with commas
        var newInput = replaceDotsWithCommas(input)
        // position of the first comma
        var commaIndex = newInput.indexOf(",")
        // remove all commas
        newInput = newInput.replace("\\,".toRegex(), "")
        // re-insert the first comma
        if (commaIndex != -1) {
            val preComma = newInput.substring(0, commaIndex)
            val postComma = newInput.substring(commaIndex, newInput.length)
            newInput = "$preComma,$postComma"
        }
        // fill up emtpy
        newInput = if (input.isEmpty()) "0"
        else newInput
        // add zero before comma
        commaIndex = newInput.indexOf(",")
        if (commaIndex == 0) {
            newInput = String.format("0%s", newInput)
            commaIndex = newInput.indexOf(",")
        }
        // add two digits after comma if missing
        if (commaIndex == -1) {
            newInput += ",00"
        } else {
            newInput = String.format("%s00", newInput)
            // Padding with 00 and then cutting at two decimals truncates extra digits without
            // rounding.
            val tmpSub = newInput.substring(0, commaIndex + 3)
            newInput = tmpSub
        }
        return newInput
    }

    private fun replaceDotsWithCommas(input: String): String {
        return input.replace("\\.".toRegex(), ",")
    }
}
