/*
 * Builds the account details screen for an account that has both a hybrid record and an MKA
 * record, fetching both synchronously when the view model is created. loadAccountDetails turns the
 * hybrid account into three grouped detail rows, plus an optional turnover date range row, and
 * posts them to accountDetails. The MKA account's feature configuration supplies the minimum and
 * maximum turnover days. These decide whether the date range row appears and are passed as
 * arguments when navigating to the date range screen. Other actions either navigate through the
 * main nav host or start separate activities that need an HBCI account id.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.accountdetails

import android.app.Application
import android.content.Intent
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.navigation.findNavController
import com.jaldavik.mobile.android.base.lib.DateUtils
import com.jaldavik.mobile.android.base.lib.HinweisCode
import com.jaldavik.mobile.android.base.utils.IbanFormatter
import com.jaldavik.mobile.android.base.utils.SingleLiveEvent
import com.jaldavik.mobile.android.hybridbanking.R
import com.jaldavik.mobile.android.hybridbanking.account.HybridAccount
import com.jaldavik.mobile.android.hybridbanking.account.usecase.GetHybridAccountUseCase
import com.jaldavik.mobile.android.hybridbanking.nbf.accountdetails.NbfAccountDetailsPresentation.NbfAccountDetailsItem
import com.jaldavik.mobile.android.mka.coredomain.accountfeature.AccountFeatureConfigId
import com.jaldavik.mobile.android.mka.coredomain.accountfeature.AccountFeatureConfigParser
import com.jaldavik.mobile.android.mka.coredomain.model.account.Account
import com.jaldavik.mobile.android.mka.coredomain.model.account.AccountFeatureType
import com.jaldavik.mobile.android.mka.coredomain.model.account.AccountType
import com.jaldavik.mobile.android.mka.coredomain.usecase.account.GetAccountLocalUseCase
import com.jaldavik.smob.android.HkkifActivity
import com.jaldavik.smob.android.freistellungsdaten.KontoDetailsFreistellungsdatenFragmentActivity
import com.jaldavik.smob.android.utils.NbfListItemPosition
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

/**
 * ViewModel for displaying the details of an account managed by MKA.
 */
