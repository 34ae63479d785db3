/*
 * Plain data classes carrying values of an older data layer, plus two interfaces for what a login
 * and its TAN step send. They hold no logic beyond what Kotlin generates for data classes (equals,
 * hashCode, copy, toString). Nesting links them: SfmNavData holds SfmRubric, which holds
 * ContentItem; TanChallengeResponse holds metadata that holds PushTanChallengeStatus. Nullability
 * is the main rule they carry, since it decides which values a reader must check before use.
 */
package sf

import com.jaldavik.mobile.android.appvantage.domain.model.account.AccountType
import com.jaldavik.mobile.android.appvantage.domain.model.account.UnitOfMeasurement
import com.jaldavik.mobile.android.appvantage.domain.model.common.Amount

/*
 * Domain models of appvantage's older data layer that the tree does not hold (mka's classes of
 * these names, where there are any, take mka's types): the members its DTOs map.
 */

data class AccountFeatureConfigParameter(val name: String, val values: List<String>)

/**
 * Both dates are plain Long values, so any conversion to a date happens where they are read.
 */
data class AccountAlertRegistration(val deviceId: String, val expirationDate: Long, val refresRegistrationDate: Long)

data class AccountReference(val accountKey: String, val name: String, val iban: String, val bic: String, val owner: String)

data class AppvantageMessage(val code: String?, val message: String?)

data class AvailableAccount(
    val accountType: AccountType,
    val matchingAccountNumber: String?,
    val name: String?,
    val iban: String?,
    val displayAccountNumber: String?,
    val owner: String?,
    val mbfId: String
)

/**
 * Only balance is required; the available amount and credit limit may be null.
 */
data class Balance(val balance: Amount, val availableAmount: Amount?, val creditLimit: Amount?)

data class ContactOption(val url: String?, val title: String?, val openExternal: Boolean)

data class ContentItem(
    val pageId: Int?,
    val categoryId: Int?,
    val uuid: String?,
    val sort: Int?,
    val teaserHeadline: String?,
    val teaserSubheadline: String?,
    val url: String?,
    val markAsNew: Boolean?,
    val webView: Boolean?,
    val hasTeaser: Boolean?
)

/**
 * The PIN format and length bounds are nullable here, while the TAN format and bounds are not, so
 * only the PIN rules may be absent.
 */
data class HbciPinTan(
    val rzId: Int,
    val statusCode: Int,
    val kundennummerBenoetigt: Boolean,
    val pinFormat: Int?,
    val pinLengthMin: Int?,
    val pinLengthMax: Int?,
    val tanFormat: Int,
    val tanLengthMin: Int,
    val tanLengthMax: Int,
    val hbciVersion: Int,
    val updFlag: Boolean,
    val serviceUrl: String?,
    val fingerprints: List<String>?,
    val labelBenutzerkennung: String?,
    val labelKundennummer: String?,
    val defaultInfoText: String?
)

/**
 * Unlike PortfolioValue, the value is a Long; it is paired with a decimal-place count and a unit
 * instead of being held as a decimal.
 */
data class InterestRate(val value: Long, val decimalPlaces: Int, val unitOfMeasurement: UnitOfMeasurement)

/**
 * Unlike HbciPinTan, every PIN and TAN rule here is non-null; only the bank texts and labels may
 * be missing.
 */
data class KeaData(
    val blz: String?,
    val bankName: String?,
    val rzId: Int,
    val labelUserId: String?,
    val labelCustomerId: String?,
    val defaultInfoText: String?,
    val pinFormat: Int,
    val pinLengthMin: Int,
    val pinLengthMax: Int,
    val tanFormat: Int,
    val tanLengthMin: Int,
    val tanLengthMax: Int,
    val isUserIdNeeded: Boolean
)

data class KillSwitch(val endOfSupport: Boolean, val endOfSupportMsg: String, val endOfSupportStore: Boolean)

data class PortfolioValue(val value: Int, val decimalPlaces: Int, val unitOfMeasurement: UnitOfMeasurement)

/**
 * Each timestamp is a String next to its status flag (orderInsTS with orderInserted, orderDelivTS
 * with orderDelivered); orderApproved has no timestamp.
 */
