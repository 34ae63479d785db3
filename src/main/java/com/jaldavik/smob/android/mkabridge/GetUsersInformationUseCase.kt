/*
 * Builds a UsersInformation from every stored Benutzer. Each user becomes a UserInfo holding its
 * PIN, PIN length rules, security method and whether its institute may be a branding one. The list
 * is then split into branding users and normal users. The user whose id matches the stored
 * username for the branding BLZ is moved to the front of the branding list. The branding BLZ and
 * bank name come from IBrandingService.
 */
package com.jaldavik.smob.android.mkabridge

import com.jaldavik.hbci.model.Benutzer
import com.jaldavik.mobile.android.base.interfaces.IBrandingService
import com.jaldavik.mobile.android.base.lib.UIBaseUtils
import com.jaldavik.mobile.android.mka.coredomain.model.securitymethod.SecurityMethodSelection
import com.jaldavik.mobile.android.mka.coredomain.model.securitymethod.SecurityMethodSelectionWithName
import com.jaldavik.mobile.android.mka.coredomain.model.securitymethod.TanMedia
import com.jaldavik.mobile.android.mkabanking.domain.UsersInformation
import com.jaldavik.mobile.android.mkabanking.domain.userinfo.PinRules
import com.jaldavik.smob.android.data.AppDerivativeConfig
import com.jaldavik.smob.android.data.DataManager
import com.jaldavik.smob.android.lib.HbciUtils
import com.jaldavik.smob.android.login.PinProvider
import com.jaldavik.smob.hbci.messages.TanMediumDescription

class GetUsersInformationUseCase(
    private val brandingService: IBrandingService,
    private val dataManager: DataManager,
    private val supportedTanMethodIds: List<Int>,
    private val pinProvider: PinProvider,
    private val appDerivativeConfig: AppDerivativeConfig,
) {
    /**
     * A user is a branding user only if getBrandingInstituteAbility passes and its bank code
     * equals brandingBlz. With no branding, brandingBlz is null and every user ends up normal.
     * Example: branding BLZ "A" with able users of codes "A" and "B" gives one branding user and
     * one normal user.
     */
    @Suppress("NestedBlockDepth")
    fun execute(): UsersInformation {
        val brandingBlz = brandingService.getBranding()?.blz
        // Matched against userId, not loginName. If no branding user has this id, indexOfFirst
        // gives -1 and the order stays as it was.
        val usernameForBrandingBlz = HbciUtils.getUsernameForBrandingBlz()
        val users = dataManager.allBenutzerFromDb
            .map { userData ->
                UsersInformation.UserInfo(
                    userData.id,
                    userData.bankname,
                    userData.bankCodeNumber,
                    userData.loginName,
                    pinProvider.getPin(userData.id),
                    userData.hbciBenutzer?.bank?.hbciPtParameters?.let {
                        // PinRules stays null when the user lacks an HBCI user, a bank or PT
                        // parameters.
                        PinRules(
                            lengthMin = it.pinLengthMin,
                            lengthMax = it.pinLengthMax,
                        )
                    },
                    getSecurityMethodSelection(userData.hbciBenutzer),
                    getBrandingInstituteAbility(
                        rzId = userData.rzId,
                        blz = userData.bankCodeNumber,
                    ),
                )
            }.partition { userInfo ->
                userInfo.isPossibleBrandingInstitute && brandingBlz?.let { it == userInfo.bankCode } == true
            }
            .let { (brandingUsers, normalUsers) ->
                val brandingUsersMutable = brandingUsers.toMutableList()
                // The user stored for the branding BLZ is moved to the front
                brandingUsersMutable.indexOfFirst { it.userId == usernameForBrandingBlz }
                    .takeIf { it != -1 }
                    ?.let { index ->
                        brandingUsersMutable.removeAt(index)?.also { brandingUsersMutable.add(0, it) }
                    }
                // The first element holds branding users and the second holds normal users, in the
                // order UsersInformation receives them.
                brandingUsersMutable to normalUsers
            }
        return UsersInformation(
            brandingBlz,
            brandingService.getBranding()?.bankName,
            users.first,
            users.second,
        )
    }

    /**
     * A selection is made only when the current procedure parses as an Int, has a name and is in
     * supportedTanMethodIds. A non-numeric id such as "abc", or an unsupported id, gives null. The
     * medium name is tanMediumText, or null when there is no medium.
     */
    private fun getSecurityMethodSelection(user: Benutzer?): SecurityMethodSelectionWithName? {
        val tanProcedureId = user?.aktuellesVerfahren?.toIntOrNull()
        val tanProcedureName = user?.aktuellesVerfahrenName
        return if (tanProcedureId != null && tanProcedureName != null && tanProcedureId in supportedTanMethodIds) {
            SecurityMethodSelectionWithName(
                selection = SecurityMethodSelection(
                    tanMethodId = tanProcedureId,
                    tanMediumName = user.verwendetesTanMedium?.let { tanMedia ->
                        TanMedia(
                            name = tanMedia.tanMediumText,
                            value = getTanMediumValue(tanMedia),
                        )
                    }?.name,
                ),
                tanMethodName = tanProcedureName,
            )
        } else {
            null
        }
    }

    /**
     * Class letters match case-insensitively. Any class other than M, L or G gives null.
     */
    private fun getTanMediumValue(tanMedium: TanMediumDescription): String? =
        when (tanMedium.tanMediumClass.uppercase()) {
            "M" -> tanMedium.phoneNumberHide
            "L" -> tanMedium.listNumber
            "G" -> UIBaseUtils.maskCardNumber(tanMedium.cardNumber)
            else -> null
        }

    /**
     * BW-Mobilbanking builds check the BLZ with isBwBlz. Other builds use isSparkasse on rzId and
     * BLZ.
     */
    private fun getBrandingInstituteAbility(rzId: Int, blz: String?): Boolean = if (appDerivativeConfig.isBwMobilbanking()) {
        HbciUtils.isBwBlz(blz)
    } else {
        HbciUtils.isSparkasse(rzId, blz)
    }
}
