/*
 * Routes a user's PIN, storage permission and PIN length rules to one of two stores, depending on
 * whether the user is the branding user or an hbci user. Each public method blocks the caller with
 * runBlocking on the injected dispatcher, then loads the user by id. isBrandingUser then sorts the
 * user by comparing them with the branding of the locally stored contract list. Branding users and
 * calls that yield no user go through the pin storage and permission use cases and the key-value
 * repository. Hbci users keep their pin and rules on the Benutzer object, and DataManager persists
 * the rules.
 */
package com.jaldavik.mobile.android.hybridbanking.pin

import com.jaldavik.mobile.android.base.data.SFSQLiteException
import com.jaldavik.mobile.android.mka.coredomain.repository.ContractListRepositoryLocal
import com.jaldavik.mobile.android.mka.coredomain.repository.KeyValueRepositoryLocal
import com.jaldavik.mobile.android.mka.coredomain.usecase.StorageType
import com.jaldavik.mobile.android.mka.coredomain.usecase.pin.PinStorageUseCase
import com.jaldavik.mobile.android.mka.coredomain.usecase.pin.UserPinStoragePermissionUseCase
import com.jaldavik.mobile.android.mkabanking.domain.userinfo.GetBrandingPinRulesUseCase
import com.jaldavik.smob.android.data.DataManager
import com.jaldavik.smob.android.login.PinProvider
import com.jaldavik.smob.android.model.Benutzer
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import app.strings.StringTable

class PinProviderImpl(
    private val pinStorageUseCase: PinStorageUseCase,
    private val pinPermissionUseCase: UserPinStoragePermissionUseCase,
    private val dataManager: DataManager = DataManager.getInstance(),
    private val contractListRepositoryLocal: ContractListRepositoryLocal,
    private val keyValueRepositoryLocal: KeyValueRepositoryLocal,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO, //used by runBlocking in the blocking interface methods
) : PinProvider {

    /**
     * For hbci users nothing is stored, because getPermission derives their permission from
     * whether a pin exists.
     */
    override fun setPermission(savePermanently: Boolean, userId: Long?) {
        runBlocking(dispatcher) {
            val user = userId?.let { dataManager.getBenutzer(it) }
            if ( user == null || isBrandingUser(user) ) {
                pinPermissionUseCase.setPermission(savePermanently)
            } //else do nothing
        }
    }

    override fun getPermission(userId: Long?): Boolean {
        return runBlocking(dispatcher) {
            val user = userId?.let { dataManager.getBenutzer(it) }
            if (user == null || isBrandingUser(user)) {
                // Comparing with true maps a null permission result to false.
                pinPermissionUseCase.isPermissionSet() == true
            } else { //hbci user
                //permission follows from a stored pin
                (user.hbciBenutzer?.pin).isNullOrEmpty().not()
            }
        }
    }

    override fun savePin(pin: CharArray, storageType: Benutzer.PinType?, userId: Long?) {
        runBlocking(dispatcher) {
            val user = userId?.let { dataManager.getBenutzer(it) }
            // A null id or an unknown user falls to the branding branch, and an hbci user without
            // a storage type throws before anything is saved.
            if (user != null && isBrandingUser(user) == false) {
                saveHbciPin(
                    pin,
                    user,
                    storageType ?: throw IllegalAccessException("Missing storage type for hbci user")
                )
            } else { //branding
                // The branding path ignores storageType and picks the store from the permission
                // instead.
                saveBrandingPin(pin)
            }
        }
    }

    override fun getPin(userId: Long?): CharArray? {
        return runBlocking(dispatcher) {
            val user = userId?.let { dataManager.getBenutzer(it) }
            if (user != null && isBrandingUser(user) == false) { //hbci user
                user.pin //stored pin
            } else {
                pinStorageUseCase.loadPin() //branding
            }
        }
    }

    override fun getPinAsString(userId: Long?): String? {
        // A null pin stays null, and a pin is copied into a new String.
        return getPin(userId)?.let { String(it) }
    }

    override fun deletePin(userId: Long?) {
        runBlocking(dispatcher) {
            val user = userId?.let { dataManager.getBenutzer(it) }
            if (user == null || isBrandingUser(user)) {
                // StorageType.ALL clears the branding pin from every store, not just one.
                pinStorageUseCase.deletePin(StorageType.ALL)
            } else {
                // The pin is reset on the user first so that the following update persists the
                // cleared state.
                user.resetPin()
                dataManager.updatePinTanInputRules(user)
            }
        }
    }

    override fun savePinRules(lengthMin: Int, lengthMax: Int, userId: Long?) {
        runBlocking(dispatcher) {
            val user = userId?.let { dataManager.getBenutzer(it) }
            if (user == null || isBrandingUser(user)) {
                // Minimum and maximum are stored under the same first key with separate rule keys,
                // and nothing here checks that lengthMin is at most lengthMax.
                keyValueRepositoryLocal.put(
                    StringTable.get(14085),
                    GetBrandingPinRulesUseCase.KEY_PIN_MIN_LENGTH_RULE,
                    lengthMin
                )
                keyValueRepositoryLocal.put(
                    StringTable.get(14085),
                    GetBrandingPinRulesUseCase.KEY_PIN_MAX_LENGTH_RULE,
                    lengthMax
                )
            } else {
                // These values change only in memory until updatePinTanInputRules writes the user
                // back.
                user.hbciBenutzer.bank.hbciPtParameters.pinLengthMin = lengthMin
                user.hbciBenutzer.bank.hbciPtParameters.pinLengthMax = lengthMax
                dataManager.updatePinTanInputRules(user)
            }
        }

    }

    private suspend fun saveBrandingPin(pin: CharArray) {
        // With permission set, the pin goes to PERSISTENT and the cached copy is deleted. Without
        // permission, it goes to CACHE and the persistent copy is deleted, so only one store holds
        // the pin afterwards.
        val saveType = if (pinPermissionUseCase.isPermissionSet() == true) StorageType.PERSISTENT else StorageType.CACHE
        pinStorageUseCase.savePin(pin, saveType)
        when (saveType) {
            StorageType.CACHE -> pinStorageUseCase.deletePin(StorageType.PERSISTENT)
            else -> pinStorageUseCase.deletePin(StorageType.CACHE)
        }
    }

    private fun saveHbciPin(pin: CharArray, user: Benutzer, storageType: Benutzer.PinType) {
        // The pin is set on the user before the SESSION check, so a session pin still replaces the
        // user's pin.
        user.setPin(pin, storageType)
        //session pins don't update the stored rules
        if (storageType == Benutzer.PinType.SESSION) {
            return
        }
        try {
            // Only non-session pin types reach this persist step.
            DataManager.getInstance().updatePinTanInputRules(user)
        } catch (e: SFSQLiteException) {
        }
    }

    private suspend fun isBrandingUser(user: Benutzer): Boolean {
        // With no contract list or no branding, every user counts as hbci.
        val branding = contractListRepositoryLocal.get()?.branding ?: return false
        // Bank code and login name must both match, so a user with the same login at another bank
        // is hbci.
        return user.bankCodeNumber == branding.bankCode && user.loginName == branding.loginName
    }

}
