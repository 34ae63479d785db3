/*
 * Carries the single required argument puk for the unlock screen. It is read from a Bundle or a
 * SavedStateHandle and can be written back to either. A missing key or a null value makes both
 * readers throw IllegalArgumentException. The Builder starts from a puk or from an existing
 * instance, and build passes its map to a private constructor that copies it.
 */
package com.jaldavik.smob.android.giroexpress;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

import app.strings.StringTable;

public class GiroExpressUnlockEidCardFragmentArgs implements NavArgs {
  /**
   * Raw map keyed by argument name. The "puk" key is looked up by getPuk, toBundle and
   * toSavedStateHandle.
   */
  private final HashMap arguments = new HashMap();

  private GiroExpressUnlockEidCardFragmentArgs() {
  }

  /**
   * putAll copies the entries into this object's own map. Later setPuk calls on the Builder that
   * produced it do not change the built object.
   */
  private GiroExpressUnlockEidCardFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static GiroExpressUnlockEidCardFragmentArgs fromBundle(@NonNull Bundle bundle) {
    GiroExpressUnlockEidCardFragmentArgs __result = new GiroExpressUnlockEidCardFragmentArgs();
    // Sets the class loader on the bundle before any value is read from it.
    bundle.setClassLoader(GiroExpressUnlockEidCardFragmentArgs.class.getClassLoader());
    // The key is fetched once and reused for both the presence check and the store below.
    String pukKey = StringTable.get(673);
    if (bundle.containsKey(pukKey)) {
      String puk;
      puk = bundle.getString(pukKey);
      // The key is present but holds null. This gets its own message, distinct from the
      // missing-key case below.
      if (puk == null) {
        throw new IllegalArgumentException("Argument \"puk\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put(pukKey, puk);
    } else {
      throw new IllegalArgumentException("Required argument \"puk\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static GiroExpressUnlockEidCardFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    GiroExpressUnlockEidCardFragmentArgs __result = new GiroExpressUnlockEidCardFragmentArgs();
    String puk;
    // contains tells an absent key apart from a stored null, so each case can throw its own
    // message.
    if (savedStateHandle.contains("puk")) {
      puk = savedStateHandle.get("puk");
      if (puk == null) {
        throw new IllegalArgumentException("Argument \"puk\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("puk", puk);
    } else {
      throw new IllegalArgumentException("Required argument \"puk\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public String getPuk() {
    // Returns null when no "puk" entry exists in the map.
    return (String) arguments.get("puk");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    // Only present keys are written, so an object without a "puk" entry gives an empty bundle.
    Bundle __outBundle = new Bundle();
    if (arguments.containsKey("puk")) {
      String puk = (String) arguments.get("puk");
      __outBundle.putString("puk", puk);
    }
    return __outBundle;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // A new handle is created on each call and filled the same way as toBundle.
    SavedStateHandle __outSavedStateHandle = new SavedStateHandle();
    if (arguments.containsKey("puk")) {
      String puk = (String) arguments.get("puk");
      __outSavedStateHandle.set("puk", puk);
    }
    return __outSavedStateHandle;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    GiroExpressUnlockEidCardFragmentArgs that = (GiroExpressUnlockEidCardFragmentArgs) object;
    // Key presence is compared before the value, as in the navigation directions classes.
    if (arguments.containsKey("puk") != that.arguments.containsKey("puk")) {
      return false;
    }
    if (getPuk() != null ? !getPuk().equals(that.getPuk()) : that.getPuk() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Example: with puk null the result is 31*1+0=31. Otherwise the string's hash is added to 31.
    result = 31 * result + (getPuk() != null ? getPuk().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "GiroExpressUnlockEidCardFragmentArgs{" +
        "puk=" + getPuk() +
        "}";
  }

  /**
   * Builds instances either from scratch with a required puk or as a copy of an existing instance.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull GiroExpressUnlockEidCardFragmentArgs original) {
      // Copies the original's entries, so setPuk on this builder leaves the original unchanged.
      this.arguments.putAll(original.arguments);
    }

    public Builder(@NonNull String puk) {
      if (puk == null) {
        throw new IllegalArgumentException("Argument \"puk\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put(StringTable.get(7505), puk);
    }

    @NonNull
    public GiroExpressUnlockEidCardFragmentArgs build() {
      // Each build call creates a new instance with its own copy of the current map.
      GiroExpressUnlockEidCardFragmentArgs result = new GiroExpressUnlockEidCardFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setPuk(@NonNull String puk) {
      if (puk == null) {
        throw new IllegalArgumentException("Argument \"puk\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("puk", puk);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getPuk() {
      return (String) arguments.get("puk");
    }
  }
}
