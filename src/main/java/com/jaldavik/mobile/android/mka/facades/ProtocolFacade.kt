/*
 * Pairs the protocol use cases with the ProtocolsStorage from the core protocols package.
 */
package com.jaldavik.mobile.android.mka.facades

import com.jaldavik.mobile.android.core.protocols.ProtocolsStorage
import com.jaldavik.mobile.android.mka.domain.usecase.ProtocolUseCases

interface ProtocolFacade {
    val protocolUseCases: ProtocolUseCases
    val protocolsStorage: ProtocolsStorage
}
