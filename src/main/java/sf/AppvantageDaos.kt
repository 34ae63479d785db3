package sf

import androidx.room.Dao

/*
 * The DAOs of appvantage's older database that the tree does not hold. Nothing reads through
 * them yet, so they declare no queries; mka's database holds the DAOs in use.
 */

@Dao
interface AccountFeatureDao

@Dao
interface NotificationContentDao

@Dao
interface NotificationMessageDao

@Dao
interface NotificationMessageReadStatusDao

@Dao
interface ProtocolEntryDao

@Dao
interface TurnoverDao
