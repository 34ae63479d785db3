/*
 * Describes the navigation action from the PUK entry screen to the eID card unlock screen,
 * carrying the entered "puk" string. The static factory passes the value to a private constructor
 * that rejects null. setPuk may replace it later under the same rule. Navigation reads getActionId
 * and getArguments, and equals and hashCode combine the value with the action id.
 */
package com.jaldavik.smob.android.giroexpress;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.jaldavik.smob.android.R;

import java.util.HashMap;

import app.strings.StringTable;

public class GiroExpressEnterPukFragmentDirections {
    private GiroExpressEnterPukFragmentDirections() {
    }

    /**
     * A null PUK raises IllegalArgumentException here rather than at navigation time.
     */
    public static ActionGiroExpressEnterPukFragmentToGiroExpressUnlockEidCardFragment actionGiroExpressEnterPukFragmentToGiroExpressUnlockEidCardFragment(String str) {
        return new ActionGiroExpressEnterPukFragmentToGiroExpressUnlockEidCardFragment(str);
    }

    public static class ActionGiroExpressEnterPukFragmentToGiroExpressUnlockEidCardFragment implements NavDirections {
        /**
         * Holds at most the single "puk" entry.
         */
        private final HashMap arguments = new HashMap();

        /**
         * The key comes from StringTable, while getPuk and getArguments use the literal "puk".
         */
        private ActionGiroExpressEnterPukFragmentToGiroExpressUnlockEidCardFragment(String str) {
            if (str != null) {
                this.arguments.put(StringTable.get(15034), str);
                return;
            }
            throw new IllegalArgumentException("Argument \"puk\" is marked as non-null but was passed a null value.");
        }

        /**
         * Returns this so calls can be chained; null is rejected as in the constructor.
         */
        public ActionGiroExpressEnterPukFragmentToGiroExpressUnlockEidCardFragment setPuk(String str) {
            if (str != null) {
                this.arguments.put("puk", str);
                return this;
            }
            throw new IllegalArgumentException("Argument \"puk\" is marked as non-null but was passed a null value.");
        }

        @Override
        public Bundle getArguments() {
            // Writes "puk" only when the map holds that key; otherwise the Bundle is empty.
            Bundle bundle = new Bundle();
            if (this.arguments.containsKey("puk")) {
                bundle.putString("puk", (String) this.arguments.get("puk"));
            }
            return bundle;
        }

        @Override
        public int getActionId() {
            return R.id.action_giroExpressEnterPukFragment_to_giroExpressUnlockEidCardFragment;
        }

        public String getPuk() {
            return (String) this.arguments.get("puk");
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            ActionGiroExpressEnterPukFragmentToGiroExpressUnlockEidCardFragment giroExpressEnterPukFragmentToGiroExpressUnlockEidCardFragment = (ActionGiroExpressEnterPukFragmentToGiroExpressUnlockEidCardFragment) obj;
            // Presence of the key must match before values are compared.
            if (this.arguments.containsKey("puk") != giroExpressEnterPukFragmentToGiroExpressUnlockEidCardFragment.arguments.containsKey("puk")) {
                return false;
            }
            if (getPuk() != null) {
                if (!getPuk().equals(giroExpressEnterPukFragmentToGiroExpressUnlockEidCardFragment.getPuk())) {
                    return false;
                }
            } else if (giroExpressEnterPukFragmentToGiroExpressUnlockEidCardFragment.getPuk() != null) {
                return false;
            }
            // Equal values still differ if the action ids differ.
            if (getActionId() == giroExpressEnterPukFragmentToGiroExpressUnlockEidCardFragment.getActionId()) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            int i;
            if (getPuk() != null) {
                i = getPuk().hashCode();
            } else {
                i = 0;
            }
            // E.g. a null PUK yields 961 + actionId; a non-null one adds its string hash times 31.
            return ((i + 31) * 31) + getActionId();
        }

        @Override
        public String toString() {
            // Includes the raw PUK text, so the result exposes the value to anything that prints
            // it.
            StringBuilder sb = new StringBuilder();
            sb.append("ActionGiroExpressEnterPukFragmentToGiroExpressUnlockEidCardFragment");
            sb.append("(");
            sb.append("actionId=");
            sb.append(getActionId());
            sb.append("){");
            sb.append("puk=");
            sb.append(getPuk());
            sb.append("}");
            return sb.toString();
        }
    }
}
