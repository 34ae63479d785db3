/*
 * Hands ProtocolFacade callers both the protocol use cases and the core ProtocolsStorage. Each is
 * obtained through its own MkaKoin delegate, and nothing else happens here.
 */
package com.jaldavik.mobile.android.mka.facades.impls

import com.jaldavik.mobile.android.core.protocols.ProtocolsStorage
import com.jaldavik.mobile.android.mka.MkaKoin
import com.jaldavik.mobile.android.mka.domain.usecase.ProtocolUseCases
import com.jaldavik.mobile.android.mka.facades.ProtocolFacade

class ProtocolFacadeImpl: ProtocolFacade {
    override val protocolUseCases: ProtocolUseCases by MkaKoin()
    override val protocolsStorage: ProtocolsStorage by MkaKoin()
}
