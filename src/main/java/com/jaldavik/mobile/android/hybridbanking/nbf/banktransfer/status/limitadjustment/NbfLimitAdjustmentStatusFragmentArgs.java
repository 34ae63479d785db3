/*
 * Carries one required long navigation argument, read from a Bundle or SavedStateHandle and
 * written back to either. A missing argument makes parsing throw IllegalArgumentException. The
 * value is boxed into an untyped HashMap. The getter, both serializers, equals and hashCode unbox
 * it under the literal key "hbciAccountId". The Builder either copies an existing instance or
 * starts from a given value, and each build produces a new instance with its own map copy.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.status.limitadjustment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

import app.strings.StringTable;

public class NbfLimitAdjustmentStatusFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private NbfLimitAdjustmentStatusFragmentArgs() {
  }

  private NbfLimitAdjustmentStatusFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static NbfLimitAdjustmentStatusFragmentArgs fromBundle(@NonNull Bundle bundle) {
    NbfLimitAdjustmentStatusFragmentArgs __result = new NbfLimitAdjustmentStatusFragmentArgs();
    bundle.setClassLoader(NbfLimitAdjustmentStatusFragmentArgs.class.getClassLoader());
    String argumentKey = StringTable.get(804);
    if (bundle.containsKey(argumentKey)) {
      // No null check is needed here: getLong yields a primitive and returns 0 when the stored
      // value is not a long.
      long hbciAccountIdValue = bundle.getLong(argumentKey);
      // Autoboxed to Long on insertion; every reader casts it back.
      __result.arguments.put(argumentKey, hbciAccountIdValue);
    } else {
      throw new IllegalArgumentException("Required argument \"hbciAccountId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static NbfLimitAdjustmentStatusFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    NbfLimitAdjustmentStatusFragmentArgs __result = new NbfLimitAdjustmentStatusFragmentArgs();
    if (savedStateHandle.contains("hbciAccountId")) {
      // Unboxing the cast result throws NullPointerException if null was stored, and a non-Long
      // value such as Integer 5 throws ClassCastException.
      long hbciAccountId = (Long) savedStateHandle.get("hbciAccountId");
      __result.arguments.put("hbciAccountId", hbciAccountId);
    } else {
      throw new IllegalArgumentException("Required argument \"hbciAccountId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  public long getHbciAccountId() {
    // If the map has no entry, get returns null and the unboxing throws NullPointerException.
    return (Long) arguments.get("hbciAccountId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("hbciAccountId")) {
      long hbciAccountId = (Long) arguments.get("hbciAccountId");
      __result.putLong("hbciAccountId", hbciAccountId);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("hbciAccountId")) {
      long hbciAccountId = (Long) arguments.get("hbciAccountId");
      __result.set("hbciAccountId", hbciAccountId);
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
    NbfLimitAdjustmentStatusFragmentArgs that = (NbfLimitAdjustmentStatusFragmentArgs) object;
    if (arguments.containsKey("hbciAccountId") != that.arguments.containsKey("hbciAccountId")) {
      return false;
    }
    // Compares the unboxed primitives, so equal numbers match even when the Long objects are
    // distinct.
    if (getHbciAccountId() != that.getHbciAccountId()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Folds the 64-bit value into an int by XORing its high half into its low half. For example,
    // 4294967297 (high 1, low 1) folds to 0, so the result is 31.
    result = 31 * result + (int) (getHbciAccountId() ^ (getHbciAccountId() >>> 32));
    return result;
  }

  @Override
  public String toString() {
    return "NbfLimitAdjustmentStatusFragmentArgs{"
        + "hbciAccountId=" + getHbciAccountId()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(@NonNull NbfLimitAdjustmentStatusFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * A primitive cannot be null, so unlike the String variant there is nothing to reject; the
     * value is stored under a key taken from the string table.
     */
    public Builder(long hbciAccountId) {
      this.arguments.put(StringTable.get(16903), hbciAccountId);
    }

    @NonNull
    public NbfLimitAdjustmentStatusFragmentArgs build() {
      NbfLimitAdjustmentStatusFragmentArgs result = new NbfLimitAdjustmentStatusFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setHbciAccountId(long hbciAccountId) {
      // Overwrites any earlier value and returns this builder so calls can be chained.
      this.arguments.put("hbciAccountId", hbciAccountId);
      return this;
    }

    public long getHbciAccountId() {
      return (Long) arguments.get("hbciAccountId");
    }
  }
}