data class PushTanChallengeStatus(
    val rmCode: String,
    val rmText: String,
    val orderInserted: Boolean,
    val orderInsTS: String,
    val orderDelivered: Boolean,
    val orderDelivTS: String,
    val orderApproved: Boolean
)

data class SfmPhoneAvailability(val day: String?, val start: String?, val end: String?)

data class TanStatusResponseMetadata(val authenticationStatus: String, val tanStatus: String)

data class UserInfo(
    val obvId: String,
    val loginName: String,
    val userName: String,
    val bankCode: String,
    val bic: String,
    val supportsPfm: Boolean,
    val isGenZReviewActive: Boolean
)

data class AccountFeature(
    val type: com.jaldavik.mobile.android.appvantage.domain.model.account.AccountFeatureType,
    val configParameter: List<AccountFeatureConfigParameter>
)

data class Interest(
    val interestItemization: com.jaldavik.mobile.android.appvantage.domain.model.account.InterestItemization,
    val limit: Amount,
    val interestRate: InterestRate
)

/**
 * Every field is nullable, so a missing settings map and an empty one are different cases.
 */
data class BankCodesSettings(val data: Map<String, sfm.SfmBankCodesSettingsDataElement>?, val hash: String?, val status: String?)

/**
 * general is a single option kept apart from the options list.
 */
data class ContactOptions(val status: String?, val hash: String?, val options: List<ContactOption>?, val general: ContactOption?)

data class SfmPhone(
    val phoneId: Long?,
    val blz: String?,
    val type: String?,
    val number: String?,
    val info: String?,
    val name: String?,
    val availability: List<SfmPhoneAvailability>?,
    val sort: Long?
)

data class SfmRubric(val categoryId: Int?, val navId: Int?, val sort: Int?, val title: String?, val items: List<ContentItem>?)

data class UserInfoResult(val userInfo: UserInfo)

/**
 * Unlike TanChallengeResponse, this one also carries a code.
 */
data class TanStatusResponse(val message: String, val category: String, val code: String, val metadata: TanStatusResponseMetadata)

data class TanChallengeResponseMetadata(val pushTanChallengeStatus: PushTanChallengeStatus, val authenticationStatus: String)

data class PortfolioSubAccountEntry(val number: String, val piece: PortfolioValue, val marketValue: Amount)

data class InterestInformation(
    val interestType: com.jaldavik.mobile.android.appvantage.domain.model.account.InterestType,
    val interest: List<Interest>
)

data class SfmNavData(
    val navId: Int?,
    val uuid: String?,
    val type: com.jaldavik.mobile.android.appvantage.domain.model.sfm.SfmNavDataType,
    val sort: Int?,
    val label: String?,
    val url: String?,
    val markAsNew: Boolean?,
    val webView: Boolean?,
    val categories: List<SfmRubric>?
)

data class TanChallengeResponse(val message: String, val category: String, val metadata: TanChallengeResponseMetadata)

/**
 * Only the first login name and the PIN are required.
 */
data class ForeignInstituteLogin(val loginName1: String, val loginName2: String?, val loginName3: String?, val pin: String)

/** What a login sends (the PIN as characters). */
interface LoginData {
    fun userId(): String
    // The password is a CharArray, which its holder can clear after use, unlike an immutable
    // String.
    fun password(): CharArray
    fun loginType(): String
    fun productId(): String
    fun productVersion(): String
    fun bankCode(): String
    // Only the TAN method and medium may be null; every other login value is required.
    fun tanMethod(): String?
    fun tanMedium(): String?
}

/** What a login's TAN step sends. */
interface LoginTanData {
    fun tan(): String
    fun orderReference(): String
    fun tanMethodId(): String
    /**
     * In the TAN step only the medium is optional.
     */
    fun tanMedium(): String?
}

/**
 * The order id and reference are always present; the challenge, the texts and the decoupled
 * response may be null.
 */
data class TanChallenge(
    val orderId: String,
    val orderReference: String,
    val challenge: String?,
    val tanInfoText: String?,
    val tanMediumDescription: String?,
    val decoupled: com.jaldavik.mobile.android.mka.coredomain.model.tan.DecoupledResponse?
)
