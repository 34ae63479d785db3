/*
 * Declares storage for VkaData, which is read back and deleted without any key or id.
 */
package com.jaldavik.mobile.android.core.vka.dao

interface VkaDao {

    fun save(vkaData: VkaData): Long

    fun update(vkaData: VkaData): Long

    fun get(): VkaData?

    fun delete()
}
