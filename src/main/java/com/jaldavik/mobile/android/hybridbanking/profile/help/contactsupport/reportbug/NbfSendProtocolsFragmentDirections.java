/*
 * Builds the navigation action from the send-protocols screen to the mail screen, which can carry
 * a fromSummary flag. The factory returns a new action with an empty map; setFromSummary stores
 * the flag, and getArguments converts it into the Bundle that goes along with the fixed action id.
 * equals, hashCode and toString combine the flag with that id.
 */
package com.jaldavik.mobile.android.hybridbanking.profile.help.contactsupport.reportbug;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.jaldavik.mobile.android.hybridbanking.R;

import java.util.HashMap;

import app.strings.StringTable;

public class NbfSendProtocolsFragmentDirections {
    private NbfSendProtocolsFragmentDirections() {
    }

    /**
     * Returns a new action on each call, so flags set on different actions stay separate.
     */
    public static ActionNbfSendProtocolsFragmentToNbfMailFragment actionNbfSendProtocolsFragmentToNbfMailFragment() {
        return new ActionNbfSendProtocolsFragmentToNbfMailFragment();
    }

    public static class ActionNbfSendProtocolsFragmentToNbfMailFragment implements NavDirections {
        private final HashMap arguments;

        private ActionNbfSendProtocolsFragmentToNbfMailFragment() {
            this.arguments = new HashMap();
        }

        /**
         * Records the flag and returns this action for chaining.
         */
        public ActionNbfSendProtocolsFragmentToNbfMailFragment setFromSummary(boolean fromSummary) {
            this.arguments.put("fromSummary", Boolean.valueOf(fromSummary));
            return this;
        }

        @Override
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            // fromSummary is always written into the Bundle, and it is false when the flag was
            // never set.
            if (this.arguments.containsKey("fromSummary")) {
                bundle.putBoolean("fromSummary", ((Boolean) this.arguments.get("fromSummary")).booleanValue());
            } else {
                bundle.putBoolean("fromSummary", false);
            }
            return bundle;
        }

        @Override
        public int getActionId() {
            // A constant resource id, identical for every instance of this action.
            return R.id.action_nbfSendProtocolsFragment_to_nbfMailFragment;
        }

        /**
         * Needs setFromSummary to have been called first, because unboxing a missing entry throws.
         */
        public boolean getFromSummary() {
            return ((Boolean) this.arguments.get("fromSummary")).booleanValue();
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionNbfSendProtocolsFragmentToNbfMailFragment actionNbfSendProtocolsFragmentToNbfMailFragment = (ActionNbfSendProtocolsFragmentToNbfMailFragment) object;
            // Entry presence is compared under a key from the string table, and the flags and ids
            // are compared through the getters.
            String key = StringTable.get(19721);
            if (this.arguments.containsKey(key) != actionNbfSendProtocolsFragmentToNbfMailFragment.arguments.containsKey(key) || getFromSummary() != actionNbfSendProtocolsFragmentToNbfMailFragment.getFromSummary() || getActionId() != actionNbfSendProtocolsFragmentToNbfMailFragment.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // For example, a false flag gives 31 * 31 = 961 plus the action id, and a true flag
            // gives 992 plus the id.
            return (((getFromSummary() ? 1 : 0) + 31) * 31) + getActionId();
        }

        @Override
        public String toString() {
            return "ActionNbfSendProtocolsFragmentToNbfMailFragment(actionId=" + getActionId() + "){fromSummary=" + getFromSummary() + "}";
        }
    }
}
