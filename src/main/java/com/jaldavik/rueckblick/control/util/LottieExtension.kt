/*
 * Picks the raw Lottie background animation for a story by matching its id against StoryType ids;
 * an unknown id falls back to the peergroup background.
 */
package com.jaldavik.rueckblick.control.util

import com.jaldavik.rueckblick.control.R

fun getLottieBackgroundId(storyId: String): Int {
    return when (storyId) {
        StoryType.PEERGROUP_VERGLEICH.id -> R.raw.bg1_peergroup
        StoryType.FINANZTIER.id -> R.raw.bg2_finanztiere
        StoryType.GELDFLUSS.id -> R.raw.bg3_geldfluss
        StoryType.NOTGROSCHEN.id -> R.raw.bg4_sicherheit
        StoryType.SINNLOOSE.id -> R.raw.bg5_sinnloose
        StoryType.NACHHALTIGKEIT.id -> R.raw.bg6_nachhaltigkeit
        else -> R.raw.bg1_peergroup
    }
}
