/*
 * Converts the enter-pin screen's single optional user argument between a typed object and its
 * Bundle or SavedStateHandle forms. toBundle and toSavedStateHandle store the user, and the two
 * companion factories read it back. A missing entry gives a null user rather than an error. Each
 * path checks whether EnterPinUserArg is Parcelable or Serializable before storing or reading it.
 */
package com.jaldavik.mobile.android.mkabanking.presentation.pin.enter

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable
import app.strings.O

data class EnterPinFragmentArgs(
    val user: EnterPinUserArg? = null
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // EnterPinUserArg implements Parcelable, so this branch is the one taken and the
        // Serializable branch is not reached.
        if (Parcelable::class.java.isAssignableFrom(EnterPinUserArg::class.java)) {
            result.putParcelable(O.a(612), this.user)
        } else if (Serializable::class.java.isAssignableFrom(EnterPinUserArg::class.java)) {
            result.putSerializable(O.a(612), this.user as Serializable?)
        }
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(EnterPinUserArg::class.java)) {
            result.set("user", this.user)
        } else if (Serializable::class.java.isAssignableFrom(EnterPinUserArg::class.java)) {
            result.set("user", this.user as Serializable?)
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EnterPinFragmentArgs {
            // Sets the class loader so the Parcelable user can be unmarshalled with this app's
            // classes.
            bundle.classLoader = EnterPinFragmentArgs::class.java.classLoader
            val __user : EnterPinUserArg?
            if (bundle.containsKey("user")) {
                if (Parcelable::class.java.isAssignableFrom(EnterPinUserArg::class.java) ||
                        Serializable::class.java.isAssignableFrom(EnterPinUserArg::class.java)) {
                    __user = bundle.get("user") as EnterPinUserArg?
                } else {
                    // Thrown only for a type that is neither Parcelable nor Serializable, which
                    // the current EnterPinUserArg is not.
                    throw UnsupportedOperationException(EnterPinUserArg::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __user = null
            }
            return EnterPinFragmentArgs(__user)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): EnterPinFragmentArgs {
            val __user : EnterPinUserArg?
            if (savedStateHandle.contains("user")) {
                if (Parcelable::class.java.isAssignableFrom(EnterPinUserArg::class.java) ||
                        Serializable::class.java.isAssignableFrom(EnterPinUserArg::class.java)) {
                    // Returns the stored object as it is. A stored null stays null.
                    __user = savedStateHandle.get<EnterPinUserArg?>("user")
                } else {
                    throw UnsupportedOperationException(EnterPinUserArg::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __user = null
            }
            return EnterPinFragmentArgs(__user)
        }
    }
}
