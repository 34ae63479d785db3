/*
 * Carries one required string argument, the lost-login-credentials URL, for the permanently locked
 * screen, and converts it between a Bundle, a SavedStateHandle and this object. A missing key
 * makes both factories throw IllegalArgumentException, while a present key is stored even when its
 * value is null. The write-back methods copy the entry only if the map holds it. The Builder has
 * to be started from a URL string or from an existing object.
 */
package com.jaldavik.mobile.android.hybridbanking.setup.login.locked;

import android.os.Bundle;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

import app.strings.StringTable;

public class PermanentlyLockedFragmentArgs implements NavArgs {
    private final HashMap arguments = new HashMap();

    private PermanentlyLockedFragmentArgs() {
    }

    private PermanentlyLockedFragmentArgs(HashMap hashMap) {
        this.arguments.putAll(hashMap);
    }

    public static PermanentlyLockedFragmentArgs fromBundle(Bundle bundle) {
        PermanentlyLockedFragmentArgs permanentlyLockedFragmentArgs = new PermanentlyLockedFragmentArgs();
        bundle.setClassLoader(PermanentlyLockedFragmentArgs.class.getClassLoader());
        // The key comes from StringTable, and the presence check and the stored entry both use it.
        String key = StringTable.get(405);
        if (bundle.containsKey(key)) {
            String value = bundle.getString(key);
            // No null check here, so a null value under a present key is stored and later returned
            // by the getter.
            permanentlyLockedFragmentArgs.arguments.put(key, value);
            return permanentlyLockedFragmentArgs;
        }
        throw new IllegalArgumentException("Required argument \"lostLoginCredentialsUrl\" is missing and does not have an android:defaultValue");
    }

    public static PermanentlyLockedFragmentArgs fromSavedStateHandle(SavedStateHandle savedStateHandle) {
        PermanentlyLockedFragmentArgs permanentlyLockedFragmentArgs = new PermanentlyLockedFragmentArgs();
        if (savedStateHandle.contains("lostLoginCredentialsUrl")) {
            // The cast throws ClassCastException if the stored value is not a String.
            String url = (String) savedStateHandle.get("lostLoginCredentialsUrl");
            permanentlyLockedFragmentArgs.arguments.put("lostLoginCredentialsUrl", url);
            return permanentlyLockedFragmentArgs;
        }
        throw new IllegalArgumentException("Required argument \"lostLoginCredentialsUrl\" is missing and does not have an android:defaultValue");
    }

    public String getLostLoginCredentialsUrl() {
        return (String) this.arguments.get("lostLoginCredentialsUrl");
    }

    /**
     * Writes the key only when the map holds it, so an empty map yields an empty Bundle rather
     * than a default value.
     */
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("lostLoginCredentialsUrl")) {
            bundle.putString("lostLoginCredentialsUrl", (String) this.arguments.get("lostLoginCredentialsUrl"));
        }
        return bundle;
    }

    public SavedStateHandle toSavedStateHandle() {
        String urlKey = "lostLoginCredentialsUrl";
        SavedStateHandle savedStateHandle = new SavedStateHandle();
        if (this.arguments.containsKey(urlKey)) {
            savedStateHandle.set(urlKey, (String) this.arguments.get(urlKey));
        }
        return savedStateHandle;
    }

    public boolean equals(Object obj) {
        String urlKey = "lostLoginCredentialsUrl";
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        PermanentlyLockedFragmentArgs permanentlyLockedFragmentArgs = (PermanentlyLockedFragmentArgs) obj;
        // Equality needs the key present in both or in neither, then equal values, where two nulls
        // match.
        if (this.arguments.containsKey(urlKey) != permanentlyLockedFragmentArgs.arguments.containsKey(urlKey)) {
            return false;
        }
        if (getLostLoginCredentialsUrl() == null ? permanentlyLockedFragmentArgs.getLostLoginCredentialsUrl() == null : getLostLoginCredentialsUrl().equals(permanentlyLockedFragmentArgs.getLostLoginCredentialsUrl())) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // A null URL hashes to 31. Otherwise the result is 31 plus the string's hash, wrapping on
        // int overflow.
        return 31 + (getLostLoginCredentialsUrl() != null ? getLostLoginCredentialsUrl().hashCode() : 0);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("PermanentlyLockedFragmentArgs{");
        sb.append("lostLoginCredentialsUrl");
        sb.append("=");
        sb.append(getLostLoginCredentialsUrl());
        sb.append("}");
        return sb.toString();
    }

    public static final class Builder {
        private final HashMap arguments;

        public Builder(PermanentlyLockedFragmentArgs permanentlyLockedFragmentArgs) {
            this.arguments = new HashMap();
            this.arguments.putAll(permanentlyLockedFragmentArgs.arguments);
        }

        /**
         * Puts the given string, which may be null, under the key that StringTable.get(2724)
         * returns.
         */
        public Builder(String str) {
            this.arguments = new HashMap();
            this.arguments.put(StringTable.get(2724), str);
        }

        public PermanentlyLockedFragmentArgs build() {
            return new PermanentlyLockedFragmentArgs(this.arguments);
        }

        /**
         * Accepts null and returns this for chaining.
         */
        public Builder setLostLoginCredentialsUrl(String lostLoginCredentialsUrl) {
            this.arguments.put("lostLoginCredentialsUrl", lostLoginCredentialsUrl);
            return this;
        }

        public String getLostLoginCredentialsUrl() {
            return (String) this.arguments.get("lostLoginCredentialsUrl");
        }
    }
}
