/*
 * Base for password-entry screens: subclasses open the database from a CharArray password and
 * report the outcome through databaseOpened.
 */
package com.jaldavik.mobile.android.mka.presentation.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.jaldavik.mobile.android.mka.presentation.base.BaseViewModel

abstract class BaseInsertPasswordViewModel : BaseViewModel() {
    val databaseOpened: LiveData<Boolean> = MutableLiveData()
    abstract fun openDatabase(password: CharArray)
}
