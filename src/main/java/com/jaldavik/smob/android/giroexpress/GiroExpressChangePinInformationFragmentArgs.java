/*
 * Holds the navigation arguments for one destination: a pin that must be present and non-null, and
 * a transportPin whose key must be present but whose value may be null. An instance is read from a
 * Bundle or a SavedStateHandle, or assembled through the nested Builder. It is written back to
 * either container with toBundle or toSavedStateHandle. All values sit in one untyped HashMap
 * keyed by argument name, and each getter casts its entry back to String on read.
 */
package com.jaldavik.smob.android.giroexpress;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

import app.strings.StringTable;

@SuppressWarnings("unused") public class GiroExpressChangePinInformationFragmentArgs implements NavArgs {
/**
 * Shared by every method of the class; only String values or null are put here, which is what lets
 * the getters cast without checking.
 */
private final HashMap arguments = new HashMap();

private GiroExpressChangePinInformationFragmentArgs() {
}

/**
 * Reached only through Builder.build; putAll copies the entries, so later changes to the builder's
 * map leave this instance unchanged.
 */
private GiroExpressChangePinInformationFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
}

@NonNull
@SuppressWarnings("unchecked")
public static GiroExpressChangePinInformationFragmentArgs fromBundle(@NonNull Bundle bundle) {
    GiroExpressChangePinInformationFragmentArgs __result = new GiroExpressChangePinInformationFragmentArgs();
    // Setting the class loader before any read lets the Bundle resolve the app's classes if it has
    // to unparcel its contents.
    bundle.setClassLoader(GiroExpressChangePinInformationFragmentArgs.class.getClassLoader());
    // The pin key is looked up from StringTable by index, and the same variable is used both to
    // read the Bundle and to store the entry. getPin and toBundle use the literal "pin" instead.
    String pinKey = StringTable.get(3246);
            if (bundle.containsKey(pinKey)) {
            String pin;
            pin = bundle.getString(pinKey);
            // A present key holding null is rejected, so bundle.putString(key, null) makes this
            // method throw rather than return an instance with a null pin.
            if (pin == null) {
                throw new IllegalArgumentException("Argument \"pin\" is marked as non-null but was passed a null value.");
            }
        __result.arguments.put(pinKey, pin);
    } else {
      throw new IllegalArgumentException("Required argument \"pin\" is missing and does not have an android:defaultValue");
    }
    // transportPin must exist as a key but may map to null: a Bundle without the key throws, while
    // one holding null stores null.
    if (bundle.containsKey("transportPin")) {
            String transportPin;
            transportPin = bundle.getString("transportPin");
        __result.arguments.put("transportPin", transportPin);
    } else {
      throw new IllegalArgumentException("Required argument \"transportPin\" is missing and does not have an android:defaultValue");
    }
        // Reached only when both keys were found, so the returned map always has two entries.
        return __result;
}

/**
 * Follows the same rules as fromBundle but reads the literal "pin" key and needs no class loader
 * step.
 */
@NonNull
@SuppressWarnings("unchecked")
public static GiroExpressChangePinInformationFragmentArgs fromSavedStateHandle(
        @NonNull SavedStateHandle savedStateHandle) {
    GiroExpressChangePinInformationFragmentArgs __result = new GiroExpressChangePinInformationFragmentArgs();
    if (savedStateHandle.contains("pin")) {
            String pin;
            // This is an unchecked generic read, so a non-String value stored under "pin" fails
            // with ClassCastException at this assignment.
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
        // Writes only the keys present in the map, so an instance with no entries gives an empty
        // Bundle. A null transportPin is written as an explicit null, so fromBundle's containsKey
        // check still passes on a round trip.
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
    // Mirrors toBundle for a SavedStateHandle; keys missing from the map are left unset.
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
    GiroExpressChangePinInformationFragmentArgs that = (GiroExpressChangePinInformationFragmentArgs) object;
    // Presence is compared before value, so a missing key and a key mapped to null count as
    // different here, even though hashCode scores both as 0.
    if (arguments.containsKey("pin") != that.arguments.containsKey("pin")) {
        return false;
    }
    // Null-safe comparison: two null values count as equal, and a null on only one side makes the
    // objects unequal.
    if (getPin() != null ? !getPin().equals(that.getPin()) : that.getPin() != null) {
        return false;
    }
    if (arguments.containsKey("transportPin") != that.arguments.containsKey("transportPin")) {
        return false;
    }
    if (getTransportPin() != null ? !getTransportPin().equals(that.getTransportPin()) : that.getTransportPin() != null) {
        return false;
    }
    return true;
}

@Override
public int hashCode() {
    int result = 1;
    // Uses the usual 31-multiplier combination. With pin "1234" (hash 1509442) and a null
    // transportPin: 31*1+1509442 = 1509473, then 31*1509473+0 = 46793663.
    result = 31 * result + (getPin() != null ? getPin().hashCode() : 0);
    result = 31 * result + (getTransportPin() != null ? getTransportPin().hashCode() : 0);
    return result;
}

@Override
public String toString() {
    // Prints both values as stored, so a null transportPin appears as "null".
    return "GiroExpressChangePinInformationFragmentArgs{"
        + "pin=" + getPin()
        + ", transportPin=" + getTransportPin()
        + "}";
}

/**
 * Mutable staging map that starts either as a copy of an existing instance or from explicit
 * values; build takes a snapshot of it.
 */
public static final class Builder {
private final HashMap arguments = new HashMap();

/**
 * Copies the entries of original, so edits made through the builder do not reach original.
 */
public Builder(GiroExpressChangePinInformationFragmentArgs original) {
    this.arguments.putAll(original.arguments);
}

/**
 * The pin is checked for null here as well as in setPin. It is stored under a key from StringTable
 * by index, while setPin and getPin use "pin". transportPin is stored even when null, so its key
 * is always present.
 */
public Builder(@NonNull String pin, @Nullable String transportPin) {
        if (pin == null) {
            throw new IllegalArgumentException("Argument \"pin\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put(StringTable.get(6432), pin);
        this.arguments.put("transportPin", transportPin);
}

@NonNull
public GiroExpressChangePinInformationFragmentArgs build() {
        // The private constructor copies the map, so the builder can keep being changed and reused
        // after build.
        GiroExpressChangePinInformationFragmentArgs result = new GiroExpressChangePinInformationFragmentArgs(arguments);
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
