/*
 * Keeps stored VKA data in step with service responses and fetches two extra items, a logout page
 * disrupter and a confirmation banner, only when first asked for. handleSfcResponse writes each
 * successful VkaDto to the DAO according to its status, and the plain getters read straight from
 * the DAO. Each suspend getter returns the stored item if it is present. Otherwise it fetches the
 * item from the stored URL on the given dispatcher and writes the result back with update. Every
 * fetch appends request and response entries to an in-memory protocol list.
 */
package com.jaldavik.mobile.android.core.vka.implementation

import com.jaldavik.mobile.android.core.sfc.service.SfcServiceOutcome
import com.jaldavik.mobile.android.core.vka.VkaUseCase
import com.jaldavik.mobile.android.core.vka.dao.VkaBannerData
import com.jaldavik.mobile.android.core.vka.dao.VkaDao
import com.jaldavik.mobile.android.core.vka.dao.VkaData
import com.jaldavik.mobile.android.core.vka.dao.VkaDisrupterData
import com.jaldavik.mobile.android.core.vka.dao.toVkaBannerData
import com.jaldavik.mobile.android.core.vka.dao.toVkaData
import com.jaldavik.mobile.android.core.vka.dao.toVkaDisrupterData
import com.jaldavik.mobile.android.core.vka.implementation.VkaProtocolEntry.Type
import com.jaldavik.mobile.android.core.vka.sfcService.vka.VkaDto
import com.jaldavik.mobile.android.core.vka.sfcService.vka.VkaService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * shrinkImagesInProtocols only changes the text written to the protocols; the data that is
 * returned and stored is never truncated.
 */
internal class VkaUseCaseImpl(
    private val vkaDao: VkaDao,
    private val vkaExtraApisBuilder: VkaExtraApisBuilder,
    private val shrinkImagesInProtocols: Boolean = true
) : VkaUseCase {

    /**
     * This list only grows, since nothing here clears it. The getter hands out a snapshot copy, so
     * callers can neither change it nor see later additions.
     */
    private val logoutDisrupterProtocols = mutableListOf<VkaProtocolEntry>()
    override val logoutPageProtocol: List<VkaProtocolEntry> get() = logoutDisrupterProtocols.toList()

    private val confirmationBannerProtocols = mutableListOf<VkaProtocolEntry>()
    override val confirmationBannerProtocol: List<VkaProtocolEntry>
        get() = confirmationBannerProtocols.toList()

    override val vkaData: VkaData? get() = vkaDao.get()

    /**
     * filterIsInstance drops non-success outcomes, and a Success whose response is not a VkaDto
     * makes the cast throw. Outcomes are applied in order, so a later "NO_CONTENT" deletes data
     * that an earlier "OK" saved. Any other status is ignored.
     */
    override fun handleSfcResponse(vkaService: VkaService) {
        vkaService.getResponseData()
            .filterIsInstance<SfcServiceOutcome.Success>()
            .map { it.response as VkaDto }
            .forEach { vkaData ->
                when (vkaData.status) {
                    "NO_CHANGES" -> {}
                    "NO_CONTENT" -> {
                        vkaDao.delete()
                    }
                    "OK" -> {
                        vkaDao.save(vkaData.toVkaData())
                    }
                }
            }
    }

    override val banners: List<VkaBannerData> get() = vkaDao.get()?.overview ?: listOf()

    override val disrupter: VkaDisrupterData? get() = vkaDao.get()?.disrupter

    override suspend fun getLogoutPageDisrupter(dispatcher: CoroutineDispatcher): VkaDisrupterData? {
        val vkaData = vkaDao.get() ?: return null
        // A stored disrupter ends the call here, with no network request and no protocol entry.
        if (vkaData.logoutPage != null) return vkaData.logoutPage
        val logoutPageURL = vkaData.logoutPageURL ?: return null
        return withContext(dispatcher) {
            fetchLogoutPageDisrupter(logoutPageURL)
        }.also {
            // A null fetch result leaves logoutPage null, so the next call fetches again.
            vkaDao.update(vkaData.copy(logoutPage = it))
        }
    }

    override suspend fun getConfirmationBanner(dispatcher: CoroutineDispatcher): VkaBannerData? {
        val vkaData = vkaDao.get() ?: return null
        if (vkaData.confirmationBanner != null) return vkaData.confirmationBanner
        val confirmationBannerURL = vkaData.confirmationBannerURL ?: return null
        return withContext(dispatcher) {
            fetchConfirmationBanner(confirmationBannerURL)
        }.also {
            vkaDao.update(vkaData.copy(confirmationBanner = it))
        }
    }

    private suspend fun fetchLogoutPageDisrupter(url: String): VkaDisrupterData? {
        logoutDisrupterProtocols.add(VkaProtocolEntry(Type.NETWORK_REQUEST, url))
        val api = vkaExtraApisBuilder.build().createLogoutPageDisrupterApi(url)
        // Any exception from the request is recorded as a response entry and turned into a null
        // return instead of being thrown.
        val response = try {
            api.makeRequest(url)
        } catch (e: Exception) {
            logoutDisrupterProtocols.add(
                VkaProtocolEntry(Type.NETWORK_RESPONSE, e.toString())
            )
            return null
        }
        // With shrinking on, only the first 100 characters of the image go into the text, so a
        // 5000-character image logs as 100. A missing body prints as "null".
        val responseText = if (response.isSuccessful) {
            if (shrinkImagesInProtocols) {
                response.body()?.copy(image = response.body()?.image?.take(100)).toString()
            } else {
                response.body().toString()
            }
        } else {
            "Error code ${response.code()}: ${response.errorBody()}"
        }
        logoutDisrupterProtocols.add(VkaProtocolEntry(Type.NETWORK_RESPONSE, responseText))
        // For an unsuccessful Retrofit response, body() is null, so this returns null and nothing
        // is cached.
        return response.body()?.toVkaDisrupterData()
    }

    /**
     * Works like fetchLogoutPageDisrupter, but it records into confirmationBannerProtocols and
     * truncates the banner field instead of image.
     */
    private suspend fun fetchConfirmationBanner(url: String): VkaBannerData? {
        confirmationBannerProtocols.add(VkaProtocolEntry(Type.NETWORK_REQUEST, url))
        val api = vkaExtraApisBuilder.build().createConfirmationBannerApi(url)

        val response = try {
            api.makeRequest(url)
        } catch (e: Exception) {
            confirmationBannerProtocols.add(
                VkaProtocolEntry(Type.NETWORK_RESPONSE, e.toString())
            )
            return null
        }

        val responseText = if (response.isSuccessful) {
            if (shrinkImagesInProtocols) {
                response.body()?.copy(banner = response.body()?.banner?.take(100)).toString()
            } else {
                response.body().toString()
            }
        } else {
            "Error code ${response.code()}: ${response.errorBody()}"
        }
        confirmationBannerProtocols.add(VkaProtocolEntry(Type.NETWORK_RESPONSE, responseText))

        // A failed or empty response returns null, which leaves confirmationBanner unset so a
        // later call retries.
        return response.body()?.toVkaBannerData()
    }
}
