package de.zalvenex.library.onsite.eid

import de.zalvenex.library.onsite.AuthenticationCallback

/**
 * Clients must implement onEidCardFound, onEidCardLost and onCanRequired. The other notifications
 * have empty default bodies, so overriding them is optional.
 */
interface EidCallback : AuthenticationCallback {

    /**
     * Notifies the client about a found eID card.
     */
    fun onEidCardFound()

    /**
     * Notifies the client about a lost eID card. It got lost.
     */
    fun onEidCardLost()

    /**
     * Notifies the client, that the NFC scanner is ready to scan.
     */
    fun onReadyToScan() {}

    /**
     * Notifies about the progress of the scanning process.
     *
     * @param percentage the scanning progress in percent.
     */
    fun onScanningProgress(percentage: Int) {}

    /**
     * Will be called, if NFC has been turned on, so that the UI can be updated.
     */
    fun onNfcWasTurnedOn() {}

    /**
     * Will be called, if the user has to enter the CAN for authentication and passes
     * a [CanConsumer], which should take the entered CAN.
     *
     * @param reason indicates why the CAN needs to be entered
     * @param canConsumer a [CanConsumer] that notifies the library about the CAN
     */
    fun onCanRequired(reason: CanRequiredReason, canConsumer: CanConsumer)
}
