/*
 * Carries one non-null String navigation argument, read from a Bundle or SavedStateHandle and
 * written back to either. Parsing throws IllegalArgumentException when the argument is absent or
 * present as null, so an instance from fromBundle or fromSavedStateHandle always holds a non-null
 * entry. The Builder applies the same null check to values set in code. All values live in one
 * untyped HashMap per instance. The getter, both serializers, equals and hashCode read that map
 * under the literal key "requestKey".
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.discount;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

import app.strings.StringTable;

public class NbfDiscountFragmentArgs implements NavArgs {
  /**
   * Filled only at construction, and this class has no setter, so the map is not changed after an
   * instance is built.
   */
  private final HashMap arguments = new HashMap();

  private NbfDiscountFragmentArgs() {
  }

  /**
   * Copies the entries into this instance's own map, so later Builder calls do not reach an object
   * already built.
   */
  private NbfDiscountFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static NbfDiscountFragmentArgs fromBundle(@NonNull Bundle bundle) {
    NbfDiscountFragmentArgs __result = new NbfDiscountFragmentArgs();
    // Gives the Bundle this class's loader before any read, so unparcelling its contents can
    // resolve app classes.
    bundle.setClassLoader(NbfDiscountFragmentArgs.class.getClassLoader());
    // One variable serves both the presence check and the put below, so both use the same
    // looked-up key.
    String argumentKey = StringTable.get(7261);
    // A missing key and an explicit null are separate errors: putString(key, null) passes this
    // check and then ends at the null-value throw.
    if (bundle.containsKey(argumentKey)) {
      String requestKeyValue = bundle.getString(argumentKey);
      if (requestKeyValue != null) {
        __result.arguments.put(argumentKey, requestKeyValue);
      } else {
        throw new IllegalArgumentException("Argument \"requestKey\" is marked as non-null but was passed a null value.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"requestKey\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static NbfDiscountFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    NbfDiscountFragmentArgs __result = new NbfDiscountFragmentArgs();
    // Runs the same two checks as fromBundle, but against the literal key; a non-String value
    // under it fails the cast with ClassCastException.
    if (savedStateHandle.contains("requestKey")) {
      String requestKey = (String) savedStateHandle.get("requestKey");
      if (requestKey != null) {
        __result.arguments.put("requestKey", requestKey);
      } else {
        throw new IllegalArgumentException("Argument \"requestKey\" is marked as non-null but was passed a null value.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"requestKey\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  public String getRequestKey() {
    return (String) arguments.get("requestKey");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Writes nothing when the map lacks the entry, and the resulting empty Bundle would then fail
    // fromBundle's presence check.
    if (arguments.containsKey("requestKey")) {
      String requestKey = (String) arguments.get("requestKey");
      __result.putString("requestKey", requestKey);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("requestKey")) {
      String requestKey = (String) arguments.get("requestKey");
      __result.set("requestKey", requestKey);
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
    NbfDiscountFragmentArgs that = (NbfDiscountFragmentArgs) object;
    // Compares presence before value, so an instance without the entry never equals one that has
    // it.
    if (arguments.containsKey("requestKey") != that.arguments.containsKey("requestKey")) {
      return false;
    }
    if (getRequestKey() != null ? !getRequestKey().equals(that.getRequestKey()) : that.getRequestKey() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Result is 31 + value hash, with null counting as 0. This agrees with equals: equal values
    // give equal hashes.
    result = 31 * result + (getRequestKey() != null ? getRequestKey().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "NbfDiscountFragmentArgs{"
        + "requestKey=" + getRequestKey()
        + "}";
  }

  /**
   * Mutable staging area for the argument; build() copies its map, so one builder can produce
   * several independent instances.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(@NonNull NbfDiscountFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * Rejects null at run time, because the NonNull mark alone does not stop a caller from passing
     * one.
     */
    public Builder(@NonNull String requestKey) {
      if (requestKey == null) {
        throw new IllegalArgumentException("Argument \"requestKey\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put(StringTable.get(14851), requestKey);
    }

    @NonNull
    public NbfDiscountFragmentArgs build() {
      NbfDiscountFragmentArgs result = new NbfDiscountFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setRequestKey(@NonNull String requestKey) {
      // Overwrites any earlier value and returns this builder so calls can be chained.
      if (requestKey == null) {
        throw new IllegalArgumentException("Argument \"requestKey\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("requestKey", requestKey);
      return this;
    }

    @NonNull
    public String getRequestKey() {
      return (String) arguments.get("requestKey");
    }
  }
}
