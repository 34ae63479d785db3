/*
 * Carries the optional "smmState" text argument for the wrong-document error screen and converts
 * it between a Bundle, a SavedStateHandle and this object. Unlike a required argument, a missing
 * key becomes the empty string rather than an error, while an explicit null is still rejected. The
 * write methods always emit the key, falling back to the empty string, so the value stays non-null
 * across a round trip. The nested Builder may start empty or from an existing instance and builds
 * a new one from its map.
 */
package com.jaldavik.smob.android.giroexpress;

import android.os.Bundle;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

import app.strings.StringTable;

public class GiroExpressErrorWrongDocumentFragmentArgs implements NavArgs {
    /**
     * Argument name to value; accessors use the literal key "smmState".
     */
    private final HashMap arguments = new HashMap();

    private GiroExpressErrorWrongDocumentFragmentArgs() {
    }

    private GiroExpressErrorWrongDocumentFragmentArgs(HashMap hashMap) {
        this.arguments.putAll(hashMap);
    }

    /**
     * A missing key yields the default "", but a key mapped to null throws
     * IllegalArgumentException.
     */
    public static GiroExpressErrorWrongDocumentFragmentArgs fromBundle(Bundle bundle) {
        GiroExpressErrorWrongDocumentFragmentArgs giroExpressErrorWrongDocumentFragmentArgs = new GiroExpressErrorWrongDocumentFragmentArgs();
        // Set before reading so values in the bundle are unmarshalled with this app's class
        // loader.
        bundle.setClassLoader(GiroExpressErrorWrongDocumentFragmentArgs.class.getClassLoader());
        // The same StringTable key serves for the presence check, the read and the stored entry.
        String sk = StringTable.get(12634);
        if (bundle.containsKey(sk)) {
            String string = bundle.getString(sk);
            if (string != null) {
                giroExpressErrorWrongDocumentFragmentArgs.arguments.put(sk, string);
            } else {
                throw new IllegalArgumentException("Argument \"smmState\" is marked as non-null but was passed a null value.");
            }
        } else {
            giroExpressErrorWrongDocumentFragmentArgs.arguments.put(sk, "");
        }
        return giroExpressErrorWrongDocumentFragmentArgs;
    }

    public static GiroExpressErrorWrongDocumentFragmentArgs fromSavedStateHandle(SavedStateHandle savedStateHandle) {
        GiroExpressErrorWrongDocumentFragmentArgs giroExpressErrorWrongDocumentFragmentArgs = new GiroExpressErrorWrongDocumentFragmentArgs();
        // Same default and null rules as fromBundle, read through the literal key.
        if (savedStateHandle.contains("smmState")) {
            String str = (String) savedStateHandle.get("smmState");
            if (str != null) {
                giroExpressErrorWrongDocumentFragmentArgs.arguments.put("smmState", str);
            } else {
                throw new IllegalArgumentException("Argument \"smmState\" is marked as non-null but was passed a null value.");
            }
        } else {
            giroExpressErrorWrongDocumentFragmentArgs.arguments.put("smmState", "");
        }
        return giroExpressErrorWrongDocumentFragmentArgs;
    }

    public String getSmmState() {
        return (String) this.arguments.get("smmState");
    }

    /**
     * Always writes the key; an instance whose map lacks it, such as one from an empty Builder,
     * still emits "".
     */
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("smmState")) {
            bundle.putString("smmState", (String) this.arguments.get("smmState"));
        } else {
            bundle.putString("smmState", "");
        }
        return bundle;
    }

    /**
     * Mirrors toBundle, so a handle built from any instance holds a non-null value.
     */
    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle savedStateHandle = new SavedStateHandle();
        if (this.arguments.containsKey("smmState")) {
            savedStateHandle.set("smmState", (String) this.arguments.get("smmState"));
        } else {
            savedStateHandle.set("smmState", "");
        }
        return savedStateHandle;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        GiroExpressErrorWrongDocumentFragmentArgs giroExpressErrorWrongDocumentFragmentArgs = (GiroExpressErrorWrongDocumentFragmentArgs) obj;
        // Presence is compared first, so an empty-map instance differs from one holding "", even
        // though toBundle writes the same value for both.
        if (this.arguments.containsKey("smmState") != giroExpressErrorWrongDocumentFragmentArgs.arguments.containsKey("smmState")) {
            return false;
        }
        if (getSmmState() != null) {
            return getSmmState().equals(giroExpressErrorWrongDocumentFragmentArgs.getSmmState());
        }
        if (giroExpressErrorWrongDocumentFragmentArgs.getSmmState() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int i;
        if (getSmmState() != null) {
            i = getSmmState().hashCode();
        } else {
            i = 0;
        }
        // Null gives 31; the default "" also gives 31, since the empty string hashes to 0.
        return 31 + i;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("GiroExpressErrorWrongDocumentFragmentArgs");
        sb.append("{");
        sb.append("smmState=");
        sb.append(getSmmState());
        sb.append("}");
        return sb.toString();
    }

    /**
     * Mutable copy of the arguments; nothing is required, since the argument has a default.
     */
    public static final class Builder {
        private final HashMap arguments = new HashMap();

        /**
         * Leaves the map empty; the built instance then returns null from getSmmState until a
         * value is set.
         */
        public Builder() {
        }

        /**
         * Copies every entry so edits do not touch the source instance.
         */
        public Builder(GiroExpressErrorWrongDocumentFragmentArgs giroExpressErrorWrongDocumentFragmentArgs) {
            this.arguments.putAll(giroExpressErrorWrongDocumentFragmentArgs.arguments);
        }

        public GiroExpressErrorWrongDocumentFragmentArgs build() {
            return new GiroExpressErrorWrongDocumentFragmentArgs(this.arguments);
        }

        /**
         * Rejects null to keep the non-null rule that parsing applies.
         */
        public Builder setSmmState(String str) {
            if (str != null) {
                this.arguments.put("smmState", str);
                return this;
            }
            throw new IllegalArgumentException("Argument \"smmState\" is marked as non-null but was passed a null value.");
        }

        /**
         * Reads with a key from StringTable, while setSmmState stores under the literal
         * "smmState".
         */
        public String getSmmState() {
            return (String) this.arguments.get(StringTable.get(10406));
        }
    }
}
