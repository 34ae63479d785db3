/*
 * Defines one navigation action, identified by a generated R.id, that forwards a required non-null
 * pin and an optional transportPin to the next destination. The static factory builds the action,
 * and setters replace values in its HashMap. getArguments copies the map into a fresh Bundle for
 * the navigation library. equals and hashCode compare both values and the action id.
 */
package com.jaldavik.smob.android.giroexpress;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.jaldavik.smob.android.R;

import java.util.HashMap;

import app.strings.StringTable;

@SuppressWarnings("unused") public class GiroExpressConfirmPinFragmentDirections {
/**
 * The private constructor means the class only serves as a holder for the factory method.
 */
private GiroExpressConfirmPinFragmentDirections() {
}

@NonNull
public static ActionGiroExpressConfirmPinFragmentToGiroExpressChangePinInformationFragment actionGiroExpressConfirmPinFragmentToGiroExpressChangePinInformationFragment(
        @NonNull String pin, @Nullable String transportPin) {
    return new ActionGiroExpressConfirmPinFragmentToGiroExpressChangePinInformationFragment(pin, transportPin);
}

public static class ActionGiroExpressConfirmPinFragmentToGiroExpressChangePinInformationFragment implements NavDirections {
/**
 * Holds the arguments keyed by name; getArguments and the getters read from it on every call.
 */
private final HashMap arguments = new HashMap();

@SuppressWarnings("unchecked")
private ActionGiroExpressConfirmPinFragmentToGiroExpressChangePinInformationFragment(
        @NonNull String pin, @Nullable String transportPin) {
        // Rejects a null pin at construction, so an action made through the factory starts with a
        // non-null pin.
        if (pin == null) {
            throw new IllegalArgumentException("Argument \"pin\" is marked as non-null but was passed a null value.");
        }
        // The pin goes under a key from StringTable by index, while setPin, getPin and
        // getArguments use "pin". transportPin is stored even when null, so its key is present.
        this.arguments.put(StringTable.get(17328), pin);
        this.arguments.put("transportPin", transportPin);
}

@SuppressWarnings("unchecked")
@NonNull
public ActionGiroExpressConfirmPinFragmentToGiroExpressChangePinInformationFragment setPin(
        @NonNull String pin) {
            if (pin == null) {
                throw new IllegalArgumentException("Argument \"pin\" is marked as non-null but was passed a null value.");
            }
        this.arguments.put("pin", pin);
        return this;
}

@SuppressWarnings("unchecked")
@NonNull
public ActionGiroExpressConfirmPinFragmentToGiroExpressChangePinInformationFragment setTransportPin(
        @Nullable String transportPin) {
        this.arguments.put("transportPin", transportPin);
        return this;
}

@SuppressWarnings("unchecked")
@Override
@NonNull
public Bundle getArguments() {
            // Only keys present in the map are copied. A null transportPin is written as an
            // explicit null, so a reader that requires the key still finds it.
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

@Override
public int getActionId() {
        // The generated action id picks the graph transition; equals and hashCode include it.
        return com.jaldavik.smob.android.R.id.action_giroExpressConfirmPinFragment_to_giroExpressChangePinInformationFragment;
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

@Override
public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            @SuppressWarnings("unchecked")
            ActionGiroExpressConfirmPinFragmentToGiroExpressChangePinInformationFragment that = (ActionGiroExpressConfirmPinFragmentToGiroExpressChangePinInformationFragment) object;
            // Presence is checked before value, so an absent entry does not equal an entry holding
            // null.
            if (arguments.containsKey("pin") != that.arguments.containsKey("pin")) {
                return false;
            }
            if (getPin() != null ? !getPin().equals(that.getPin()) : that.getPin() != null) {
                return false;
            }
            if (arguments.containsKey("transportPin") != that.arguments.containsKey("transportPin")) {
                return false;
            }
            if (getTransportPin() != null ? !getTransportPin().equals(that.getTransportPin()) : that.getTransportPin() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
}

@Override
public int hashCode() {
            int result = 1;
            // Hash of pin, then transportPin, then the action id, using the 31 multiplier; null
            // values add 0 at their step.
            result = 31 * result + (getPin() != null ? getPin().hashCode() : 0);
            result = 31 * result + (getTransportPin() != null ? getTransportPin().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
}

@Override
public String toString() {
            return "ActionGiroExpressConfirmPinFragmentToGiroExpressChangePinInformationFragment(actionId=" + getActionId() + "){"
                + "pin=" + getPin()
                + ", transportPin=" + getTransportPin()
                + "}";
}
}
}
