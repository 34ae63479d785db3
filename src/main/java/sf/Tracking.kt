package sf

import com.jaldavik.mobile.android.base.tracking.TrackingEvent
import com.jaldavik.mobile.android.base.tracking.TrackingScreen
import com.jaldavik.mobile.android.base.tracking.TrackingUtils

/** The older screens' tracking entry: hands each event to [TrackingUtils]. */
object Tracking {

    @JvmStatic
    fun trackEvent(event: TrackingEvent) = TrackingUtils.track(event)

    /** The older dashboard's form; an entry without an event tracks nothing. */
    @JvmStatic
    fun track(event: TrackingEvent?) = TrackingUtils.track(event)

    @JvmStatic
    fun trackScreen(screen: TrackingScreen) = TrackingUtils.track(screen)
}
