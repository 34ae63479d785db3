package sfm

/*
 * The content server's (sfm) answers as appvantage's older data layer maps them; the tree does
 * not hold these models.
 */

data class SfmAgencyData(
    val accountPageInfo: Boolean,
    val accountPage: String?,
    val lostLoginCredentials: String?,
    val agbUrl: String?,
    val imprintUrl: String?,
    val privacyUrl: String?,
    val serviceCenter: String?,
    val cookieUrl: String?
)

data class SfmAppvantageEnabledResponse(val appvantageEnabled: Boolean?)

data class SfmAsset(val asset: String?)

data class SfmBankCodesSettingsDataElement(val servletUrl: String?, val postboxUrl: String?, val accountAlarmUrl: String?)

data class SfmAgency(val data: SfmAgencyData?, val hash: String?, val status: String?)
