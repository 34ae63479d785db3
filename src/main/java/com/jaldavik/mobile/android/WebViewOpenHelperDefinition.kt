/*
 * Constructs WebViewOpenHelper for Koin from the SFP content returned by injectSfpContent() plus
 * two dependencies resolved by inferred type from the calling scope.
 */
package com.jaldavik.mobile.android

import com.jaldavik.mobile.android.nbf.injectSfpContent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object WebViewOpenHelperDefinition : Function2<Scope, ParametersHolder, WebViewOpenHelper> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ) = WebViewOpenHelper(
        injectSfpContent(),
        scope.get(),
        scope.get()
    )
}
