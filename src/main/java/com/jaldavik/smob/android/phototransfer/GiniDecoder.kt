package com.jaldavik.smob.android.phototransfer

import android.os.Build
import android.os.Bundle

import com.jaldavik.mobile.android.base.data.BrandingPreferences
import com.jaldavik.mobile.android.base.data.SFSQLiteException
import com.jaldavik.smob.android.lib.HbciUtils
import com.jaldavik.smob.android.lib.SepaUtils
import com.jaldavik.smob.android.model.QRCodeData

import net.melviren.android.capture.network.model.GiniCaptureSpecificExtraction
import net.melviren.android.capture.network.model.SpecificExtractionMapper
import net.melviren.android.core.api.models.SpecificExtraction

import app.strings.O

object GiniDecoder {
    /**
     * name is the extraction-map key that every lookup in this object uses.
     */
    data class GiniProperty(val name: String, val entityName: String)

    val IBAN = O.a(3021).let { GiniProperty(it, it) }
    val BIC = GiniProperty("bic", "bic")
    val PAYMENT_RECIPIENT = GiniProperty("paymentRecipient", "companyname")
    val PAYMENT_REFERENCE = GiniProperty("paymentReference", "reference")
    val PAYMENT_PURPOSE = GiniProperty("paymentPurpose", "text")
    val AMOUNT_TO_PAY = GiniProperty("amountToPay", "amount")

    /**
     * @param extractionBundle Bundle of Gini extractions as SpecificExtraction entries
     */
    @JvmStatic
    fun decode(extractionBundle: Bundle): QRCodeData? {
        return decode(unpackExtractions(extractionBundle))
    }

    /**
     * @param extractionMap Map of Gini extractions to decode
     */
    @JvmStatic
    fun decode(extractionMap: Map<String, SpecificExtraction>): QRCodeData? {
        // If the preferences cannot be read, an empty BLZ is used so that decoding still goes
        // ahead.
        val brandingBlz = try {
            BrandingPreferences.getInstance().brandingBlz
        } catch (e: SFSQLiteException) {
            ""
        }
        val allQrCodeDatas = decodeAll(extractionMap)

        // Choose QR code data to return using rules:
        return getBestCandidate(allQrCodeDatas, brandingBlz)
    }

    /**
     * @param extractionMap Map of Gini extractions to decode
     * @return all possible transfers from supplied extractions
     */
    @JvmStatic
    fun decodeAll(extractionMap: Map<String, SpecificExtraction>): List<QRCodeData> {
        val result = ArrayList<QRCodeData>()
        val filteredExtractions = ExtractionsFilter.filterExtractions(extractionMap)

        // Return empty list, if there are no extractions
        if (filteredExtractions.isEmpty()) {
            return result
        }

        // Create one QR code data from the extracted data in the Maps
        // This is the QR code data with the IBAN as extracted
        val gd = getExtraction(filteredExtractions)
        // The extracted entry always comes first. getBestCandidate falls back to it when no
        // national IBAN is present.
        result.add(gd)

        // Add QR code data for every IBAN candidate that differs from the extracted IBAN
        if (filteredExtractions.containsKey(IBAN.name)) {
            val extractions = filteredExtractions[IBAN.name]!!
            extractions.candidate.forEach {
                // Candidates equal to the extracted IBAN are skipped to avoid duplicates. The
                // copies keep receiver, purpose and amount but never carry a BIC.
                if (it.value != gd.iban) {
                    result.add(QRCodeData().apply {
                        isPhotoTransfer = true
                        isSepa = true
                        receiver = gd.receiver
                        vwz = gd.vwz
                        amount = gd.amount
                        iban = it.value
                    })
                }
            }
        }
        return result
    }

    @JvmStatic
    fun unpackExtractions(extractionBundle: Bundle): Map<String, SpecificExtraction> {
        // The class loader must be set before the first read, or the bundle cannot unparcel the
        // Gini extraction type.
        extractionBundle.classLoader = GiniCaptureSpecificExtraction::class.java.classLoader
        val extractionMap = mutableMapOf<String, SpecificExtraction>()
        for (key in extractionBundle.keySet()) {
            // API 33 added the typed getParcelable. Older releases use the deprecated untyped call
            // with a safe cast.
            val parcelable = if (Build.VERSION.SDK_INT >= 33) {
                extractionBundle.getParcelable(key, GiniCaptureSpecificExtraction::class.java)
            } else {
                @Suppress("DEPRECATION")
                extractionBundle.getParcelable(key) as? GiniCaptureSpecificExtraction
            }
            // Every key must hold a GiniCaptureSpecificExtraction. Any other value, or a missing
            // one, throws here.
            parcelable!!.let { extraction ->
                extractionMap[key] = SpecificExtractionMapper.map(extraction)
            }
        }
        return extractionMap
    }

