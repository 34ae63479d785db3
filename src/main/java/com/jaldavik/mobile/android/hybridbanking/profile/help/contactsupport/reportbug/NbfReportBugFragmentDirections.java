/*
 * Builds the navigation action from the bug-report screen to the send-protocols screen, which can
 * carry a fromSummary flag. The static factory returns a fresh action with an empty map;
 * setFromSummary fills it in chained style, and getArguments turns it into the Bundle handed over
 * with the fixed action id. Equality and hashing combine the flag with the action id.
 */
package com.jaldavik.mobile.android.hybridbanking.profile.help.contactsupport.reportbug;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.jaldavik.mobile.android.hybridbanking.R;

import java.util.HashMap;

import app.strings.StringTable;

public class NbfReportBugFragmentDirections {
    private NbfReportBugFragmentDirections() {
    }

    /**
     * Each call returns a new action, so setting the flag on one action never affects another.
     */
    public static ActionNbfReportBugFragmentToNbfSendProtocolsFragment actionNbfReportBugFragmentToNbfSendProtocolsFragment() {
        return new ActionNbfReportBugFragmentToNbfSendProtocolsFragment();
    }

    public static class ActionNbfReportBugFragmentToNbfSendProtocolsFragment implements NavDirections {
        /**
         * Starts empty; only setFromSummary adds an entry.
         */
        private final HashMap arguments;

        private ActionNbfReportBugFragmentToNbfSendProtocolsFragment() {
            this.arguments = new HashMap();
        }

        /**
         * Stores the flag and returns this same action, so the call can be chained before
         * navigating.
         */
        public ActionNbfReportBugFragmentToNbfSendProtocolsFragment setFromSummary(boolean fromSummary) {
            this.arguments.put("fromSummary", Boolean.valueOf(fromSummary));
            return this;
        }

        @Override
        public Bundle getArguments() {
            // The Bundle always contains fromSummary, which is false when setFromSummary was never
            // called, so the destination sees a defined value.
            Bundle bundle = new Bundle();
            if (this.arguments.containsKey("fromSummary")) {
                bundle.putBoolean("fromSummary", ((Boolean) this.arguments.get("fromSummary")).booleanValue());
            } else {
                bundle.putBoolean("fromSummary", false);
            }
            return bundle;
        }

        @Override
        public int getActionId() {
            // The id is a constant from R, so every instance of this action reports the same one.
            return R.id.action_nbfReportBugFragment_to_nbfSendProtocolsFragment;
        }

        /**
         * Requires a prior setFromSummary call; without one, get returns null and the unboxing
         * throws.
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
            ActionNbfReportBugFragmentToNbfSendProtocolsFragment actionNbfReportBugFragmentToNbfSendProtocolsFragment = (ActionNbfReportBugFragmentToNbfSendProtocolsFragment) object;
            // Presence is checked under a key from the string table, while the flags and action
            // ids are compared through their getters.
            String key = StringTable.get(19126);
            if (this.arguments.containsKey(key) != actionNbfReportBugFragmentToNbfSendProtocolsFragment.arguments.containsKey(key) || getFromSummary() != actionNbfReportBugFragmentToNbfSendProtocolsFragment.getFromSummary() || getActionId() != actionNbfReportBugFragmentToNbfSendProtocolsFragment.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Example: a true flag gives (1 + 31) * 31 = 992 plus the action id, and a false flag
            // gives 961 plus the id.
            return (((getFromSummary() ? 1 : 0) + 31) * 31) + getActionId();
        }

        @Override
        public String toString() {
            return "ActionNbfReportBugFragmentToNbfSendProtocolsFragment(actionId=" + getActionId() + "){fromSummary=" + getFromSummary() + "}";
        }
    }
}
