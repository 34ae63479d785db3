/*
 * Creates the navigation action from MultiObvInformationFragment to ChooseUserFragment, carrying a
 * required array of ChooseUserFragment.UserInfo. The factory method calls a private constructor
 * that rejects null and stores the array in a raw map. getArguments packs the "users" entry into a
 * Bundle as a Parcelable array, which ChooseUserFragmentArgs.fromBundle then reads back.
 * getActionId returns the graph action id.
 */
package com.jaldavik.mobile.android.hybridbanking.brandingmigration;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.jaldavik.mobile.android.hybridbanking.R;

import java.util.Arrays;
import java.util.HashMap;

import app.strings.StringTable;

public class MultiObvInformationFragmentDirections {
    private MultiObvInformationFragmentDirections() {}

    public static ActionMultiObvInformationFragmentToChooseUserFragment actionMultiObvInformationFragmentToChooseUserFragment(
            ChooseUserFragment.UserInfo[] users
    ) {
        return new ActionMultiObvInformationFragmentToChooseUserFragment(users);
    }

    @SuppressWarnings("unused")
    public static class ActionMultiObvInformationFragmentToChooseUserFragment implements NavDirections {
        /**
         * Raw argument map; getters cast values back to UserInfo[].
         */
        private final HashMap arguments = new HashMap();

        private ActionMultiObvInformationFragmentToChooseUserFragment(
                ChooseUserFragment.UserInfo[] users
        ) {
            // Fails at construction, so a null array never reaches a direction object.
            if (users == null) {
                throw new IllegalArgumentException("Argument \"users\" is marked as non-null but was passed a null value.");
            }
            // Stores under the key from StringTable.get(7130), while the getter, setter and
            // getArguments use the literal "users".
            this.arguments.put(StringTable.get(7130), users);
        }

        @SuppressWarnings("unused")
        public ActionMultiObvInformationFragmentToChooseUserFragment setUsers(
                ChooseUserFragment.UserInfo[] users
        ) {
            if (users == null) {
                throw new IllegalArgumentException("Argument \"users\" is marked as non-null but was passed a null value.");
            }
            // Replaces the current array under "users"; the returned this allows chaining.
            this.arguments.put("users", users);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // Without a "users" entry the Bundle stays empty.
            if (arguments.containsKey("users")) {
                ChooseUserFragment.UserInfo[] users = (ChooseUserFragment.UserInfo[]) arguments.get("users");
                // Possible only because UserInfo is Parcelable; the target unpacks it with
                // getParcelableArray and copies it into a typed array.
                __result.putParcelableArray("users", users);
            }
            return __result;
        }

        @Override
        public int getActionId() {
            return R.id.action_multiObvInformationFragment_to_chooseUserFragment;
        }

        @SuppressWarnings("unchecked")
        public ChooseUserFragment.UserInfo[] getUsers() {
            return (ChooseUserFragment.UserInfo[]) arguments.get("users");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionMultiObvInformationFragmentToChooseUserFragment that = (ActionMultiObvInformationFragmentToChooseUserFragment) object;
            // Presence of the key must match before any values are compared.
            if (arguments.containsKey("users") != that.arguments.containsKey("users")) {
                return false;
            }
            // Arrays compare by reference here, so separate arrays with identical users make the
            // directions unequal.
            if (getUsers() != null ? !getUsers().equals(that.getUsers()) : that.getUsers() != null) {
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
            // Arrays.hashCode combines the element hashes, or gives 0 for null, before the action
            // id is folded in.
            result = 31 * result + (Arrays.hashCode(getUsers()));
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            // The array is printed as its type and identity hash, not its contents.
            return "ActionMultiObvInformationFragmentToChooseUserFragment(actionId=" + getActionId() + "){"
                + "users=" + getUsers()
                + "}";
        }
    }
}
