package sf

import com.jaldavik.mobile.android.base.app.LoginManager
import com.jaldavik.mobile.android.servicecenter.ServiceCenterRepository
import com.jaldavik.mobile.android.sina.SinaRepository
import com.jaldavik.smob.android.data.DataManager
import com.jaldavik.smob.android.model.Benutzer
import org.koin.core.context.GlobalContext

/** The quick launch configuration's links: the bank's content URLs per user. */
class QuickLaunchLinks private constructor() {

    /** The URL of the entry [key] for the first user whose bank has one; null when none. */
    fun getUrl(key: String): String? = when (key) {
        "serviceCenter" -> GlobalContext.get().get<ServiceCenterRepository>().let { repository ->
            repository.getUsersWithServiceCenterUrl().firstOrNull()?.let { repository.getServiceCenterUrlForUser(it) }
        }
        else -> null
    }

    companion object {
        private val INSTANCE = QuickLaunchLinks()

        @JvmStatic
        fun getInstance(): QuickLaunchLinks = INSTANCE
    }
}

/** The service assistant's page (null when the bank offers none). */
object ServiceAssistantUrl {
    fun get(): String? = GlobalContext.get().get<SinaRepository>().getSinaUrl()
}

/** The logged-in session: its user is the first of the store's users. */
object SessionStore {

    class Session(val user: User)

    class User(val name: String)

    fun currentSession(): Session? {
        if (!LoginManager.getInstance().isLoggedIn) return null
        val user: Benutzer = DataManager.getInstance().benutzer?.firstOrNull() ?: return null
        return Session(User(user.loginName))
    }
}
