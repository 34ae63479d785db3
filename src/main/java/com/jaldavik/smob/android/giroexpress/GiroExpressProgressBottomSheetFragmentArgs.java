/*
 * Carries the single required progressText string for the progress bottom sheet. Both factories
 * throw IllegalArgumentException when the key holds null, and store an empty string when the key
 * is absent, so neither stores a null value. Builder assembles instances by hand and also rejects
 * null. toBundle and toSavedStateHandle export the value, and equals and hashCode depend only on
 * key presence and that value.
 */
package com.jaldavik.smob.android.giroexpress;

import android.os.Bundle;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

import app.strings.StringTable;

public class GiroExpressProgressBottomSheetFragmentArgs implements NavArgs {
    /**
     * Raw map from argument key to value, read back through String casts.
     */
    private final HashMap arguments = new HashMap();

    private GiroExpressProgressBottomSheetFragmentArgs() {
    }

    @SuppressWarnings({"unchecked", "ConstantConditions"})
    private GiroExpressProgressBottomSheetFragmentArgs(HashMap argumentsMap) {
        // Copies the builder's entries, so the instance is unaffected by later builder calls.
        this.arguments.putAll(argumentsMap);
    }

    @SuppressWarnings({"unchecked", "ConstantConditions"})
    public static GiroExpressProgressBottomSheetFragmentArgs fromBundle(Bundle bundle) {
        GiroExpressProgressBottomSheetFragmentArgs __result = new GiroExpressProgressBottomSheetFragmentArgs();
        bundle.setClassLoader(GiroExpressProgressBottomSheetFragmentArgs.class.getClassLoader());
        // A key from the string table serves both to look up the bundle and to store the map
        // entry.
        String key = StringTable.get(15998);
        if (bundle.containsKey(key)) {
            String value;
            value = bundle.getString(key);
            // A key that is present but null is an error, which is distinct from an absent key,
            // since an absent key falls back to the default.
            if (value == null) {
                throw new IllegalArgumentException("Argument \"progressText\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put(key, value);
        } else {
            // Example: fromBundle(new Bundle()) yields an entry of "" under that key.
            __result.arguments.put(key, "");
        }
        return __result;
    }

    @SuppressWarnings({"unchecked", "ConstantConditions"})
    public static GiroExpressProgressBottomSheetFragmentArgs fromSavedStateHandle(
            SavedStateHandle savedStateHandle) {
        GiroExpressProgressBottomSheetFragmentArgs __result = new GiroExpressProgressBottomSheetFragmentArgs();
        // Same rules as fromBundle, but read under the literal "progressText".
        if (savedStateHandle.contains("progressText")) {
            String progressText;
            progressText = savedStateHandle.get("progressText");
            if (progressText == null) {
                throw new IllegalArgumentException("Argument \"progressText\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("progressText", progressText);
        } else {
            __result.arguments.put("progressText", "");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public String getProgressText() {
        // Returns null only when there is no "progressText" entry, as after building from a
        // Builder whose setter was never called.
        return (String) arguments.get("progressText");
    }

    @SuppressWarnings({"unchecked", "ConstantConditions"})
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        // Both branches write the key, so the bundle always carries it, with "" when the map lacks
        // an entry.
        if (arguments.containsKey("progressText")) {
            String progressText = (String) arguments.get("progressText");
            __result.putString("progressText", progressText);
        } else {
            __result.putString("progressText", "");
        }
        return __result;
    }

    @SuppressWarnings({"unchecked", "ConstantConditions"})
    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle __result = new SavedStateHandle();
        // Mirrors toBundle, so the handle always holds the key, defaulting to "".
        if (arguments.containsKey("progressText")) {
            String progressText = (String) arguments.get("progressText");
            __result.set("progressText", progressText);
        } else {
            __result.set("progressText", "");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        GiroExpressProgressBottomSheetFragmentArgs that = (GiroExpressProgressBottomSheetFragmentArgs) object;
        // Presence must match first. Example: an instance holding "" and one with no entry both
        // hash to 31, because "".hashCode() is 0 and a null value contributes 0. They still
        // compare unequal here.
        if (arguments.containsKey("progressText") != that.arguments.containsKey("progressText")) {
            return false;
        }
        return getProgressText() != null ? getProgressText().equals(that.getProgressText()) : that.getProgressText() == null;
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + (getProgressText() != null ? getProgressText().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "GiroExpressProgressBottomSheetFragmentArgs{progressText=" + getProgressText() + "}";
    }

    public static final class Builder {
        /**
         * Starts empty, so build() with no setter call yields an instance with no entry at all.
         */
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        public Builder(GiroExpressProgressBottomSheetFragmentArgs original) {
            this.arguments.putAll(original.arguments);
        }

        public Builder() {
        }

        public GiroExpressProgressBottomSheetFragmentArgs build() {
            GiroExpressProgressBottomSheetFragmentArgs result = new GiroExpressProgressBottomSheetFragmentArgs(arguments);
            return result;
        }

        @SuppressWarnings("unchecked")
        public Builder setProgressText(String progressText) {
            // Null is rejected when it is set, with the same message as the factories.
            if (progressText == null) {
                throw new IllegalArgumentException("Argument \"progressText\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("progressText", progressText);
            return this;
        }

        @SuppressWarnings("unchecked")
        public String getProgressText() {
            // Looks the value up under the key given by StringTable.get(17127), while
            // setProgressText writes under the literal "progressText".
            return (String) arguments.get(StringTable.get(17127));
        }
    }
}
