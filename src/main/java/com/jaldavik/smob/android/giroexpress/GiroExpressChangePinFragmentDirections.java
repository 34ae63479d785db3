/*
 * Creates the one navigation action from the pin-change screen to the pin-confirm screen, carrying
 * pin and transportPin. The factory passes both to a private constructor that rejects a null pin
 * but accepts a null transportPin. Setters replace values and return the action for chaining.
 * getArguments copies only the keys that are present, with no defaults. equals, hashCode and
 * toString read through the getters and include the fixed action id.
 */
package com.jaldavik.smob.android.giroexpress;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.jaldavik.smob.android.R;

import java.util.HashMap;

import app.strings.StringTable;

public class GiroExpressChangePinFragmentDirections {
  private GiroExpressChangePinFragmentDirections() {
  }

  /**
   * pin is checked for null in the constructor; transportPin has no check and may be null.
   */
  @NonNull
  public static ActionGiroExpressChangePinFragmentToGiroExpressConfirmPinFragment actionGiroExpressChangePinFragmentToGiroExpressConfirmPinFragment(
      @NonNull String pin, String transportPin) {
    return new ActionGiroExpressChangePinFragmentToGiroExpressConfirmPinFragment(pin, transportPin);
  }

  public static class ActionGiroExpressChangePinFragmentToGiroExpressConfirmPinFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionGiroExpressChangePinFragmentToGiroExpressConfirmPinFragment(@NonNull String pin,
        String transportPin) {
      // Throws IllegalArgumentException before any value is stored, since the NonNull annotation
      // is not enforced at runtime.
      if (pin == null) {
        throw new IllegalArgumentException("Argument \"pin\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put(StringTable.get(8475), pin);
      // Stored even when null, so the key is present.
      this.arguments.put("transportPin", transportPin);
    }

    @NonNull
    public ActionGiroExpressChangePinFragmentToGiroExpressConfirmPinFragment setPin(
        @NonNull String pin) {
      // On null the method throws and keeps the previous pin.
      if (pin == null) {
        throw new IllegalArgumentException("Argument \"pin\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("pin", pin);
      return this;
    }

    @NonNull
    public ActionGiroExpressChangePinFragmentToGiroExpressConfirmPinFragment setTransportPin(
        String transportPin) {
      this.arguments.put("transportPin", transportPin);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Neither argument has a default: keys that are absent are left out of the Bundle.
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
      return R.id.action_giroExpressChangePinFragment_to_giroExpressConfirmPinFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getPin() {
      // Reads the "pin" key directly from the map and returns null if that key is absent.
      return (String) arguments.get("pin");
    }

    @SuppressWarnings("unchecked")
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
      ActionGiroExpressChangePinFragmentToGiroExpressConfirmPinFragment that = (ActionGiroExpressChangePinFragmentToGiroExpressConfirmPinFragment) object;
      // Presence is compared before each value, using the null-safe comparison below.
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
      // With pin hash p and a null transportPin, the final result is 31·31·(31 + p) + actionId.
      result = 31 * result + (getPin() != null ? getPin().hashCode() : 0);
      result = 31 * result + (getTransportPin() != null ? getTransportPin().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionGiroExpressChangePinFragmentToGiroExpressConfirmPinFragment(actionId=" + getActionId() + "){"
          + "pin=" + getPin()
          + ", transportPin=" + getTransportPin()
          + "}";
    }
  }
}
