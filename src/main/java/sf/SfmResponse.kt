package sf

/*
 * The SFM answer of appvantage's older data layer (the tree holds only the maintenance service's
 * generic `SfmResponse`): its sections as its DTO maps them, in that order.
 */

data class SfmResponse(
    val agency: sfm.SfmAgency?,
    val bankCodesSettings: BankCodesSettings?,
    val killSwitch: KillSwitch?,
    val contactOptions: ContactOptions?,
    val phone: List<SfmPhone>?,
    val nav: SfmNav?,
)

data class SfmNav(val data: List<SfmNavData>?, val hash: String?, val status: String?)
