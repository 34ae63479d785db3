/*
 * Builds a Koin definition for NotepadHandler that takes the host FragmentActivity from the
 * caller's parameters and the WebViewOpenHelper from the scope.
 */
package com.jaldavik.mobile.android

import androidx.fragment.app.FragmentActivity
import com.jaldavik.mobile.android.notepad.NotepadHandler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

fun NotepadHandlerDefinition(): (Scope, ParametersHolder) -> NotepadHandler {
    return invoke@{ scope, holder ->
        val activity = holder.elementAt<FragmentActivity>(0, FragmentActivity::class)
        // WebViewOpenHelper is resolved with no qualifier and no parameters, so it needs a
        // definition that this scope can reach.
        NotepadHandler(activity, scope.get(WebViewOpenHelper::class, null, null))
    }
}
