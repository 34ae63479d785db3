/*
 * Wraps a Payload so that Gson serializes it under a "payload" key in the createReaction body.
 */
package com.jaldavik.mobile.android.core.vka.implementation

data class VkaRequestContent(
    val payload: Payload
)
