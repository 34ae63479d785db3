package sf

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.jaldavik.mobile.android.base.app.ISilentLoginManager
import com.jaldavik.mobile.android.base.tracking.TrackingEvent
import com.jaldavik.mobile.android.base.tracking.TrackingUtils
import com.jaldavik.mobile.android.cardcontrol.CardControlRepository
import com.jaldavik.mobile.android.userselection.OnBenutzerDialogFinishHandler
import com.jaldavik.mobile.android.userselection.UserSelectionBottomSheetFragment
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.model.Benutzer
import com.jaldavik.smob.android.webviews.WebViewActivity
import org.koin.core.context.GlobalContext

/** A user's card control entry: the user and the card control page for that user's bank. */
data class CardInfo(val user: Benutzer, val url: String)

interface CardProvider {
    fun getCards(): List<CardInfo>
}

/** The card control entries of the users whose bank offers card control. */
class CardStore private constructor() {

    fun loadCards(): List<CardInfo> {
        val repository = GlobalContext.get().get<CardControlRepository>()
        return repository.getUsersWithCardControlUrl().map { CardInfo(it, repository.getCardControlUrlForUser(it)) }
    }

    companion object {
        private val INSTANCE = CardStore()

        @JvmStatic
        fun getInstance(): CardStore = INSTANCE
    }
}

class CardControlDataSource(private val cardProvider: CardProvider, val channelClient: ChannelClient) {
    fun cards(): List<CardInfo> = cardProvider.getCards()
}

enum class ChatStartMode(val event: TrackingEvent) {
    CC_START_FROM_SERVICES(TrackingEvent.CC_START_FROM_SERVICES),
    CC_START_FROM_QUICK_LAUNCH(TrackingEvent.CC_START_FROM_QUICK_LAUNCH)
}

/**
 * Opens card control: one card's page at once, with several the user picks whose; the page runs
 * in the silent-login web view.
 */
class ChatLauncher(
    private val dataSource: CardControlDataSource,
    private val activity: FragmentActivity,
    private val silentLoginManager: ISilentLoginManager?,
    private val mode: ChatStartMode,
) {

    fun launch() {
        val cards = dataSource.cards()
        if (cards.isEmpty()) return
        TrackingUtils.track(mode.event)
        if (cards.size == 1) {
            open(cards.first())
        } else {
            UserSelectionBottomSheetFragment(cards.map { it.user }, object : OnBenutzerDialogFinishHandler {
                override fun onBenutzerDialogFinish(selectedUser: Benutzer) {
                    cards.firstOrNull { it.user == selectedUser }?.let { open(it) }
                }
            }).show(activity.supportFragmentManager, "bottom_sheet_fragment")
        }
    }

    /** Through the silent login when the application has one, else in the plain web view as the user. */
    private fun open(card: CardInfo) {
        val title = activity.getString(R.string.nbf_quick_launch_widget_title_card_control)
        val manager = silentLoginManager
        if (manager == null) {
            activity.startActivity(
                Intent(activity, WebViewActivity::class.java)
                    .putExtra(WebViewActivity.EXTRA_INTENT_URL, card.url)
                    .putExtra(WebViewActivity.EXTRA_INTENT_TITLE, title)
                    .putExtra(WebViewActivity.EXTRA_INTENT_USER, card.user.loginName)
            )
            return
        }
        val intent = Intent()
            .putExtra(manager.extraUrl, card.url)
            .putExtra(manager.webViewExtraTitle, title)
            .putExtra(manager.extraUserName, card.user.loginName)
        manager.startSilentLoginWebViewActivity(activity, intent)
    }
}
