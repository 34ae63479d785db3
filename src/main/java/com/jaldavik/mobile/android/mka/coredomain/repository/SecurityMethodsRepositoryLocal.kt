/*
 * Local store of the SecurityMethod list, saved and read as a whole list and cleared by delete.
 */
package com.jaldavik.mobile.android.mka.coredomain.repository

import com.jaldavik.mobile.android.mka.coredomain.model.securitymethod.SecurityMethod

interface SecurityMethodsRepositoryLocal {
    suspend fun get(): List<SecurityMethod>

    suspend fun save(securityMethods: List<SecurityMethod>)

    suspend fun delete()
}
