/*
 * Wraps migrations from the shared mka persistence package as Migration objects with this
 * database's version numbers. Each wrapper forwards migrate to the imported one, and the 2-to-3
 * step runs the 1.6.11-to-2.0.4 migration.
 */
@file:JvmName("MkaBankingDatabaseKt")

package com.jaldavik.mobile.android.mkabanking

import androidx.room.migration.Migration
import com.jaldavik.mobile.android.mka.persistence.database.migrationFrom1_6_11To2_0_4
import com.jaldavik.mobile.android.mka.persistence.database.migrationFrom3To4
import com.jaldavik.mobile.android.mka.persistence.database.migrationFrom5To6
import com.jaldavik.mobile.android.mka.persistence.database.migrationFrom6To7

// 1_6_11 to 2_0_4
val migrationFrom2To3 = Migration(2, 3) { database -> migrationFrom1_6_11To2_0_4.migrate(database) }

// from 3 to 4
val migrationFrom3To4 = Migration(3, 4) { database -> migrationFrom3To4.migrate(database) }

/**
 * Kotlin ranks explicit imports above same-package declarations, so the name inside the lambda is
 * the imported migration and not this val.
 */
val migrationFrom5To6 = Migration(5, 6) { database -> migrationFrom5To6.migrate(database) }

val migrationFrom6To7 = Migration(6, 7) { database -> migrationFrom6To7.migrate(database) }
