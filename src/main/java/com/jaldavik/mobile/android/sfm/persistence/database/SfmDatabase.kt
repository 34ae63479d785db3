/*
 * Room database type through which the maintenance DAO is reached.
 */
package com.jaldavik.mobile.android.sfm.persistence.database

import androidx.room.RoomDatabase

import com.jaldavik.mobile.android.sfm.persistence.dao.MaintenanceDao

abstract class SfmDatabase : RoomDatabase() {
    abstract fun maintenanceDao(): MaintenanceDao
}
