/*
 * Copies decoded QRCodeData into a new TransferData. The BIC goes to bankCode, the IBAN goes to
 * accNumber, and the result is always marked as a photo transfer.
 */
package com.jaldavik.smob.android.phototransfer

import com.jaldavik.smob.android.model.QRCodeData
import com.jaldavik.smob.android.model.TransferData

object GiniHelper {

    /**
     * Create [TransferData] from [QRCodeData].
     */
    @JvmStatic
    fun createTransferData(qrData: QRCodeData): TransferData {
        return TransferData().apply {
            amount = qrData.amount
            setIsSepaTransfer(qrData.isSepa)
            bankCode = qrData.bic
            accNumber = qrData.iban
            receiver = qrData.receiver
            // The single vwz string is passed whole to setPurposeLines.
            setPurposeLines(qrData.vwz)
            isPhotoTransfer = true // Set PhotoTransfer identifier
        }
    }
}
