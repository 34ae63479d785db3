/*
 * Extends the shared MkaDatabase with three DAO accessors, one for customized widgets and two for
 * quicklaunch items, customized and temporary. A concrete subclass must implement every accessor.
 */
package com.jaldavik.mobile.android.mkabanking

import com.jaldavik.mobile.android.mka.persistence.database.MkaDatabase
import com.jaldavik.mobile.android.mkabanking.persistence.daos.CustomizedQuicklaunchItemDao
import com.jaldavik.mobile.android.mkabanking.persistence.daos.CustomizedWidgetDao
import com.jaldavik.mobile.android.mkabanking.persistence.daos.TemporaryQuicklaunchItemDao

abstract class MkaBankingDatabase : MkaDatabase() {
    abstract fun customizedWidgetDao(): CustomizedWidgetDao
    abstract fun customizedQuicklaunchItemDao(): CustomizedQuicklaunchItemDao
    abstract fun temporaryQuicklaunchItemDao(): TemporaryQuicklaunchItemDao
}
