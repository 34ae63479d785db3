/*
 * Declares one contract for supplying an array of JSSE key managers.
 */
package com.jaldavik.mobile.android.mka.coredata.keys

import javax.net.ssl.KeyManager

internal interface KeyManagerService {

    fun provideKeyManagers(): Array<KeyManager>
}
