package sf

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.jaldavik.mobile.android.base.app.LoginManager
import com.jaldavik.mobile.android.base.security.PromonManager
import com.jaldavik.mobile.android.base.tracking.GoogleAnalyticsTracker
import com.jaldavik.mobile.android.base.tracking.TrackingScreen
import com.jaldavik.smob.android.R

/** The session's guard for the older screens: the screen in front and the login timeout. */
class SecurityManager private constructor() {

    fun bind(activity: AppCompatActivity) = LoginManager.getInstance().setActivity(activity)

    /** The user acts, so the login timeout starts again. */
    fun resetTimeout() = LoginManager.getInstance().resetLastAccess()

    companion object {
        private val instance = SecurityManager()

        @JvmStatic
        fun get() = instance
    }
}

class SecurityCheckException(val errorMessage: String) : Exception(errorMessage)

/** Refuses a rooted device. */
fun checkSecurity(context: Context) {
    if (PromonManager.getInstance().isRooted()) {
        throw SecurityCheckException(context.getString(R.string.dialog_rooted_device_msg))
    }
}

fun track(screen: TrackingScreen) = GoogleAnalyticsTracker.getInstance().send(screen)
