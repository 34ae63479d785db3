/*
 * Registers Koin factories for the protocol screens' view models, list adapters and zip-directory
 * removal use case. Every lookup builds a new instance, taking runtime parameters from the caller
 * and everything else from the container.
 */
package com.jaldavik.mobile.android.mka.presentation.protocol

import com.jaldavik.mobile.android.core.protocols.model.ProtocolSession
import com.jaldavik.mobile.android.mka.domain.usecase.protocol.RemoveZipFilesDirUseCase
import org.koin.core.qualifier.named
import org.koin.dsl.module

object ProtocolModule {

    val module = module {
        factory { ProtocolSessionsListViewModel(get()) }
        factory { (protocolSessionId: Long) -> ProtocolEntriesListViewModel(get(), protocolSessionId) }
        // The list view model and the use case below both resolve the same "ZIP_FILES_DIR"
        // qualified definition.
        factory { (title: String) -> ProtocolsListViewModel(get(), get(), get(named("ZIP_FILES_DIR")), get(), title) }
        factory { (layoutId: Int, clickListener: (ProtocolSession) -> Unit) ->
            ProtocolSessionsAdapter(layoutId, clickListener, get())
        }
        factory { (layoutId: Int) -> ProtocolEntriesAdapter(layoutId, get()) }
        // Parameters are read by position, so callers must pass the layout id first and the click
        // function second, or resolution fails.
        factory { params ->
            ProtocolsAdapter(params.elementAt(0, Int::class), params.elementAt(1, Function1::class), get())
        }
        factory { RemoveZipFilesDirUseCase(get(named("ZIP_FILES_DIR"))) }
    }
}
