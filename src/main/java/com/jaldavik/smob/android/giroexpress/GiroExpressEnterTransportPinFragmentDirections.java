/*
 * Describes the navigation action from the transport PIN screen to the change PIN screen, carrying
 * a "transportPin" string. The static factory puts the value into a map through a private
 * constructor. setTransportPin can overwrite it, and getArguments copies it into the Bundle used
 * for navigation. Neither the constructor nor the setter checks for null, so a null value travels
 * through to the destination.
 */
package com.jaldavik.smob.android.giroexpress;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.jaldavik.smob.android.R;

import java.util.HashMap;

import app.strings.StringTable;

public class GiroExpressEnterTransportPinFragmentDirections {
    private GiroExpressEnterTransportPinFragmentDirections() {
    }

    /**
     * Null is accepted; it is stored as a null entry.
     */
    public static ActionGiroExpressEnterTransportPinFragmentToGiroExpressChangePinFragment actionGiroExpressEnterTransportPinFragmentToGiroExpressChangePinFragment(String str) {
        return new ActionGiroExpressEnterTransportPinFragmentToGiroExpressChangePinFragment(str);
    }

    public static class ActionGiroExpressEnterTransportPinFragmentToGiroExpressChangePinFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        /**
         * The key is taken from StringTable, while every read below uses the literal
         * "transportPin".
         */
        private ActionGiroExpressEnterTransportPinFragmentToGiroExpressChangePinFragment(String str) {
            this.arguments.put(StringTable.get(19392), str);
        }

        /**
         * Overwrites without a null check and returns this for chaining.
         */
        public ActionGiroExpressEnterTransportPinFragmentToGiroExpressChangePinFragment setTransportPin(String str) {
            this.arguments.put("transportPin", str);
            return this;
        }

        @Override
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            // A key holding null still passes this check, so putString writes a null value.
            if (this.arguments.containsKey("transportPin")) {
                bundle.putString("transportPin", (String) this.arguments.get("transportPin"));
            }
            return bundle;
        }

        @Override
        public int getActionId() {
            return R.id.action_giroExpressEnterTransportPinFragment_to_giroExpressChangePinFragment;
        }

        public String getTransportPin() {
            return (String) this.arguments.get("transportPin");
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            ActionGiroExpressEnterTransportPinFragmentToGiroExpressChangePinFragment giroExpressEnterTransportPinFragmentToGiroExpressChangePinFragment = (ActionGiroExpressEnterTransportPinFragmentToGiroExpressChangePinFragment) obj;
            // An absent key and a key mapped to null compare as different here, even though both
            // getters return null.
            if (this.arguments.containsKey("transportPin") != giroExpressEnterTransportPinFragmentToGiroExpressChangePinFragment.arguments.containsKey("transportPin")) {
                return false;
            }
            if (getTransportPin() != null) {
                if (!getTransportPin().equals(giroExpressEnterTransportPinFragmentToGiroExpressChangePinFragment.getTransportPin())) {
                    return false;
                }
            } else if (giroExpressEnterTransportPinFragmentToGiroExpressChangePinFragment.getTransportPin() != null) {
                return false;
            }
            if (getActionId() == giroExpressEnterTransportPinFragmentToGiroExpressChangePinFragment.getActionId()) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            int i;
            if (getTransportPin() != null) {
                i = getTransportPin().hashCode();
            } else {
                i = 0;
            }
            // Null PIN: 31 * 31 + actionId = 961 + actionId.
            return ((i + 31) * 31) + getActionId();
        }

        @Override
        public String toString() {
            // Prints the PIN text along with the action id.
            StringBuilder sb = new StringBuilder();
            sb.append("ActionGiroExpressEnterTransportPinFragmentToGiroExpressChangePinFragment");
            sb.append("(");
            sb.append("actionId=");
            sb.append(getActionId());
            sb.append("){");
            sb.append("transportPin=");
            sb.append(getTransportPin());
            sb.append("}");
            return sb.toString();
        }
    }
}
