package com.jaldavik.smob.android.apponboarding

/**
 * Implementers keep the current destination id so it can be read back later.
 */
interface ISavedNavIdHolder {
    /**
     *  This property serves as an intermediate holder for the current navigation id
     *  provided by navigation graph's destination.
     */
    var savedNavigationId : Int
}
