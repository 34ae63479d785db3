/*
 * Builds the navigation directions that lead away from the exception screen, with one static
 * factory per destination action. Destinations that take no arguments get an
 * ActionOnlyNavDirections that holds only the action's resource id. The four destinations that
 * carry arguments get a nested NavDirections class. Its HashMap collects values from its
 * constructor and from chainable setters. Navigation then reads those values through getArguments,
 * which copies the stored keys into a new Bundle, and through getActionId, which picks the
 * destination. equals and hashCode compare argument values and the action id, so two directions
 * built from the same inputs compare equal.
 */
package com.jaldavik.smob.android.giroexpress;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.jaldavik.smob.android.R;

import java.util.HashMap;

import app.strings.StringTable;

/**
 * Holds only static factories; the private constructor keeps it from being instantiated.
 */
public class GiroExpressExceptionFragmentDirections {
  private GiroExpressExceptionFragmentDirections() {
  }

  /**
   * Argument-less action to transport PIN entry; every call returns a new ActionOnlyNavDirections.
   */
  public static NavDirections actionGiroExpressExceptionFragmentToGiroExpressEnterTransportPinFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_giroExpressExceptionFragment_to_giroExpressEnterTransportPinFragment);
  }

  /**
   * pin must not be null, and the nested constructor throws IllegalArgumentException if it is; can
   * may be null.
   */
  public static ActionGiroExpressExceptionFragmentToGiroExpressReadPassportDataFragment actionGiroExpressExceptionFragmentToGiroExpressReadPassportDataFragment(
      @NonNull String pin, String can) {
    return new ActionGiroExpressExceptionFragmentToGiroExpressReadPassportDataFragment(pin, can);
  }

  /**
   * Differs from the first transport PIN factory only by its action id. Both take no arguments, so
   * the choice between them decides only which graph action runs.
   */
  public static NavDirections actionGiroExpressExceptionFragmentToGiroExpressEnterTransportPinFragment2(
      ) {
    return new ActionOnlyNavDirections(R.id.action_giroExpressExceptionFragment_to_giroExpressEnterTransportPinFragment2);
  }

  public static NavDirections actionGiroExpressExceptionFragmentToGiroExpressEnterCan() {
    return new ActionOnlyNavDirections(R.id.action_giroExpressExceptionFragment_to_giroExpressEnterCan);
  }

  public static NavDirections actionGiroExpressExceptionFragmentToGiroExpressEnterPukFragment() {
    return new ActionOnlyNavDirections(R.id.action_giroExpressExceptionFragment_to_giroExpressEnterPukFragment);
  }

  /**
   * Returns the argument-carrying class even though it takes nothing, so the caller can chain
   * setCan before navigating. If setCan is never called, the Bundle still gets an explicit null
   * can.
   */
  public static ActionGiroExpressExceptionFragmentToGiroExpressPinEntryFragment actionGiroExpressExceptionFragmentToGiroExpressPinEntryFragment(
      ) {
    return new ActionGiroExpressExceptionFragmentToGiroExpressPinEntryFragment();
  }

  /**
   * pin is required to be non-null and transportPin may be null; both are passed on to the nested
   * constructor.
   */
  public static ActionGiroExpressExceptionFragmentToGiroExpressChangePinInformationFragment actionGiroExpressExceptionFragmentToGiroExpressChangePinInformationFragment(
      @NonNull String pin, String transportPin) {
    return new ActionGiroExpressExceptionFragmentToGiroExpressChangePinInformationFragment(pin, transportPin);
  }

  /**
   * puk is required to be non-null; a null value makes the constructor throw
   * IllegalArgumentException.
   */
  public static ActionGiroExpressExceptionFragmentToGiroExpressUnlockEidCardFragment actionGiroExpressExceptionFragmentToGiroExpressUnlockEidCardFragment(
      @NonNull String puk) {
    return new ActionGiroExpressExceptionFragmentToGiroExpressUnlockEidCardFragment(puk);
  }

  /**
   * Argument-less action to PIN selection, wrapping only its resource id.
   */
  public static NavDirections actionGiroExpressExceptionFragmentToGiroExpressPinSelectionFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_giroExpressExceptionFragment_to_giroExpressPinSelectionFragment);
  }

  /**
   * Argument-less action to the info screen; the method selection screen has its own action to the
   * same destination.
   */
  public static NavDirections actionGiroExpressExceptionFragmentToGiroExpressIdNowInfoFragment() {
    return new ActionOnlyNavDirections(R.id.action_giroExpressExceptionFragment_to_giroExpressIdNowInfoFragment);
  }

  public static NavDirections actionGiroExpressExceptionFragmentToGiroExpressEnterCanInformation(
      ) {
    return new ActionOnlyNavDirections(R.id.action_giroExpressExceptionFragment_to_giroExpressEnterCanInformation);
  }

  /**
   * Argument-less action back to the identification method selection screen.
   */
  public static NavDirections actionGiroExpressExceptionFragmentToGiroExpressIdMethodSelectionFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_giroExpressExceptionFragment_to_giroExpressIdMethodSelectionFragment);
  }

  public static NavDirections actionGiroExpressExceptionFragmentToGiroExpressZalvenexInfoFragment() {
    return new ActionOnlyNavDirections(R.id.action_giroExpressExceptionFragment_to_giroExpressZalvenexInfoFragment);
  }

  /**
   * Carries pin and can to the passport-reading screen. getArguments writes a key to the Bundle
   * only if that key is in the raw map. A key stored with a null value still counts as present and
   * is written as a null string.
   */
  public static class ActionGiroExpressExceptionFragmentToGiroExpressReadPassportDataFragment implements NavDirections {
    /**
     * Raw map from argument name to value. Values are cast back to String when read, so only
     * Strings may be put here or a ClassCastException follows.
     */
    private final HashMap arguments = new HashMap();

    private ActionGiroExpressExceptionFragmentToGiroExpressReadPassportDataFragment(
        @NonNull String pin, String can) {
      // Enforces the non-null contract at runtime, because the annotation alone does not stop a
      // caller from passing null.
      if (pin == null) {
        throw new IllegalArgumentException("Argument \"pin\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put(StringTable.get(18930), pin);
      // can is stored even when it is null, so its key is present from construction on and the
      // Bundle gets an explicit null entry.
      this.arguments.put("can", can);
    }

    /**
     * Replaces the stored pin and returns this so setters can be chained. It applies the same null
     * check as the constructor.
     */
    @NonNull
    public ActionGiroExpressExceptionFragmentToGiroExpressReadPassportDataFragment setPin(
        @NonNull String pin) {
      if (pin == null) {
        throw new IllegalArgumentException("Argument \"pin\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("pin", pin);
      return this;
    }

    /**
     * Accepts null, which overwrites any earlier can with null instead of removing the key.
     */
    @NonNull
    public ActionGiroExpressExceptionFragmentToGiroExpressReadPassportDataFragment setCan(
        String can) {
      this.arguments.put("can", can);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // A new Bundle is built on each call, so later changes to the Bundle do not reach this map.
      Bundle __result = new Bundle();
      // Each key is copied only if present; an absent key leaves no entry in the Bundle.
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

    @Override
    @SuppressWarnings("unchecked")
    public int getActionId() {
      return R.id.action_giroExpressExceptionFragment_to_giroExpressReadPassportDataFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getPin() {
      return (String) arguments.get("pin");
    }

    @SuppressWarnings("unchecked")
    public String getCan() {
      return (String) arguments.get("can");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionGiroExpressExceptionFragmentToGiroExpressReadPassportDataFragment that = (ActionGiroExpressExceptionFragmentToGiroExpressReadPassportDataFragment) object;
      // If a key is present on one side and absent on the other, the two are unequal even when
      // both getters return null.
      if (arguments.containsKey("pin") != that.arguments.containsKey("pin")) {
        return false;
      }
      // Null-safe comparison of values: they match when both are null or when equals holds.
      if (getPin() != null ? !getPin().equals(that.getPin()) : that.getPin() != null) {
        return false;
      }
      if (arguments.containsKey("can") != that.arguments.containsKey("can")) {
        return false;
      }
      if (getCan() != null ? !getCan().equals(that.getCan()) : that.getCan() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Combines pin, can and the action id with the multiplier 31, and a null value contributes
      // 0. With both values null, result goes 1, 31, 961, then 29791 plus the action id. Key
      // presence is not hashed; this is consistent with equals, because equal objects also have
      // equal values.
      int result = 1;
      result = 31 * result + (getPin() != null ? getPin().hashCode() : 0);
      result = 31 * result + (getCan() != null ? getCan().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Shows the action id followed by each argument value, and unset values print as null.
      return "ActionGiroExpressExceptionFragmentToGiroExpressReadPassportDataFragment(actionId=" + getActionId() + "){"
          + "pin=" + getPin()
          + ", can=" + getCan()
          + "}";
    }
  }

  /**
   * Carries one optional can; the map stays empty until setCan is called.
   */
  public static class ActionGiroExpressExceptionFragmentToGiroExpressPinEntryFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionGiroExpressExceptionFragmentToGiroExpressPinEntryFragment() {
    }

    @NonNull
    public ActionGiroExpressExceptionFragmentToGiroExpressPinEntryFragment setCan(String can) {
      // A null can is stored as a present key with a null value.
      this.arguments.put("can", can);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Both branches write the can key, so the receiving screen finds it in the Bundle whether or
      // not setCan was called.
      if (arguments.containsKey("can")) {
        String can = (String) arguments.get("can");
        __result.putString("can", can);
      } else {
        __result.putString("can", null);
      }
      return __result;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int getActionId() {
      return R.id.action_giroExpressExceptionFragment_to_giroExpressPinEntryFragment;
    }

    @SuppressWarnings("unchecked")
    public String getCan() {
      // Returns null in two cases: when can was never set and when it was set to null.
      return (String) arguments.get("can");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionGiroExpressExceptionFragmentToGiroExpressPinEntryFragment that = (ActionGiroExpressExceptionFragmentToGiroExpressPinEntryFragment) object;
      String key = StringTable.get(8625);
      if (arguments.containsKey(key) != that.arguments.containsKey(key)) {
        return false;
      }
      if (getCan() != null ? !getCan().equals(that.getCan()) : that.getCan() != null) {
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
      // With no can set, result is 31 times (31 times 1 plus 0) plus the action id, which is 961
      // plus the action id.
      result = 31 * result + (getCan() != null ? getCan().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionGiroExpressExceptionFragmentToGiroExpressPinEntryFragment(actionId=" + getActionId() + "){"
          + "can=" + getCan()
          + "}";
    }
  }

  /**
   * Same shape as the passport class, with transportPin in place of can. pin is required,
   * transportPin may be null, and only keys present in the map reach the Bundle.
   */
  public static class ActionGiroExpressExceptionFragmentToGiroExpressChangePinInformationFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionGiroExpressExceptionFragmentToGiroExpressChangePinInformationFragment(
        @NonNull String pin, String transportPin) {
      if (pin == null) {
        throw new IllegalArgumentException("Argument \"pin\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put(StringTable.get(1609), pin);
      // transportPin is put even when it is null, so its key is present from construction on.
      this.arguments.put("transportPin", transportPin);
    }

    @NonNull
    public ActionGiroExpressExceptionFragmentToGiroExpressChangePinInformationFragment setPin(
        @NonNull String pin) {
      if (pin == null) {
        throw new IllegalArgumentException("Argument \"pin\" is marked as non-null but was passed a null value.");
      }
      // Overwrites the previous pin; a null value is rejected before anything is stored.
      this.arguments.put("pin", pin);
      return this;
    }

    @NonNull
    public ActionGiroExpressExceptionFragmentToGiroExpressChangePinInformationFragment setTransportPin(
        String transportPin) {
      // Null overwrites the stored value instead of removing the key.
      this.arguments.put("transportPin", transportPin);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("pin")) {
        String pin = (String) arguments.get("pin");
        __result.putString("pin", pin);
      }
      // A transportPin key holding null is still copied, as a null string.
      if (arguments.containsKey("transportPin")) {
        String transportPin = (String) arguments.get("transportPin");
        __result.putString("transportPin", transportPin);
      }
      return __result;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int getActionId() {
      return R.id.action_giroExpressExceptionFragment_to_giroExpressChangePinInformationFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getPin() {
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
      ActionGiroExpressExceptionFragmentToGiroExpressChangePinInformationFragment that = (ActionGiroExpressExceptionFragmentToGiroExpressChangePinInformationFragment) object;
      if (arguments.containsKey("pin") != that.arguments.containsKey("pin")) {
        return false;
      }
      if (getPin() != null ? !getPin().equals(that.getPin()) : that.getPin() != null) {
        return false;
      }
      // Key presence is compared separately from the value, so a missing key and a null value are
      // not treated alike.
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
      // Hash order is pin, transportPin, then action id. Swapping the pin and transportPin values
      // generally changes the hash.
      result = 31 * result + (getPin() != null ? getPin().hashCode() : 0);
      result = 31 * result + (getTransportPin() != null ? getTransportPin().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionGiroExpressExceptionFragmentToGiroExpressChangePinInformationFragment(actionId=" + getActionId() + "){"
          + "pin=" + getPin()
          + ", transportPin=" + getTransportPin()
          + "}";
    }
  }

  /**
   * Carries one required puk to the card-unlock screen.
   */
  public static class ActionGiroExpressExceptionFragmentToGiroExpressUnlockEidCardFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionGiroExpressExceptionFragmentToGiroExpressUnlockEidCardFragment(
        @NonNull String puk) {
      if (puk == null) {
        throw new IllegalArgumentException("Argument \"puk\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put(StringTable.get(17571), puk);
    }

    @NonNull
    public ActionGiroExpressExceptionFragmentToGiroExpressUnlockEidCardFragment setPuk(
        @NonNull String puk) {
      if (puk == null) {
        throw new IllegalArgumentException("Argument \"puk\" is marked as non-null but was passed a null value.");
      }
      // setPuk rejects null, so any value stored through it is non-null.
      this.arguments.put("puk", puk);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The Bundle gets puk only when the map holds that key.
      if (arguments.containsKey("puk")) {
        String puk = (String) arguments.get("puk");
        __result.putString("puk", puk);
      }
      return __result;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int getActionId() {
      return R.id.action_giroExpressExceptionFragment_to_giroExpressUnlockEidCardFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getPuk() {
      return (String) arguments.get("puk");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionGiroExpressExceptionFragmentToGiroExpressUnlockEidCardFragment that = (ActionGiroExpressExceptionFragmentToGiroExpressUnlockEidCardFragment) object;
      // The key must be present on both sides or absent on both before the values are compared.
      if (arguments.containsKey("puk") != that.arguments.containsKey("puk")) {
        return false;
      }
      if (getPuk() != null ? !getPuk().equals(that.getPuk()) : that.getPuk() != null) {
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
      // The result is 31 times (31 plus the puk's hash) plus the action id.
      result = 31 * result + (getPuk() != null ? getPuk().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Prints the puk value next to the action id.
      return "ActionGiroExpressExceptionFragmentToGiroExpressUnlockEidCardFragment(actionId=" + getActionId() + "){"
          + "puk=" + getPuk()
          + "}";
    }
  }
}
