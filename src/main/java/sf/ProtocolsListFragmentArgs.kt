package sf

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The protocol list's argument: the session whose protocols it shows, under the key the sessions
 * list's directions write ("sessionId").
 */
data class ProtocolsListFragmentArgs(val protocolId: String) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProtocolsListFragmentArgs {
            bundle.setClassLoader(ProtocolsListFragmentArgs::class.java.classLoader)
            val sessionId = requireNotNull(bundle.getString("sessionId")) {
                "Argument \"sessionId\" is missing and does not have an android:defaultValue"
            }
            return ProtocolsListFragmentArgs(sessionId)
        }
    }
}
