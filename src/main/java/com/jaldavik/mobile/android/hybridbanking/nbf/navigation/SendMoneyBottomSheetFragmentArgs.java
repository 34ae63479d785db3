/*
 * Holds the send-money bottom sheet's single optional navigation argument, a HybridAccount.Id, in
 * a raw HashMap and converts it between that map, a Bundle and a SavedStateHandle. fromBundle and
 * fromSavedStateHandle always store an entry, null when the source lacks it. The Builder stores
 * the entry only when setHybridAccountId is called, so whether the key is present can differ
 * between instances. toBundle, toSavedStateHandle and equals all depend on that presence.
 * Instances come only from the two factories or Builder.build.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.navigation;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.jaldavik.mobile.android.hybridbanking.account.HybridAccount;

import java.io.Serializable;
import java.util.HashMap;

import app.strings.StringTable;

public class SendMoneyBottomSheetFragmentArgs implements NavArgs {
    /**
     * Maps argument names to values. The getter reads the "hybridAccountId" entry and casts it, so
     * a missing key and a stored null both read as null.
     */
    private final HashMap arguments = new HashMap();

    public HybridAccount.Id getHybridAccountId() {
        return (HybridAccount.Id) arguments.get("hybridAccountId");
    }

    private SendMoneyBottomSheetFragmentArgs() {
    }

    /**
     * Used by Builder.build. It copies the entries, so later setter calls on the Builder do not
     * change an already built instance.
     */
    private SendMoneyBottomSheetFragmentArgs(HashMap hashMap) {
        this.arguments.putAll(hashMap);
    }

    public static SendMoneyBottomSheetFragmentArgs fromBundle(Bundle bundle) {
        SendMoneyBottomSheetFragmentArgs sendMoneyBottomSheetFragmentArgs = new SendMoneyBottomSheetFragmentArgs();
        // Sets the class loader so the bundle can unpack the app's own Id class when the value is
        // read.
        bundle.setClassLoader(SendMoneyBottomSheetFragmentArgs.class.getClassLoader());
        // The key comes from StringTable. It serves both for the bundle lookup and as the map key
        // under which the value or null is stored.
        String key = StringTable.get(3874);
        if (bundle.containsKey(key)) {
            // Checks the Id class rather than the value, so every call has the same outcome. It
            // throws only if HybridAccount.Id is neither Parcelable nor Serializable.
            if (!Parcelable.class.isAssignableFrom(HybridAccount.Id.class) && !Serializable.class.isAssignableFrom(HybridAccount.Id.class)) {
                throw new UnsupportedOperationException(HybridAccount.Id.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            sendMoneyBottomSheetFragmentArgs.arguments.put(key, (HybridAccount.Id) bundle.get(key));
        } else {
            sendMoneyBottomSheetFragmentArgs.arguments.put(key, null);
        }
        return sendMoneyBottomSheetFragmentArgs;
    }

    public static SendMoneyBottomSheetFragmentArgs fromSavedStateHandle(SavedStateHandle savedStateHandle) {
        SendMoneyBottomSheetFragmentArgs sendMoneyBottomSheetFragmentArgs = new SendMoneyBottomSheetFragmentArgs();
        if (savedStateHandle.contains("hybridAccountId")) {
            sendMoneyBottomSheetFragmentArgs.arguments.put("hybridAccountId", (HybridAccount.Id) savedStateHandle.get("hybridAccountId"));
        } else {
            sendMoneyBottomSheetFragmentArgs.arguments.put("hybridAccountId", null);
        }
        return sendMoneyBottomSheetFragmentArgs;
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("hybridAccountId")) {
            HybridAccount.Id idAsParcelable = (HybridAccount.Id) this.arguments.get("hybridAccountId");
            // A null Id takes this branch whatever its type, so a present-but-null argument is
            // written as a null Parcelable. A non-null Id tries Parcelable first, then
            // Serializable, and otherwise throws.
            if ((Parcelable.class.isAssignableFrom(HybridAccount.Id.class) || idAsParcelable == null)) {
                bundle.putParcelable("hybridAccountId", (Parcelable) Parcelable.class.cast(idAsParcelable));
            } else if (Serializable.class.isAssignableFrom(HybridAccount.Id.class)) {
                bundle.putSerializable("hybridAccountId", (Serializable) Serializable.class.cast(idAsParcelable));
            } else {
                throw new UnsupportedOperationException(HybridAccount.Id.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            // An absent key is still written, as a null Serializable, so the receiving side finds
            // the key either way.
            bundle.putSerializable("hybridAccountId", null);
        }
        return bundle;
    }

    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle savedStateHandle = new SavedStateHandle();
        if (this.arguments.containsKey("hybridAccountId")) {
            HybridAccount.Id idAsParcelable = (HybridAccount.Id) this.arguments.get("hybridAccountId");
            if ((Parcelable.class.isAssignableFrom(HybridAccount.Id.class) || idAsParcelable == null)) {
                // Same type dispatch as toBundle, writing into a fresh SavedStateHandle instead of
                // a Bundle.
                savedStateHandle.set("hybridAccountId", (Parcelable) Parcelable.class.cast(idAsParcelable));
            } else if (Serializable.class.isAssignableFrom(HybridAccount.Id.class)) {
                savedStateHandle.set("hybridAccountId", (Serializable) Serializable.class.cast(idAsParcelable));
            } else {
                throw new UnsupportedOperationException(HybridAccount.Id.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            savedStateHandle.set("hybridAccountId", null);
        }
        return savedStateHandle;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && getClass() == obj.getClass()) {
            SendMoneyBottomSheetFragmentArgs sendMoneyBottomSheetFragmentArgs = (SendMoneyBottomSheetFragmentArgs) obj;
            // Key presence must match first. An instance holding a stored null and one without the
            // key are unequal, even though both getters return null.
            if (this.arguments.containsKey("hybridAccountId") != sendMoneyBottomSheetFragmentArgs.arguments.containsKey("hybridAccountId")) {
                return false;
            }
            // A non-null Id decides by Id.equals. Otherwise the result is equal only if the other
            // Id is also null.
            if (getHybridAccountId() != null) {
                return getHybridAccountId().equals(sendMoneyBottomSheetFragmentArgs.getHybridAccountId());
            }
            if (sendMoneyBottomSheetFragmentArgs.getHybridAccountId() == null) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Depends only on the Id, e.g. a null Id hashes to 31 + 0 = 31. Instances that differ only
        // in key presence share a hash code, which equals permits.
        return 31 + (getHybridAccountId() != null ? getHybridAccountId().hashCode() : 0);
    }

    @Override
    public String toString() {
        return "SendMoneyBottomSheetFragmentArgs{hybridAccountId=" + getHybridAccountId() + "}";
    }

    public static final class Builder {
        private final HashMap arguments = new HashMap();

        public Builder() {
        }

        /**
         * Starts from a copy of an existing instance's entries, including whether the key is
         * present at all.
         */
        public Builder(SendMoneyBottomSheetFragmentArgs sendMoneyBottomSheetFragmentArgs) {
            this.arguments.putAll(sendMoneyBottomSheetFragmentArgs.arguments);
        }

        public SendMoneyBottomSheetFragmentArgs build() {
            return new SendMoneyBottomSheetFragmentArgs(this.arguments);
        }

        public Builder setHybridAccountId(HybridAccount.Id id) {
            this.arguments.put("hybridAccountId", id);
            return this;
        }

        public HybridAccount.Id getHybridAccountId() {
            // Reads the entry under the key fetched from StringTable and casts it. It returns null
            // when no such entry exists.
            return (HybridAccount.Id) this.arguments.get(StringTable.get(18740));
        }
    }
}
