/*
 * Carries the single text argument "can" that a navigation destination needs, and converts it
 * between a Bundle, a SavedStateHandle and this object. Each instance keeps its values in a
 * private map keyed by argument name. fromBundle and fromSavedStateHandle check the value and
 * throw if it is missing or null. toBundle and toSavedStateHandle copy an entry only when the map
 * holds it. The nested Builder starts from a required value or from an existing instance and hands
 * its map to the private constructor.
 */
package com.jaldavik.smob.android.giroexpress;

import android.os.Bundle;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

import app.strings.StringTable;

public class GiroExpressEnterCanFragmentArgs implements NavArgs {
    /**
     * Argument name to value; accessors read and write the entry under the literal key "can".
     */
    private final HashMap arguments = new HashMap();

    private GiroExpressEnterCanFragmentArgs() {
    }

    /**
     * Copies the entries so the new instance does not share the caller's map; Builder.build relies
     * on this.
     */
    private GiroExpressEnterCanFragmentArgs(HashMap hashMap) {
        this.arguments.putAll(hashMap);
    }

    /**
     * Parses a destination Bundle; "can" is required, so a missing key and a null value each raise
     * IllegalArgumentException rather than using a default.
     */
    public static GiroExpressEnterCanFragmentArgs fromBundle(Bundle bundle) {
        GiroExpressEnterCanFragmentArgs giroExpressEnterCanFragmentArgs = new GiroExpressEnterCanFragmentArgs();
        // Sets the class loader before any read so values inside the bundle can be unmarshalled
        // with this app's classes.
        bundle.setClassLoader(GiroExpressEnterCanFragmentArgs.class.getClassLoader());
        String sk = StringTable.get(5785);
        // The key comes from StringTable and is used both for the presence check and for the
        // stored entry.
        if (bundle.containsKey(sk)) {
            String string = bundle.getString(sk);
            if (string != null) {
                giroExpressEnterCanFragmentArgs.arguments.put(sk, string);
                return giroExpressEnterCanFragmentArgs;
            }
            throw new IllegalArgumentException("Argument \"can\" is marked as non-null but was passed a null value.");
        }
        throw new IllegalArgumentException("Required argument \"can\" is missing and does not have an android:defaultValue");
    }

    /**
     * Same contract as fromBundle but reads the handle with the literal key, so a restored process
     * yields the same checks.
     */
    public static GiroExpressEnterCanFragmentArgs fromSavedStateHandle(SavedStateHandle savedStateHandle) {
        GiroExpressEnterCanFragmentArgs giroExpressEnterCanFragmentArgs = new GiroExpressEnterCanFragmentArgs();
        if (savedStateHandle.contains("can")) {
            String str = (String) savedStateHandle.get("can");
            if (str != null) {
                giroExpressEnterCanFragmentArgs.arguments.put("can", str);
                return giroExpressEnterCanFragmentArgs;
            }
            throw new IllegalArgumentException("Argument \"can\" is marked as non-null but was passed a null value.");
        }
        throw new IllegalArgumentException("Required argument \"can\" is missing and does not have an android:defaultValue");
    }

    /**
     * Returns null only when the instance was built from a map without the entry.
     */
    public String getCan() {
        return (String) this.arguments.get("can");
    }

    /**
     * Writes the key only if present, so an empty instance produces an empty Bundle.
     */
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("can")) {
            bundle.putString("can", (String) this.arguments.get("can"));
        }
        return bundle;
    }

    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle savedStateHandle = new SavedStateHandle();
        if (this.arguments.containsKey("can")) {
            savedStateHandle.set("can", (String) this.arguments.get("can"));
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
        GiroExpressEnterCanFragmentArgs giroExpressEnterCanFragmentArgs = (GiroExpressEnterCanFragmentArgs) obj;
        // Presence must match first, so an instance lacking the key never equals one holding it.
        if (this.arguments.containsKey("can") != giroExpressEnterCanFragmentArgs.arguments.containsKey("can")) {
            return false;
        }
        if (getCan() != null) {
            return getCan().equals(giroExpressEnterCanFragmentArgs.getCan());
        }
        if (giroExpressEnterCanFragmentArgs.getCan() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int i;
        if (getCan() != null) {
            i = getCan().hashCode();
        } else {
            i = 0;
        }
        // Derived from the value alone, e.g. a null value gives 31 and "ab" gives 3105 + 31 =
        // 3136.
        return 31 + i;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("GiroExpressEnterCanFragmentArgs");
        sb.append("{");
        sb.append("can=");
        sb.append(getCan());
        sb.append("}");
        return sb.toString();
    }

    /**
     * Mutable copy of the arguments that can be changed and then turned into a new immutable-style
     * instance.
     */
    public static final class Builder {
        private final HashMap arguments = new HashMap();

        /**
         * Starts from every entry of an existing instance, letting callers change one value and
         * rebuild.
         */
        public Builder(GiroExpressEnterCanFragmentArgs giroExpressEnterCanFragmentArgs) {
            this.arguments.putAll(giroExpressEnterCanFragmentArgs.arguments);
        }

        /**
         * Requires a non-null value up front, which keeps the "can" requirement enforced at build
         * time.
         */
        public Builder(String str) {
            if (str != null) {
                this.arguments.put(StringTable.get(3909), str);
                return;
            }
            throw new IllegalArgumentException("Argument \"can\" is marked as non-null but was passed a null value.");
        }

        public GiroExpressEnterCanFragmentArgs build() {
            return new GiroExpressEnterCanFragmentArgs(this.arguments);
        }

        /**
         * Rejects null, matching the non-null rule applied when parsing.
         */
        public Builder setCan(String str) {
            if (str != null) {
                this.arguments.put("can", str);
                return this;
            }
            throw new IllegalArgumentException("Argument \"can\" is marked as non-null but was passed a null value.");
        }

        public String getCan() {
            return (String) this.arguments.get("can");
        }
    }
}
