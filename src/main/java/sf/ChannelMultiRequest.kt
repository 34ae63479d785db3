package sf

import com.jaldavik.mobile.android.appvantage.domain.model.channel.SfcPlatform

/**
 * A channel multi-request: client, device and bank-user data with the services asked for.
 */
data class ChannelMultiRequest(
    val bankUsers: List<BankUser>,
    val blz: String,
    val clientId: String,
    val manufacturer: String,
    val model: String,
    val osVersion: String,
    val platform: SfcPlatform,
    val productId: Int,
    val productVersion: String,
    val promotionsWanted: Boolean,
    val screenHeight: Int,
    val screenWidth: Int,
    val services: List<ChannelMultiRequestService>
)
