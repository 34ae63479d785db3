/*
 * Implements the capture network callback with empty handlers, so failure, success and
 * cancellation are all ignored.
 */
package com.jaldavik.smob.android.phototransfer

import net.melviren.android.capture.network.Error
import net.melviren.android.capture.network.GiniCaptureNetworkCallback

class EmptyCallback : GiniCaptureNetworkCallback<Void, Error> {
    override fun failure(error: Error) {}
    override fun success(result: Void?) {}
    override fun cancelled() {}
}
