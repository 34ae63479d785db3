package sf

import com.jaldavik.mobile.android.appvantage.domain.model.account.AccountType

/** An account's further details in appvantage's older data layer: its type and its interest information. */
data class AdvancedInformation(
    val accountType: AccountType,
    val interestInformation: List<InterestInformation>,
)
