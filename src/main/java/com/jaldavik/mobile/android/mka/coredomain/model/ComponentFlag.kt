/*
 * Defines a fixed set of five component flags as enum constants.
 */
package com.jaldavik.mobile.android.mka.coredomain.model

enum class ComponentFlag {
    BRANDING,
    MBF,
    PFM,
    BLC,
    N26PP
}
