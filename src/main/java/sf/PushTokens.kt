package sf

import com.jaldavik.mobile.android.core.storage.keyvalue.KeyValueStorage
import com.jaldavik.mobile.android.mka.data.keys.Keys

/** The channels a push token comes from: the app receives push through Firebase messaging only. */
enum class PushChannel {
    FCM;

    companion object {
        @JvmStatic
        fun getDefault() = FCM
    }
}

/**
 * Keeps the device's push token of a channel in mka's key-value store: Firebase's under mka's
 * `FCM_TOKEN` key, where mka's own listener keeps it.
 */
class PushTokenRegistry(private val storage: KeyValueStorage) {
    fun registerToken(channel: PushChannel, token: String) = when (channel) {
        PushChannel.FCM -> storage.put(Keys.FCM_TOKEN, token)
    }
}
