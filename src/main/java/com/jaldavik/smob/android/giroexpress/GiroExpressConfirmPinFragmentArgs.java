/*
 * Carries the arguments a destination expects: a pin that must exist and be non-null, and a
 * transportPin whose key must exist but whose value may be null. The static readers validate a
 * Bundle or a SavedStateHandle and throw IllegalArgumentException on a missing key or a null pin.
 * The nested Builder offers another way to create an instance. Values are kept in one untyped
 * HashMap that every reader, writer, getter, equals and hashCode consult by argument name.
 */
package com.jaldavik.smob.android.giroexpress;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

import app.strings.StringTable;

@SuppressWarnings("unused") public class GiroExpressConfirmPinFragmentArgs implements NavArgs {
/**
 * Holds String values or null only; the getters rely on this when they cast.
 */
private final HashMap arguments = new HashMap();

private GiroExpressConfirmPinFragmentArgs() {
}

/**
 * Called only from Builder.build; the entries are copied, so the builder and the built object do
 * not share a map.
 */
private GiroExpressConfirmPinFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
}

@NonNull
@SuppressWarnings("unchecked")
public static GiroExpressConfirmPinFragmentArgs fromBundle(@NonNull Bundle bundle) {
    GiroExpressConfirmPinFragmentArgs __result = new GiroExpressConfirmPinFragmentArgs();
    // The class loader is set before reading, so the Bundle can resolve the app's classes if it
    // has to unparcel its contents.
    bundle.setClassLoader(GiroExpressConfirmPinFragmentArgs.class.getClassLoader());
    // The key for the pin is taken from StringTable by index and used for both the lookup and the
    // stored entry; every other pin access in this class uses "pin".
    String pinKey = StringTable.get(17440);
            if (bundle.containsKey(pinKey)) {
            String pin;
            pin = bundle.getString(pinKey);
            // Rejects a key that is present but null, so a pin read successfully is never null.
            if (pin == null) {
                throw new IllegalArgumentException("Argument \"pin\" is marked as non-null but was passed a null value.");
            }
        __result.arguments.put(pinKey, pin);
    } else {
      throw new IllegalArgumentException("Required argument \"pin\" is missing and does not have an android:defaultValue");
    }
    // transportPin has no default value, so its key is mandatory even though null is accepted as
    // its value.
    if (bundle.containsKey("transportPin")) {
            String transportPin;
            transportPin = bundle.getString("transportPin");
        __result.arguments.put("transportPin", transportPin);
    } else {
      throw new IllegalArgumentException("Required argument \"transportPin\" is missing and does not have an android:defaultValue");
    }
        return __result;
}

