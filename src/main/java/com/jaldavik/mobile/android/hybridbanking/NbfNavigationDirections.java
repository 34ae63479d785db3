/*
 * Builds the NavDirections for four navigation actions. Two take no arguments and only wrap an
 * action id in ActionOnlyNavDirections. The other two return mutable direction objects that keep
 * an array of PendingDeviceRegistrationPresentation and a request key in a private map. Their
 * constructors and setters reject null for either value, getArguments copies the stored entries
 * into a fresh Bundle, and getActionId gives the R.id action that the navigation controller runs.
 * The two classes share the same logic and differ in their action id, the StringTable index used
 * in the constructor, and the label in toString.
 */
package com.jaldavik.mobile.android.hybridbanking;

import android.os.Bundle;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.jaldavik.mobile.android.hybridbanking.deviceregistration.PendingDeviceRegistrationPresentation;

import java.util.Arrays;
import java.util.HashMap;

import app.strings.StringTable;

public class NbfNavigationDirections {

    /**
     * Private so the class is used only through its static factories.
     */
    private NbfNavigationDirections() {
    }

    public static NavDirections toNbfNotificationsFragment() {
        // No arguments travel with this action; the action id alone is enough.
        return new ActionOnlyNavDirections(R.id.toNbfNotificationsFragment);
    }

    public static NavDirections toNbfHelpFragment() {
        return new ActionOnlyNavDirections(R.id.toNbfHelpFragment);
    }

    /**
     * Returns the concrete type so callers can still call setData or setRequestKey before
     * navigating; both arguments must be non-null or the constructor throws.
     */
    public static ToRegisterDeviceUserSelectionBottomSheetFragment toRegisterDeviceUserSelectionBottomSheetFragment(PendingDeviceRegistrationPresentation[] pendingDeviceRegistrations, String requestKey) {
        return new ToRegisterDeviceUserSelectionBottomSheetFragment(pendingDeviceRegistrations, requestKey);
    }

    public static ToChooseInstituteForRegisterDeviceFragment toChooseInstituteForRegisterDeviceFragment(PendingDeviceRegistrationPresentation[] pendingDeviceRegistrations, String requestKey) {
        return new ToChooseInstituteForRegisterDeviceFragment(pendingDeviceRegistrations, requestKey);
    }

    public static class ToRegisterDeviceUserSelectionBottomSheetFragment implements NavDirections {
        /**
         * Maps argument key to value; the getters, getArguments, equals and hashCode all read it.
         */
        private final HashMap arguments;

