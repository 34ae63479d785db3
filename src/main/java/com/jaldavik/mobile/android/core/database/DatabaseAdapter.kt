package com.jaldavik.mobile.android.core.database

/**
 * Tota la lògica de la base de dades de l'aplicació es remet a l'adaptador de la base de dades
 *
 */
interface DatabaseAdapter {

    /**
     * Returns true when the database is open afterwards, including when it was already open.
     */
    fun open(password: CharArray): Boolean

    @Throws(DatabaseException::class)
    fun close()

    @Throws(DatabaseException::class)
    fun changePassword(newPassword: CharArray): Boolean

    fun testPassword(password: CharArray): Boolean

}
