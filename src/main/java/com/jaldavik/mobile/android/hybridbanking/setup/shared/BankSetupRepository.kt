/*
 * Holds one IKEAResponse in memory until clear sets it to null.
 */
package com.jaldavik.mobile.android.hybridbanking.setup.shared

import com.jaldavik.mobile.android.base.sfchannel.client.model.ikea.IKEAResponse

class BankSetupRepository {

    var ikeaResponse : IKEAResponse? = null

    fun clear() {
        ikeaResponse = null
    }
}
