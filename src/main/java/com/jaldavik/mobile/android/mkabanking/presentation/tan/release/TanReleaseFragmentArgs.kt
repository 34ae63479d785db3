/*
 * Wraps the one required TanInputData navigation argument under the key "data" and converts it to
 * and from a Bundle or a SavedStateHandle. Each conversion checks the TanInputData class, not the
 * runtime value, and tries Parcelable before Serializable. It throws UnsupportedOperationException
 * when neither applies. Both readers throw IllegalArgumentException when the key is missing or
 * holds null, so any instance they return has non-null data.
 */
package com.jaldavik.mobile.android.mkabanking.presentation.tan.release

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.jaldavik.mobile.android.mka.coredomain.model.tan.TanInputData
import java.io.Serializable

data class TanReleaseFragmentArgs(
    val data: TanInputData
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable wins here, so a type implementing both interfaces is stored with
        // putParcelable, which keeps the write path matching how fromBundle reads it back.
        if (Parcelable::class.java.isAssignableFrom(TanInputData::class.java)) {
            result.putParcelable("data", this.data as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TanInputData::class.java)) {
            result.putSerializable("data", this.data as Serializable)
        } else {
            throw UnsupportedOperationException(TanInputData::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    /**
     * This mirrors toBundle with the same key and the same type order, so the handle it returns
     * can be passed straight to fromSavedStateHandle.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(TanInputData::class.java)) {
            result.set("data", this.data as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TanInputData::class.java)) {
            result.set("data", this.data as Serializable)
        } else {
            throw UnsupportedOperationException(TanInputData::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TanReleaseFragmentArgs {
            // The class loader is set before reading so the bundle can unparcel TanInputData, a
            // class from this app rather than the framework.
            bundle.classLoader = TanReleaseFragmentArgs::class.java.classLoader
            val __data : TanInputData?
            if (bundle.containsKey("data")) {
                if (Parcelable::class.java.isAssignableFrom(TanInputData::class.java) ||
                        Serializable::class.java.isAssignableFrom(TanInputData::class.java)) {
                    // Casting to the nullable type lets a stored null through to the explicit
                    // check below, so it fails with IllegalArgumentException instead of a cast
                    // error; a value of another type still fails with ClassCastException.
                    __data = bundle.get("data") as TanInputData?
                } else {
                    throw UnsupportedOperationException(TanInputData::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__data == null) {
                    throw IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value.")
                }
            } else {
                // A missing key and a null value are separate failures with separate messages;
                // there is no default value to fall back on.
                throw IllegalArgumentException("Required argument \"data\" is missing and does not have an android:defaultValue")
            }
            return TanReleaseFragmentArgs(__data)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                TanReleaseFragmentArgs {
            val __data : TanInputData?
            if (savedStateHandle.contains("data")) {
                if (Parcelable::class.java.isAssignableFrom(TanInputData::class.java) ||
                        Serializable::class.java.isAssignableFrom(TanInputData::class.java)) {
                    // The same type checks guard this read as fromBundle, so both readers reject
                    // the same TanInputData classes.
                    __data = savedStateHandle.get<TanInputData?>("data")
                } else {
                    throw UnsupportedOperationException(TanInputData::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__data == null) {
                    throw IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"data\" is missing and does not have an android:defaultValue")
            }
            return TanReleaseFragmentArgs(__data)
        }
    }

}
