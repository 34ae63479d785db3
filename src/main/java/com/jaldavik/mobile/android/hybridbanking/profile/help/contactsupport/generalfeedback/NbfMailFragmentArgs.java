/*
 * Holds the single boolean navigation argument fromSummary for the mail screen and converts it
 * between a Bundle, a SavedStateHandle and a private HashMap. The static fromBundle and
 * fromSavedStateHandle factories fill the map and fall back to false when the source lacks the
 * key; getFromSummary, toBundle and toSavedStateHandle read the value back. Builder keeps its own
 * map, and build() copies it into a new instance, so later builder changes never reach an instance
 * already built. Equality uses the flag and whether its key is present, while hashing uses the
 * flag alone.
 */
package com.jaldavik.mobile.android.hybridbanking.profile.help.contactsupport.generalfeedback;

import android.os.Bundle;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

import app.strings.StringTable;

public class NbfMailFragmentArgs implements NavArgs {
    /**
     * Raw map from argument name to Boolean; both static factories put exactly one entry into it,
     * so their instances never hold an empty map, while a Builder with nothing set produces one.
     */
    private final HashMap arguments = new HashMap();

    private NbfMailFragmentArgs() {
    }

    /**
     * Copies the given entries into this instance's own map, so the Builder's map stays separate
     * from the built arguments; only the immutable Boolean values are shared.
     */
    private NbfMailFragmentArgs(HashMap hashMap) {
        this.arguments.putAll(hashMap);
    }

    public static NbfMailFragmentArgs fromBundle(Bundle bundle) {
        NbfMailFragmentArgs nbfMailFragmentArgs = new NbfMailFragmentArgs();
        // Sets the loader the Bundle uses when it unparcels its contents, before any key is looked
        // up.
        bundle.setClassLoader(NbfMailFragmentArgs.class.getClassLoader());
        // The key comes from the string table, and that same key is used for the presence check,
        // the read and the stored map entry.
        String key = StringTable.get(6578);
        if (bundle.containsKey(key)) {
            // A present key is read with getBoolean and boxed, so the map always holds a Boolean
            // here.
            nbfMailFragmentArgs.arguments.put(key, (Boolean) Boolean.valueOf(bundle.getBoolean(key)));
        } else {
            // An absent key falls back to false, the same default that toBundle and
            // toSavedStateHandle write.
            nbfMailFragmentArgs.arguments.put(key, Boolean.valueOf(false));
        }
        return nbfMailFragmentArgs;
    }

    public static NbfMailFragmentArgs fromSavedStateHandle(SavedStateHandle savedStateHandle) {
        NbfMailFragmentArgs nbfMailFragmentArgs = new NbfMailFragmentArgs();
        if (savedStateHandle.contains("fromSummary")) {
            // The cast and unboxing require a non-null Boolean stored under fromSummary in the
            // handle.
            nbfMailFragmentArgs.arguments.put("fromSummary", Boolean.valueOf(((Boolean) savedStateHandle.get("fromSummary")).booleanValue()));
        } else {
            nbfMailFragmentArgs.arguments.put("fromSummary", Boolean.valueOf(false));
        }
        return nbfMailFragmentArgs;
    }

    /**
     * Unboxes the Boolean stored under fromSummary, so that entry must exist, since a null from
     * get cannot be unboxed.
     */
    public boolean getFromSummary() {
        return ((Boolean) this.arguments.get("fromSummary")).booleanValue();
    }

    /**
     * Always writes fromSummary into the new Bundle, using false when the map has no entry, so a
     * reader of the Bundle always finds the key.
     */
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("fromSummary")) {
            bundle.putBoolean("fromSummary", ((Boolean) this.arguments.get("fromSummary")).booleanValue());
        } else {
            bundle.putBoolean("fromSummary", false);
        }
        return bundle;
    }

    /**
     * Mirrors toBundle: the handle always receives fromSummary, which is false when the map lacks
     * it.
     */
    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle savedStateHandle = new SavedStateHandle();
        if (this.arguments.containsKey("fromSummary")) {
            savedStateHandle.set("fromSummary", ((Boolean) this.arguments.get("fromSummary")).booleanValue());
        } else {
            savedStateHandle.set("fromSummary", false);
        }
        return savedStateHandle;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        NbfMailFragmentArgs nbfMailFragmentArgs = (NbfMailFragmentArgs) object;
        // Presence of the fromSummary entry is compared before the values, so an instance that has
        // the entry never equals one that lacks it.
        if (this.arguments.containsKey("fromSummary") != nbfMailFragmentArgs.arguments.containsKey("fromSummary") || getFromSummary() != nbfMailFragmentArgs.getFromSummary()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Only the flag feeds the hash: true gives 31 + 1 = 32 and false gives 31, so equal
        // instances share a hash.
        return 31 + (getFromSummary() ? 1 : 0);
    }

    @Override
    public String toString() {
        return "NbfMailFragmentArgs{fromSummary=" + getFromSummary() + "}";
    }

    /**
     * Mutable builder; the copy constructor starts from an existing instance's entries, and each
     * setFromSummary call replaces the previous value.
     */
    public static final class Builder {
        private final HashMap arguments = new HashMap();

        public Builder() {
        }

        public Builder(NbfMailFragmentArgs nbfMailFragmentArgs) {
            this.arguments.putAll(nbfMailFragmentArgs.arguments);
        }

        public NbfMailFragmentArgs build() {
            // The constructor copies this map, so the builder can keep being changed and reused
            // after build().
            return new NbfMailFragmentArgs(this.arguments);
        }

        public Builder setFromSummary(boolean fromSummary) {
            this.arguments.put("fromSummary", Boolean.valueOf(fromSummary));
            return this;
        }

        public boolean getFromSummary() {
            // Reads and unboxes the entry under a string-table key, so a Boolean must already be
            // stored under that key before this is called.
            return ((Boolean) this.arguments.get(StringTable.get(2340))).booleanValue();
        }
    }
}