    /**
     * Get best QR code data from the list
     */
    @JvmStatic
    fun getBestCandidate(qrCodeDatas: List<QRCodeData>, brandingBlz: String): QRCodeData? {
        // Could not find valid data (e.g. no IBANs), return null
        if (qrCodeDatas.isEmpty()) {
            return null
        }

        // If there is only one possibility, that's the best one too
        if (qrCodeDatas.size == 1) {
            return qrCodeDatas[0]
        }

        // Filtering keeps list order, so among equal matches the earlier entry wins, starting with
        // the extracted IBAN.
        val nationalIbans = qrCodeDatas.filter { SepaUtils.isNationalIban(it.iban) }

        // There are no national IBANs, return first one
        if (nationalIbans.isEmpty()) {
            return qrCodeDatas[0]
        }

        // If there is a national IBAN with the current branch BLZ, that should be used
        nationalIbans.firstOrNull { SepaUtils.getBlzFromIban(it.iban) == brandingBlz }
            ?.let {
                return it
            }

        // If there is a national IBAN with any Sparkassen BLZ, that should be used
        nationalIbans.firstOrNull { HbciUtils.isSparkassenBlz(SepaUtils.getBlzFromIban(it.iban)) }
            ?.let {
                return it
            }

        // If all else fails, just return one of the national IBANs
        return nationalIbans[0]
    }

    /**
     * Create QR code data from extracted data
     */
    private fun getExtraction(extractionMap: Map<String, SpecificExtraction>): QRCodeData {
        val transferData = QRCodeData().apply {
            isPhotoTransfer = true
            isSepa = true
        }

        // Set receiver
        if (extractionMap.containsKey(PAYMENT_RECIPIENT.name)) {
            transferData.receiver = checkNotNull(extractionMap[PAYMENT_RECIPIENT.name]) { "" }.value
        }

        // Set VWZ
        if (extractionMap.containsKey(PAYMENT_REFERENCE.name)) {
            // The payment reference takes precedence. The purpose text is used only when no
            // reference was extracted.
            transferData.vwz = checkNotNull(extractionMap[PAYMENT_REFERENCE.name]) { "" }.value
        } else if (extractionMap.containsKey(PAYMENT_PURPOSE.name)) {
            transferData.vwz = checkNotNull(extractionMap[PAYMENT_PURPOSE.name]) { "" }.value
        }

        // Set amount
        if (extractionMap.containsKey(AMOUNT_TO_PAY.name)) {
            val amount = getValueFromAmount(checkNotNull(extractionMap[AMOUNT_TO_PAY.name]) { "" }.value)
            // An unparseable or absent amount leaves the default amount untouched.
            if (amount != null) {
                transferData.amount = amount
            }
        }

        // Set iban & bic
        if (extractionMap.containsKey(IBAN.name)) {
            transferData.iban = extractionMap[IBAN.name]!!.value

            // A BIC is taken only for IBANs that SepaUtils does not treat as national. For
            // national IBANs it stays unset.
            if (transferData.iban != null && !SepaUtils.isNationalIban(transferData.iban)) {
                if (extractionMap.containsKey(BIC.name)) {
                    transferData.bic = extractionMap[BIC.name]!!.value
                }
            }
        }

        return transferData
    }

    /**
     * Extract amount value from Gini amount
     */
    private fun getValueFromAmount(amount: String?): String? {
        if (amount == null) {
            return null
        }
        // Only the part before the first colon is kept, and its dot becomes a decimal comma. For
        // example, "12.50:EUR" gives "12,50".
        val amountParts = amount.split(":".toRegex()).toTypedArray()
        return if (amountParts.isNotEmpty()) {
            amountParts[0].replace('.', ',')
        } else {
            null
        }
    }
}
