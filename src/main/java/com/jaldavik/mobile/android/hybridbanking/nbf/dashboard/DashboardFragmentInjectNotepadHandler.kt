/*
 * Looks up a NotepadHandler in the component's Koin scope each time it is invoked. Whether calls
 * share one instance depends on how the definition is registered, not on this class.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.jaldavik.mobile.android.hybridbanking.nbf.dashboard

import android.content.ComponentCallbacks
import com.jaldavik.mobile.android.notepad.NotepadHandler
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Holds no resolved instance of its own.
 */
internal class DashboardFragmentInjectNotepadHandler(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> NotepadHandler {
    override fun invoke(): NotepadHandler {
        return callbacks.getKoinScope().get(
            clazz = NotepadHandler::class,
            qualifier = qualifier,
            parameters = parameters,
        )
    }
}
