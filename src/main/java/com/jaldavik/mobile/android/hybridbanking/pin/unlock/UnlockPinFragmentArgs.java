/*
 * Holds the single required SoftLockedUser navigation argument in a private map and converts it
 * between Bundle, SavedStateHandle and typed form. The static from* methods validate an incoming
 * container and throw IllegalArgumentException when the value is missing or null. toBundle and
 * toSavedStateHandle write the stored value back out as Parcelable or Serializable. The nested
 * Builder gathers the value, and build copies its map into a new instance; instances expose no
 * setters.
 */
package com.jaldavik.mobile.android.hybridbanking.pin.unlock;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.jaldavik.mobile.android.mka.coredomain.login.SoftLockedUser;

import java.io.Serializable;
import java.util.HashMap;

import app.strings.StringTable;

public class UnlockPinFragmentArgs implements NavArgs {
  /**
   * Raw HashMap keyed by argument name; equals and the to* methods use containsKey to tell an
   * absent argument from a stored null.
   */
  private final HashMap arguments = new HashMap();

  private UnlockPinFragmentArgs() {
  }

  /**
   * Copies the entries, so the new instance does not share the Builder's map.
   */
  private UnlockPinFragmentArgs(HashMap argumentsMap) {
    arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static UnlockPinFragmentArgs fromBundle(@NonNull Bundle bundle) {
    UnlockPinFragmentArgs __result = new UnlockPinFragmentArgs();
    // Sets the class loader before any get, so a parcelled SoftLockedUser can be recreated from
    // this app's classes.
    bundle.setClassLoader(UnlockPinFragmentArgs.class.getClassLoader());
    String key = StringTable.get(19314);
    if (bundle.containsKey(key)) {
      // The check looks at the type's interfaces, not the value, so it fails the same way for
      // every bundle when SoftLockedUser implements neither.
      if (!Parcelable.class.isAssignableFrom(SoftLockedUser.class) &&
          !Serializable.class.isAssignableFrom(SoftLockedUser.class)) {
        throw new UnsupportedOperationException(SoftLockedUser.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // Bundle.get returns Object, so this cast throws ClassCastException if the key holds some
      // other type.
      SoftLockedUser softLockedUser = (SoftLockedUser) bundle.get(key);
      // A present key with a null value is rejected just like a missing key, only with a different
      // message.
      if (softLockedUser == null) {
        throw new IllegalArgumentException("Argument \"softLockedUser\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put(key, softLockedUser);
    } else {
      throw new IllegalArgumentException("Required argument \"softLockedUser\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  /**
   * Validates the same way as fromBundle but reads the literal key and needs no class loader,
   * since SavedStateHandle holds objects directly.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public static UnlockPinFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    UnlockPinFragmentArgs __result = new UnlockPinFragmentArgs();
    if (savedStateHandle.contains("softLockedUser")) {
      SoftLockedUser softLockedUser = savedStateHandle.get("softLockedUser");
      if (softLockedUser == null) {
        throw new IllegalArgumentException("Argument \"softLockedUser\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("softLockedUser", softLockedUser);
    } else {
      throw new IllegalArgumentException("Required argument \"softLockedUser\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SoftLockedUser getSoftLockedUser() {
    return (SoftLockedUser) arguments.get("softLockedUser");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    // An empty Bundle is returned when the map lacks the key.
    Bundle __result = new Bundle();
    if (arguments.containsKey("softLockedUser")) {
      SoftLockedUser softLockedUser = (SoftLockedUser) arguments.get("softLockedUser");
      // A null value takes the Parcelable branch, because Class.cast(null) returns null;
      // Parcelable also wins when the type implements both interfaces.
      if (Parcelable.class.isAssignableFrom(SoftLockedUser.class) || softLockedUser == null) {
        __result.putParcelable("softLockedUser", (Parcelable) Parcelable.class.cast(softLockedUser));
      } else if (Serializable.class.isAssignableFrom(SoftLockedUser.class)) {
        __result.putSerializable("softLockedUser", (Serializable) Serializable.class.cast(softLockedUser));
      } else {
        throw new UnsupportedOperationException(SoftLockedUser.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("softLockedUser")) {
      SoftLockedUser softLockedUser = (SoftLockedUser) arguments.get("softLockedUser");
      if (Parcelable.class.isAssignableFrom(SoftLockedUser.class) || softLockedUser == null) {
        __result.set("softLockedUser", (Parcelable) Parcelable.class.cast(softLockedUser));
      } else if (Serializable.class.isAssignableFrom(SoftLockedUser.class)) {
        __result.set("softLockedUser", (Serializable) Serializable.class.cast(softLockedUser));
      } else {
        throw new UnsupportedOperationException(SoftLockedUser.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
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
    UnlockPinFragmentArgs that = (UnlockPinFragmentArgs) object;
    // The objects differ if only one of them holds the key, even when both getters would return
    // null.
    if (arguments.containsKey("softLockedUser") != that.arguments.containsKey("softLockedUser")) {
      return false;
    }
    if (getSoftLockedUser() != null ? !getSoftLockedUser().equals(that.getSoftLockedUser()) : that.getSoftLockedUser() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Example: a null value gives 31 * 1 + 0 = 31, otherwise 31 plus the value's hash code, so
    // equal args hash equally.
    result = 31 * result + (getSoftLockedUser() != null ? getSoftLockedUser().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "UnlockPinFragmentArgs{softLockedUser=" + getSoftLockedUser() + "}";
  }

  /**
   * Starts either from a copy of an existing instance or from a required non-null SoftLockedUser;
   * setSoftLockedUser replaces the value and returns this for chaining.
   */
  @SuppressWarnings("unused")
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(UnlockPinFragmentArgs original) {
      // Copies the entries, so editing this Builder leaves the original instance unchanged.
      arguments.putAll(original.arguments);
    }

    public Builder(@NonNull SoftLockedUser softLockedUser) {
      if (softLockedUser == null) {
        throw new IllegalArgumentException("Argument \"softLockedUser\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put(StringTable.get(17089), softLockedUser);
    }

    @NonNull
    public UnlockPinFragmentArgs build() {
      // Each call yields a fresh instance with its own map copy, so one Builder can produce
      // several independent results.
      UnlockPinFragmentArgs result = new UnlockPinFragmentArgs(arguments);
      return result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Builder setSoftLockedUser(@NonNull SoftLockedUser softLockedUser) {
      if (softLockedUser == null) {
        throw new IllegalArgumentException("Argument \"softLockedUser\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("softLockedUser", softLockedUser);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public SoftLockedUser getSoftLockedUser() {
      return (SoftLockedUser) arguments.get("softLockedUser");
    }
  }
}
