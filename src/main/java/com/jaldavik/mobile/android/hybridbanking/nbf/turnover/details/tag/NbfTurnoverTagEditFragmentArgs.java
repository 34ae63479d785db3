/*
 * Carries a single required TurnoverTagEditMode argument for the tag-edit screen in an untyped
 * HashMap, and moves it to and from a Bundle or a SavedStateHandle. Both factories reject a
 * missing or null mode with IllegalArgumentException. The Bundle and handle conversions also test
 * at runtime whether the type is Parcelable or Serializable and pick the matching put or cast. The
 * nested Builder stages its own map, which build copies into a new instance.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.turnover.details.tag;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import app.strings.StringTable;

public class NbfTurnoverTagEditFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private NbfTurnoverTagEditFragmentArgs() {
  }

  private NbfTurnoverTagEditFragmentArgs(HashMap argumentsMap) {
    arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static NbfTurnoverTagEditFragmentArgs fromBundle(@NonNull Bundle bundle) {
    NbfTurnoverTagEditFragmentArgs __result = new NbfTurnoverTagEditFragmentArgs();
    // Must run before bundle.get, so that a parceled or serialized mode can be rebuilt with this
    // app's classes.
    bundle.setClassLoader(NbfTurnoverTagEditFragmentArgs.class.getClassLoader());
    // Reads the mode under the key returned by StringTable.get(680) and stores it under that same
    // key.
    if (bundle.containsKey(StringTable.get(680))) {
      TurnoverTagEditMode mode;
      // The type is tested at runtime rather than at compile time. A type that is neither
      // Parcelable nor Serializable is refused with UnsupportedOperationException even when the
      // key is present. Every Java enum is Serializable, so an enum passes this test.
      if (Parcelable.class.isAssignableFrom(TurnoverTagEditMode.class) || Serializable.class.isAssignableFrom(TurnoverTagEditMode.class)) {
        mode = (TurnoverTagEditMode) bundle.get(StringTable.get(680));
      } else {
        throw new UnsupportedOperationException(TurnoverTagEditMode.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      if (mode == null) {
        throw new IllegalArgumentException("Argument \"mode\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put(StringTable.get(680), mode);
    } else {
      throw new IllegalArgumentException("Required argument \"mode\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static NbfTurnoverTagEditFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    NbfTurnoverTagEditFragmentArgs __result = new NbfTurnoverTagEditFragmentArgs();
    if (savedStateHandle.contains("mode")) {
      TurnoverTagEditMode mode;
      // The generic get is cast by this assignment, so a value of another type fails with
      // ClassCastException.
      mode = savedStateHandle.get("mode");
      if (mode == null) {
        throw new IllegalArgumentException("Argument \"mode\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("mode", mode);
    } else {
      throw new IllegalArgumentException("Required argument \"mode\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public TurnoverTagEditMode getMode() {
    // Null when the map has no "mode" entry.
    return (TurnoverTagEditMode) arguments.get("mode");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("mode")) {
      TurnoverTagEditMode mode = (TurnoverTagEditMode) arguments.get("mode");
      // The mode == null test sends a null value down the Parcelable branch.
      // Parcelable.class.cast(null) returns null, so a null entry raises no exception whatever the
      // type.
      if (Parcelable.class.isAssignableFrom(TurnoverTagEditMode.class) || mode == null) {
        __result.putParcelable("mode", Parcelable.class.cast(mode));
      } else if (Serializable.class.isAssignableFrom(TurnoverTagEditMode.class)) {
        __result.putSerializable("mode", Serializable.class.cast(mode));
      } else {
        throw new UnsupportedOperationException(TurnoverTagEditMode.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("mode")) {
      TurnoverTagEditMode mode = (TurnoverTagEditMode) arguments.get("mode");
      // Same type dispatch as toBundle. The literal key matches the one fromSavedStateHandle
      // reads.
      if (Parcelable.class.isAssignableFrom(TurnoverTagEditMode.class) || mode == null) {
        __result.set("mode", Parcelable.class.cast(mode));
      } else if (Serializable.class.isAssignableFrom(TurnoverTagEditMode.class)) {
        __result.set("mode", Serializable.class.cast(mode));
      } else {
        throw new UnsupportedOperationException(TurnoverTagEditMode.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    NbfTurnoverTagEditFragmentArgs that = (NbfTurnoverTagEditFragmentArgs) object;
    // Checks presence first, so an empty instance and one holding null differ even though getMode
    // returns null for both.
    if (arguments.containsKey("mode") != that.arguments.containsKey("mode")) {
      return false;
    }
    if (getMode() != null ? !getMode().equals(that.getMode()) : that.getMode() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // With a single field this gives 31 plus the mode's hash, or 31 when the mode is missing.
    result = 31 * result + (getMode() != null ? getMode().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "NbfTurnoverTagEditFragmentArgs{" + "mode=" +
        getMode() + "}";
  }

  @SuppressWarnings("WeakerAccess")
  @SuppressLint("RestrictedApi")
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Copies the original's entries, so later setters leave the original untouched.
     */
    public Builder(NbfTurnoverTagEditFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * Stores the mode under the key returned by StringTable.get(7956), after rejecting null.
     */
    public Builder(@NonNull TurnoverTagEditMode mode) {
      if (mode == null) {
        throw new IllegalArgumentException("Argument \"mode\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put(StringTable.get(7956), mode);
    }

    @NonNull
    public NbfTurnoverTagEditFragmentArgs build() {
      NbfTurnoverTagEditFragmentArgs result = new NbfTurnoverTagEditFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setMode(@NonNull TurnoverTagEditMode mode) {
      if (mode == null) {
        throw new IllegalArgumentException("Argument \"mode\" is marked as non-null but was passed a null value.");
      }
      // Replaces any previous value under "mode".
      this.arguments.put("mode", mode);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public TurnoverTagEditMode getMode() {
      return (TurnoverTagEditMode) arguments.get("mode");
    }
  }
}
