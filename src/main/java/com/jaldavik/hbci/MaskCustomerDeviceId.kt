package com.jaldavik.hbci

import kotlin.jvm.JvmStatic
import app.strings.O

/**
 * utility class to mask customer device id
 */
object MaskCustomerDeviceId {


    /**
     * function to replace the customer device id in the segment of the given message
     */
    @JvmStatic
    fun replaceCustomerDevoceId(gv: GvCustomerDeviceId, message: String): String {
        // Only the first occurrence of the segment name is masked.
        val startIndex = message.indexOf(gv.toString())
        if (startIndex == -1) {
            return message
        }
        val endIndex = message.indexOf("'", startIndex)
        // segment without terminator: nothing to mask
        if (endIndex == -1) {
            return message
        }
        val beforeCustomerDeviceId = message.substring(0, startIndex)
        val customerDeviceId = message.substring(startIndex, endIndex)
        val afterCustomerDeviceId = message.substring(endIndex, message.length)
        // A segment found at index 0 is returned unmasked.
        if (startIndex > 0 && endIndex > 0) {
            return beforeCustomerDeviceId + maskCustomerDeviceId(
                gv,
                customerDeviceId
            ) + afterCustomerDeviceId
        } else {
            return message
        }
    }

    /**
     * function the mask the customer device id
     * first split string based on char defined
     * then replace the customer device id with asterisks
     */
    private fun maskCustomerDeviceId(gv: GvCustomerDeviceId, data: String): String {
        val regex = Regex(O.a(17329))
        val list: List<String> = when (gv.startCharForCustomerDeviceId) {
            '+' -> regex.split(data)
            else -> data.split(gv.startCharForCustomerDeviceId)
        }
        // With too few pieces the segment is returned unchanged.
        if (list.size > gv.startCharPosition) {
            var customerDeviceId = list[gv.startCharPosition]
            if (gv.endCharForCustomerDeviceId == '+') {
                // Keep only the text before the first regex match.
                customerDeviceId = regex.split(customerDeviceId)[0]
            }
            // A device id that is empty or "0" is left unmasked.
            if (customerDeviceId.isEmpty() || customerDeviceId == "0") {
                return data
            }

            val fieldStart = if (gv.startCharPosition == 0) 0 else when (gv.startCharForCustomerDeviceId) {
                '+' -> regex.findAll(data).elementAt(gv.startCharPosition - 1).range.last + 1
                else -> list.take(gv.startCharPosition).sumOf { it.length } + gv.startCharPosition
            }
            // Only the id within this field becomes four
            // asterisks.
            return data.substring(0, fieldStart) + "****" +
                data.substring(fieldStart + customerDeviceId.length)
        }
        return data
    }
}
