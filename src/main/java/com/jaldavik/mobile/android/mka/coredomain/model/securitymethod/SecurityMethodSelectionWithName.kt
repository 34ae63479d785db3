/*
 * Keeps a selection together with a TAN method name string.
 */
package com.jaldavik.mobile.android.mka.coredomain.model.securitymethod

data class SecurityMethodSelectionWithName(
        val selection: SecurityMethodSelection,
        val tanMethodName: String
)
