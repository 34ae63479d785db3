/*
 * Declares two Boolean keys, both defaulting to false; they are var, so other code can reassign
 * them.
 */
package com.jaldavik.mobile.android.mka.presentation.keys

import com.jaldavik.mobile.android.core.types.Key

import app.strings.O

class Keys {
    companion object {
        /**
         * javaObjectType passes java.lang.Boolean rather than the primitive boolean class.
         */
        var APPVANTAGE_MOCK_ENABLED: Key<Boolean> = Key(O.a(16), false, Boolean::class.javaObjectType)
        var APPVANTAGE_TRACKING_ENABLED: Key<Boolean> = Key("appvantage_tracking", false, Boolean::class.javaObjectType)
    }
}
