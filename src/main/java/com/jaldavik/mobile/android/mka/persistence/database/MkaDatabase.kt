/*
 * Declares the Room database type, an abstract RoomDatabase whose DAO getters are implemented by
 * the subclass Room generates, which the builder in MkaDatabaseAdapterImpl produces. Callers reach
 * the tables through these DAOs, taken from the instance the adapter returns after create or open.
 */
package com.jaldavik.mobile.android.mka.persistence.database

import androidx.room.RoomDatabase

import com.jaldavik.mobile.android.mka.persistence.daos.AccountDao
import com.jaldavik.mobile.android.mka.persistence.daos.AccountSettingsDao
import com.jaldavik.mobile.android.mka.persistence.daos.AdvancedAccountInformationDao
import com.jaldavik.mobile.android.mka.persistence.daos.CreditTurnoverDao
import com.jaldavik.mobile.android.mka.persistence.daos.CustomerDeviceDao
import com.jaldavik.mobile.android.mka.persistence.daos.GiroTurnoverDao
import com.jaldavik.mobile.android.mka.persistence.daos.IconDao
import com.jaldavik.mobile.android.mka.persistence.daos.KeyValueDao
import com.jaldavik.mobile.android.mka.persistence.daos.PaymentTurnoverDao
import com.jaldavik.mobile.android.mka.persistence.daos.PortfolioInventoryDao
import com.jaldavik.mobile.android.mka.persistence.daos.ProtocolDao
import com.jaldavik.mobile.android.mka.persistence.daos.ReviewDao
import com.jaldavik.mobile.android.mka.persistence.daos.ScheduledTransferDao
import com.jaldavik.mobile.android.mka.persistence.daos.TemplateDao
import com.jaldavik.mobile.android.mka.persistence.daos.TurnoverCategoryDao
import com.jaldavik.mobile.android.mka.persistence.daos.TurnoverTagDao

/**
 * Each getter takes no arguments and returns one DAO; a usable instance exists only once the
 * adapter has built it.
 */
abstract class MkaDatabase : RoomDatabase() {
    abstract fun customerDeviceDao(): CustomerDeviceDao
    abstract fun keyValueDao(): KeyValueDao
    abstract fun giroTurnoverDao(): GiroTurnoverDao
    abstract fun paymentTurnoverDao(): PaymentTurnoverDao
    abstract fun creditTurnoverDao(): CreditTurnoverDao
    abstract fun accountDao(): AccountDao
    abstract fun accountSettingsDao(): AccountSettingsDao
    abstract fun advancedAccountInformationDao(): AdvancedAccountInformationDao
    abstract fun scheduledTransferDao(): ScheduledTransferDao
    abstract fun turnoverCategoryDao(): TurnoverCategoryDao
    abstract fun turnoverTagDao(): TurnoverTagDao
    abstract fun templateDao(): TemplateDao
    abstract fun protocolDao(): ProtocolDao
    abstract fun reviewDao(): ReviewDao
    abstract fun portfolioInventoryDao(): PortfolioInventoryDao
    abstract fun iconDao(): IconDao

    /**
     * Has no body, so all behaviour of this auto-migration spec comes from
     * FixRoomAutoMigrationSpec.
     */
    class AutoMigrationFrom1_6_1To1_6_2 : FixRoomAutoMigrationSpec()
}
