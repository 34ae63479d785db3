/*
 * IOException subtype built only from a cause, with no message.
 */
package com.jaldavik.mobile.android.core.network.exception

import java.io.IOException

class HpkpFingerprintException : IOException {
    constructor(cause: Throwable) : super(cause)
}