@NonNull
@SuppressWarnings("unchecked")
public static GiroExpressConfirmPinFragmentArgs fromSavedStateHandle(
        @NonNull SavedStateHandle savedStateHandle) {
    GiroExpressConfirmPinFragmentArgs __result = new GiroExpressConfirmPinFragmentArgs();
    // Applies the same checks as fromBundle to a SavedStateHandle, keyed by the literal "pin".
    if (savedStateHandle.contains("pin")) {
            String pin;
            pin = savedStateHandle.get("pin");
            if (pin == null) {
                throw new IllegalArgumentException("Argument \"pin\" is marked as non-null but was passed a null value.");
            }
        __result.arguments.put("pin", pin);
    } else {
      throw new IllegalArgumentException("Required argument \"pin\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("transportPin")) {
            String transportPin;
            // An unchecked read: a value of another type under this key throws ClassCastException
            // here.
            transportPin = savedStateHandle.get("transportPin");
        __result.arguments.put("transportPin", transportPin);
    } else {
      throw new IllegalArgumentException("Required argument \"transportPin\" is missing and does not have an android:defaultValue");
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
public String getTransportPin() {
    return (String) arguments.get("transportPin");
}

@SuppressWarnings("unchecked")
@NonNull
public Bundle toBundle() {
        // Only keys present in the map are written. A null transportPin is still put as an
        // explicit null, so reading the Bundle back finds the key.
        Bundle __result = new Bundle();
        if (arguments.containsKey("pin")) {
            String pin = (String) arguments.get("pin");
        __result.putString("pin", pin);
    }
        if (arguments.containsKey("transportPin")) {
            String transportPin = (String) arguments.get("transportPin");
        __result.putString("transportPin", transportPin);
    }
        return __result;
}

@SuppressWarnings("unchecked")
@NonNull
public SavedStateHandle toSavedStateHandle() {
    // Counterpart of toBundle for SavedStateHandle, with the same rule that absent keys are
    // skipped.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("pin")) {
      String pin = (String) arguments.get("pin");
      __result.set("pin", pin);
    }
    if (arguments.containsKey("transportPin")) {
      String transportPin = (String) arguments.get("transportPin");
      __result.set("transportPin", transportPin);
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
    @SuppressWarnings("unchecked")
    GiroExpressConfirmPinFragmentArgs that = (GiroExpressConfirmPinFragmentArgs) object;
    // An absent key and a key holding null are told apart here, though hashCode gives both a 0.
    if (arguments.containsKey("pin") != that.arguments.containsKey("pin")) {
        return false;
    }
    if (getPin() != null ? !getPin().equals(that.getPin()) : that.getPin() != null) {
        return false;
    }
    if (arguments.containsKey("transportPin") != that.arguments.containsKey("transportPin")) {
        return false;
    }
    // Null-safe check: two null transportPins match, and null against non-null does not.
    if (getTransportPin() != null ? !getTransportPin().equals(that.getTransportPin()) : that.getTransportPin() != null) {
        return false;
    }
    return true;
}

@Override
public int hashCode() {
    int result = 1;
    // Combines the two hashes with the 31 multiplier; with both values null the result is
    // 31*(31*1+0)+0 = 961.
    result = 31 * result + (getPin() != null ? getPin().hashCode() : 0);
    result = 31 * result + (getTransportPin() != null ? getTransportPin().hashCode() : 0);
    return result;
}

@Override
public String toString() {
    // Values are printed as stored, with null shown as "null".
    return "GiroExpressConfirmPinFragmentArgs{"
        + "pin=" + getPin()
        + ", transportPin=" + getTransportPin()
        + "}";
}

/**
 * Collects values in its own map; it can be seeded from an existing instance or from explicit
 * arguments, and build snapshots the map.
 */
public static final class Builder {
private final HashMap arguments = new HashMap();

/**
 * Copies the entries of original, so later setters do not change original.
 */
public Builder(GiroExpressConfirmPinFragmentArgs original) {
    this.arguments.putAll(original.arguments);
}

/**
 * Rejects a null pin, then stores it under a StringTable key by index; setPin and getPin use
 * "pin". transportPin is always stored, even when null, so its key exists after construction.
 */
public Builder(@NonNull String pin, @Nullable String transportPin) {
        if (pin == null) {
            throw new IllegalArgumentException("Argument \"pin\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put(StringTable.get(19185), pin);
        this.arguments.put("transportPin", transportPin);
}

@NonNull
public GiroExpressConfirmPinFragmentArgs build() {
        // The constructor copies the map, so calling build again after more setter calls yields
        // separate, independent instances.
        GiroExpressConfirmPinFragmentArgs result = new GiroExpressConfirmPinFragmentArgs(arguments);
        return result;
}

@NonNull
public Builder setPin(@NonNull String pin) {
            if (pin == null) {
                throw new IllegalArgumentException("Argument \"pin\" is marked as non-null but was passed a null value.");
            }
        this.arguments.put("pin", pin);
        return this;
}

@NonNull
public Builder setTransportPin(@Nullable String transportPin) {
        this.arguments.put("transportPin", transportPin);
        return this;
}

@SuppressWarnings("unchecked")
@NonNull
public String getPin() {
        return (String) arguments.get("pin");
}

@SuppressWarnings("unchecked")
@Nullable
public String getTransportPin() {
        return (String) arguments.get("transportPin");
}
}
}
