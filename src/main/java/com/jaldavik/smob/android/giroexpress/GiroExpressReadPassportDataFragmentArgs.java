/*
 * Holds the two navigation arguments of a destination: pin, which must be present and non-null,
 * and can, which must be present but may be null. fromBundle and fromSavedStateHandle check both
 * rules and throw IllegalArgumentException on failure. toBundle and toSavedStateHandle write back
 * only the keys that are present. The nested Builder creates new instances and copies its map into
 * each result, so a built instance shares no state with the builder.
 */
package com.jaldavik.smob.android.giroexpress;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

import app.strings.StringTable;

public class GiroExpressReadPassportDataFragmentArgs implements NavArgs {
  /**
   * Argument name to String value; a key present with a null value is allowed for can.
   */
  private final HashMap arguments = new HashMap();

  private GiroExpressReadPassportDataFragmentArgs() {
  }

  /**
   * Used only by Builder.build. putAll copies the entries, so setter calls made on the builder
   * afterwards do not change this instance.
   */
  private GiroExpressReadPassportDataFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static GiroExpressReadPassportDataFragmentArgs fromBundle(@NonNull Bundle bundle) {
    GiroExpressReadPassportDataFragmentArgs __result = new GiroExpressReadPassportDataFragmentArgs();
    // Sets this class's loader on the bundle before any value is read from it.
    bundle.setClassLoader(GiroExpressReadPassportDataFragmentArgs.class.getClassLoader());
    String pinKey = StringTable.get(10178);
    if (bundle.containsKey(pinKey)) {
      String pin;
      pin = bundle.getString(pinKey);
      if (pin == null) {
        throw new IllegalArgumentException("Argument \"pin\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put(pinKey, pin);
    }
    else {
      throw new IllegalArgumentException("Required argument \"pin\" is missing and does not have an android:defaultValue");
    }
    // can only has to be present. A key mapped to null is accepted and stored as null.
    if (bundle.containsKey("can")) {
      String can;
      can = bundle.getString("can");
      __result.arguments.put("can", can);
    }
    else {
      throw new IllegalArgumentException("Required argument \"can\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static GiroExpressReadPassportDataFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    GiroExpressReadPassportDataFragmentArgs __result = new GiroExpressReadPassportDataFragmentArgs();
    // Applies the same presence and null rules as fromBundle, reading from a SavedStateHandle
    // instead.
    if (savedStateHandle.contains("pin")) {
      String pin;
      pin = savedStateHandle.get("pin");
      if (pin == null) {
        throw new IllegalArgumentException("Argument \"pin\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("pin", pin);
    }
    else {
      throw new IllegalArgumentException("Required argument \"pin\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("can")) {
      String can;
      can = savedStateHandle.get("can");
      __result.arguments.put("can", can);
    }
    else {
      throw new IllegalArgumentException("Required argument \"can\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getPin() {
    return (String) arguments.get("pin");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getCan() {
    return (String) arguments.get("can");
  }

  /**
   * No defaults are written because both arguments are required. Only the keys held in the map are
   * copied out.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("pin")) {
      String pin = (String) arguments.get("pin");
      __result.putString("pin", pin);
    }
    if (arguments.containsKey("can")) {
      String can = (String) arguments.get("can");
      __result.putString("can", can);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("pin")) {
      String pin = (String) arguments.get("pin");
      __result.set("pin", pin);
    }
    if (arguments.containsKey("can")) {
      String can = (String) arguments.get("can");
      __result.set("can", can);
    }
    return __result;
  }

  /**
   * Compares presence and then value for pin and for can, in that order.
   */
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    GiroExpressReadPassportDataFragmentArgs that = (GiroExpressReadPassportDataFragmentArgs) object;
    if (arguments.containsKey("pin") != that.arguments.containsKey("pin")) {
      return false;
    }
    if (getPin() != null ? !getPin().equals(that.getPin()) : that.getPin() != null) {
      return false;
    }
    if (arguments.containsKey("can") != that.arguments.containsKey("can")) {
      return false;
    }
    if (getCan() != null ? !getCan().equals(that.getCan()) : that.getCan() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Uses the multiplier-31 fold over pin and can, with null mapped to 0.
    int result = 1;
    result = 31 * result + (getPin() != null ? getPin().hashCode() : 0);
    result = 31 * result + (getCan() != null ? getCan().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "GiroExpressReadPassportDataFragmentArgs{"
        + "pin=" + getPin()
        + ", can=" + getCan()
        + "}";
  }

  /**
   * Each builder owns a separate map, so several builders made from one instance do not affect one
   * another.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Copies every entry of an existing instance, so it can be changed with the setters and
     * rebuilt without altering the original.
     */
    public Builder(GiroExpressReadPassportDataFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * pin must be non-null and can may be null, which mirrors the rules fromBundle enforces.
     */
    public Builder(@NonNull String pin, @Nullable String can) {
      if (pin == null) {
        throw new IllegalArgumentException("Argument \"pin\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put(StringTable.get(15886), pin);
      this.arguments.put("can", can);
    }

    @NonNull
    public GiroExpressReadPassportDataFragmentArgs build() {
      // The constructor copies the map, so the builder can keep being changed and reused after
      // build.
      GiroExpressReadPassportDataFragmentArgs result = new GiroExpressReadPassportDataFragmentArgs(arguments);
      return result;
    }

    /**
     * Rejects null to keep the rule that pin is never null.
     */
    @NonNull
    public Builder setPin(@NonNull String pin) {
      if (pin == null) {
        throw new IllegalArgumentException("Argument \"pin\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("pin", pin);
      return this;
    }

    @NonNull
    public Builder setCan(@Nullable String can) {
      this.arguments.put("can", can);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getPin() {
      return (String) arguments.get("pin");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getCan() {
      return (String) arguments.get("can");
    }
  }
}
