/*
 * Runs the password change in two calls. proceed checks the current password on the IO dispatcher,
 * keeps the database access the check returns and posts whether it passed. confirm needs the new
 * password and its confirmation to match by content, then re-encrypts with the kept access. The
 * new password feeds the live requirement check as it changes. proceed must succeed before
 * confirm, or confirm works with the empty access.
 */
package sf

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jaldavik.mobile.android.base.CryptoManager
import com.jaldavik.mobile.android.base.data.CipherDbAdapter
import com.jaldavik.mobile.android.base.data.PreferecenceKeyValueStorage
import com.jaldavik.mobile.android.hybridbanking.preferences.security.changepassword.usecase.ChangePasswordUseCase
import com.jaldavik.mobile.android.hybridbanking.preferences.security.changepassword.usecase.ValidateCurrentPasswordUseCase
import com.jaldavik.smob.android.login.utils.PasswordValidationResult
import com.jaldavik.smob.android.login.utils.PasswordValidator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The older password change's three steps: the current password is checked against the stored
 * database access, the new one validated, its confirmation compared, then the access re-encrypted.
 */
class ChangePasswordViewModel : ViewModel() {

    private val validateCurrentPassword by lazy {
        ValidateCurrentPasswordUseCase(CipherDbAdapter.getInstance(), PreferecenceKeyValueStorage.getInstance())
    }
    private val changePassword by lazy { ChangePasswordUseCase(PreferecenceKeyValueStorage.getInstance()) }

    /**
     * The access starts empty and is replaced only when a check returns one.
     */
    private var dbAccess: CharArray = charArrayOf()
    private val newPassword = MutableLiveData<CharArray>()
    private val requirements = MediatorLiveData<PasswordValidationResult>().apply {
        // The requirements are validated again on each new value set through PasswordInput.
        addSource(newPassword) { value = PasswordValidator.validatePassword(it) }
    }

    /** The current password as typed in the first step. */
    val currentPasswordText = MutableLiveData<CharArray?>()
    val navigateResult: LiveData<Boolean> = MutableLiveData()

    /** The confirmation as typed in the last step. */
    val passwordText = MutableLiveData<CharArray?>()
    val confirmEnabled: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        // This only asks for a non-empty confirmation. Whether it matches the new password is
        // decided in confirm.
        addSource(passwordText) { value = it != null && it.isNotEmpty() }
    }
    val confirmResult: LiveData<Boolean> = MutableLiveData()

    inner class PasswordInput {
        fun setPassword(password: CharArray) {
            newPassword.value = password
        }

        fun updatePassword(password: CharArray?) {
            // A cleared field becomes an empty array, so the validator always receives an array.
            newPassword.value = password ?: charArrayOf()
        }
    }

    private val input = PasswordInput()

    fun passwordInput() = input

    fun passwordRequirements(): LiveData<PasswordValidationResult> = requirements

    fun proceed() {
        val password = currentPasswordText.value ?: charArrayOf()
        viewModelScope.launch(Dispatchers.IO) {
            val result = validateCurrentPassword.execute(password)
            // A check that returns no access keeps the access of an earlier successful check.
            result.dbAccess?.let { dbAccess = it }
            (navigateResult as MutableLiveData).postValue(result.success)
        }
    }

    fun confirm() {
        val confirmation = passwordText.value
        val password = newPassword.value
        // contentEquals compares characters, not array references. A mismatch or a missing value
        // is reported at once on the calling thread, with no background work.
        if (confirmation == null || password == null || !confirmation.contentEquals(password)) {
            (confirmResult as MutableLiveData).value = false
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            // The use case gets its own copy of the new password, and the array in newPassword
            // stays for release to overwrite.
            val result = changePassword.execute(dbAccess, password.copyOf())
            (confirmResult as MutableLiveData).postValue(result.success)
        }
    }

    /** Wipes the passwords and access kept in memory. */
    fun release() {
        // The arrays are overwritten in place, and the live data keep references to them.
        CryptoManager.overwriteMemory(dbAccess)
        currentPasswordText.value?.let { CryptoManager.overwriteMemory(it) }
        passwordText.value?.let { CryptoManager.overwriteMemory(it) }
        newPassword.value?.let { CryptoManager.overwriteMemory(it) }
    }
}
