/*
 * Returns SInvest.isAllowed() unchanged, with no inputs or state of its own.
 */
package com.jaldavik.smob.android.mkabridge

import com.jaldavik.mobile.android.base.SInvest

class IsSDepotAllowedUseCase {
    fun execute(): Boolean = SInvest.isAllowed()
}
