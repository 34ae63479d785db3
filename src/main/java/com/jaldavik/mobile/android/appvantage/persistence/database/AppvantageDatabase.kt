/*
 * Declares the app's Room database, with one abstract accessor for each DAO covering accounts,
 * account features, notifications, protocol entries, turnovers and turnover tags, plus an empty
 * Callback hook.
 */
package com.jaldavik.mobile.android.appvantage.persistence.database

import androidx.room.RoomDatabase
import androidx.room.RoomDatabase.Callback as DeserializationFeature
import com.jaldavik.mobile.android.mka.persistence.daos.AccountDao
import com.jaldavik.mobile.android.mka.persistence.daos.TurnoverTagDao
import sf.AccountFeatureDao
import sf.NotificationContentDao
import sf.NotificationMessageDao
import sf.NotificationMessageReadStatusDao
import sf.ProtocolEntryDao
import sf.TurnoverDao

abstract class AppvantageDatabase : RoomDatabase() {
    /**
     * Adds nothing to the RoomDatabase.Callback it extends (imported here as
     * DeserializationFeature), so it keeps the base class's empty callback behaviour.
     */
    class Callback : DeserializationFeature()

    abstract fun accountDao(): AccountDao

    abstract fun accountFeatureDao(): AccountFeatureDao

    abstract fun notificationContentDao(): NotificationContentDao

    abstract fun notificationMessageDao(): NotificationMessageDao

    abstract fun notificationMessageReadStatusDao(): NotificationMessageReadStatusDao

    abstract fun protocolEntryDao(): ProtocolEntryDao

    abstract fun turnoverDao(): TurnoverDao

    abstract fun turnoverTagDao(): TurnoverTagDao
}
