/*
 * Holds the three navigation arguments of the turnover list view pager screen: an account id, a
 * boolean flag and an int scroll position. They are kept as boxed values in one string-keyed map.
 * Instances come from a Bundle, from a SavedStateHandle or from the nested Builder, and the two
 * readers reject a missing or null required value with IllegalArgumentException. The typed getters
 * unbox from the map, and toBundle and toSavedStateHandle write back only the keys the map holds.
 * The outer class has no setters, so the map does not change after a factory or constructor fills
 * it.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.turnover.list;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.jaldavik.mobile.android.hybridbanking.account.HybridAccount;

import java.io.Serializable;
import java.util.HashMap;

import app.strings.StringTable;

@SuppressWarnings("unused")
public class HybridTurnoverListViewPagerFragmentArgs implements NavArgs {
    /**
     * Raw map from argument key to boxed value, read by every getter, by both converters and by
     * equals, hashCode and toString.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Starts with an empty map for the two static readers, which then put each required value.
     */
    private HybridTurnoverListViewPagerFragmentArgs() {
    }

    /**
     * Copies the entries, so later changes to the Builder's map do not reach this instance.
     */
    private HybridTurnoverListViewPagerFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static HybridTurnoverListViewPagerFragmentArgs fromBundle(@NonNull Bundle bundle) {
        HybridTurnoverListViewPagerFragmentArgs __result = new HybridTurnoverListViewPagerFragmentArgs();
        // Lets the bundle unmarshal values of the app's own classes, such as the account id, with
        // this class's loader.
        bundle.setClassLoader(HybridTurnoverListViewPagerFragmentArgs.class.getClassLoader());
        String hybridAccountIdKey = StringTable.get(13657);
        if (bundle.containsKey(hybridAccountIdKey)) {
            // This type check runs before the value is read, so a present value still fails with
            // UnsupportedOperationException if the Id type is neither Parcelable nor Serializable.
            if (!Parcelable.class.isAssignableFrom(HybridAccount.Id.class) && !Serializable.class.isAssignableFrom(HybridAccount.Id.class)) {
                throw new UnsupportedOperationException(HybridAccount.Id.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            // bundle.get returns Object, so a stored value of another type fails here with
            // ClassCastException.
            HybridAccount.Id hybridAccountId = (HybridAccount.Id) bundle.get(hybridAccountIdKey);
            if (hybridAccountId == null) {
                throw new IllegalArgumentException("Argument \"hybridAccountId\" is marked as non-null but was passed a null value.");
            }
            // Stores the id under the key that was just tested, which comes from the string table,
            // not under a literal.
            __result.arguments.put(hybridAccountIdKey, hybridAccountId);
        } else {
            throw new IllegalArgumentException("Required argument \"hybridAccountId\" is missing and does not have an android:defaultValue");
        }
        // getBoolean on its own would quietly return false for a missing key, so the containsKey
        // test turns absence into an error instead.
        if (bundle.containsKey("supportsMkaTurnovers")) {
            boolean supportsMkaTurnovers = bundle.getBoolean("supportsMkaTurnovers");
            __result.arguments.put("supportsMkaTurnovers", supportsMkaTurnovers);
        } else {
            throw new IllegalArgumentException("Required argument \"supportsMkaTurnovers\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("scrollLine")) {
            // The same applies here, where getInt would default to 0.
            int scrollLine = bundle.getInt("scrollLine");
            __result.arguments.put("scrollLine", scrollLine);
        } else {
            throw new IllegalArgumentException("Required argument \"scrollLine\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static HybridTurnoverListViewPagerFragmentArgs fromSavedStateHandle(
        @NonNull SavedStateHandle savedStateHandle) {
        HybridTurnoverListViewPagerFragmentArgs __result = new HybridTurnoverListViewPagerFragmentArgs();
        if (savedStateHandle.contains("hybridAccountId")) {
            HybridAccount.Id hybridAccountId = savedStateHandle.get("hybridAccountId");
            if (hybridAccountId == null) {
                throw new IllegalArgumentException("Argument \"hybridAccountId\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("hybridAccountId", hybridAccountId);
        } else {
            throw new IllegalArgumentException("Required argument \"hybridAccountId\" is missing and does not have an android:defaultValue");
        }
        if (savedStateHandle.contains("supportsMkaTurnovers")) {
            // get yields a boxed Boolean, so a key that is present with a null value throws
            // NullPointerException on unboxing, not IllegalArgumentException.
            boolean supportsMkaTurnovers = savedStateHandle.get("supportsMkaTurnovers");
            __result.arguments.put("supportsMkaTurnovers", supportsMkaTurnovers);
        } else {
            throw new IllegalArgumentException("Required argument \"supportsMkaTurnovers\" is missing and does not have an android:defaultValue");
        }
        if (savedStateHandle.contains("scrollLine")) {
            int scrollLine = savedStateHandle.get("scrollLine");
            __result.arguments.put("scrollLine", scrollLine);
        } else {
            throw new IllegalArgumentException("Required argument \"scrollLine\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public HybridAccount.Id getHybridAccountId() {
        return (HybridAccount.Id) arguments.get("hybridAccountId");
    }

    @SuppressWarnings("unchecked")
    public boolean getSupportsMkaTurnovers() {
        return (boolean) arguments.get("supportsMkaTurnovers");
    }

    @SuppressWarnings("unchecked")
    public int getScrollLine() {
        return (int) arguments.get("scrollLine");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("hybridAccountId")) {
            HybridAccount.Id hybridAccountId = (HybridAccount.Id) arguments.get("hybridAccountId");
            // A null id takes this branch, because Parcelable.class.cast(null) returns null, and
            // so null is stored with putParcelable.
            if (Parcelable.class.isAssignableFrom(HybridAccount.Id.class) || hybridAccountId == null) {
                __result.putParcelable("hybridAccountId", (Parcelable) Parcelable.class.cast(hybridAccountId));
            } else if (Serializable.class.isAssignableFrom(HybridAccount.Id.class)) {
                __result.putSerializable("hybridAccountId", (Serializable) Serializable.class.cast(hybridAccountId));
            } else {
                throw new UnsupportedOperationException(
                    HybridAccount.Id.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        if (arguments.containsKey("supportsMkaTurnovers")) {
            boolean supportsMkaTurnovers = (boolean) arguments.get("supportsMkaTurnovers");
            __result.putBoolean("supportsMkaTurnovers", supportsMkaTurnovers);
        }
        if (arguments.containsKey("scrollLine")) {
            int scrollLine = (int) arguments.get("scrollLine");
            __result.putInt("scrollLine", scrollLine);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle __result = new SavedStateHandle();
        if (arguments.containsKey("hybridAccountId")) {
            HybridAccount.Id hybridAccountId = (HybridAccount.Id) arguments.get("hybridAccountId");
            if (Parcelable.class.isAssignableFrom(HybridAccount.Id.class) || hybridAccountId == null) {
                __result.set("hybridAccountId", (Parcelable) Parcelable.class.cast(hybridAccountId));
            } else if (Serializable.class.isAssignableFrom(HybridAccount.Id.class)) {
                __result.set("hybridAccountId", (Serializable) Serializable.class.cast(hybridAccountId));
            } else {
                throw new UnsupportedOperationException(
                    HybridAccount.Id.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        if (arguments.containsKey("supportsMkaTurnovers")) {
            boolean supportsMkaTurnovers = (boolean) arguments.get("supportsMkaTurnovers");
            __result.set("supportsMkaTurnovers", supportsMkaTurnovers);
        }
        if (arguments.containsKey("scrollLine")) {
            int scrollLine = (int) arguments.get("scrollLine");
            __result.set("scrollLine", scrollLine);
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
        HybridTurnoverListViewPagerFragmentArgs that = (HybridTurnoverListViewPagerFragmentArgs) object;
        if (arguments.containsKey("hybridAccountId") != that.arguments.containsKey("hybridAccountId")) {
            return false;
        }
        // Null-safe comparison: two null ids count as equal.
        if (getHybridAccountId() != null ? !getHybridAccountId().equals(that.getHybridAccountId()) : that.getHybridAccountId() != null) {
            return false;
        }
        if (arguments.containsKey("supportsMkaTurnovers") != that.arguments.containsKey("supportsMkaTurnovers")) {
            return false;
        }
        if (getSupportsMkaTurnovers() != that.getSupportsMkaTurnovers()) {
            return false;
        }
        if (arguments.containsKey("scrollLine") != that.arguments.containsKey("scrollLine")) {
            return false;
        }
        return getScrollLine() == that.getScrollLine();
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Combines with the usual multiplier 31. For example, a null id, true and scrollLine 5
        // give ((1*31+0)*31+1)*31+5 = 29827.
        result = 31 * result + (getHybridAccountId() != null ? getHybridAccountId().hashCode() : 0);
        result = 31 * result + (getSupportsMkaTurnovers() ? 1 : 0);
        result = 31 * result + getScrollLine();
        return result;
    }

    @SuppressWarnings("unchecked")
    @Override
    public String toString() {
        // Builds the text through the getters, so the two unboxing getters need their keys
        // present.
        return "HybridTurnoverListViewPagerFragmentArgs{hybridAccountId=" + getHybridAccountId()
            + ", supportsMkaTurnovers=" + getSupportsMkaTurnovers()
            + ", scrollLine=" + getScrollLine()
            + "}";
    }

    /**
     * Collects arguments before build: the first constructor sets all three, and each setter
     * overwrites one key and returns the builder for chaining.
     */
    public static final class Builder {
        private final HashMap arguments = new HashMap();

        public Builder(@NonNull HybridAccount.Id hybridAccountId, boolean supportsMkaTurnovers,
            int scrollLine) {
            // @NonNull is only an annotation, so null is rejected here at runtime.
            if (hybridAccountId == null) {
                throw new IllegalArgumentException("Argument \"hybridAccountId\" is marked as non-null but was passed a null value.");
            }
            // The id goes under the key from StringTable.get(7250), while setHybridAccountId and
            // the getters use the literal "hybridAccountId".
            this.arguments.put(StringTable.get(7250), hybridAccountId);
            this.arguments.put("supportsMkaTurnovers", supportsMkaTurnovers);
            this.arguments.put("scrollLine", scrollLine);
        }

        public Builder(HybridTurnoverListViewPagerFragmentArgs original) {
            // Copies the original's entries, so editing this builder leaves the original
            // unchanged.
            this.arguments.putAll(original.arguments);
        }

        @NonNull
        public HybridTurnoverListViewPagerFragmentArgs build() {
            // The constructor copies the map, so the builder can keep being changed or reused
            // without touching instances it already built.
            HybridTurnoverListViewPagerFragmentArgs result = new HybridTurnoverListViewPagerFragmentArgs(arguments);
            return result;
        }

        @NonNull
        public Builder setHybridAccountId(@NonNull HybridAccount.Id hybridAccountId) {
            if (hybridAccountId == null) {
                throw new IllegalArgumentException("Argument \"hybridAccountId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("hybridAccountId", hybridAccountId);
            return this;
        }

        @NonNull
        public Builder setSupportsMkaTurnovers(boolean supportsMkaTurnovers) {
            this.arguments.put("supportsMkaTurnovers", supportsMkaTurnovers);
            return this;
        }

        @NonNull
        public Builder setScrollLine(int scrollLine) {
            this.arguments.put("scrollLine", scrollLine);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public HybridAccount.Id getHybridAccountId() {
            return (HybridAccount.Id) arguments.get("hybridAccountId");
        }

        @SuppressWarnings("unchecked")
        public boolean getSupportsMkaTurnovers() {
            return (boolean) arguments.get("supportsMkaTurnovers");
        }

        @SuppressWarnings("unchecked")
        public int getScrollLine() {
            return (int) arguments.get("scrollLine");
        }
    }
}
