/*
 * Creates the navigation action from the PIN entry screen to the passport-data reading screen,
 * carrying a required pin and an optional can. The static factory creates the action, and its
 * setters can change the values afterwards, rejecting a null pin. getArguments turns the held map
 * into the Bundle that navigation hands to the destination. getActionId names the graph action,
 * and equals and hashCode cover both arguments plus that id.
 */
package com.jaldavik.smob.android.giroexpress;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.jaldavik.smob.android.R;

import java.util.HashMap;

import app.strings.StringTable;

public class GiroExpressPinEntryFragmentDirections {
    /**
     * A private constructor, because the class is used only through its static factory.
     */
    private GiroExpressPinEntryFragmentDirections() {
    }

    public static ActionPinEntryToGiroExpressReadPassportDataFragment actionPinEntryToGiroExpressReadPassportDataFragment(
            String pin, String can) {
        return new ActionPinEntryToGiroExpressReadPassportDataFragment(pin, can);
    }

    public static class ActionPinEntryToGiroExpressReadPassportDataFragment implements NavDirections {
        /**
         * Maps argument names to values. A key is present only after something has been put under
         * it.
         */
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        private ActionPinEntryToGiroExpressReadPassportDataFragment(String pin,
                String can) {
            // A null pin fails with IllegalArgumentException before any entry is stored.
            if (pin == null) {
                throw new IllegalArgumentException("Argument \"pin\" is marked as non-null but " +
                        "was passed a null value.");
            }
            // The pin goes under the key given by StringTable.get(9039), while setPin, getPin and
            // getArguments use the literal "pin".
            this.arguments.put(StringTable.get(9039), pin);
            // The can value may be null; it is still stored as an explicit entry.
            this.arguments.put("can", can);
        }

        @SuppressWarnings("unchecked")
        public ActionPinEntryToGiroExpressReadPassportDataFragment setPin(String pin) {
            if (pin == null) {
                throw new IllegalArgumentException("Argument \"pin\" is marked as non-null but " +
                        "was passed a null value.");
            }
            // Overwrites any earlier "pin" entry and returns this for chaining.
            this.arguments.put("pin", pin);
            return this;
        }

        @SuppressWarnings("unchecked")
        public ActionPinEntryToGiroExpressReadPassportDataFragment setCan(String can) {
            this.arguments.put("can", can);
            return this;
        }

        @SuppressWarnings("unchecked")
        @Override
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // Unlike the Args classes, this method leaves a key that is absent from the map out of
            // the bundle instead of writing null.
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
        public int getActionId() {
            // The generated resource id of this action in the navigation graph. It is the same for
            // every instance of this class.
            return R.id.action_pin_entry_to_giroExpressReadPassportDataFragment;
        }

        @SuppressWarnings("unchecked")
        public String getPin() {
            return (String) arguments.get("pin");
        }

        @SuppressWarnings("unchecked")
        public String getCan() {
            return (String) arguments.get("can");
        }

        @SuppressWarnings("unchecked")
        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionPinEntryToGiroExpressReadPassportDataFragment that = (ActionPinEntryToGiroExpressReadPassportDataFragment) object;
            // Each argument must match in both key presence and value, so an explicit null entry
            // differs from no entry.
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
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Example with "pin" set to "1" and can null: 31*1 + 49 = 80, then 31*80 + 0 = 2480,
            // then 31*2480 plus the action id.
            result = 31 * result + (getPin() != null ? getPin().hashCode() : 0);
            result = 31 * result + (getCan() != null ? getCan().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionPinEntryToGiroExpressReadPassportDataFragment(actionId=" + getActionId() + "){" +
                    "pin=" + getPin() +
                    ", can=" + getCan() +
                    "}";
        }
    }
}
