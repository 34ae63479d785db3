package sf

/** The channel's answer to a multi-request: the services it answered (null when it sent none). */
data class ChannelMultiResponse(val services: List<ChannelMultiResponseService>?)

/** One answered service of a channel multi-request. */
interface ChannelMultiResponseService

/** A service the SFC channel answered. */
interface SfcChannelMultiResponseService : ChannelMultiResponseService

/** The IKEA service's answer: the bank (code, KEA bank code, name) and its HBCI PIN/TAN access. */
data class SfcIkeaChannelMultiResponseService(
    val status: String,
    val id: Int,
    val version: Int,
    val blz: String,
    val keaBlz: String?,
    val bankName: String?,
    val hbcipt: HbciPinTan?,
) : SfcChannelMultiResponseService
