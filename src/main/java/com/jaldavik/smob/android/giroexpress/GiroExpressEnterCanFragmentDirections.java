/*
 * Describes the one navigation action from the CAN entry screen to the PIN entry screen, together
 * with its optional "can" text argument. The static factory makes an action object. Callers may
 * set the value on it, and NavDirections then reads getActionId and getArguments to navigate.
 * equals and hashCode combine the argument with the action id.
 */
package com.jaldavik.smob.android.giroexpress;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.jaldavik.smob.android.R;

import java.util.HashMap;

import app.strings.StringTable;

public class GiroExpressEnterCanFragmentDirections {
    private GiroExpressEnterCanFragmentDirections() {
    }

    /**
     * Takes no argument, so a caller that skips setCan navigates with a null "can".
     */
    public static ActionGiroExpressEnterCanFragmentToGiroExpressPinEntryFragment actionGiroExpressEnterCanFragmentToGiroExpressPinEntryFragment() {
        return new ActionGiroExpressEnterCanFragmentToGiroExpressPinEntryFragment();
    }

    public static class ActionGiroExpressEnterCanFragmentToGiroExpressPinEntryFragment implements NavDirections {
        /**
         * Holds only what setCan stored; an absent key and a stored null are treated alike when
         * building the Bundle.
         */
        private final HashMap arguments = new HashMap();

        private ActionGiroExpressEnterCanFragmentToGiroExpressPinEntryFragment() {
        }

        /**
         * Accepts null without checking, unlike the Args class for the destination, which rejects
         * null on parsing.
         */
        public ActionGiroExpressEnterCanFragmentToGiroExpressPinEntryFragment setCan(String str) {
            this.arguments.put("can", str);
            return this;
        }

        @Override
        public Bundle getArguments() {
            // Every bundle produced carries the "can" key, holding null when nothing was set.
            Bundle bundle = new Bundle();
            if (this.arguments.containsKey("can")) {
                bundle.putString("can", (String) this.arguments.get("can"));
            } else {
                bundle.putString("can", (String) null);
            }
            return bundle;
        }

        @Override
        public int getActionId() {
            return R.id.action_giroExpressEnterCanFragment_to_giroExpressPinEntryFragment;
        }

        public String getCan() {
            return (String) this.arguments.get("can");
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            ActionGiroExpressEnterCanFragmentToGiroExpressPinEntryFragment giroExpressEnterCanFragmentToGiroExpressPinEntryFragment = (ActionGiroExpressEnterCanFragmentToGiroExpressPinEntryFragment) obj;
            // Presence is compared under a key taken from StringTable, while the value comparison
            // below goes through getCan.
            String sk = StringTable.get(2538);
            if (this.arguments.containsKey(sk) != giroExpressEnterCanFragmentToGiroExpressPinEntryFragment.arguments.containsKey(sk)) {
                return false;
            }
            if (getCan() != null) {
                if (!getCan().equals(giroExpressEnterCanFragmentToGiroExpressPinEntryFragment.getCan())) {
                    return false;
                }
            } else if (giroExpressEnterCanFragmentToGiroExpressPinEntryFragment.getCan() != null) {
                return false;
            }
            // Equal arguments are not enough; the action ids must also match.
            if (getActionId() == giroExpressEnterCanFragmentToGiroExpressPinEntryFragment.getActionId()) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            int i;
            if (getCan() != null) {
                i = getCan().hashCode();
            } else {
                i = 0;
            }
            // With a null value this gives 31 * 31 + actionId, i.e. 961 + actionId.
            return ((i + 31) * 31) + getActionId();
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("ActionGiroExpressEnterCanFragmentToGiroExpressPinEntryFragment");
            sb.append("(");
            sb.append("actionId=");
            sb.append(getActionId());
            sb.append("){");
            sb.append("can=");
            sb.append(getCan());
            sb.append("}");
            return sb.toString();
        }
    }
}
