/*
 * Holds one boolean navigation argument, chooseFromTemplates, in an untyped map, and converts it
 * to and from a Bundle and a SavedStateHandle. Both factory methods default the flag to false when
 * their source lacks it. toBundle and toSavedStateHandle write false when the map has no entry.
 * Builder collects the value, and build copies the builder's map into a new instance.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.template.presentation;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

import app.strings.StringTable;

public class NbfTemplateListFragmentArgs implements NavArgs {
    /**
     * Keys are argument names and values are boxed Booleans. Getters unbox them, so they throw
     * NullPointerException when the key is absent.
     */
    private final HashMap arguments = new HashMap();

    private NbfTemplateListFragmentArgs() {
    }

    /**
     * Copies the builder's entries, so later builder changes do not reach an instance that is
     * already built.
     */
    private NbfTemplateListFragmentArgs(HashMap argumentsMap) {
        arguments.putAll(argumentsMap);
    }

    @NonNull
    public static NbfTemplateListFragmentArgs fromBundle(@NonNull Bundle bundle) {
        NbfTemplateListFragmentArgs __result = new NbfTemplateListFragmentArgs();
        // Set before any read, so values are unparceled with this class's loader.
        bundle.setClassLoader(NbfTemplateListFragmentArgs.class.getClassLoader());
        // The key is looked up from the string table. When the bundle lacks that key, false is
        // stored instead.
        String key = StringTable.get(14598);
        if (bundle.containsKey(key)) {
            boolean chooseFromTemplates;
            chooseFromTemplates = bundle.getBoolean(key);
            __result.arguments.put(key, chooseFromTemplates);
        } else {
            __result.arguments.put(key, false);
        }
        return __result;
    }

    @NonNull
    public static NbfTemplateListFragmentArgs fromSavedStateHandle(
            @NonNull SavedStateHandle savedStateHandle) {
        NbfTemplateListFragmentArgs __result = new NbfTemplateListFragmentArgs();
        if (savedStateHandle.contains("chooseFromTemplates")) {
            boolean chooseFromTemplates;
            // Unboxing into a primitive throws NullPointerException if the handle stores null
            // under this key.
            chooseFromTemplates = savedStateHandle.get("chooseFromTemplates");
            __result.arguments.put("chooseFromTemplates", chooseFromTemplates);
        } else {
            __result.arguments.put("chooseFromTemplates", false);
        }
        return __result;
    }

    public boolean getChooseFromTemplates() {
        // Precondition: the flag is present. Both factory methods ensure this, as does a builder
        // on which setChooseFromTemplates was called. Otherwise unboxing throws
        // NullPointerException.
        return (boolean) arguments.get("chooseFromTemplates");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("chooseFromTemplates")) {
            boolean chooseFromTemplates = (boolean) arguments.get("chooseFromTemplates");
            __result.putBoolean("chooseFromTemplates", chooseFromTemplates);
        } else {
            __result.putBoolean("chooseFromTemplates", false);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle __result = new SavedStateHandle();
        if (arguments.containsKey("chooseFromTemplates")) {
            boolean chooseFromTemplates = (boolean) arguments.get("chooseFromTemplates");
            __result.set("chooseFromTemplates", chooseFromTemplates);
        } else {
            __result.set("chooseFromTemplates", false);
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
        NbfTemplateListFragmentArgs that = (NbfTemplateListFragmentArgs) object;
        // Instances differ if only one of them stores the flag. The value comparison that follows
        // unboxes both, so it needs the flag present on both sides.
        if (arguments.containsKey("chooseFromTemplates") != that.arguments.containsKey("chooseFromTemplates")) {
            return false;
        }
        if (getChooseFromTemplates() != that.getChooseFromTemplates()) {
            return false;
        }
        return true;
    }

    @SuppressWarnings("unchecked")
    @Override
    public int hashCode() {
        int result = 1;
        // Example: true gives 31*1+1 = 32, and false gives 31. This agrees with equals, which also
        // compares the value.
        result = 31 * result + (getChooseFromTemplates() ? 1 : 0);
        return result;
    }

    @SuppressWarnings("unchecked")
    @Override
    public String toString() {
        return "NbfTemplateListFragmentArgs{"
                + "chooseFromTemplates=" + getChooseFromTemplates()
                + "}";
    }

    @SuppressWarnings("unused")
    public static final class Builder {
        private final HashMap arguments = new HashMap();

        public Builder() {
        }

        @SuppressWarnings("unchecked")
        public Builder(@NonNull NbfTemplateListFragmentArgs original) {
            // Starts from the original's entries, so only the values that change need setting.
            this.arguments.putAll(original.arguments);
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public NbfTemplateListFragmentArgs build() {
            NbfTemplateListFragmentArgs result = new NbfTemplateListFragmentArgs(arguments);
            return result;
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public Builder setChooseFromTemplates(boolean chooseFromTemplates) {
            this.arguments.put("chooseFromTemplates", chooseFromTemplates);
            return this;
        }

        public boolean getChooseFromTemplates() {
            // Reads under a key taken from the string table. Unboxing throws NullPointerException
            // when nothing is stored under that key.
            return (boolean) arguments.get(StringTable.get(16688));
        }
    }
}
