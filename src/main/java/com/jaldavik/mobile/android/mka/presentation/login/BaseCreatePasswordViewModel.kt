/*
 * Shared logic for password-creation screens. Subclasses implement onPasswordChanged, typically
 * building the criteria map with getPasswordParameter and passing it to updatePasswordMeter.
 * updatePasswordMeter pushes four of the criteria into the exposed LiveData flags. isStrongPattern
 * is the override hook, and the base accepts every password.
 */
package com.jaldavik.mobile.android.mka.presentation.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.jaldavik.mobile.android.mka.presentation.base.BaseViewModel
import com.jaldavik.mobile.android.mka.presentation.utils.PasswordUtils.PasswordParameter

import java.util.EnumMap

abstract class BaseCreatePasswordViewModel : BaseViewModel() {

    /**
     * These are exposed as read-only LiveData and written only through setValue in
     * updatePasswordMeter.
     */
    val hasMinLength: LiveData<Boolean> = MutableLiveData()
    val containsNumbers: LiveData<Boolean> = MutableLiveData()
    val containsSpecials: LiveData<Boolean> = MutableLiveData()
    val containsUpperLower: LiveData<Boolean> = MutableLiveData()

    abstract fun onPasswordChanged(password: String)

    protected fun getPasswordParameter(password: String): Map<PasswordParameter, Boolean> {
        val parameterMap: MutableMap<PasswordParameter, Boolean> = EnumMap(PasswordParameter::class.java)
        // matches needs a whole-string match, hence the surrounding .*; for example, "abc1" yields
        // true.
        parameterMap[PasswordParameter.CONTAINS_NUMBER] = password.matches(Regex(".*\\d+.*"))
        // Any character outside ASCII letters and digits counts as special, including a space or
        // "ä".
        parameterMap[PasswordParameter.CONTAINS_SPECIAL] = password.matches(Regex(".*[^a-zA-Z0-9].*"))
        parameterMap[PasswordParameter.CONTAINS_UPPER_LOWER] = password.matches(Regex(".*[a-z].*")) && password.matches(Regex(".*[A-Z].*"))
        parameterMap[PasswordParameter.CONTAINS_UPPER] = password.matches(Regex(".*[A-Z].*"))
        parameterMap[PasswordParameter.CONTAINS_LOWER] = password.matches(Regex(".*[a-z].*"))
        // For example, "Passw0rd!" has length 9, so it passes this check but fails the
        // 16-character recommendation.
        parameterMap[PasswordParameter.MIN_PASSWORD_LENGTH] = (password.length >= 8)
        parameterMap[PasswordParameter.RECOMMENDED_PASSWORD_LENGTH] = (password.length >= 16)
        parameterMap[PasswordParameter.STRONG_PATTERN] = isStrongPattern(password)
        parameterMap[PasswordParameter.NOT_EMPTY] = password.isNotEmpty()
        return parameterMap
    }

    open fun isStrongPattern(password: String): Boolean {
        return true
    }

    protected fun updatePasswordMeter(parameterMap: Map<PasswordParameter, Boolean>) {
        // The !! relies on every key being present; a map that lacks one throws a
        // NullPointerException.
        setValue(hasMinLength, parameterMap[PasswordParameter.MIN_PASSWORD_LENGTH]!!)
        setValue(containsNumbers, parameterMap[PasswordParameter.CONTAINS_NUMBER]!!)
        setValue(containsSpecials, parameterMap[PasswordParameter.CONTAINS_SPECIAL]!!)
        setValue(containsUpperLower, parameterMap[PasswordParameter.CONTAINS_UPPER_LOWER]!!)
    }
}
