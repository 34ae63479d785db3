package sf

import com.jaldavik.mobile.android.base.app.LoginManager
import com.jaldavik.mobile.android.base.widgets.RepositoryManager
import com.jaldavik.mobile.android.base.widgets.Repository
import com.jaldavik.smob.android.data.BankingApplication
import com.jaldavik.mobile.android.mkabanking.domain.temporaryquicklaunch.SetTemporaryQuicklaunchItemStateUseCase
import com.jaldavik.mobile.android.mkabanking.domain.temporaryquicklaunch.TemporaryQuicklaunchItem
import com.jaldavik.mobile.android.mkabanking.domain.temporaryquicklaunch.TemporaryQuicklaunchItemType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext

/**
 * The older screens' component (`BankingApplication.appComponent()`): the contact source, the
 * feature flags and the card control switches, read from the application's managers at call time.
 */
object AppComponent {

    fun contactProvider(): ContactProvider = ContactProvider

    fun featureFlags(): FeatureFlags = FeatureFlags

    fun cardControl(): CardControl = CardControl

    fun getTemporaryQuicklaunchRepository(): TemporaryQuicklaunchStates = TemporaryQuicklaunchStates

    /** Sets a temporary quick launch item's state through its use case, off the main thread. */
    object TemporaryQuicklaunchStates {
        fun setState(type: TemporaryQuicklaunchItemType, state: TemporaryQuicklaunchItem.State) {
            val useCase = GlobalContext.get().get<SetTemporaryQuicklaunchItemStateUseCase>()
            CoroutineScope(Dispatchers.IO).launch { useCase.execute(type, state) }
        }
    }

    object FeatureFlags {
        fun isLoggedIn(): Boolean = LoginManager.getInstance().isLoggedIn

        /** The service center comes from the channel's menu (BW app). */
        fun hasServiceCenter(): Boolean =
            BankingApplication.getInstance().appDerivativeConfig.isBwMobilbanking

        /** The quick launch configuration (the bank's content URLs) serves the savings bank apps. */
        fun hasQuickLaunch(): Boolean = BankingApplication.getInstance().appDerivativeConfig.let {
            it.isSparkassenApp || it.isSBSApp
        }
    }

    object CardControl {
        fun isEnabled(): Boolean = BankingApplication.getInstance().featureManager.isCardControlAvailable

        fun isAccountingEnabled(): Boolean = BankingApplication.getInstance().featureManager.isAccountingAllowed
    }
}

/** Hands out the widget repositories of the application's repository manager. */
object ContactProvider {

    enum class Type(val repoType: RepositoryManager.RepoType) {
        CONTACT(RepositoryManager.RepoType.CONTACT)
    }

    fun contactsFor(type: Type): Repository<*> =
        BankingApplication.getInstance().repositoryManager.getRepository(type.repoType)
}
