/*
 * Keeps a single account alert registration, together with its device token, as Gson JSON under
 * one key in a scoped key-value store. Saving wraps the response and the token in an entity and
 * writes its JSON. Reading parses that JSON back and returns either the domain model or only the
 * token. Changing the token first reads the saved registration, so it does something only after a
 * registration has been stored.
 */
package com.jaldavik.mobile.android.mka.persistence.repositories

import com.google.gson.Gson
import com.jaldavik.mobile.android.core.types.Key
import com.jaldavik.mobile.android.mka.coredomain.repository.KeyValueRepositoryLocal
import com.jaldavik.mobile.android.mka.domain.model.accountalert.AccountAlertRegistrationResponse
import com.jaldavik.mobile.android.mka.domain.repository.AccountAlertRepositoryLocal
import com.jaldavik.mobile.android.mka.persistence.entities.accountalert.AccountAlertRegistrationEntity
import app.strings.O

internal class AccountAlertRepositoryLocalImpl(
    private val keyValueRepo: KeyValueRepositoryLocal,
    private val gson: Gson
) : AccountAlertRepositoryLocal {

    companion object {
        private const val SCOPE = "account_alert"

        private val KEY_ACCOUNT_ALERT_REGISTRATION = Key<String>(
            "account_alert_registration",
            O.a(8539),
            String::class.java
        )
    }

    override suspend fun saveAccountAlertRegistration(
        accountAlertRegistrationResponse: AccountAlertRegistrationResponse,
        deviceToken: String
    ) {
        val accountAlertRegistrationEntity =
            AccountAlertRegistrationEntity(accountAlertRegistrationResponse, deviceToken)
        // Each save writes the whole entity, so the registration and the token are always stored
        // together under one key.
        keyValueRepo.put(
            SCOPE,
            KEY_ACCOUNT_ALERT_REGISTRATION,
            gson.toJson(accountAlertRegistrationEntity)
        )

    }

    override suspend fun getAccountAlertRegistration(): AccountAlertRegistrationResponse? {
        val accountAlertRegistrationEntity = getAccountAlertRegistrationEntity()
        return accountAlertRegistrationEntity?.toDomainModel()
    }

    private suspend fun getAccountAlertRegistrationEntity(): AccountAlertRegistrationEntity? {
        val entityJson = keyValueRepo.get(SCOPE, KEY_ACCOUNT_ALERT_REGISTRATION)
        // An empty string from the store counts as no saved registration, so both public getters
        // return null in that case.
        return if (entityJson.isEmpty()) null
        else gson.fromJson(entityJson, AccountAlertRegistrationEntity::class.java)
    }

    /**
     * Re-saves the existing registration with the new token by running it through
     * getAccountAlertRegistration and saveAccountAlertRegistration.
     */
    override suspend fun saveChangedDeviceToken(deviceToken: String) {
        val accountAlertRegistrationResponse = getAccountAlertRegistration()
        // When no registration has been stored, the new token is dropped and is not saved on its
        // own.
        if (accountAlertRegistrationResponse != null) {
            saveAccountAlertRegistration(accountAlertRegistrationResponse, deviceToken)
        }
    }

    override suspend fun getDeviceToken(): String? {
        val accountAlertRegistrationEntity = getAccountAlertRegistrationEntity()
        return accountAlertRegistrationEntity?.deviceToken
    }

}
