/*
 * Converts the single required errorData argument of the error dialog between a Bundle or
 * SavedStateHandle and a typed object. Each direction checks at run time whether
 * TanErrorDialogNavData is Parcelable or Serializable. Because it implements Parcelable, the
 * Parcelable branch is the one taken and the other branches are not reached. Reading fails with
 * IllegalArgumentException when the key is absent or holds null, since the argument has no default
 * value.
 */
package com.jaldavik.mobile.android.mkabanking.presentation.tan.release.error

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

data class TanErrorDialogFragmentArgs(
    val errorData: TanErrorDialogNavData,
) : NavArgs {

    /**
     * Stores errorData under the key errorData, the same key fromBundle reads back.
     */
    fun toBundle() = Bundle().apply {
        if (Parcelable::class.java.isAssignableFrom(TanErrorDialogNavData::class.java)) {
            putParcelable("errorData", this@TanErrorDialogFragmentArgs.errorData)
        } else if (Serializable::class.java.isAssignableFrom(TanErrorDialogNavData::class.java)) {
            putSerializable("errorData", this@TanErrorDialogFragmentArgs.errorData as Serializable)
        } else {
            throw UnsupportedOperationException(TanErrorDialogNavData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
    }

    /**
     * Mirrors toBundle for a SavedStateHandle, using the key errorData that fromSavedStateHandle
     * expects.
     */
    fun toSavedStateHandle() = SavedStateHandle().apply {
        if (Parcelable::class.java.isAssignableFrom(TanErrorDialogNavData::class.java)) {
            set("errorData", this@TanErrorDialogFragmentArgs.errorData)
        } else if (Serializable::class.java.isAssignableFrom(TanErrorDialogNavData::class.java)) {
            set("errorData", this@TanErrorDialogFragmentArgs.errorData as Serializable)
        } else {
            throw UnsupportedOperationException(TanErrorDialogNavData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
    }

    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): TanErrorDialogFragmentArgs {
            // The class loader is set to this class's loader so the parcelled
            // TanErrorDialogNavData can be recreated when the value is read.
            bundle.classLoader = TanErrorDialogFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("errorData")) {
                throw IllegalArgumentException("Required argument \"errorData\" is missing and does not have an android:defaultValue")
            }
            // The stored value is cast back to TanErrorDialogNavData. A key that is present but
            // holds null still throws, because the property is non-null.
            val errorData: TanErrorDialogNavData = when {
              Parcelable::class.java.isAssignableFrom(TanErrorDialogNavData::class.java) ||
              Serializable::class.java.isAssignableFrom(TanErrorDialogNavData::class.java) ->
                  bundle.get("errorData") as TanErrorDialogNavData?
                  ?: throw IllegalArgumentException("Argument \"errorData\" is marked as non-null but was passed a null value.")
              else ->
                  throw UnsupportedOperationException(TanErrorDialogNavData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            return TanErrorDialogFragmentArgs(errorData)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): TanErrorDialogFragmentArgs {
            // Same checks as fromBundle: a missing key or a null value throws
            // IllegalArgumentException.
            if (!savedStateHandle.contains("errorData")) {
                throw IllegalArgumentException("Required argument \"errorData\" is missing and does not have an android:defaultValue")
            }
            val errorData: TanErrorDialogNavData
            when {
                Parcelable::class.java.isAssignableFrom(TanErrorDialogNavData::class.java) ||
                Serializable::class.java.isAssignableFrom(TanErrorDialogNavData::class.java) -> {
                    errorData = savedStateHandle.get<TanErrorDialogNavData?>("errorData")
                            ?: throw IllegalArgumentException("Argument \"errorData\" is marked as non-null but was passed a null value")
                }
                else -> throw UnsupportedOperationException(TanErrorDialogNavData::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return TanErrorDialogFragmentArgs(errorData)
        }
    }
}
