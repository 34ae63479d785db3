/*
 * Applies the bank from an IKEAResponse on the main dispatcher, choosing by HbciUtils.isSparkasse
 * on its rzId and BLZ. When that check passes, the branding is updated directly. Otherwise the BLZ
 * and bank name are stored as prefill values and a channel and SFM data request follows.
 */
package com.jaldavik.smob.android.mkabridge

import com.jaldavik.mobile.android.base.data.BrandingPreferences
import com.jaldavik.mobile.android.base.data.SFSQLiteException
import com.jaldavik.mobile.android.base.interfaces.IBrandingService
import com.jaldavik.mobile.android.base.sfchannel.client.model.ikea.IKEAResponse
import com.jaldavik.smob.android.communication.RequestManager
import com.jaldavik.smob.android.lib.HbciUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DoBrandingRequestsUseCase(
    private val brandingService: IBrandingService,
    private val brandingPreferences: BrandingPreferences,
    private val requestManager: RequestManager,
) {
    suspend fun execute(ikeaResponse: IKEAResponse): Unit = withContext(Dispatchers.Main) {
        if (HbciUtils.isSparkasse(ikeaResponse.hbcipt.rzId, ikeaResponse.blz)) {
            brandingService.updateBranding(ikeaResponse.bankName, ikeaResponse.blz, true)
        } else {
            // Both saves and the request share one try, so an SFSQLiteException from either save
            // is swallowed and the request is then never made.
            try {
                brandingPreferences.savePrefilledKeaBlz(ikeaResponse.blz)
                brandingPreferences.savePrefilledKeaBankname(ikeaResponse.bankName)
                requestManager.requestChannelAndSFMData(false)
            } catch (e: SFSQLiteException) {
                // Errors while saving the prefilled data are ignored
            }
        }
    }
}
