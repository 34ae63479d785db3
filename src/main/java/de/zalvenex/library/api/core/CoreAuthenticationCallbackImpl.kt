package de.zalvenex.library.api.core

import de.zalvenex.eid.core.api.callbacks.AuthenticationCallback
import de.zalvenex.eid.core.api.callbacks.AuthenticationCallback.State
import de.zalvenex.eid.core.api.callbacks.CertificateDescription
import de.zalvenex.eid.core.api.chat.CHAT
import de.zalvenex.eid.core.support.Consumer
import de.zalvenex.eid.core.support.Optional
import de.zalvenex.library.api.model.RefreshAddress
import de.zalvenex.library.api.util.LogUtil
import org.slf4j.Logger
import java.net.URL
import java.util.Date

/**
 * Implementation of [AuthenticationCallback] which informs the application about progress made during the authentication process through the given callbacks.
 */
class CoreAuthenticationCallbackImpl(
    private val stateChangeCallback: (State) -> Unit,
    private val onCertificateAndChatObtainedCallback: (certificateDescription: CertificateDescription, coreProvidedChat: CHAT) -> Unit,
    private val onRefreshAddressDeterminedCallback: (refreshAddress: RefreshAddress) -> Unit,
    private val onCertificateSerialNumberDetermined: (certificateSerialNumber: Int?) -> Unit
) : AuthenticationCallback {
    private val logger: Logger = LogUtil.getLogger(javaClass)

    /**
     * The core needs to know which attributes should be requested from the eID card.
     *
     * @param chatConsumer A callback which will be used to supply the core with the [CHAT].
     * In this case the CHAT stored by [onShowCertificateAndAccessRights].
     */
    override fun onAccessRightsRequired(chatConsumer: Consumer<CHAT>) {
        logger.info("onAccessRightsRequired, will proceed with CHAT from previous callback with chatConsumer $chatConsumer")
        // This relies on onShowCertificateAndAccessRights having run first. Otherwise reading the
        // lateinit chat throws UninitializedPropertyAccessException. The CHAT goes back unchanged,
        // so exactly the rights the core offered are requested.
        chatConsumer.accept(chat)
    }

    override fun onCertificateSerialNumberDetermined(certificateSerialNumber: Optional<Int>) {
        logger.info("onCertificateSerialNumberDetermined " + certificateSerialNumber.orElse(null))
        // An empty Optional reaches the Kotlin callback as null.
        onCertificateSerialNumberDetermined.invoke(certificateSerialNumber.orElse(null))
    }

    override fun onRefreshAddressDetermined(refreshAddress: URL) {
        logger.info("onRefreshAddressDetermined URL: $refreshAddress")
        // The URL is wrapped in RefreshAddress before it is handed on.
        onRefreshAddressDeterminedCallback.invoke(RefreshAddress(refreshAddress))
    }

    /**
     * Stores the CHAT provided by the core and passes it together with the [CertificateDescription] to the callback.
     *
     * @param certificateDescription a certificate description of data from the Auth-certificate provided by the SP
     * @param coreProvidedChat the CHAT object as provided by the Core
     * @param ageVerificationDateOfBirth the age verification (dateOfBirth)
     */
    override fun onShowCertificateAndAccessRights(
        certificateDescription: CertificateDescription, coreProvidedChat: CHAT, ageVerificationDateOfBirth: Optional<Date>
    ) {
        // ageVerificationDateOfBirth is not forwarded or stored.
        logger.info("onShowCertificateAndAccessRights: CertificateDescription $certificateDescription " + "and Certificate Holder AuthTemplate (CHAT) $coreProvidedChat")
        // The CHAT is stored before the callback runs, so that onAccessRightsRequired can return
        // it. A later call overwrites it.
        chat = coreProvidedChat
        onCertificateAndChatObtainedCallback.invoke(certificateDescription, coreProvidedChat)
    }

    /**
     * Forwards a state change of the authentication to the callback.
     *
     * @param state the current state of the state machine
     */
    override fun onStateChanged(state: State) {
        logger.info("onStateChanged: AuthenticationCallback.State $state")
        stateChangeCallback.invoke(state)
    }

    /**
     * The only assignment is in onShowCertificateAndAccessRights.
     */
    private lateinit var chat: CHAT
}
