/*
 * Carries one boolean navigation argument in a private map and converts it to and from a Bundle, a
 * SavedStateHandle and a typed getter. Both factories always leave an entry in the map, using
 * false when the source lacks the key, and both writers fall back to false as well. The Builder
 * either starts empty or copies an existing instance's map, then sets the flag, and build copies
 * that map again into a new instance.
 */
package com.jaldavik.mobile.android.hybridbanking;

import android.os.Bundle;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

import app.strings.StringTable;

public class NavGraphTemplatesArgs implements NavArgs {
    /**
     * Maps argument key to boxed value; only the factories and the private copying constructor
     * fill it, and every getter and converter reads it.
     */
    private final HashMap arguments = new HashMap();

    private NavGraphTemplatesArgs() {
    }

    private NavGraphTemplatesArgs(HashMap hashMap) {
        this.arguments.putAll(hashMap);
    }

    public static NavGraphTemplatesArgs fromBundle(Bundle bundle) {
        NavGraphTemplatesArgs navGraphTemplatesArgs = new NavGraphTemplatesArgs();
        // Sets the class loader the bundle uses when it unparcels its contents, before any key is
        // looked up.
        bundle.setClassLoader(NavGraphTemplatesArgs.class.getClassLoader());
        // The key is fetched from StringTable once and used both to test the bundle and to store
        // the map entry.
        String key = StringTable.get(5857);
        if (bundle.containsKey(key)) {
            navGraphTemplatesArgs.arguments.put(key, Boolean.valueOf(bundle.getBoolean(key)));
        } else {
            // A missing key still gets an entry, so a later unboxing read finds a value.
            navGraphTemplatesArgs.arguments.put(key, false);
        }
        return navGraphTemplatesArgs;
    }

    public static NavGraphTemplatesArgs fromSavedStateHandle(SavedStateHandle savedStateHandle) {
        NavGraphTemplatesArgs navGraphTemplatesArgs = new NavGraphTemplatesArgs();
        if (savedStateHandle.contains("chooseFromTemplates")) {
            // The stored value is cast to Boolean and unboxed, so a handle entry under this key
            // must hold a non-null Boolean.
            navGraphTemplatesArgs.arguments.put("chooseFromTemplates", Boolean.valueOf(((Boolean) savedStateHandle.get("chooseFromTemplates")).booleanValue()));
        } else {
            navGraphTemplatesArgs.arguments.put("chooseFromTemplates", false);
        }
        return navGraphTemplatesArgs;
    }

    public boolean getChooseFromTemplates() {
        // Unboxes the stored entry, so it requires a non-null Boolean under this key.
        return ((Boolean) this.arguments.get("chooseFromTemplates")).booleanValue();
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("chooseFromTemplates")) {
            bundle.putBoolean("chooseFromTemplates", ((Boolean) this.arguments.get("chooseFromTemplates")).booleanValue());
        } else {
            bundle.putBoolean("chooseFromTemplates", false);
        }
        return bundle;
    }

    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle savedStateHandle = new SavedStateHandle();
        if (this.arguments.containsKey("chooseFromTemplates")) {
            savedStateHandle.set("chooseFromTemplates", Boolean.valueOf(((Boolean) this.arguments.get("chooseFromTemplates")).booleanValue()));
        } else {
            savedStateHandle.set("chooseFromTemplates", false);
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
        NavGraphTemplatesArgs navGraphTemplatesArgs = (NavGraphTemplatesArgs) obj;
        // Equal when both hold or both lack the key and their flags match.
        return this.arguments.containsKey("chooseFromTemplates") == navGraphTemplatesArgs.arguments.containsKey("chooseFromTemplates") && getChooseFromTemplates() == navGraphTemplatesArgs.getChooseFromTemplates();
    }

    @Override
    public int hashCode() {
        // One boolean folded into the usual 31-based hash: true gives 32 and false gives 31.
        return 31 + (getChooseFromTemplates() ? 1 : 0);
    }

    @Override
    public String toString() {
        return "NavGraphTemplatesArgs{chooseFromTemplates=" + getChooseFromTemplates() + "}";
    }

    public static final class Builder {
        private final HashMap arguments;

        public Builder() {
            this.arguments = new HashMap();
        }

        public Builder(NavGraphTemplatesArgs navGraphTemplatesArgs) {
            HashMap hashMap = new HashMap();
            this.arguments = hashMap;
            // Copies the entries so the builder edits its own map, not the source instance's.
            hashMap.putAll(navGraphTemplatesArgs.arguments);
        }

        public NavGraphTemplatesArgs build() {
            // The constructor copies the map again, so changing the builder after build leaves
            // built instances unchanged.
            return new NavGraphTemplatesArgs(this.arguments);
        }

        public Builder setChooseFromTemplates(boolean chooseFromTemplates) {
            this.arguments.put("chooseFromTemplates", Boolean.valueOf(chooseFromTemplates));
            return this;
        }

        public boolean getChooseFromTemplates() {
            // Reads the entry under a key fetched from StringTable and unboxes it, so that entry
            // must hold a non-null Boolean.
            return ((Boolean) this.arguments.get(StringTable.get(17986))).booleanValue();
        }
    }
}
