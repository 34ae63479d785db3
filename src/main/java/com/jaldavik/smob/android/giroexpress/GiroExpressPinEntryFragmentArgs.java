/*
 * Carries the one navigation argument of the PIN entry screen, a nullable string, in a private
 * map. Instances come from fromBundle, fromSavedStateHandle or Builder, and toBundle and
 * toSavedStateHandle write them back out. Both factories store an entry whether or not the source
 * held the key, using null when it is absent. equals checks that key presence matches and then
 * compares the value; hashCode uses only the value.
 */
package com.jaldavik.smob.android.giroexpress;

import android.os.Bundle;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

import app.strings.StringTable;

public class GiroExpressPinEntryFragmentArgs implements NavArgs {
    /**
     * Raw map from argument key to value, so every read has to cast its value to String.
     */
    private final HashMap arguments = new HashMap();

    private GiroExpressPinEntryFragmentArgs() {
    }

    @SuppressWarnings({"unchecked", "ConstantConditions"})
    private GiroExpressPinEntryFragmentArgs(HashMap argumentsMap) {
        // Copies the builder's entries, so later setter calls on that builder do not change this
        // instance.
        this.arguments.putAll(argumentsMap);
    }

    @SuppressWarnings({"unchecked", "ConstantConditions"})
    public static GiroExpressPinEntryFragmentArgs fromBundle(Bundle bundle) {
        GiroExpressPinEntryFragmentArgs __result = new GiroExpressPinEntryFragmentArgs();
        // Gives the bundle this class's loader before any key is read, so that unparcelling its
        // contents uses this loader.
        bundle.setClassLoader(GiroExpressPinEntryFragmentArgs.class.getClassLoader());
        // The key comes from the string table, and this one string is used both to look up the
        // bundle and to store the map entry.
        String key = StringTable.get(18776);
        if (bundle.containsKey(key)) {
            String value;
            value = bundle.getString(key);
            __result.arguments.put(key, value);
        } else {
            // A missing key still produces an explicit null entry, so containsKey on the result
            // reports the key as present.
            __result.arguments.put(key, null);
        }
        return __result;
    }

    @SuppressWarnings({"unchecked", "ConstantConditions"})
    public static GiroExpressPinEntryFragmentArgs fromSavedStateHandle(
            SavedStateHandle savedStateHandle) {
        GiroExpressPinEntryFragmentArgs __result = new GiroExpressPinEntryFragmentArgs();
        // Reads under the literal "can". As in fromBundle, a stored null is accepted as is.
        if (savedStateHandle.contains("can")) {
            String can;
            can = savedStateHandle.get("can");
            __result.arguments.put("can", can);
        } else {
            __result.arguments.put("can", null);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public String getCan() {
        // Returns null both when the stored value is null and when there is no "can" entry at all.
        return (String) arguments.get("can");
    }

    @SuppressWarnings({"unchecked", "ConstantConditions"})
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        // Both branches put "can", so the returned bundle always holds that key, with a null value
        // when the map lacks it.
        if (arguments.containsKey("can")) {
            String can = (String) arguments.get("can");
            __result.putString("can", can);
        } else {
            __result.putString("can", null);
        }
        return __result;
    }

    @SuppressWarnings({"unchecked", "ConstantConditions"})
    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle __result = new SavedStateHandle();
        if (arguments.containsKey("can")) {
            String can = (String) arguments.get("can");
            __result.set("can", can);
        } else {
            __result.set("can", null);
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
        GiroExpressPinEntryFragmentArgs that = (GiroExpressPinEntryFragmentArgs) object;
        // Presence has to match before values are compared. An instance holding an explicit null
        // therefore differs from one with no entry, even though getCan returns null for both.
        if (arguments.containsKey("can") != that.arguments.containsKey("can")) {
            return false;
        }
        return getCan() != null ? getCan().equals(that.getCan()) : that.getCan() == null;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Only the value feeds the hash. With a null value the result is 31*1+0 = 31.
        result = 31 * result + (getCan() != null ? getCan().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "GiroExpressPinEntryFragmentArgs{can=" + getCan() + "}";
    }

    /**
     * Mutable helper whose map build() copies, so one builder can produce several instances.
     */
    public static final class Builder {
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        public Builder(GiroExpressPinEntryFragmentArgs original) {
            // Starts from a copy of an existing instance's entries.
            this.arguments.putAll(original.arguments);
        }

        public Builder() {
        }

        public GiroExpressPinEntryFragmentArgs build() {
            GiroExpressPinEntryFragmentArgs result = new GiroExpressPinEntryFragmentArgs(arguments);
            return result;
        }

        public Builder setCan(String can) {
            // Null is accepted and stored as an explicit entry. The method returns this so calls
            // can be chained.
            this.arguments.put("can", can);
            return this;
        }

        @SuppressWarnings("unchecked")
        public String getCan() {
            // Looks the value up under the key given by StringTable.get(17278), while setCan
            // writes under the literal "can".
            return (String) arguments.get(StringTable.get(17278));
        }
    }
}
