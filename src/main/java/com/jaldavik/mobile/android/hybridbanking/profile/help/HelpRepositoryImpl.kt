/*
 * Gathers the data a help screen shows and sends user feedback, implementing HelpRepository over
 * several injected sources. Contact options are parsed from stored content. Adviser details come
 * from beraterDataHelper combined with branding text. Phone numbers come from sfpCache, and
 * feedback is built from app and device information and handed to SendFeedbackRunner. The read
 * methods run synchronously and keep no state of their own; only sendFeedback suspends, until the
 * runner reports its result.
 */
package com.jaldavik.mobile.android.hybridbanking.profile.help

import android.content.Context
import android.graphics.drawable.Drawable
import com.jaldavik.mobile.android.base.data.AppVersionInfo
import com.jaldavik.mobile.android.base.interfaces.IBrandingService
import com.jaldavik.mobile.android.berater.BeraterDataHelper
import com.jaldavik.mobile.android.sfpcontent.SFPCache
import com.jaldavik.mobile.android.sfpcontent.SfpBeraterInfo
import com.jaldavik.mobile.android.sfpcontent.async.SendFeedbackRunner
import com.jaldavik.mobile.android.sfpcontent.async.TaskResult
import com.jaldavik.mobile.android.sfpcontent.db.SfmContentDataHelper
import com.jaldavik.mobile.android.sfpcontent.model.SupportRequestData
import com.jaldavik.mobile.android.sfpcontent.response.MobileContact
import com.jaldavik.mobile.android.sfpcontent.response.PhoneData
import com.jaldavik.mobile.android.sfpcontent.response.ResponseParser
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.data.AppDerivativeConfig
import com.jaldavik.smob.android.lib.ApplicationInfoWrapper
import org.json.JSONException
import java.util.Vector
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class HelpRepositoryImpl(
    private val sfmContentDataHelper: SfmContentDataHelper,
    private val beraterDataHelper: BeraterDataHelper,
    private val brandingService: IBrandingService,
    private val sfpCache: SFPCache,
    private val appDerivativeConfig: AppDerivativeConfig,
) : HelpRepository {
    override fun getMobileContact(): MobileContact? {
        return try {
            ResponseParser().parseMobileContact(sfmContentDataHelper.loadMobileContactContent())
        } catch (e: JSONException) {
            null
        }
    }

    override fun getBrandingLogo(): Drawable? {
        return brandingService.getBrandingLogo(R.color.nbf_brand_01)
    }

    override fun getSfpBeraterInfo(): SfpBeraterInfo? {
        // When hasBerater is false the method falls through to return null, so callers must handle
        // a missing result.
        if (beraterDataHelper.hasBerater()) {
            val berater = beraterDataHelper.berater
            return SfpBeraterInfo().apply {
                phoneNumber = berater.phone
                beraterName = berater.name
                beraterBild = berater.bild
                // The newline goes in only when something comes before it: "A" and "B" give
                // "A\nB", while only the second value gives "B" with no leading break.
                beraterGroup = buildString {
                    berater.oeBezeichnung1?.let(::append)
                    berater.oeBezeichnung2?.let {
                        if (isNotEmpty()) append('\n')
                        append(it)
                    }
                }
                // The result always has three lines: the bank name from branding, then the street,
                // then the city.
                beraterAdresse = buildString {
                    append(brandingService.branding.bankName)
                    append('\n')
                    append(berater.street)
                    append('\n')
                    append(berater.city)
                }
            }
        }
        return null
    }

    override fun getPhoneNumbers(): List<PhoneData> {
        // A cache holding no numbers yields an empty list, never null.
        return sfpCache.phoneNumbers ?: emptyList()
    }

    override suspend fun sendFeedback(
        context: Context,
        feedbackText: String,
        email: String,
        protocols: Vector<String>,
    ): TaskResult = suspendCoroutine { continuation ->
        val versionInf = ApplicationInfoWrapper.getLoggingInformation(context)
        val productVersion = appDerivativeConfig.getProductVersion(false, false, false)

        // The platform label from resources, followed by the "os_version" entry of the logging
        // information map.
        val os = "${context.getString(R.string.channel_platform)} ${versionInf["os_version"]}"
        // These resource strings must hold whole numbers, because toInt throws
        // NumberFormatException otherwise.
        val product = context.getString(R.string.idProduct).toInt()
        val ios = context.getString(R.string.idPlatform).toInt()

        val data = SupportRequestData(
            productVersion, email, feedbackText, os, product, protocols, "", ios
        )

        val appVersion = AppVersionInfo.AppVersionCode.currentVersion().versionString

        // The runner gets the product id as the raw string, while SupportRequestData got it as an
        // Int. execute starts the work, and the lambda carries its result back into the suspended
        // coroutine.
        SendFeedbackRunner(
            data, appVersion, context.getString(R.string.idProduct)
        ) { result ->
            continuation.resume(result)
        }.execute()
    }
}
