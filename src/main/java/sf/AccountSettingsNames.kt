package sf

import android.content.Context
import android.widget.Toast
import com.jaldavik.mobile.android.base.lib.HinweisCode
import com.jaldavik.mobile.android.base.tracking.TrackingEvent
import com.jaldavik.mobile.android.base.tracking.TrackingUtils
import com.jaldavik.smob.android.lib.HinweisCodeHelper

/** The name the account settings screens use for the tree's type. */
typealias TrackedSetting = HinweisCode

/** A changed setting's notice, shown to the user. */
object SettingTracker {
    @JvmStatic
    fun track(context: Context, setting: TrackedSetting) {
        Toast.makeText(context, HinweisCodeHelper.findIdForCode(setting), Toast.LENGTH_SHORT).show()
    }
}

/** The app's tracking of a user event. */
object EventTracker {
    @JvmStatic
    fun trackEvent(event: TrackingEvent) {
        TrackingUtils.track(event)
    }
}
