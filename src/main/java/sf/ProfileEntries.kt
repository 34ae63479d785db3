package sf

import android.app.Activity
import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import com.jaldavik.mobile.android.banking.giropay.GiroPayUrlProvider
import com.jaldavik.mobile.android.base.slidemenu.construct.NavigationItem
import com.jaldavik.mobile.android.hybridbanking.profile.setupIconTextEntry
import com.jaldavik.mobile.android.nbf.NbfDependencies
import com.jaldavik.mobile.android.userselection.OnBenutzerDialogFinishHandler
import com.jaldavik.mobile.android.userselection.UserSelectionBottomSheetFragment
import com.jaldavik.smob.android.alarm.AccountAlarmIntentSetup
import com.jaldavik.smob.android.databinding.NbfProfileSectionEntryIcontextBinding
import com.jaldavik.smob.android.databinding.NbfProfileSectionEntryTextBinding
import com.jaldavik.smob.android.lib.HbciUtils
import com.jaldavik.smob.android.model.Benutzer
import android.content.Intent

/** The older profile's rows: icon rows as the newer profile sets them up, text rows with title and tap. */
object ProfileEntryBinder {

    fun bindIconEntry(
        entry: NbfProfileSectionEntryIcontextBinding,
        enabled: Boolean,
        @DrawableRes icon: Int,
        @StringRes title: Int,
        onClick: () -> Unit,
    ) = entry.setupIconTextEntry(enabled, icon, title, onClick)

    fun bindIconEntryWithBadge(
        entry: NbfProfileSectionEntryIcontextBinding,
        enabled: Boolean,
        @DrawableRes icon: Int,
        @StringRes title: Int,
        onClick: () -> Unit,
        badge: Boolean,
    ) = entry.setupIconTextEntry(enabled, icon, title, onClick, badge)

    fun bindTextEntry(entry: NbfProfileSectionEntryTextBinding, title: String, onClick: () -> Unit) {
        entry.tvTitle.text = title
        entry.root.isVisible = true
        entry.root.setOnClickListener { onClick() }
    }
}

/** The navigation's unread marks (the menu's new items). */
class NewItemsTracker private constructor() {

    fun badgeFor(key: Int): Boolean = NbfDependencies.nbfNavigationBadgeMarker.isItemUnread(key)

    fun refresh() = NbfDependencies.nbfNavigationBadgeMarker.refreshBadges()

    companion object {
        private val INSTANCE = NewItemsTracker()

        fun getInstance(): NewItemsTracker = INSTANCE
    }
}

object NewItemsRefresher {
    fun refresh(tracker: NewItemsTracker) = tracker.refresh()
}

/** The content kinds that carry an unread mark in the navigation. */
object ContentTypes {
    enum class Type(private val id: NavigationItem.ID) {
        NOTEPAD(NavigationItem.ID.NOTEPAD);

        fun key(): Int = id.value
    }
}

/** A user's login: the user and its login name as credentials. */
class UserLogin(val benutzer: Benutzer) {

    class Credentials(val user: String)

    fun credentials(): Credentials = Credentials(benutzer.loginName)
}

/** The login of the branding bank's first user: the one the online payment page runs for. */
object UserLoginStore {
    fun current(): UserLogin? = HbciUtils.getAllBenutzerForBrandingBlz().firstOrNull()?.let { UserLogin(it) }
}

/** Picks one of several logins in the user sheet; one login is taken as it is, none picks nothing. */
class UserLoginPicker(private val context: Context?) {

    fun show(logins: List<UserLogin>, onPicked: (UserLogin) -> Unit, fragmentManager: FragmentManager) {
        when (logins.size) {
            0 -> Unit
            1 -> onPicked(logins.first())
            else -> UserSelectionBottomSheetFragment(logins.map { it.benutzer }, object : OnBenutzerDialogFinishHandler {
                override fun onBenutzerDialogFinish(selectedUser: Benutzer) {
                    logins.firstOrNull { it.benutzer == selectedUser }?.let(onPicked)
                }
            }).show(fragmentManager, "bottom_sheet_fragment")
        }
    }
}

/** The bank's online payment page (giropay) of the branding bank. */
object OnlinePaymentConfig {
    fun url(): String? = GiroPayUrlProvider.getGiroPayUrlForBrandingBlz()
}

/** Opens the account alarm's set-up for the only user that can have one, or the one chosen. */
class AccountAlarmNavigator {

    private val setup = AccountAlarmIntentSetup()

    fun prepare() = setup.getUsersForChooser()

    fun navigate(activity: Activity?, start: (Intent) -> Unit) =
        setup.startAccountAlarmIntent(activity) { start(it) }
}

/** Tells the registered screens that their content changed (the stored data changed or a refresh ended). */
class ContentChangeNotifier private constructor() {

    fun interface Listener {
        fun onContentChanged()
    }

    private val listeners = mutableListOf<Listener>()

    private val dataListener = object : DataChangeNotifier.Listener {
        override fun onDataChanged() = notifyChanged()

        override fun onRefreshFinished() = notifyChanged()
    }

    fun addListener(listener: Listener) {
        if (listeners.isEmpty()) DataChangeNotifier.register(dataListener)
        if (listener !in listeners) listeners.add(listener)
    }

    fun removeListener(listener: Listener) {
        listeners.remove(listener)
        if (listeners.isEmpty()) DataChangeNotifier.unregister(dataListener)
    }

    private fun notifyChanged() = listeners.toList().forEach { it.onContentChanged() }

    companion object {
        private val INSTANCE = ContentChangeNotifier()

        @JvmStatic
        fun getInstance(): ContentChangeNotifier = INSTANCE
    }
}
