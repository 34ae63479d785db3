/*
 * Registers a device by sending one prebuilt XKNGR segment, built from the app identifier and the
 * user's Kundensystem-ID, through the TanBusinessTransaction flow. The constructor passes the
 * user's first account, so a user without accounts fails with NoSuchElementException.
 */
package com.jaldavik.hbci.transaction

import com.jaldavik.hbci.model.Bank
import com.jaldavik.hbci.model.Benutzer
import hbci.parser.segments.XKNGR

/**
 * A transaction that registers a device for the current user
 * in the HBCI backend.
 */
public class RegisterDeviceTransaction(hbciAppIdentifier: String, benutzer: Benutzer) : TanBusinessTransaction(benutzer, benutzer.konten.first(), null) {

    companion object {
        private const val GV_KENNUNG = "NGR"
    }

    /**
     * The only segment that holds the actual details of this transaction
     */
    private val segment: XKNGR

    /**
     * The Kundensystem-ID is read once here, so the segment keeps that value for the object's
     * whole lifetime.
     */
    init {
        val kundenSystemId = benutzer.getKundenSystemId()
        segment = XKNGR(hbciAppIdentifier, kundenSystemId)
    }

    override fun processResponse() {

    }

    /**
     * segmentNummer is ignored, so every call returns the same string.
     */
    override fun createRequestSegment(segmentNummer: Int): String {
        return segment.toString()
    }

    override fun getKennung(): String {
        return segment.segmentKennung
    }

    override fun getGvKennung(): String {
        return GV_KENNUNG
    }

    override fun getComProtocol(): Int {
        return Bank.COMPROTOCOL_HBCIPT
    }

    /**
     * Reports only when the connector, its listener and its string provider are all present, and
     * otherwise does nothing.
     */
    override fun writeStatus() {
        if (executingConnector != null && executingConnector.getStatusListener() != null
            && executingConnector.getStringResourceProvider() != null
        ) {
            executingConnector.getStatusListener().statusChanged(
                executingConnector.getStringResourceProvider().getStringResource("register-device"),
                hbciAccount
            )
        }
    }
}
