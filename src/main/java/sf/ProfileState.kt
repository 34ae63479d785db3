/*
 * Gives the older profile screen its switches and lists by asking Koin's global container for the
 * profile and notifications view models on every call, through the lambdas that AccountState and
 * NotificationState hold. AccountState passes on the profile model's availability flags and turns
 * its payment methods into PaymentProvider wrappers or the giropay/Kwitt entry. NotificationState
 * starts the notifications model before reading its current view state, and builds its notepad
 * logins from a repository fed with the cached account URLs and the stored users.
 */
package sf

import android.app.Activity
import com.jaldavik.mobile.android.hybridbanking.profile.ProfileViewModel
import com.jaldavik.mobile.android.nbf.notifications.NotificationsViewModel
import com.jaldavik.mobile.android.sfpcontent.response.CustomNavigationItem
import com.jaldavik.smob.android.data.BankingApplication
import com.jaldavik.mobile.android.base.app.AccountUrls
import com.jaldavik.mobile.android.notepad.NotepadHandler
import com.jaldavik.mobile.android.notepad.NotepadRepositoryImpl
import com.jaldavik.mobile.android.sfpcontent.AccountUrlsProvider
import com.jaldavik.mobile.android.sfpcontent.SFPCache
import com.jaldavik.smob.android.data.DataManager
import com.jaldavik.smob.android.model.Benutzer
import com.jaldavik.smob.notepad.NotepadMessageFlagHandlerProvider
import org.koin.core.context.GlobalContext

/** The older profile screen's states, read from the profile's and notifications' view models at each call. */
object ProfileStateProvider {

    /**
     * The lambda defers the lookup, so each flag read gets the ProfileViewModel Koin returns at
     * that moment rather than one captured when the state was made.
     */
    fun accountState(): AccountState = AccountState { GlobalContext.get().get<ProfileViewModel>() }

    fun notificationState(): NotificationState = NotificationState { GlobalContext.get().get<NotificationsViewModel>() }
}

class AccountState(private val model: () -> ProfileViewModel) {

    sealed class PaymentMethod {
        class Provider(private val provider: PaymentProvider) : PaymentMethod() {
            fun provider(): PaymentProvider = provider
        }

        object GiropayKwitt : PaymentMethod()
    }

    fun isAppSettingsEnabled(): Boolean = model().isAppSettingsAvailable()

    /** The financial report charts the categorised turnovers. */
    fun isFinancialReportEnabled(): Boolean = BankingApplication.getInstance().featureManager.isCategorizationEnabled

    fun isGeoBlockingEnabled(): Boolean = model().isGeoBlockingAvailable()

    fun isReviewEnabled(): Boolean = model().isReviewAvailable()

    /** The bank's own payment entries first, giropay/Kwitt last. */
    fun paymentMethods(): List<PaymentMethod> = model().getPaymentMethods().map {
        // The when covers the model's two kinds; a custom entry carries its navigation item into a
        // PaymentProvider, and the model's order is kept.
        when (it) {
            is ProfileViewModel.PaymentMethod.Custom -> PaymentMethod.Provider(PaymentProvider(it.navigation))
            ProfileViewModel.PaymentMethod.GiropayKwitt -> PaymentMethod.GiropayKwitt
        }
    }

    fun isGiropayEnabled(): Boolean = model().isGiropayKwittAvailable()

    fun shouldShowKwittBottomSheet(): Boolean = model().isGiropayPaymentAvailable()
}

/** A payment entry of the bank's content. */
class PaymentProvider(private val item: CustomNavigationItem) {

    fun title(): String = item.label

    fun open(activity: Activity) = item.onClick(activity)
}

class NotificationState(private val model: () -> NotificationsViewModel) {

    /**
     * Calls onStart on the model before every read, then takes its current view state; the !!
     * turns a state that is still null into a NullPointerException.
     */
    private fun state(): NotificationsViewModel.ViewState =
        model().let { it.onStart(); it.viewState.value!! }

    fun isPostboxEnabled(): Boolean = state().postboxAvailable

    fun isNotepadEnabled(): Boolean = state().notepadAvailable

    fun isAccountAlarmEnabled(): Boolean = state().accountAlarmAvailable

    /** The users whose bank keeps a notepad for them and who hold a private account. */
    fun notepadLogins(): List<UserLogin> = NotepadRepositoryImpl(
        object : AccountUrlsProvider {
            // Read each time the repository asks, so it sees the SFP cache's account URLs as they
            // are then.
            override fun getAccountUrls(): List<AccountUrls> = SFPCache.getInstance().accountUrls
        },
        object : NotepadHandler.BenutzerCollectionProvider {
            override val benutzer: Collection<Benutzer>
                get() = DataManager.getInstance().benutzer
        },
        NotepadMessageFlagHandlerProvider.getNotepadMessageFlagHandler()
    ).getUserWithNotepadUrlAndNonBusinessAccounts(false).distinct().map { UserLogin(it) }
}