class NbfMkaAccountDetailsViewModel(
    private val app: Application,
    private val hybridAccountId: HybridAccount.Id,
    private val mkaAccountId: String,
    private val getAccountLocalUseCase: GetAccountLocalUseCase,
    private val getHybridAccountUseCase: GetHybridAccountUseCase,
    private val configParser: AccountFeatureConfigParser,
) : NbfBaseAccountDetailsViewModel(app) {

    /**
     * Runs during construction and blocks the calling thread until the IO lookup finishes. A
     * failed lookup yields null, and each method that reads account then returns early or does
     * nothing.
     */
    private val account = runBlocking(Dispatchers.IO) {
        getHybridAccountUseCase.execute(hybridAccountId).getOrNull()
    }
    /**
     * Also blocks during construction. A null result makes both turnover bounds 0, which hides the
     * date range row.
     */
    private val mkaAccount = runBlocking(Dispatchers.IO) {
        getAccountLocalUseCase.execute(mkaAccountId)
    }

    /**
     * Starts as an empty list, so observers see no rows until loadAccountDetails posts.
     */
    private val _accountDetails = MutableLiveData(emptyList<NbfAccountDetailsItem>())
    override val accountDetails: MutableLiveData<List<NbfAccountDetailsItem>> = _accountDetails

    /**
     * No method in this class writes this or sqlErrorMessage, so both keep their initial null
     * here.
     */
    private val _errorMessage = MutableLiveData<String?>(null)
    override val errorMessage: MutableLiveData<String?> = _errorMessage

    private val _sqlErrorMessage = MutableLiveData<HinweisCode?>(null)
    override val sqlErrorMessage: MutableLiveData<HinweisCode?> = _sqlErrorMessage

    /**
     * SingleLiveEvent is used so an emitted close request is delivered once rather than replayed
     * to new observers.
     */
    private val _closeAccountDetailsEvent = SingleLiveEvent<Unit>()
    override val closeAccountDetailsEvent: LiveData<Unit> = _closeAccountDetailsEvent

    /**
     * With no hybrid account it posts nothing, leaving whatever list accountDetails already holds.
     */
    override fun loadAccountDetails() {
        if (account == null)
            return

        val accountDetails = mutableListOf<NbfAccountDetailsItem>()
        val r = app.resources

        // The three rows form one visual group marked FIRST, MIDDLE and LAST; changing their order
        // means changing these positions too.
        val nameKey =
            if (account.isDepot) R.string.nbf_account_details_depot_name
            else R.string.nbf_account_details_account_name
        // Long press is enabled only for a non-empty value, so a null name shows an empty row that
        // cannot be long-pressed.
        accountDetails.add(
            NbfAccountDetailsItem.Details(
                title = r.getString(nameKey),
                value = account.name.orEmpty(),
                longPressEnabled = account.name.orEmpty().isNotEmpty(),
                listItemPosition = NbfListItemPosition.FIRST,
            )
        )

        val ownerKey =
            if (account.isDepot) R.string.nbf_account_details_depot_owner
            else R.string.konto_details_inhaber
        accountDetails.add(
            NbfAccountDetailsItem.Details(
                title = r.getString(ownerKey),
                value = account.owner.orEmpty(),
                longPressEnabled = account.owner.orEmpty().isNotEmpty(),
                listItemPosition = NbfListItemPosition.MIDDLE,
            )
        )

        // PayPal and Paydirekt are tested before isDepot, so those types get the email label even
        // if isDepot is true.
        val accountNumberKey =
            if (account.type == AccountType.PAYPAL || account.type == AccountType.PAYDIREKT) {
                R.string.nbf_account_details_account_email
            } else if (account.isDepot) {
                R.string.konto_details_depotnummer
            } else {
                R.string.konto_details_kontonummer
            }
        accountDetails.add(
            NbfAccountDetailsItem.Details(
                title = r.getString(accountNumberKey),
                value = account.displayAccountNumber.orEmpty(),
                longPressEnabled = account.displayAccountNumber.orEmpty().isNotEmpty(),
                listItemPosition = NbfListItemPosition.LAST,
            )
        )

        // Example: a configured maximum of 90 days adds a placeholder and the date range row. A
        // missing MKA account or missing config gives 0 and adds neither.
        if (account.supportsMkaTurnovers) {
            if (getTurnoverMaxValue() > 0) {
                accountDetails.add(NbfAccountDetailsItem.Placeholder)
                // add turnover date range item
                accountDetails.add(NbfAccountDetailsPresentation.createTurnoverDateRangeItem(r))
            }
        }

        // postValue may be called off the main thread; if several posts happen before delivery,
        // observers receive only the last list.
        this.accountDetails.postValue(accountDetails)
    }

    /**
     * Passes the MKA id, whereas showLoginData passes the hybrid id.
     */
    override fun showAvailableAmount(activity: FragmentActivity) {
        activity
            .findNavController(R.id.main_nav_host_fragment)
            .navigate(
                HybridAccountDetailsFragmentDirections
                    .actionNbfAccountDetailsFragmentToNbfMkaAvailableAmountFragment(mkaAccountId)
            )
    }

    override fun updateAccountName(activity: FragmentActivity) {
        // nothing to do here
    }

    override fun updateOwner(activity: FragmentActivity) {
        // nothing to do here
    }

    /**
     * Returns false for every name, and the two update methods above do nothing, so name and owner
     * edits have no effect here.
     */
    override fun onAccountNameChanged(accountName: String): Boolean {
        return false
    }

    override fun onOnwerChanged(ownerName: String) {
    }

    /**
     * Needs both the hybrid account and its HBCI id; if either is missing the tap is silently
     * ignored.
     */
    override fun showInterestInfo(activity: FragmentActivity) {
        val accountId = account?.id ?: return
        val hbciAccountId = accountId.hbciAccountIdOrNull ?: return
        HkkifActivity.start(activity, hbciAccountId)
    }

    override fun showExemptionData(activity: FragmentActivity) {
        val accountId = account?.id ?: return
        val hbciAccountId = accountId.hbciAccountIdOrNull ?: return
        val intent = Intent(activity, KontoDetailsFreistellungsdatenFragmentActivity::class.java)
        // The target activity receives the HBCI id under this fixed string key, not the hybrid or
        // MKA id.
        intent.putExtra("com.jaldavik.smob.android.data.ACCOUNT_ID", hbciAccountId)
        activity.startActivity(intent)
    }

    override fun showLoginData(activity: FragmentActivity) {
        // The title is resolved from resources here and handed to the login screen as a navigation
        // argument.
        activity
            .findNavController(R.id.main_nav_host_fragment)
            .navigate(
                HybridAccountDetailsFragmentDirections.actionNbfAccountDetailsFragmentToNbfMkaLoginCredentialsFragment(
                    hybridAccountId,
                    activity.getString(R.string.kontodetails_login_titel)
                )
            )
    }

    /**
     * Each read builds a new SimpleDate from its no-argument constructor; this class keeps no
     * refresh range of its own.
     */
    override val refreshFromDate: DateUtils.SimpleDate get() = DateUtils.SimpleDate()

    override val refreshToDate: DateUtils.SimpleDate get() = DateUtils.SimpleDate()

    override fun loadTurnover(
        activity: FragmentActivity,
        refreshAccountCallback: NbfBaseAccountDetailsViewModel.RefreshAccountCallback?
    ) {
        // Each call reparses the MKA feature configuration for both bounds rather than caching
        // them.
        activity
            .findNavController(R.id.main_nav_host_fragment)
            .navigate(
                HybridAccountDetailsFragmentDirections.actionNbfAccountDetailsFragmentToNbfTurnoverDateRangeFragment(
                    mkaAccountId,
                    getTurnoverMinValue(),
                    getTurnoverMaxValue(),
                )
            )
    }

    override fun shareAccountInformation(activity: FragmentActivity) {
        if (account == null) return
        // Shares plain text built from name, owner, IBAN formatted by IbanFormatter and BIC, in
        // the order the format string expects.
        val sharingIntent = Intent()
        sharingIntent.action = Intent.ACTION_SEND
        sharingIntent.type = "text/plain"
        sharingIntent.putExtra(
            Intent.EXTRA_TEXT,
            activity.getString(
                R.string.nbf_account_details_share_text,
                account.name,
                account.owner,
                IbanFormatter.format(account.iban),
                account.bic,
            )
        )
        activity.startActivity(sharingIntent)
    }

    override fun deleteTurnover(activity: FragmentActivity) {
        Toast.makeText(activity, "deleteTurnover not implemented yet", Toast.LENGTH_LONG).show()
    }

    /**
     * Mirrors getTurnoverMaxValue with the minimum config id. A missing account, no matching
     * feature, or no configured value all give 0.
     */
    private fun getTurnoverMinValue(): Int {
        if (mkaAccount == null) {
            return 0
        }
        // The feature type picks which feature's configuration is searched for the day value.
        val accountFeatureType = findAccountFeatureType(mkaAccount)
        return configParser.getFirstConfigValue(
            mkaAccount.featureList,
            accountFeatureType,
            AccountFeatureConfigId.TURNOVER_DAYS_MIN_VALUE
        ) ?: 0
    }

    private fun getTurnoverMaxValue(): Int {
        if (mkaAccount == null) {
            return 0
        }
        val accountFeatureType = findAccountFeatureType(mkaAccount)
        return configParser.getFirstConfigValue(
            mkaAccount.featureList,
            accountFeatureType,
            AccountFeatureConfigId.TURNOVER_DAYS_MAX_VALUE
        ) ?: 0
    }

    /**
     * Precedence is giro, then credit card, then payment. An account with both CC_TURNOVER and
     * PAYMENT_TURNOVER resolves to CC_TURNOVER, and an account with none resolves to UNKNOWN.
     */
    private fun findAccountFeatureType(account: Account) =
        when {
            account.hasFeature(AccountFeatureType.GIRO_TURNOVER) -> AccountFeatureType.GIRO_TURNOVER
            account.hasFeature(AccountFeatureType.CC_TURNOVER) -> AccountFeatureType.CC_TURNOVER
            account.hasFeature(AccountFeatureType.PAYMENT_TURNOVER) -> AccountFeatureType.PAYMENT_TURNOVER
            else -> AccountFeatureType.UNKNOWN
        }
}
