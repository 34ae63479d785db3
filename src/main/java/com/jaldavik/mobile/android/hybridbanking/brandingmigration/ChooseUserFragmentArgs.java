/*
 * Holds the arguments that ChooseUserFragment receives, which are one required, non-null array of
 * ChooseUserFragment.UserInfo. Reads go through fromBundle or fromSavedStateHandle, and writes go
 * through Builder; all of them keep the array in one raw HashMap. toBundle and toSavedStateHandle
 * write the "users" entry back out. Every entry point throws IllegalArgumentException when the
 * array is absent or null.
 */
package com.jaldavik.mobile.android.hybridbanking.brandingmigration;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.Arrays;
import java.util.HashMap;

import app.strings.StringTable;

public class ChooseUserFragmentArgs implements NavArgs {
    /**
     * Raw map of argument name to value; every getter casts the stored object back to UserInfo[].
     */
    private final HashMap arguments = new HashMap();

    /**
     * Empty instance that the static factories fill in directly.
     */
    private ChooseUserFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    private ChooseUserFragmentArgs(HashMap argumentsMap) {
        // Copies the builder's entries, so later builder changes do not reach an instance already
        // built; the array object itself is shared.
        this.arguments.putAll(argumentsMap);
    }

    @SuppressWarnings("unchecked")
    public static ChooseUserFragmentArgs fromBundle(Bundle bundle) {
        ChooseUserFragmentArgs __result = new ChooseUserFragmentArgs();
        // Sets this class's loader so the Bundle can unparcel UserInfo objects that the default
        // loader might not find.
        bundle.setClassLoader(ChooseUserFragmentArgs.class.getClassLoader());
        String key;
        // The key from StringTable.get(7552) is used both for the lookup and for the stored entry.
        if (bundle.containsKey(key = StringTable.get(7552))) {
            ChooseUserFragment.UserInfo[] users;
            Parcelable[] __array = bundle.getParcelableArray(key);
            if (__array != null) {
                // getParcelableArray yields a Parcelable[], which cannot be cast to UserInfo[], so
                // the elements are copied into a new array of the right type; for example, a
                // 3-element Parcelable[] becomes a 3-element UserInfo[]. An element that is not a
                // UserInfo makes arraycopy throw ArrayStoreException.
                users = new ChooseUserFragment.UserInfo[__array.length];
                System.arraycopy(__array, 0, users, 0, __array.length);
            } else {
                // A key that is present but holds null reaches the null check below and throws.
                users = null;
            }
            if (users == null) {
                throw new IllegalArgumentException("Argument \"users\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put(key, users);
        } else {
            // No default value exists, so a missing key fails here instead of giving an empty
            // array.
            throw new IllegalArgumentException("Required argument \"users\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    public static ChooseUserFragmentArgs fromSavedStateHandle(
            SavedStateHandle savedStateHandle) {
        ChooseUserFragmentArgs __result = new ChooseUserFragmentArgs();
        if (savedStateHandle.contains("users")) {
            ChooseUserFragment.UserInfo[] users;
            // The generic get is assigned unchecked; a stored value of another type fails with
            // ClassCastException at this line.
            users = savedStateHandle.get("users");
            if (users == null) {
                throw new IllegalArgumentException("Argument \"users\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("users", users);
        } else {
            throw new IllegalArgumentException("Required argument \"users\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public ChooseUserFragment.UserInfo[] getUsers() {
        return (ChooseUserFragment.UserInfo[]) arguments.get("users");
    }

    @SuppressWarnings("unchecked")
    public Bundle toBundle() {
        // Returns an empty Bundle when the map holds no "users" entry.
        Bundle __result = new Bundle();
        if (arguments.containsKey("users")) {
            ChooseUserFragment.UserInfo[] users = (ChooseUserFragment.UserInfo[]) arguments.get("users");
            __result.putParcelableArray("users", users);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public SavedStateHandle toSavedStateHandle() {
        // Builds a new handle holding only the "users" entry, if present.
        SavedStateHandle __result = new SavedStateHandle();
        if (arguments.containsKey("users")) {
            ChooseUserFragment.UserInfo[] users = (ChooseUserFragment.UserInfo[]) arguments.get("users");
            __result.set("users", users);
        }
        return __result;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        ChooseUserFragmentArgs that = (ChooseUserFragmentArgs) object;
        if (arguments.containsKey("users") != that.arguments.containsKey("users")) {
            return false;
        }
        // Array comparison is by reference, so equal contents in different arrays make the
        // instances unequal.
        if (getUsers() != null ? !getUsers().equals(that.getUsers()) : that.getUsers() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Arrays.hashCode hashes element by element, and gives 0 for a null array.
        result = 31 * result + (Arrays.hashCode(getUsers()));
        return result;
    }

    @Override
    public String toString() {
        return "ChooseUserFragmentArgs{"
            + "users=" + getUsers()
            + "}";
    }

    /**
     * Mutable builder; build copies its map into a new instance, so one builder can produce
     * several independent args objects.
     */
    public static final class Builder {
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        public Builder(ChooseUserFragmentArgs original) {
            // Starts from the entries of an existing instance, so callers can replace users
            // without altering the original.
            this.arguments.putAll(original.arguments);
        }

        @SuppressWarnings("unchecked")
        public Builder(
                ChooseUserFragment.UserInfo[] users) {
            if (users == null) {
                throw new IllegalArgumentException("Argument \"users\" is marked as non-null but was passed a null value.");
            }
            // Stores under the key from StringTable.get(3511); setUsers and getUsers use the
            // literal "users".
            this.arguments.put(StringTable.get(3511), users);
        }

        public ChooseUserFragmentArgs build() {
            ChooseUserFragmentArgs result = new ChooseUserFragmentArgs(arguments);
            return result;
        }

        public Builder setUsers(
                ChooseUserFragment.UserInfo[] users) {
            if (users == null) {
                throw new IllegalArgumentException("Argument \"users\" is marked as non-null but was passed a null value.");
            }
            // Applies the same null rule as the constructor and returns this for chaining.
            this.arguments.put("users", users);
            return this;
        }

        @SuppressWarnings({"unchecked","GetterOnBuilder"})
        public ChooseUserFragment.UserInfo[] getUsers() {
            return (ChooseUserFragment.UserInfo[]) arguments.get("users");
        }
    }
}
