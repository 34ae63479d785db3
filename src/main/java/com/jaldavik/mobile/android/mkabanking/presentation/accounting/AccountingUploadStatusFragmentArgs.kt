/*
 * Holds the three required string arguments for the upload status screen and converts them to and
 * from a Bundle or a SavedStateHandle. Both writers store each value under a key equal to its
 * property name, and both readers look up those same keys, so a round trip gives back an equal
 * object. Each reader checks the keys in the order imagePath, providerUrl, accessToken and throws
 * IllegalArgumentException at the first one that is absent or holds null.
 */
package com.jaldavik.mobile.android.mkabanking.presentation.accounting

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * All three properties are non-null with no defaults, so any caller building these arguments must
 * supply every value.
 */
data class AccountingUploadStatusFragmentArgs(
    val imagePath: String,
    val providerUrl: String,
    val accessToken: String
) : NavArgs {
    /**
     * The keys written here are the ones fromBundle reads; renaming a key on only one side makes
     * fromBundle throw the missing-argument error.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("imagePath", this.imagePath)
        result.putString("providerUrl", this.providerUrl)
        result.putString("accessToken", this.accessToken)
        return result
    }

    /**
     * Uses the same keys as toBundle, so fromSavedStateHandle can rebuild the object from the
     * handle this returns.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("imagePath", this.imagePath)
        result.set("providerUrl", this.providerUrl)
        result.set("accessToken", this.accessToken)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AccountingUploadStatusFragmentArgs {
            // Sets the bundle's class loader to the one that loaded this class before any value is
            // read from it.
            bundle.classLoader = AccountingUploadStatusFragmentArgs::class.java.classLoader
            val imagePath: String?
            val providerUrl: String?
            val accessToken: String?
            if (bundle.containsKey("imagePath")) {
                imagePath = bundle.getString("imagePath")
                if (imagePath == null) {
                    throw IllegalArgumentException("Argument \"imagePath\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"imagePath\" is missing and does not have an android:defaultValue")
            }

            if (bundle.containsKey("providerUrl")) {
                providerUrl = bundle.getString("providerUrl")
                if (providerUrl == null) {
                    throw IllegalArgumentException("Argument \"providerUrl\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"providerUrl\" is missing and does not have an android:defaultValue")
            }

            if (bundle.containsKey("accessToken")) {
                accessToken = bundle.getString("accessToken")
                if (accessToken == null) {
                    throw IllegalArgumentException("Argument \"accessToken\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"accessToken\" is missing and does not have an android:defaultValue")
            }

            // Reaching this line means all three checks passed. If several keys are absent, only
            // the first in check order is reported, so a bundle with none of them reports
            // imagePath.
            return AccountingUploadStatusFragmentArgs(imagePath, providerUrl, accessToken)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AccountingUploadStatusFragmentArgs {
            val imagePath: String?
            val providerUrl: String?
            val accessToken: String?
            if (savedStateHandle.contains("imagePath")) {
                imagePath = savedStateHandle.get("imagePath")
                if (imagePath == null) {
                    throw IllegalArgumentException("Argument \"imagePath\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"imagePath\" is missing and does not have an android:defaultValue")
            }

            if (savedStateHandle.contains("providerUrl")) {
                providerUrl = savedStateHandle.get("providerUrl")
                if (providerUrl == null) {
                    throw IllegalArgumentException("Argument \"providerUrl\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"providerUrl\" is missing and does not have an android:defaultValue")
            }

            if (savedStateHandle.contains("accessToken")) {
                accessToken = savedStateHandle.get("accessToken")
                if (accessToken == null) {
                    throw IllegalArgumentException("Argument \"accessToken\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"accessToken\" is missing and does not have an android:defaultValue")
            }

            return AccountingUploadStatusFragmentArgs(imagePath, providerUrl, accessToken)
        }
    }
}
