/*
 * Holds the single boolean navigation argument fromSummary for the bug-report screen and moves it
 * between a Bundle, a SavedStateHandle and a private HashMap. Instances come from fromBundle,
 * fromSavedStateHandle or Builder.build(), and each of these fills the map that getFromSummary,
 * toBundle and toSavedStateHandle later read. Both factories default the flag to false when their
 * source lacks it, and both writers emit false when the map lacks it. Equality checks the key's
 * presence and the flag, and the hash uses only the flag.
 */
package com.jaldavik.mobile.android.hybridbanking.profile.help.contactsupport.reportbug;

import android.os.Bundle;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

import app.strings.StringTable;

public class NbfReportBugFragmentArgs implements NavArgs {
    /**
     * Raw map from argument name to Boolean; it is shared by no other object, because the
     * map-taking constructor copies its input.
     */
    private final HashMap arguments = new HashMap();

    private NbfReportBugFragmentArgs() {
    }

    /**
     * putAll copies the entries, so later Builder calls leave this instance unchanged.
     */
    private NbfReportBugFragmentArgs(HashMap hashMap) {
        this.arguments.putAll(hashMap);
    }

    public static NbfReportBugFragmentArgs fromBundle(Bundle bundle) {
        NbfReportBugFragmentArgs nbfReportBugFragmentArgs = new NbfReportBugFragmentArgs();
        // Gives the Bundle this class's loader for unparceling before its contents are queried.
        bundle.setClassLoader(NbfReportBugFragmentArgs.class.getClassLoader());
        // The key is taken from the string table and reused for the lookup, the read and the map
        // entry.
        String key = StringTable.get(11792);
        if (bundle.containsKey(key)) {
            // getBoolean reads the present value, and boxing stores it as a Boolean, as
            // getFromSummary expects.
            nbfReportBugFragmentArgs.arguments.put(key, (Boolean) Boolean.valueOf(bundle.getBoolean(key)));
        } else {
            // Without the key the flag is false, matching what toBundle writes for a missing
            // entry.
            nbfReportBugFragmentArgs.arguments.put(key, Boolean.valueOf(false));
        }
        return nbfReportBugFragmentArgs;
    }

    public static NbfReportBugFragmentArgs fromSavedStateHandle(SavedStateHandle savedStateHandle) {
        NbfReportBugFragmentArgs nbfReportBugFragmentArgs = new NbfReportBugFragmentArgs();
        if (savedStateHandle.contains("fromSummary")) {
            // The handle must hold a non-null Boolean under fromSummary, because the value is cast
            // and then unboxed.
            nbfReportBugFragmentArgs.arguments.put("fromSummary", Boolean.valueOf(((Boolean) savedStateHandle.get("fromSummary")).booleanValue()));
        } else {
            nbfReportBugFragmentArgs.arguments.put("fromSummary", Boolean.valueOf(false));
        }
        return nbfReportBugFragmentArgs;
    }

    /**
     * The map must contain a Boolean under fromSummary; otherwise get returns null and the
     * unboxing throws.
     */
    public boolean getFromSummary() {
        return ((Boolean) this.arguments.get("fromSummary")).booleanValue();
    }

    /**
     * The result always carries fromSummary, set to false when the map has no such entry.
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
     * Same rule as toBundle: fromSummary is always set in the new handle, and it defaults to
     * false.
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
        NbfReportBugFragmentArgs nbfReportBugFragmentArgs = (NbfReportBugFragmentArgs) object;
        // Instances are unequal when only one has the fromSummary entry or when their flags
        // differ; presence is tested first.
        if (this.arguments.containsKey("fromSummary") != nbfReportBugFragmentArgs.arguments.containsKey("fromSummary") || getFromSummary() != nbfReportBugFragmentArgs.getFromSummary()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Example: a true flag hashes to 31 + 1 = 32 and a false flag hashes to 31, consistent
        // with equals on the flag.
        return 31 + (getFromSummary() ? 1 : 0);
    }

    @Override
    public String toString() {
        return "NbfReportBugFragmentArgs{fromSummary=" + getFromSummary() + "}";
    }

    /**
     * Builder with its own map; the copy constructor copies an existing instance's entries, and
     * setFromSummary overwrites the flag and returns the builder for chaining.
     */
    public static final class Builder {
        private final HashMap arguments = new HashMap();

        public Builder() {
        }

        public Builder(NbfReportBugFragmentArgs nbfReportBugFragmentArgs) {
            this.arguments.putAll(nbfReportBugFragmentArgs.arguments);
        }

        public NbfReportBugFragmentArgs build() {
            // The builder's map is copied by the constructor, so building twice gives two
            // independent instances.
            return new NbfReportBugFragmentArgs(this.arguments);
        }

        public Builder setFromSummary(boolean fromSummary) {
            this.arguments.put("fromSummary", Boolean.valueOf(fromSummary));
            return this;
        }

        public boolean getFromSummary() {
            // Unboxes the value under a string-table key, so a Boolean must be stored under that
            // key before this is called.
            return ((Boolean) this.arguments.get(StringTable.get(7934))).booleanValue();
        }
    }
}
