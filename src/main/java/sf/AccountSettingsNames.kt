package sf

import android.content.Context
import android.widget.Toast
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.viewbinding.ViewBinding
import com.jaldavik.mobile.android.base.lib.HinweisCode
import com.jaldavik.mobile.android.base.tracking.TrackingUtils
import com.jaldavik.smob.android.lib.HinweisCodeHelper

/** The names the account settings screens use for the tree's types. */
typealias TrackedSetting = HinweisCode
typealias TrackingEvent = com.jaldavik.mobile.android.base.tracking.TrackingEvent
typealias ViewModelFactoryOwner = HasDefaultViewModelProviderFactory
typealias DefaultFactoryHolder = HasDefaultViewModelProviderFactory
typealias ViewModelStoreHolder = ViewModelStoreOwner
typealias ViewBindingBase = ViewBinding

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