        private ToRegisterDeviceUserSelectionBottomSheetFragment(PendingDeviceRegistrationPresentation[] pendingDeviceRegistrations, String requestKey) {
            this.arguments = new HashMap();

            // Throws IllegalArgumentException before the object is handed out, so a returned
            // instance always had both values checked.
            if (pendingDeviceRegistrations == null) {
                throw new IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value.");
            }
            // The array is stored under a key fetched from StringTable, while setData, getData and
            // getArguments use the literal "data" key.
            this.arguments.put(StringTable.get(1487), pendingDeviceRegistrations);

            if (requestKey == null) {
                throw new IllegalArgumentException("Argument \"requestKey\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("requestKey", requestKey);
        }

        /**
         * Replaces the stored array after the same null check and returns this for chaining.
         */
        public ToRegisterDeviceUserSelectionBottomSheetFragment setData(PendingDeviceRegistrationPresentation[] pendingDeviceRegistrations) {
            if (pendingDeviceRegistrations == null) {
                throw new IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("data", pendingDeviceRegistrations);
            return this;
        }

        /**
         * Same null rule as the constructor; overwrites any earlier key.
         */
        public ToRegisterDeviceUserSelectionBottomSheetFragment setRequestKey(String requestKey) {
            if (requestKey == null) {
                throw new IllegalArgumentException("Argument \"requestKey\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("requestKey", requestKey);
            return this;
        }

        @Override
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            // Each entry is copied only if present; putParcelableArray takes a Parcelable array,
            // so the element type must be Parcelable for this to compile.
            if (this.arguments.containsKey("data")) {
                bundle.putParcelableArray("data", (PendingDeviceRegistrationPresentation[]) this.arguments.get("data"));
            }
            if (this.arguments.containsKey("requestKey")) {
                bundle.putString("requestKey", (String) this.arguments.get("requestKey"));
            }
            return bundle;
        }

        @Override
        public int getActionId() {
            // The action id comes from the generated R class and identifies this action in the
            // navigation graph.
            return R.id.to_registerDeviceUserSelectionBottomSheetFragment;
        }

        public PendingDeviceRegistrationPresentation[] getData() {
            // Returns the stored array itself, or null if no entry is held under "data".
            return (PendingDeviceRegistrationPresentation[]) this.arguments.get("data");
        }

        public String getRequestKey() {
            return (String) this.arguments.get("requestKey");
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            ToRegisterDeviceUserSelectionBottomSheetFragment toRegisterDeviceUserSelectionBottomSheetFragment = (ToRegisterDeviceUserSelectionBottomSheetFragment) obj;
            // Compares whether the key is present first, then the values, treating two nulls as
            // equal, then the action ids.
            if (this.arguments.containsKey("data") != toRegisterDeviceUserSelectionBottomSheetFragment.arguments.containsKey("data")) {
                return false;
            }
            if (getData() != null) {
                if (!getData().equals(toRegisterDeviceUserSelectionBottomSheetFragment.getData())) {
                    return false;
                }
            } else if (toRegisterDeviceUserSelectionBottomSheetFragment.getData() != null) {
                return false;
            }
            // The request key gets the same presence, null and value checks, and the action ids
            // must match too.
            return this.arguments.containsKey("requestKey") == toRegisterDeviceUserSelectionBottomSheetFragment.arguments.containsKey("requestKey") && (getRequestKey() == null ? toRegisterDeviceUserSelectionBottomSheetFragment.getRequestKey() == null : getRequestKey().equals(toRegisterDeviceUserSelectionBottomSheetFragment.getRequestKey())) && getActionId() == toRegisterDeviceUserSelectionBottomSheetFragment.getActionId();
        }

        @Override
        public int hashCode() {
            // Folds the array, the key and the action id into a 31-based hash; for an empty array
            // Arrays.hashCode gives 1, and with the key "a" (hash 97) the result is ((1 + 31) * 31
            // + 97) * 31 + actionId = 33759 + actionId.
            return ((((Arrays.hashCode(getData()) + 31) * 31) + (getRequestKey() != null ? getRequestKey().hashCode() : 0)) * 31) + getActionId();
        }

        @Override
        public String toString() {
            // The array goes through Java's default array toString, which shows its type and
            // identity hash, not its elements.
            return "ToRegisterDeviceUserSelectionBottomSheetFragment(actionId=" + getActionId() + "){data=" + getData() + ", requestKey=" + getRequestKey() + "}";
        }
    }

    /**
     * Same structure and rules as the other direction class; only the action id, the StringTable
     * index and the label differ.
     */
    public static class ToChooseInstituteForRegisterDeviceFragment implements NavDirections {
        private final HashMap arguments;

        private ToChooseInstituteForRegisterDeviceFragment(PendingDeviceRegistrationPresentation[] pendingDeviceRegistrations, String requestKey) {
            this.arguments = new HashMap();

            if (pendingDeviceRegistrations == null) {
                throw new IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value.");
            }
            // The array is stored under a key fetched from StringTable; every other member of this
            // class uses the literal "data" key.
            this.arguments.put(StringTable.get(12385), pendingDeviceRegistrations);

            if (requestKey == null) {
                throw new IllegalArgumentException("Argument \"requestKey\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("requestKey", requestKey);
        }

        /**
         * Replaces the array after a null check; returns this so calls can be chained.
         */
        public ToChooseInstituteForRegisterDeviceFragment setData(PendingDeviceRegistrationPresentation[] pendingDeviceRegistrations) {
            if (pendingDeviceRegistrations == null) {
                throw new IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("data", pendingDeviceRegistrations);
            return this;
        }

        public ToChooseInstituteForRegisterDeviceFragment setRequestKey(String requestKey) {
            if (requestKey == null) {
                throw new IllegalArgumentException("Argument \"requestKey\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("requestKey", requestKey);
            return this;
        }

        @Override
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            // Only keys present in the map are written, each under its literal name.
            if (this.arguments.containsKey("data")) {
                bundle.putParcelableArray("data", (PendingDeviceRegistrationPresentation[]) this.arguments.get("data"));
            }
            if (this.arguments.containsKey("requestKey")) {
                bundle.putString("requestKey", (String) this.arguments.get("requestKey"));
            }
            return bundle;
        }

        @Override
        public int getActionId() {
            // This action id from R selects the institute-choice destination in the navigation
            // graph.
            return R.id.to_chooseInstituteForRegisterDeviceFragment;
        }

        public PendingDeviceRegistrationPresentation[] getData() {
            return (PendingDeviceRegistrationPresentation[]) this.arguments.get("data");
        }

        public String getRequestKey() {
            return (String) this.arguments.get("requestKey");
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            ToChooseInstituteForRegisterDeviceFragment toChooseInstituteForRegisterDeviceFragment = (ToChooseInstituteForRegisterDeviceFragment) obj;
            // Same order as the other class: key presence, then null-aware value comparison, then
            // request key and action id.
            if (this.arguments.containsKey("data") != toChooseInstituteForRegisterDeviceFragment.arguments.containsKey("data")) {
                return false;
            }
            if (getData() != null) {
                if (!getData().equals(toChooseInstituteForRegisterDeviceFragment.getData())) {
                    return false;
                }
            } else if (toChooseInstituteForRegisterDeviceFragment.getData() != null) {
                return false;
            }
            return this.arguments.containsKey("requestKey") == toChooseInstituteForRegisterDeviceFragment.arguments.containsKey("requestKey") && (getRequestKey() == null ? toChooseInstituteForRegisterDeviceFragment.getRequestKey() == null : getRequestKey().equals(toChooseInstituteForRegisterDeviceFragment.getRequestKey())) && getActionId() == toChooseInstituteForRegisterDeviceFragment.getActionId();
        }

        @Override
        public int hashCode() {
            // Same formula as the other class, so equal data and key give hashes that differ only
            // by the action id.
            return ((((Arrays.hashCode(getData()) + 31) * 31) + (getRequestKey() != null ? getRequestKey().hashCode() : 0)) * 31) + getActionId();
        }

        @Override
        public String toString() {
            return "ToChooseInstituteForRegisterDeviceFragment(actionId=" + getActionId() + "){data=" + getData() + ", requestKey=" + getRequestKey() + "}";
        }
    }
}
