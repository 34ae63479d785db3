/*
 * Extends AppvantageDatabase with one abstract accessor that returns the MkgDao.
 */
package com.jaldavik.mobile.android.mkabanking.mkglib

import com.jaldavik.mobile.android.appvantage.persistence.database.AppvantageDatabase
import sf.MkgDao

abstract class MkgDatabase : AppvantageDatabase() {
    abstract fun mkgDao(): MkgDao
}
