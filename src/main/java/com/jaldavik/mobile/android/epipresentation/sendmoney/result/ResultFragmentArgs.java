/*
 * Carries one navigation argument, the int resultStringId, in an untyped HashMap keyed by argument
 * name. Instances come from fromBundle or fromSavedStateHandle, or from the nested Builder. Both
 * factories treat the argument as required and throw IllegalArgumentException when it is absent.
 * toBundle and toSavedStateHandle write the entry back out only when it is present. Entries go
 * into the map only while an instance is being constructed, so a built instance does not change
 * afterwards.
 */
package com.jaldavik.mobile.android.epipresentation.sendmoney.result;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

import app.strings.StringTable;

public class ResultFragmentArgs implements NavArgs {
    @SuppressWarnings("CheckStyle")
    private final HashMap arguments = new HashMap();

    /**
     * Leaves the map empty; the static factories fill it on the new instance before returning it.
     */
    private ResultFragmentArgs() {
    }

    @SuppressWarnings("CheckStyle")
    private ResultFragmentArgs(@NonNull HashMap argumentsMap) {
        // Copies the entries, so setting values on the Builder after build() does not alter the
        // instance it produced.
        this.arguments.putAll(argumentsMap);
    }

    @SuppressWarnings("CheckStyle")
    @NonNull
    public static ResultFragmentArgs fromBundle(@NonNull Bundle bundle) {
        ResultFragmentArgs __result = new ResultFragmentArgs();
        // The class loader is set before anything is read, so the bundle unparcels its values with
        // this class's loader.
        bundle.setClassLoader(ResultFragmentArgs.class.getClassLoader());
        String key = StringTable.get(4773);
        // The key comes from the string table; a bundle without it fails here instead of yielding
        // a default.
        if (bundle.containsKey(key)) {
            int resultStringId;
            resultStringId = bundle.getInt(key);
            __result.arguments.put(key, resultStringId);
        } else {
            throw new IllegalArgumentException("Required argument \"resultStringId\" is missing and does not have" +
                    " an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings({"unchecked", "CheckStyle"})
    @NonNull
    public static ResultFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
        ResultFragmentArgs __result = new ResultFragmentArgs();
        if (savedStateHandle.contains("resultStringId")) {
            int resultStringId;
            // The stored value is cast to Integer and unboxed, so a null under this key throws
            // NullPointerException and a value of another type throws ClassCastException.
            resultStringId = (Integer) savedStateHandle.get("resultStringId");
            __result.arguments.put("resultStringId", resultStringId);
        } else {
            throw new IllegalArgumentException("Required argument \"resultStringId\" is missing and does not have" +
                    " an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("CheckStyle")
    public int getResultStringId() {
        // Unboxes the stored value; if the entry was never set the map returns null and unboxing
        // throws NullPointerException, and hashCode and toString call this too.
        return (int) arguments.get("resultStringId");
    }

    @SuppressWarnings("CheckStyle")
    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        // An instance without the entry yields an empty Bundle rather than failing.
        if (arguments.containsKey("resultStringId")) {
            int resultStringId = (int) arguments.get("resultStringId");
            __result.putInt("resultStringId", resultStringId);
        }
        return __result;
    }

    @SuppressWarnings("CheckStyle")
    @NonNull
    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle __result = new SavedStateHandle();
        if (arguments.containsKey("resultStringId")) {
            int resultStringId = (int) arguments.get("resultStringId");
            __result.set("resultStringId", resultStringId);
        }
        return __result;
    }

    @SuppressWarnings("CheckStyle")
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        @SuppressWarnings({"ConstantConditions", "CheckStyle"})
        ResultFragmentArgs that = (ResultFragmentArgs) object;
        // Presence must match first; only then are the two int values compared.
        if (arguments.containsKey("resultStringId") != that.arguments.containsKey("resultStringId")) {
            return false;
        }
        return getResultStringId() == that.getResultStringId();
    }

    @SuppressWarnings("CheckStyle")
    @Override
    public int hashCode() {
        int result = 1;
        // Only the single argument feeds the hash: resultStringId 5 gives 31 * 1 + 5 = 36.
        result = 31 * result + getResultStringId();
        return result;
    }

    @SuppressWarnings("CheckStyle")
    @Override
    public String toString() {
        return "ResultFragmentArgs{"
                + "resultStringId=" + getResultStringId()
                + "}";
    }

    public static final class Builder {
        @SuppressWarnings("CheckStyle")
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("CheckStyle")
        public Builder(@NonNull ResultFragmentArgs original) {
            // Copies every entry of the original, so changes made through this Builder leave the
            // original untouched.
            this.arguments.putAll(original.arguments);
        }

        public Builder(int resultStringId) {
            // Stores the value under the key read from the string table.
            this.arguments.put(StringTable.get(4612), resultStringId);
        }

        @SuppressWarnings("CheckStyle")
        @NonNull
        public ResultFragmentArgs build() {
            ResultFragmentArgs result = new ResultFragmentArgs(arguments);
            return result;
        }

        @SuppressWarnings("CheckStyle")
        @NonNull
        public Builder setResultStringId(int resultStringId) {
            // Overwrites any earlier value and returns this Builder so calls can be chained.
            this.arguments.put("resultStringId", resultStringId);
            return this;
        }

        @SuppressWarnings({"CheckStyle", "MethodName"})
        public int getResultStringId() {
            return (int) arguments.get("resultStringId");
        }
    }
}
