/*
 * Carries the QR code TAN screen's one required argument, a QRCodeData, between its navigation
 * arguments and a Bundle or a SavedStateHandle. toBundle and toSavedStateHandle write it under the
 * key "data", and fromBundle and fromSavedStateHandle read it back from that same key. Whether it
 * goes in as Parcelable or Serializable is decided at runtime from QRCodeData's class. If it is
 * neither, writing throws UnsupportedOperationException, and so does reading a key that is
 * present. Reading a missing or null value throws IllegalArgumentException.
 */
package com.jaldavik.mobile.android.mkabanking.presentation.tan.qr

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.jaldavik.mobile.android.mka.presentation.tan.QRCodeData
import java.io.Serializable

public data class TanQRFragmentArgs(
  public val `data`: QRCodeData,
) : NavArgs {
  /**
   * The warning is silenced because each cast runs only after isAssignableFrom has shown that
   * QRCodeData is of the cast's type.
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is checked first, so a type that is both is stored as Parcelable.
    if (Parcelable::class.java.isAssignableFrom(QRCodeData::class.java)) {
      result.putParcelable("data", this.`data` as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(QRCodeData::class.java)) {
      result.putSerializable("data", this.`data` as Serializable)
    } else {
      throw UnsupportedOperationException(QRCodeData::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(QRCodeData::class.java)) {
      // This uses the same key as the Bundle form, so either holder can be read back by the
      // matching from method.
      result.set("data", this.`data` as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(QRCodeData::class.java)) {
      result.set("data", this.`data` as Serializable)
    } else {
      throw UnsupportedOperationException(QRCodeData::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  public companion object {
    @JvmStatic
    @SuppressWarnings("Deprecation")
    public fun fromBundle(bundle: Bundle): TanQRFragmentArgs {
      // The bundle gets this class's loader so the stored Parcelable can be rebuilt into
      // QRCodeData.
      bundle.classLoader = TanQRFragmentArgs::class.java.classLoader
      val __data : QRCodeData?
      if (bundle.containsKey("data")) {
        if (Parcelable::class.java.isAssignableFrom(QRCodeData::class.java) ||
            Serializable::class.java.isAssignableFrom(QRCodeData::class.java)) {
          // Bundle.get is untyped, so casting to the nullable type lets a stored null reach the
          // check below instead of failing here.
          __data = bundle.get("data") as QRCodeData?
        } else {
          throw UnsupportedOperationException(QRCodeData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is refused, because data is non-null.
        if (__data == null) {
          throw IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value.")
        }
      } else {
        // There is no default value, so a missing key fails instead of building the args.
        throw IllegalArgumentException("Required argument \"data\" is missing and does not have an android:defaultValue")
      }
      return TanQRFragmentArgs(__data)
    }

    @JvmStatic
    @SuppressWarnings("Deprecation")
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): TanQRFragmentArgs {
      val __data : QRCodeData?
      if (savedStateHandle.contains("data")) {
        if (Parcelable::class.java.isAssignableFrom(QRCodeData::class.java) ||
            Serializable::class.java.isAssignableFrom(QRCodeData::class.java)) {
          __data = savedStateHandle["data"]
        } else {
          throw UnsupportedOperationException(QRCodeData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__data == null) {
          throw IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"data\" is missing and does not have an android:defaultValue")
      }
      return TanQRFragmentArgs(__data)
    }
  }
}
