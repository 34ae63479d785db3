/*
 * Listener for database open and close events, and both of its callbacks have empty bodies.
 */
package com.jaldavik.mobile.android.mka.data.persistence

import com.jaldavik.mobile.android.core.database.SqlCipherDatabaseAdapter

class StatusListenerImpl : SqlCipherDatabaseAdapter.StatusListener {
    override fun onDatabaseOpen() {

    }

    override fun onDatabaseClose() {

    }
}
