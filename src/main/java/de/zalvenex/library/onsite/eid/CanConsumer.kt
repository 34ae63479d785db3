package de.zalvenex.library.onsite.eid

import de.zalvenex.library.api.Can

/**
 * Passed to the client in EidCallback.onCanRequired to return the entered CAN.
 */
interface CanConsumer {
    /**
     * Has to be called by the client after passing the CAN to OnSiteIntegration#enterCanAndScan().
     * Notifies the library about the CAN. Once this interface is called, the library will directly
     * start the NFC communication.
     */
    fun startNfcCommunication(can: Can)
}
