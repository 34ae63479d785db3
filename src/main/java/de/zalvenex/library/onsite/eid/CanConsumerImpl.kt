/*
 * Receives the CAN that the client entered through the CanConsumer callback and hands it unchanged
 * to the owning OnsiteImpl's canAuthentication.
 */
package de.zalvenex.library.onsite.eid

import de.zalvenex.library.api.Can
import de.zalvenex.library.api.util.LogUtil
import de.zalvenex.library.onsite.OnsiteImpl
import org.slf4j.Logger

internal class CanConsumerImpl(val onsite: OnsiteImpl): CanConsumer {

    val logger: Logger = LogUtil.getLogger(javaClass)

    override fun startNfcCommunication(can: Can) {
        onsite.canAuthentication(can)
    }
}
