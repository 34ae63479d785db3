/*
 * Lists the identification methods, each with a short string id.
 */
package com.jaldavik.smob.android.giroexpress.repository

import java.io.Serializable

enum class GiroExpressIdentificationType(val id: String) : Serializable {
    VIDEOLEGITIMATION("VLEG"),
    EID("EID")
}
