package com.jaldavik.mobile.android.core.vka

import com.jaldavik.mobile.android.core.vka.dao.VkaBannerData
import com.jaldavik.mobile.android.core.vka.dao.VkaData
import com.jaldavik.mobile.android.core.vka.dao.VkaDisrupterData
import com.jaldavik.mobile.android.core.vka.implementation.VkaProtocolEntry
import com.jaldavik.mobile.android.core.vka.sfcService.vka.VkaService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Nullable members can be null, so callers must handle a missing banner, disrupter or VKA data.
 * The two protocol lists are never null. The suspending getters default to Dispatchers.IO, and
 * implementations inherit that default because Kotlin forbids default values on overriding
 * functions. handleSfcResponse does not suspend, so it runs on the caller's thread.
 */
interface VkaUseCase {
    /**
     * The orientation of upper banner positions to redirect a user when logging in.
     */
    val banners: List<VkaBannerData>?

    /**
     * The display data for a post login disrupter.
     */
    val disrupter: VkaDisrupterData?

    /**
     * The display data for the confirmation banner.
     * This function suspends so make sure to call it in a coroutine.
     *
     * @param coroutineDispatcher The coroutine dispatcher. Default is [Dispatchers.IO]
     *
     * @return The [VkaBannerData].
     * @suspend
     */
    suspend fun getConfirmationBanner(coroutineDispatcher: CoroutineDispatcher = Dispatchers.IO): VkaBannerData?

    /**
     * The VKA data.
     */
    val vkaData: VkaData?

    /**
     * The display data for the logout page.
     * This function suspends so make sure to call it in a coroutine.
     *
     * @param coroutineDispatcher The coroutine dispatcher. Default is [Dispatchers.IO]
     *
     * @return The [VkaDisrupterData].
     * @suspend
     */
    suspend fun getLogoutPageDisrupter(coroutineDispatcher: CoroutineDispatcher = Dispatchers.IO): VkaDisrupterData?

    /**
     * Protocol header and items of the confirmation banner.
     */
    val confirmationBannerProtocol: List<VkaProtocolEntry>

    /**
     * Protocol header and items of the logout page disrupter.
     */
    val logoutPageProtocol: List<VkaProtocolEntry>

    /**
     * Processes the result from SFC.
     *
     * @param vkaService The VKA service with the data from SFC.
     */
    fun handleSfcResponse(vkaService: VkaService)
}
