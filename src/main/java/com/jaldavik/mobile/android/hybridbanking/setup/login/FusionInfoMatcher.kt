/*
 * Checks whether a FusionInfo's oldBlz equals the old bank code held in the given FusionPath.
 */
package com.jaldavik.mobile.android.hybridbanking.setup.login

import com.jaldavik.mobile.android.base.sfchannel.client.model.FusionInfo

internal class FusionInfoMatcher(private val fusionPath: UserLoginViewModel.FusionPath) :
    (FusionInfo) -> Boolean {
    override fun invoke(fusionData: FusionInfo): Boolean {
        return fusionData.oldBlz == fusionPath.oldBankCode
    }
}
