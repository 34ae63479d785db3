package sf

import com.jaldavik.mobile.android.appvantage.domain.model.securitymethod.TanMedia
import com.jaldavik.mobile.android.appvantage.domain.model.securitymethod.TanMethod
import com.jaldavik.mobile.android.appvantage.domain.usecase.login.decoupled.TAN_CHIP_TAN_OPTICAL

/** The security method chosen for a login SCA (appvantage's older login): its TAN method and the TAN medium, if any. */
data class SecurityMethodSelection(val method: TanMethod, val tanMedia: TanMedia?)

/**
 * The signature challenge of a login SCA: the TAN medium's description (header), the order id
 * (body), the TAN info text (footer) and the challenge, which for the optical chipTAN is the
 * flicker code (as mka's newer `SignatureChallenge` gives it).
 */
data class SignatureChallenge(
    val header: String?,
    val body: String?,
    val footer: String?,
    val challenge: String?,
    val flickerCode: String?,
) {
    fun challengeFor(tanMethodId: Int): String? = if (tanMethodId == TAN_CHIP_TAN_OPTICAL) flickerCode else challenge
}
