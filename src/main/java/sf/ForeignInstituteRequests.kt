package sf

/** A push-TAN 2 status check of a foreign institute's order: the account, the order and the login it needs. */
data class CheckOrderRequestSource(
    val accountKey: String,
    val orderReference: String,
    val foreignInstituteLogin: ForeignInstituteLogin?,
)

/** A renewal of a foreign institute's consent: the TAN method and medium, the institute and its login. */
data class UpdateConsentRequestSource(
    val tanMethodId: Int,
    val tanMediumName: String?,
    val foreignInstituteObvId: String,
    val foreignInstituteLogin: ForeignInstituteLogin?,
)

/** The accounts of a foreign institute chosen to be linked, with its login and whether that login is kept. */
data class AccountSelectionRequest(
    val foreignInstituteLogin: ForeignInstituteLogin,
    val saveLoginData: Boolean,
    val accountKeys: List<String>,
)
