/*
 * Holds the four navigation arguments of the TAN choice screen: the selectable security methods
 * and three boolean flags. toBundle and toSavedStateHandle write each value under a fixed string
 * key, and fromBundle and fromSavedStateHandle read the same keys back. All four arguments are
 * required: a read throws IllegalArgumentException when a key is absent or holds null, so the key
 * strings must stay identical across all four methods.
 */
package com.jaldavik.mobile.android.mkabanking.presentation.tan.choose

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.jaldavik.mobile.android.mka.coredomain.model.securitymethod.SecurityMethod

/**
 * Because securityMethods is an Array, the data-class equals and hashCode compare it by reference,
 * so two instances holding arrays with equal contents are not equal.
 */
data class ChooseTanFragmentArgs(
  val securityMethods: Array<SecurityMethod>,
  val isBranding: Boolean,
  val isLogin: Boolean,
  val isNextButtonActive: Boolean
) : NavArgs {
  /**
   * The keys written here are the ones fromBundle expects, and putParcelableArray accepts the
   * array only because SecurityMethod is Parcelable.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putParcelableArray("securityMethods", this.securityMethods)
    result.putBoolean("isBranding", this.isBranding)
    result.putBoolean("isLogin", this.isLogin)
    result.putBoolean("isNextButtonActive", this.isNextButtonActive)
    return result
  }

  /**
   * Values are stored as they are, with no conversion, under the same keys that
   * fromSavedStateHandle reads.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("securityMethods", this.securityMethods)
    result.set("isBranding", this.isBranding)
    result.set("isLogin", this.isLogin)
    result.set("isNextButtonActive", this.isNextButtonActive)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ChooseTanFragmentArgs {
      // The bundle's class loader is set before reading so that unparcelling can locate the
      // SecurityMethod class when building the array elements.
      bundle.classLoader = ChooseTanFragmentArgs::class.java.classLoader
      val __securityMethods : Array<SecurityMethod>?
      if (bundle.containsKey("securityMethods")) {
        @Suppress("UNCHECKED_CAST")
        val parcelableArray = bundle.getParcelableArray("securityMethods")
        // Each element is cast and copied into a new typed array, so an element that is not a
        // SecurityMethod, or is null, throws during the cast instead of reaching the fragment.
        __securityMethods = parcelableArray?.map { it as SecurityMethod }?.toTypedArray()
        if (__securityMethods == null) {
          throw IllegalArgumentException("Argument \"securityMethods\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"securityMethods\" is missing and does not have an android:defaultValue")
      }
      val __isBranding : Boolean
      // getBoolean returns false for a missing key, so the containsKey check is what makes the
      // flag required instead of silently defaulting to false.
      if (bundle.containsKey("isBranding")) {
        __isBranding = bundle.getBoolean("isBranding")
      } else {
        throw IllegalArgumentException("Required argument \"isBranding\" is missing and does not have an android:defaultValue")
      }
      val __isLogin : Boolean
      if (bundle.containsKey("isLogin")) {
        __isLogin = bundle.getBoolean("isLogin")
      } else {
        throw IllegalArgumentException("Required argument \"isLogin\" is missing and does not have an android:defaultValue")
      }
      val __isNextButtonActive : Boolean
      if (bundle.containsKey("isNextButtonActive")) {
        __isNextButtonActive = bundle.getBoolean("isNextButtonActive")
      } else {
        throw IllegalArgumentException("Required argument \"isNextButtonActive\" is missing and does not have an android:defaultValue")
      }
      return ChooseTanFragmentArgs(__securityMethods, __isBranding, __isLogin, __isNextButtonActive)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ChooseTanFragmentArgs {
      val __securityMethods : Array<SecurityMethod>?
      if (savedStateHandle.contains("securityMethods")) {
        @Suppress("UNCHECKED_CAST")
        val parcelableArray = savedStateHandle.get<Array<Parcelable?>?>("securityMethods")
        __securityMethods = parcelableArray?.map { it as SecurityMethod }?.toTypedArray()
        if (__securityMethods == null) {
          throw IllegalArgumentException("Argument \"securityMethods\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"securityMethods\" is missing and does not have an android:defaultValue")
      }
      val __isBranding : Boolean?
      if (savedStateHandle.contains("isBranding")) {
        // A SavedStateHandle can hold an explicit null under an existing key, so contains alone
        // does not guarantee a value, and the following null check rejects that case.
        __isBranding = savedStateHandle["isBranding"]
        if (__isBranding == null) {
          throw IllegalArgumentException("Argument \"isBranding\" of type boolean does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"isBranding\" is missing and does not have an android:defaultValue")
      }
      val __isLogin : Boolean?
      if (savedStateHandle.contains("isLogin")) {
        __isLogin = savedStateHandle["isLogin"]
        if (__isLogin == null) {
          throw IllegalArgumentException("Argument \"isLogin\" of type boolean does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"isLogin\" is missing and does not have an android:defaultValue")
      }
      val __isNextButtonActive : Boolean?
      if (savedStateHandle.contains("isNextButtonActive")) {
        __isNextButtonActive = savedStateHandle["isNextButtonActive"]
        if (__isNextButtonActive == null) {
          throw IllegalArgumentException("Argument \"isNextButtonActive\" of type boolean does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"isNextButtonActive\" is missing and does not have an android:defaultValue")
      }
      // After the checks above, all four locals are smart-cast to non-null, so the constructor
      // gets the declared non-null types.
      return ChooseTanFragmentArgs(__securityMethods, __isBranding, __isLogin, __isNextButtonActive)
    }
  }
}
