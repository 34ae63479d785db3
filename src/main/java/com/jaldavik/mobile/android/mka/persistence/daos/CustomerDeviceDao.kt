/*
 * Room DAO storing device records addressed by a bankCode and loginName pair, saved by replacing
 * and found or deleted by that pair.
 */
package com.jaldavik.mobile.android.mka.persistence.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.jaldavik.mobile.android.mka.persistence.entities.CustomerDeviceEntity

@Dao
interface CustomerDeviceDao {

    /**
     * REPLACE overwrites an existing row that collides on a unique key instead of failing the
     * insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun save(model: CustomerDeviceEntity)

    /**
     * Both bankCode and loginName must match exactly; null comes back when no row does.
     */
    @Query("SELECT * FROM customer_devices WHERE bankCode=:bankCode AND loginName=:loginName")
    suspend fun find(bankCode: String, loginName: String): CustomerDeviceEntity?

    @Query("DELETE FROM customer_devices WHERE bankCode=:bankCode AND loginName=:loginName")
    suspend fun delete(bankCode: String, loginName: String)

    @Query("SELECT * FROM customer_devices")
    suspend fun all(): List<CustomerDeviceEntity>

    @Query("DELETE FROM customer_devices")
    suspend fun deleteAll()

}
