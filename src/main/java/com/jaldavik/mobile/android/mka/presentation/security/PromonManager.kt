/*
 * Keeps a sticky rooted flag fed by event callbacks: an event whose f() equals t.q sets it to true
 * when d() is true or a() exceeds 25, and nothing ever resets it.
 */
package com.jaldavik.mobile.android.mka.presentation.security

import app.strings.W
import app.strings.ay
import app.strings.p
import app.strings.t

class PromonManager: W {

    var rooted: Boolean = false

    override fun a(event: p?) {

        if (event?.f() == t.q) {
            with(event as ay) {
                rooted = rooted || d() || a() > ROOTING_THRESHOLD
            }
        }
    }

    companion object {
        private const val ROOTING_THRESHOLD = 25
    }
}
