/*
 * Holds the challenge data for one signature and picks which challenge string to show for a given
 * TAN method id.
 */
package com.jaldavik.mobile.android.mka.coredomain.model.login

data class SignatureChallenge(
    val orderReference: String?,
    val challengeUc: String?,
    val flickerCode: String?,
    val tanInfoText: String?,
    val tanMediumDescription: String?,
) {
    fun getChallenge(tanMethodId: Int): String? {
        // Id 911 returns flickerCode; any other id returns challengeUc.
        return if (tanMethodId == 911) {
            flickerCode
        } else {
            challengeUc
        }
    }
}
