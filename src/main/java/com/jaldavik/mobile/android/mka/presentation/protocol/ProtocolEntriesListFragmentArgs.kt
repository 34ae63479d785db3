/*
 * Carries the required protocol id between navigation destinations, converting it to and from a
 * Bundle or a SavedStateHandle. Both factory methods throw IllegalArgumentException when the id is
 * absent, because it has no default value.
 */
package com.jaldavik.mobile.android.mka.presentation.protocol

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import app.strings.O

public data class ProtocolEntriesListFragmentArgs(
  public val protocolId: Long
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putLong(O.a(12541), this.protocolId)
    return result
  }

  /**
   * The handle stores the id under the plain "protocolId" key that fromSavedStateHandle reads
   * back.
   */
  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("protocolId", this.protocolId)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): ProtocolEntriesListFragmentArgs {
      bundle.setClassLoader(ProtocolEntriesListFragmentArgs::class.java.classLoader)
      val __protocolId : Long
      // A missing key is an error; getLong alone would silently return 0.
      if (bundle.containsKey("protocolId")) {
        __protocolId = bundle.getLong("protocolId")
      } else {
        throw IllegalArgumentException("Required argument \"protocolId\" is missing and does not have an android:defaultValue")
      }
      return ProtocolEntriesListFragmentArgs(__protocolId)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        ProtocolEntriesListFragmentArgs {
      val __protocolId : Long?
      if (savedStateHandle.contains("protocolId")) {
        __protocolId = savedStateHandle["protocolId"]
        // The handle can hold null under the key, but a Long argument cannot, so null is rejected
        // instead of being passed on.
        if (__protocolId == null) {
          throw IllegalArgumentException("Argument \"protocolId\" of type long does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"protocolId\" is missing and does not have an android:defaultValue")
      }
      return ProtocolEntriesListFragmentArgs(__protocolId)
    }
  }
}
