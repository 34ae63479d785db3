/*
 * Feedback fields that VkaRequestContent carries in the tracker POST body.
 */
package com.jaldavik.mobile.android.core.vka.implementation

data class Payload(
    val feedbackTyp: Int,
    val ereignisId: String,
    val multikanalAuftrId: String,
    val kundeId: String,
    val kundeTyp: String
)
