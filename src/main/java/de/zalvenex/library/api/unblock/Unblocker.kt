package de.zalvenex.library.api.unblock

import android.app.Activity
import de.zalvenex.library.api.Stoppable

/**
 * Unblocks a blocked PIN with the PUK.
 */
interface Unblocker : Stoppable {
    fun unblock(puk: Puk, activity: Activity, unblockerCallback: UnblockerCallback)
}
