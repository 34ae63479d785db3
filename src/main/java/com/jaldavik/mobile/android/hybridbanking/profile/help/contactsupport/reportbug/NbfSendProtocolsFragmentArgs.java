/*
 * Carries the single boolean navigation argument fromSummary for the send-protocols screen,
 * converting it between a Bundle, a SavedStateHandle and a private HashMap. fromBundle and
 * fromSavedStateHandle create an instance and fill its map, using false when the source has no
 * value. getFromSummary, toBundle and toSavedStateHandle read that map, and the two writers also
 * emit false for a missing entry. Builder collects the flag in its own map, and build() copies it,
 * so the builder and the result never share a map.
 */
package com.jaldavik.mobile.android.hybridbanking.profile.help.contactsupport.reportbug;

import android.os.Bundle;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

import app.strings.StringTable;

public class NbfSendProtocolsFragmentArgs implements NavArgs {
    /**
     * Raw map from argument name to Boolean; after either factory runs it holds exactly one entry.
     */
    private final HashMap arguments = new HashMap();

    private NbfSendProtocolsFragmentArgs() {
    }

    /**
     * Entries are copied with putAll, so this instance is unaffected by later changes to the
     * passed map.
     */
    private NbfSendProtocolsFragmentArgs(HashMap hashMap) {
        this.arguments.putAll(hashMap);
    }

    public static NbfSendProtocolsFragmentArgs fromBundle(Bundle bundle) {
        NbfSendProtocolsFragmentArgs nbfSendProtocolsFragmentArgs = new NbfSendProtocolsFragmentArgs();
        // Assigns this class's loader to the Bundle before reading, so unparceling uses it.
        bundle.setClassLoader(NbfSendProtocolsFragmentArgs.class.getClassLoader());
        // The key comes from the string table and serves as the presence test, the read key and
        // the map key.
        String key = StringTable.get(8552);
        if (bundle.containsKey(key)) {
            // The present value is read with getBoolean and boxed into the map as a Boolean.
            nbfSendProtocolsFragmentArgs.arguments.put(key, (Boolean) Boolean.valueOf(bundle.getBoolean(key)));
        } else {
            // A Bundle without the key yields false, which is the same default used on the writing
            // side.
            nbfSendProtocolsFragmentArgs.arguments.put(key, Boolean.valueOf(false));
        }
        return nbfSendProtocolsFragmentArgs;
    }

    public static NbfSendProtocolsFragmentArgs fromSavedStateHandle(SavedStateHandle savedStateHandle) {
        NbfSendProtocolsFragmentArgs nbfSendProtocolsFragmentArgs = new NbfSendProtocolsFragmentArgs();
        if (savedStateHandle.contains("fromSummary")) {
            // Requires a non-null Boolean in the handle under fromSummary, since the value is cast
            // and unboxed.
            nbfSendProtocolsFragmentArgs.arguments.put("fromSummary", Boolean.valueOf(((Boolean) savedStateHandle.get("fromSummary")).booleanValue()));
        } else {
            nbfSendProtocolsFragmentArgs.arguments.put("fromSummary", Boolean.valueOf(false));
        }
        return nbfSendProtocolsFragmentArgs;
    }

    /**
     * Unboxes the map entry for fromSummary, so that entry must exist; a missing one returns null
     * and the unboxing throws.
     */
    public boolean getFromSummary() {
        return ((Boolean) this.arguments.get("fromSummary")).booleanValue();
    }

    /**
     * Writes fromSummary into every Bundle it returns, falling back to false when the map has no
     * entry.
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
     * Like toBundle, this always sets fromSummary, using false when the entry is absent.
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
        NbfSendProtocolsFragmentArgs nbfSendProtocolsFragmentArgs = (NbfSendProtocolsFragmentArgs) object;
        // Checks whether both maps have the fromSummary entry before comparing the flags; a
        // mismatch in either check makes the instances unequal.
        if (this.arguments.containsKey("fromSummary") != nbfSendProtocolsFragmentArgs.arguments.containsKey("fromSummary") || getFromSummary() != nbfSendProtocolsFragmentArgs.getFromSummary()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Depends on the flag alone: true hashes to 32 and false hashes to 31, so instances that
        // are equal also hash alike.
        return 31 + (getFromSummary() ? 1 : 0);
    }

    @Override
    public String toString() {
        return "NbfSendProtocolsFragmentArgs{fromSummary=" + getFromSummary() + "}";
    }

    /**
     * Mutable builder; it starts empty or from a copy of an existing instance's entries, and
     * setFromSummary overwrites the flag and returns the builder.
     */
    public static final class Builder {
        private final HashMap arguments = new HashMap();

        public Builder() {
        }

        public Builder(NbfSendProtocolsFragmentArgs nbfSendProtocolsFragmentArgs) {
            this.arguments.putAll(nbfSendProtocolsFragmentArgs.arguments);
        }

        public NbfSendProtocolsFragmentArgs build() {
            // The constructor copies the map, so each build() result is independent of the builder
            // and of earlier results.
            return new NbfSendProtocolsFragmentArgs(this.arguments);
        }

        public Builder setFromSummary(boolean fromSummary) {
            this.arguments.put("fromSummary", Boolean.valueOf(fromSummary));
            return this;
        }

        public boolean getFromSummary() {
            // Unboxes whatever is stored under a string-table key, so a Boolean must be present
            // under that key before calling.
            return ((Boolean) this.arguments.get(StringTable.get(10882))).booleanValue();
        }
    }
}
