/*
 * Builds the navigation actions that leave a transfer summary screen, one factory per destination,
 * each returning a NavDirections that pairs an R.id action id with a Bundle of arguments. Most
 * actions are small builder classes that keep their arguments in a private map. Setters write to
 * that map and return this, so calls can be chained before the object is handed to navigation.
 * getArguments then copies the map into a fresh Bundle and fills in defaults for optional
 * arguments that were never set. equals, hashCode and toString look at the stored arguments and
 * the action id, so two actions with the same values count as equal.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.summary;

import android.os.Bundle;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.jaldavik.mobile.android.hybridbanking.R;

import java.util.HashMap;

import app.strings.StringTable;

public class NbfSummaryFragmentDirections {
    /**
     * A private constructor with no other instance members: the class is only a holder for the
     * static factory methods.
     */
    private NbfSummaryFragmentDirections() {
    }

    /**
     * Each call returns a new object, so setters on one action never affect another; if
     * fromSummary is never set, the Bundle carries true.
     */
    public static ToChooseSenderFragment toChooseSenderFragment() {
        return new ToChooseSenderFragment();
    }

    public static SummaryFragmentToChooseReceiverFragment summaryFragmentToChooseReceiverFragment() {
        return new SummaryFragmentToChooseReceiverFragment();
    }

    /**
     * The request key is required here and is checked in the constructor: null throws
     * IllegalArgumentException before any object exists.
     */
    public static SummaryFragmentToDiscountFragment summaryFragmentToDiscountFragment(
            String requestKey) {
        return new SummaryFragmentToDiscountFragment(requestKey);
    }

    public static ToChooseInternalReceiverFragment toChooseInternalReceiverFragment() {
        return new ToChooseInternalReceiverFragment();
    }

    public static ToAmountFragment toAmountFragment() {
        return new ToAmountFragment();
    }

    public static ToDateFragment toDateFragment() {
        return new ToDateFragment();
    }

    public static ToTurns toTurns() {
        return new ToTurns();
    }

    /**
     * This destination takes no arguments, so the library's ActionOnlyNavDirections stands in for
     * a dedicated class and yields an empty argument set.
     */
    public static NavDirections toStatusFragment() {
        return new ActionOnlyNavDirections(R.id.to_status_fragment);
    }

    /**
     * The id is a primitive long, so a null id cannot reach the constructor.
     */
    public static ToLimitAdjustmentStatus toLimitAdjustmentStatus(long hbciAccountId) {
        return new ToLimitAdjustmentStatus(hbciAccountId);
    }

    /**
     * Direction to the limit adjustment status screen, carrying one long argument; there is no
     * default for it in getArguments.
     */
    public static class ToLimitAdjustmentStatus implements NavDirections {
        /**
         * A raw map from argument name to boxed value; reading a value back needs an unchecked
         * cast, which is why the methods carry SuppressWarnings.
         */
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        private ToLimitAdjustmentStatus(long hbciAccountId) {
            // The long is autoboxed to a Long when it is put into the raw map.
            this.arguments.put(StringTable.get(8840), hbciAccountId);
        }

        @SuppressWarnings("unchecked")
        public ToLimitAdjustmentStatus setHbciAccountId(long hbciAccountId) {
            this.arguments.put("hbciAccountId", hbciAccountId);
            return this;
        }

        @SuppressWarnings("unchecked")
        @Override
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // The value is copied only when the key is present; an absent key leaves the Bundle
            // empty rather than writing a default.
            if (arguments.containsKey("hbciAccountId")) {
                // The cast from Object to long unboxes the stored Long.
                long hbciAccountId = (long) arguments.get("hbciAccountId");
                __result.putLong("hbciAccountId", hbciAccountId);
            }
            return __result;
        }

        @Override
        public int getActionId() {
            return R.id.to_limit_adjustment_status;
        }

        public long getHbciAccountId() {
            return (long) arguments.get("hbciAccountId");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ToLimitAdjustmentStatus that = (ToLimitAdjustmentStatus) object;
            // Presence is compared first, so an action that holds the key never equals one that
            // lacks it.
            if (arguments.containsKey("hbciAccountId") != that.arguments.containsKey("hbciAccountId")) {
                return false;
            }
            // Compared as primitives, so equal ids match without any boxing identity issue.
            if (getHbciAccountId() != that.getHbciAccountId()) {
                return false;
            }
            return getActionId() == that.getActionId();
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Folds the 64-bit id into an int by XOR-ing its high and low halves, as Long.hashCode
            // does; e.g. id 4294967297 has both halves equal to 1, so the fold gives 0 and result
            // becomes 31.
            result = 31 * result + (int) (getHbciAccountId() ^ (getHbciAccountId() >>> 32));
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            // Produces e.g. ToLimitAdjustmentStatus(actionId=N){hbciAccountId=5}, where N is the
            // resource id value.
            return "ToLimitAdjustmentStatus(actionId=" + getActionId() + "){"
                    + "hbciAccountId=" + getHbciAccountId()
                    + "}";
        }
    }

    /**
     * Direction to the discount screen, carrying a required, non-null request key string.
     */
    public static class SummaryFragmentToDiscountFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        private SummaryFragmentToDiscountFragment(String requestKey) {
            // A null key is rejected up front, so a stored requestKey set through the constructor
            // is never null.
            if (requestKey == null) {
                throw new IllegalArgumentException(
                        "Argument \"requestKey\" is marked as non-null but was passed a null value.");
            }
            // Stored under the key returned by StringTable.get(19368).
            this.arguments.put(StringTable.get(19368), requestKey);
        }

        @SuppressWarnings("unchecked")
        public SummaryFragmentToDiscountFragment setRequestKey(String requestKey) {
            // The setter repeats the null check, so the non-null rule still holds after
            // construction.
            if (requestKey == null) {
                throw new IllegalArgumentException(
                        "Argument \"requestKey\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("requestKey", requestKey);
            return this;
        }

        @SuppressWarnings("unchecked")
        @Override
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // Copied only when present; there is no default request key.
            if (arguments.containsKey("requestKey")) {
                String requestKey = (String) arguments.get("requestKey");
                __result.putString("requestKey", requestKey);
            }
            return __result;
        }

        @Override
        public int getActionId() {
            return R.id.summary_fragment_to_discount_fragment;
        }

        public String getRequestKey() {
            return (String) arguments.get("requestKey");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            SummaryFragmentToDiscountFragment that = (SummaryFragmentToDiscountFragment) object;
            if (arguments.containsKey("requestKey") != that.arguments.containsKey("requestKey")) {
                return false;
            }
            // Null-aware comparison: two null keys are equal; otherwise String.equals decides.
            if (getRequestKey() != null ? !getRequestKey().equals(that.getRequestKey()) : that.getRequestKey() != null) {
                return false;
            }
            return getActionId() == that.getActionId();
        }

        @Override
        public int hashCode() {
            int result = 1;
            // A null key contributes 0; otherwise the String's own hash is used.
            result = 31 * result + (getRequestKey() != null ? getRequestKey().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "SummaryFragmentToDiscountFragment(actionId=" + getActionId() + "){"
                    + "requestKey=" + getRequestKey()
                    + "}";
        }
    }

    /**
     * Direction to the amount screen, carrying two optional arguments, both of which get defaults
     * in getArguments.
     */
    public static class ToAmountFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        /**
         * Both arguments start absent; only the setters add them to the map.
         */
        @SuppressWarnings("unchecked")
        private ToAmountFragment() {
        }

        @SuppressWarnings("unchecked")
        public ToAmountFragment setFromSummary(boolean fromSummary) {
            this.arguments.put("fromSummary", fromSummary);
            return this;
        }

        @SuppressWarnings("unchecked")
        public ToAmountFragment setDiscountResultRequestKey(String discountResultRequestKey) {
            // Unlike requestKey on the discount action, null is accepted here; a stored null still
            // counts as present for containsKey.
            this.arguments.put("discountResultRequestKey", discountResultRequestKey);
            return this;
        }

        @SuppressWarnings("unchecked")
        @Override
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // fromSummary falls back to true when the caller never set it, so the destination
            // always receives a boolean.
            if (arguments.containsKey("fromSummary")) {
                boolean fromSummary = (boolean) arguments.get("fromSummary");
                __result.putBoolean("fromSummary", fromSummary);
            } else {
                __result.putBoolean("fromSummary", true);
            }
            if (arguments.containsKey("discountResultRequestKey")) {
                String discountResultRequestKey = (String) arguments.get("discountResultRequestKey");
                __result.putString("discountResultRequestKey", discountResultRequestKey);
            } else {
                // Writing a null String still creates the key in the Bundle, so the destination
                // sees the key present with a null value.
                __result.putString("discountResultRequestKey", null);
            }
            return __result;
        }

        @Override
        public int getActionId() {
            return R.id.to_amount_fragment;
        }

        public boolean getFromSummary() {
            // Unlike getArguments, this applies no default: the cast unboxes the stored Boolean,
            // so setFromSummary must have been called first; equals, hashCode and toString all go
            // through this getter.
            return (boolean) arguments.get("fromSummary");
        }

        public String getDiscountResultRequestKey() {
            // Returns null both when the key was never set and when it was set to null.
            return (String) arguments.get("discountResultRequestKey");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ToAmountFragment that = (ToAmountFragment) object;
            // Presence is tested under the key returned by StringTable.get(13190), then the values
            // are compared through the getters.
            String key = StringTable.get(13190);
            if (arguments.containsKey(key) != that.arguments.containsKey(key)) {
                return false;
            }
            if (getFromSummary() != that.getFromSummary()) {
                return false;
            }
            if (arguments.containsKey("discountResultRequestKey") != that.arguments.containsKey("discountResultRequestKey")) {
                return false;
            }
            // Null-aware string comparison, same pattern as the discount action.
            if (getDiscountResultRequestKey() != null ? !getDiscountResultRequestKey().equals(that.getDiscountResultRequestKey()) : that.getDiscountResultRequestKey() != null) {
                return false;
            }
            return getActionId() == that.getActionId();
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Example: fromSummary true and a null key give 31+1=32, then 32*31+0=992, then
            // 992*31+actionId=30752+actionId.
            result = 31 * result + (getFromSummary() ? 1 : 0);
            result = 31 * result + (getDiscountResultRequestKey() != null ? getDiscountResultRequestKey().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            // Produces e.g. ToAmountFragment(actionId=N){fromSummary=true,
            // discountResultRequestKey=null}.
            return "ToAmountFragment(actionId=" + getActionId() + "){"
                    + "fromSummary=" + getFromSummary()
                    + ", discountResultRequestKey=" + getDiscountResultRequestKey()
                    + "}";
        }
    }

    /**
     * Direction to the internal receiver chooser, carrying one optional boolean.
     */
    public static class ToChooseInternalReceiverFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        private ToChooseInternalReceiverFragment() {
        }

        @SuppressWarnings("unchecked")
        public ToChooseInternalReceiverFragment setFromSummary(boolean fromSummary) {
            this.arguments.put("fromSummary", fromSummary);
            return this;
        }

        @SuppressWarnings("unchecked")
        @Override
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // An unset fromSummary is sent as true.
            if (arguments.containsKey("fromSummary")) {
                boolean fromSummary = (boolean) arguments.get("fromSummary");
                __result.putBoolean("fromSummary", fromSummary);
            } else {
                __result.putBoolean("fromSummary", true);
            }
            return __result;
        }

        @Override
        public int getActionId() {
            return R.id.to_choose_internal_receiver_fragment;
        }

        public boolean getFromSummary() {
            // Unboxes the stored Boolean directly with no default, so it relies on setFromSummary
            // having been called.
            return (boolean) arguments.get("fromSummary");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ToChooseInternalReceiverFragment that = (ToChooseInternalReceiverFragment) object;
            // Presence is tested under the key returned by StringTable.get(3166).
            String key = StringTable.get(3166);
            if (arguments.containsKey(key) != that.arguments.containsKey(key)) {
                return false;
            }
            if (getFromSummary() != that.getFromSummary()) {
                return false;
            }
            return getActionId() == that.getActionId();
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Example: with fromSummary true, result is 31*1+1=32, then
            // 32*31+actionId=992+actionId; with false it is 961+actionId.
            result = 31 * result + (getFromSummary() ? 1 : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ToChooseInternalReceiverFragment(actionId=" + getActionId() + "){"
                    + "fromSummary=" + getFromSummary()
                    + "}";
        }
    }

    /**
     * Direction to the sender chooser, carrying one optional boolean with a default of true.
     */
    public static class ToChooseSenderFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        private ToChooseSenderFragment() {
        }

        @SuppressWarnings("unchecked")
        public ToChooseSenderFragment setFromSummary(boolean fromSummary) {
            this.arguments.put("fromSummary", fromSummary);
            return this;
        }

        @SuppressWarnings("unchecked")
        @Override
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // When the key is absent the Bundle still gets fromSummary=true, so the receiving
            // screen never finds it missing.
            if (arguments.containsKey("fromSummary")) {
                boolean fromSummary = (boolean) arguments.get("fromSummary");
                __result.putBoolean("fromSummary", fromSummary);
            } else {
                __result.putBoolean("fromSummary", true);
            }
            return __result;
        }

        @Override
        public int getActionId() {
            return R.id.to_choose_sender_fragment;
        }

        public boolean getFromSummary() {
            // No default is applied here, unlike getArguments; the unboxing cast needs a stored
            // value.
            return (boolean) arguments.get("fromSummary");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ToChooseSenderFragment that = (ToChooseSenderFragment) object;
            // Presence is tested under the key returned by StringTable.get(19468).
            String key = StringTable.get(19468);
            if (arguments.containsKey(key) != that.arguments.containsKey(key)) {
                return false;
            }
            if (getFromSummary() != that.getFromSummary()) {
                return false;
            }
            return getActionId() == that.getActionId();
        }

        @Override
        public int hashCode() {
            int result = 1;
            // A boolean maps to 1 or 0, so the two possible values hash to 992+actionId or
            // 961+actionId.
            result = 31 * result + (getFromSummary() ? 1 : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ToChooseSenderFragment(actionId=" + getActionId() + "){"
                    + "fromSummary=" + getFromSummary()
                    + "}";
        }
    }

    /**
     * Direction to the turns screen, carrying one optional boolean with a default of true.
     */
    public static class ToTurns implements NavDirections {
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        private ToTurns() {
        }

        @SuppressWarnings("unchecked")
        public ToTurns setFromSummary(boolean fromSummary) {
            this.arguments.put("fromSummary", fromSummary);
            return this;
        }

        @SuppressWarnings("unchecked")
        @Override
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // The true default applies only to the Bundle; the map itself is left unchanged.
            if (arguments.containsKey("fromSummary")) {
                boolean fromSummary = (boolean) arguments.get("fromSummary");
                __result.putBoolean("fromSummary", fromSummary);
            } else {
                __result.putBoolean("fromSummary", true);
            }
            return __result;
        }

        @Override
        public int getActionId() {
            return R.id.to_turns;
        }

        public boolean getFromSummary() {
            return (boolean) arguments.get("fromSummary");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ToTurns that = (ToTurns) object;
            // Presence is tested under the key returned by StringTable.get(2648).
            String key = StringTable.get(2648);
            if (arguments.containsKey(key) != that.arguments.containsKey(key)) {
                return false;
            }
            if (getFromSummary() != that.getFromSummary()) {
                return false;
            }
            return getActionId() == that.getActionId();
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Same scheme as the other single-boolean actions: 992+actionId for true, 961+actionId
            // for false.
            result = 31 * result + (getFromSummary() ? 1 : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ToTurns(actionId=" + getActionId() + "){"
                    + "fromSummary=" + getFromSummary()
                    + "}";
        }
    }

    /**
     * Direction to the date screen, carrying one optional boolean with a default of true.
     */
    public static class ToDateFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        private ToDateFragment() {
        }

        @SuppressWarnings("unchecked")
        public ToDateFragment setFromSummary(boolean fromSummary) {
            this.arguments.put("fromSummary", fromSummary);
            return this;
        }

        @SuppressWarnings("unchecked")
        @Override
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // Missing fromSummary becomes true in the Bundle; an explicit false is kept as false.
            if (arguments.containsKey("fromSummary")) {
                boolean fromSummary = (boolean) arguments.get("fromSummary");
                __result.putBoolean("fromSummary", fromSummary);
            } else {
                __result.putBoolean("fromSummary", true);
            }
            return __result;
        }

        @Override
        public int getActionId() {
            return R.id.to_date_fragment;
        }

        public boolean getFromSummary() {
            return (boolean) arguments.get("fromSummary");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ToDateFragment that = (ToDateFragment) object;
            // Presence is tested under the key returned by StringTable.get(8664).
            String key = StringTable.get(8664);
            if (arguments.containsKey(key) != that.arguments.containsKey(key)) {
                return false;
            }
            if (getFromSummary() != that.getFromSummary()) {
                return false;
            }
            return getActionId() == that.getActionId();
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Same scheme as the other single-boolean actions: 992+actionId for true, 961+actionId
            // for false.
            result = 31 * result + (getFromSummary() ? 1 : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ToDateFragment(actionId=" + getActionId() + "){"
                    + "fromSummary=" + getFromSummary()
                    + "}";
        }
    }

    /**
     * Direction to the receiver chooser, carrying one optional boolean with a default of true.
     */
    public static class SummaryFragmentToChooseReceiverFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        private SummaryFragmentToChooseReceiverFragment() {
        }

        @SuppressWarnings("unchecked")
        public SummaryFragmentToChooseReceiverFragment setFromSummary(boolean fromSummary) {
            this.arguments.put("fromSummary", fromSummary);
            return this;
        }

        @SuppressWarnings("unchecked")
        @Override
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // Missing fromSummary is written as true, matching the other single-boolean actions in
            // this class.
            if (arguments.containsKey("fromSummary")) {
                boolean fromSummary = (boolean) arguments.get("fromSummary");
                __result.putBoolean("fromSummary", fromSummary);
            } else {
                __result.putBoolean("fromSummary", true);
            }
            return __result;
        }

        @Override
        public int getActionId() {
            return R.id.summary_fragment_to_choose_receiver_fragment;
        }

        public boolean getFromSummary() {
            // Reads the stored value without a default, so it expects setFromSummary to have been
            // called.
            return (boolean) arguments.get("fromSummary");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            SummaryFragmentToChooseReceiverFragment that = (SummaryFragmentToChooseReceiverFragment) object;
            // Presence is tested under the key returned by StringTable.get(6420).
            String key = StringTable.get(6420);
            if (arguments.containsKey(key) != that.arguments.containsKey(key)) {
                return false;
            }
            if (getFromSummary() != that.getFromSummary()) {
                return false;
            }
            return getActionId() == that.getActionId();
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Example: fromSummary false gives 31*1+0=31, then 31*31+actionId=961+actionId.
            result = 31 * result + (getFromSummary() ? 1 : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            // Produces e.g.
            // SummaryFragmentToChooseReceiverFragment(actionId=N){fromSummary=false}.
            return "SummaryFragmentToChooseReceiverFragment(actionId=" + getActionId() + "){"
                    + "fromSummary=" + getFromSummary()
                    + "}";
        }
    }
}
