/*
 * Carries one optional String title argument in a private map and moves it between a Bundle, a
 * SavedStateHandle and a typed getter. Both factories always store an entry, null when the source
 * lacks it, and both writers put the title even when it is null. The Builder copies or starts a
 * map, sets the title, and build copies that map into a new instance.
 */
package com.jaldavik.mobile.android.hybridbanking;

import android.os.Bundle;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

import app.strings.StringTable;

public class NbfProgressBottomSheetArgs implements NavArgs {
    /**
     * Maps argument key to value; the title may be null, and the factories store it even then.
     */
    private final HashMap arguments = new HashMap();

    private NbfProgressBottomSheetArgs() {
    }

    private NbfProgressBottomSheetArgs(HashMap hashMap) {
        this.arguments.putAll(hashMap);
    }

    public static NbfProgressBottomSheetArgs fromBundle(Bundle bundle) {
        NbfProgressBottomSheetArgs nbfProgressBottomSheetArgs = new NbfProgressBottomSheetArgs();
        // Sets the class loader used for unparcelling before the bundle is queried.
        bundle.setClassLoader(NbfProgressBottomSheetArgs.class.getClassLoader());
        // The key is fetched from StringTable and used both for the bundle lookup and for the map
        // entry.
        String key = StringTable.get(15151);
        if (bundle.containsKey(key)) {
            nbfProgressBottomSheetArgs.arguments.put(key, bundle.getString(key));
        } else {
            // An explicit null entry is stored, so the map holds the key even when the bundle had
            // none.
            nbfProgressBottomSheetArgs.arguments.put(key, null);
        }
        return nbfProgressBottomSheetArgs;
    }

    public static NbfProgressBottomSheetArgs fromSavedStateHandle(SavedStateHandle savedStateHandle) {
        NbfProgressBottomSheetArgs nbfProgressBottomSheetArgs = new NbfProgressBottomSheetArgs();
        if (savedStateHandle.contains("title")) {
            // The cast requires any stored value to be a String or null.
            nbfProgressBottomSheetArgs.arguments.put("title", (String) savedStateHandle.get("title"));
        } else {
            nbfProgressBottomSheetArgs.arguments.put("title", null);
        }
        return nbfProgressBottomSheetArgs;
    }

    public String getTitle() {
        // May return null, either because the argument was absent or because null was passed in.
        return (String) this.arguments.get("title");
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("title")) {
            bundle.putString("title", (String) this.arguments.get("title"));
        } else {
            // Writes the key with a null value, so the Bundle always holds the key after this
            // call.
            bundle.putString("title", null);
        }
        return bundle;
    }

    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle savedStateHandle = new SavedStateHandle();
        if (this.arguments.containsKey("title")) {
            savedStateHandle.set("title", (String) this.arguments.get("title"));
        } else {
            // Same rule for the handle: the key is always set, even to null.
            savedStateHandle.set("title", null);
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
        NbfProgressBottomSheetArgs nbfProgressBottomSheetArgs = (NbfProgressBottomSheetArgs) obj;
        // Presence of the key must match before the titles are compared; two null titles count as
        // equal.
        if (this.arguments.containsKey("title") != nbfProgressBottomSheetArgs.arguments.containsKey("title")) {
            return false;
        }
        if (getTitle() != null) {
            if (!getTitle().equals(nbfProgressBottomSheetArgs.getTitle())) {
                return false;
            }
        } else if (nbfProgressBottomSheetArgs.getTitle() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A null title gives 31; the title "a" (hash 97) gives 31 + 97 = 128.
        return 31 + (getTitle() != null ? getTitle().hashCode() : 0);
    }

    @Override
    public String toString() {
        return "NbfProgressBottomSheetArgs{title=" + getTitle() + "}";
    }

    public static final class Builder {
        private final HashMap arguments;

        public Builder() {
            this.arguments = new HashMap();
        }

        public Builder(NbfProgressBottomSheetArgs nbfProgressBottomSheetArgs) {
            HashMap hashMap = new HashMap();
            this.arguments = hashMap;
            // Copies the entries so builder edits don't reach the source instance.
            hashMap.putAll(nbfProgressBottomSheetArgs.arguments);
        }

        public NbfProgressBottomSheetArgs build() {
            // The constructor copies the map, so later setTitle calls leave built instances
            // unchanged.
            return new NbfProgressBottomSheetArgs(this.arguments);
        }

        public Builder setTitle(String title) {
            // Accepts null and overwrites any earlier title.
            this.arguments.put("title", title);
            return this;
        }

        public String getTitle() {
            // Reads the entry under a key fetched from StringTable and returns null when no entry
            // is stored under it.
            return (String) this.arguments.get(StringTable.get(13742));
        }
    }
}
