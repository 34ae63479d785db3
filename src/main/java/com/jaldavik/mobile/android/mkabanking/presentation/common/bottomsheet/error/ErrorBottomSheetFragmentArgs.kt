/*
 * Converts the one required `errorPresentation` argument to and from a `Bundle` or a
 * `SavedStateHandle`, always under the key "errorPresentation". On writing, a runtime check
 * decides whether the value is stored as `Parcelable` or as `Serializable`. On reading, either
 * form is accepted and cast back to `ErrorBottomSheetPresentation`. A type implementing neither
 * interface throws `UnsupportedOperationException` in every direction. A missing key or a null
 * value throws `IllegalArgumentException` when reading.
 */
package com.jaldavik.mobile.android.mkabanking.presentation.common.bottomsheet.error

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

data class ErrorBottomSheetFragmentArgs(
    val errorPresentation: ErrorBottomSheetPresentation,
) : NavArgs {
  /**
   * The casts are decided by the runtime `isAssignableFrom` checks rather than by static types, so
   * the cast warnings are suppressed.
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val __result = Bundle()
    // `Parcelable` is tested first, so a type implementing both interfaces is always stored as
    // `Parcelable`.
    if (Parcelable::class.java.isAssignableFrom(ErrorBottomSheetPresentation::class.java)) {
      __result.putParcelable("errorPresentation", this.errorPresentation as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ErrorBottomSheetPresentation::class.java)) {
      __result.putSerializable("errorPresentation", this.errorPresentation as
          Serializable)
    } else {
      // Reached only when `ErrorBottomSheetPresentation` implements neither `Parcelable` nor
      // `Serializable`.
      throw UnsupportedOperationException(ErrorBottomSheetPresentation::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return __result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val __result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(ErrorBottomSheetPresentation::class.java)) {
      __result.set("errorPresentation", this.errorPresentation as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ErrorBottomSheetPresentation::class.java)) {
      __result.set("errorPresentation", this.errorPresentation as Serializable)
    } else {
      throw UnsupportedOperationException(ErrorBottomSheetPresentation::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return __result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ErrorBottomSheetFragmentArgs {
      // Setting the class loader lets `bundle.get` rebuild the app's own class when the bundle is
      // unparceled.
      bundle.setClassLoader(ErrorBottomSheetFragmentArgs::class.java.classLoader)
      val __errorPresentation : ErrorBottomSheetPresentation?
      if (bundle.containsKey("errorPresentation")) {
        if (Parcelable::class.java.isAssignableFrom(ErrorBottomSheetPresentation::class.java) ||
            Serializable::class.java.isAssignableFrom(ErrorBottomSheetPresentation::class.java)) {
          // Casting to a nullable type lets a stored null get through here and be rejected by the
          // explicit check below with a clearer message.
          __errorPresentation = bundle.get("errorPresentation") as ErrorBottomSheetPresentation?
        } else {
          throw UnsupportedOperationException(ErrorBottomSheetPresentation::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The property is non-null, so a null value is refused even though the key is present.
        if (__errorPresentation == null) {
          throw IllegalArgumentException("Argument \"errorPresentation\" is marked as non-null but was passed a null value.")
        }
      } else {
        // The key is required and has no fallback, so a missing entry always fails.
        throw IllegalArgumentException("Required argument \"errorPresentation\" is missing and does not have an android:defaultValue")
      }
      return ErrorBottomSheetFragmentArgs(__errorPresentation)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ErrorBottomSheetFragmentArgs {
      val __errorPresentation : ErrorBottomSheetPresentation?
      if (savedStateHandle.contains("errorPresentation")) {
        if (Parcelable::class.java.isAssignableFrom(ErrorBottomSheetPresentation::class.java) ||
            Serializable::class.java.isAssignableFrom(ErrorBottomSheetPresentation::class.java)) {
          // The typed `get` is unchecked, so a value of another type under this key would fail
          // only where it is first used.
          __errorPresentation = savedStateHandle.get<ErrorBottomSheetPresentation?>("errorPresentation")
        } else {
          throw UnsupportedOperationException(ErrorBottomSheetPresentation::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__errorPresentation == null) {
          throw IllegalArgumentException("Argument \"errorPresentation\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"errorPresentation\" is missing and does not have an android:defaultValue")
      }
      // Only reached when a non-null value was found, so the constructor always gets a real
      // presentation.
      return ErrorBottomSheetFragmentArgs(__errorPresentation)
    }
  }
}
