/*
 * Builds the navigation requests that leave the turnover details screen. Each static factory
 * returns a NavDirections object that pairs a fixed action id from R.id with the arguments its
 * destination needs. Five nested action classes keep their arguments in a private map and check
 * required values for null when built or changed. They turn that map into a Bundle only when
 * getArguments is called, choosing Parcelable, Serializable, String or int-array storage for each
 * argument type. Four factories hand off to the shared NbfNavigationDirections, and one returns an
 * ActionOnlyNavDirections with no arguments; callers build an action, optionally chain setters,
 * then pass it to navigation, which reads getActionId and getArguments.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.turnover.details;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.jaldavik.mobile.android.hybridbanking.NbfNavigationDirections;
import com.jaldavik.mobile.android.hybridbanking.R;
import com.jaldavik.mobile.android.hybridbanking.account.HybridAccount;
import com.jaldavik.mobile.android.hybridbanking.deviceregistration.PendingDeviceRegistrationPresentation;
import com.jaldavik.mobile.android.hybridbanking.nbf.turnover.details.category.TurnoverCategoryEditMode;
import com.jaldavik.mobile.android.hybridbanking.nbf.turnover.details.tag.TurnoverTagEditMode;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;

import app.strings.StringTable;

/**
 * Serves only as a holder of static factories; the private constructor below keeps it from being
 * instantiated.
 */
public class NbfTurnoverDetailsFragmentDirections {
    private NbfTurnoverDetailsFragmentDirections() {
    }

    /**
     * The mode is required: a null value makes the action constructor throw
     * IllegalArgumentException before any navigation starts.
     */
    public static ActionNbfTurnoverDetailsFragmentToTurnoverTagEditFragment actionNbfTurnoverDetailsFragmentToTurnoverTagEditFragment(
            TurnoverTagEditMode mode) {
        return new ActionNbfTurnoverDetailsFragmentToTurnoverTagEditFragment(mode);
    }

    /**
     * Both mode and categoriesInUse are required and checked for null in the constructor. The
     * array reference is kept in the action's map, so the values the array holds when getArguments
     * runs are the ones passed on.
     */
    public static ActionNbfTurnoverDetailsFragmentToTurnoverCategoryEditFragment actionNbfTurnoverDetailsFragmentToTurnoverCategoryEditFragment(
            TurnoverCategoryEditMode mode, int[] categoriesInUse) {
        return new ActionNbfTurnoverDetailsFragmentToTurnoverCategoryEditFragment(mode,
                categoriesInUse);
    }

    /**
     * Both the account id object and the turnover id string are required; either one being null
     * throws IllegalArgumentException from the action constructor.
     */
    public static ActionNbfTurnoverDetailsFragmentToNbfPartTurnoverSplittingFragment actionNbfTurnoverDetailsFragmentToNbfPartTurnoverSplittingFragment(
            HybridAccount.Id hybridAccountId, String turnoverId) {
        return new ActionNbfTurnoverDetailsFragmentToNbfPartTurnoverSplittingFragment(
                hybridAccountId, turnoverId);
    }

    /**
     * The noteId and note arguments are not parameters here. They start unset and reach the Bundle
     * as null unless setNoteId or setNote is called on the returned action.
     */
    public static ActionNbfTurnoverDetailsFragmentToTurnoverNoteEditFragment actionNbfTurnoverDetailsFragmentToTurnoverNoteEditFragment(
            String accountId, String turnoverId) {
        return new ActionNbfTurnoverDetailsFragmentToTurnoverNoteEditFragment(accountId,
                turnoverId);
    }

    /**
     * Both parameters are Strings in the order mkaTurnoverId then accountId, the reverse of the
     * note-edit factory above. The compiler cannot catch the two being swapped, so callers must
     * keep the order.
     */
    public static ActionNbfTurnoverDetailsFragmentToNbfRefundDebitMkaFragment actionNbfTurnoverDetailsFragmentToNbfRefundDebitMkaFragment(
            String mkaTurnoverId, String accountId) {
        return new ActionNbfTurnoverDetailsFragmentToNbfRefundDebitMkaFragment(mkaTurnoverId,
                accountId);
    }

    /**
     * Carries only the action id, so the photo-picking bottom sheet receives an empty argument
     * Bundle.
     */
    public static NavDirections actionNbfTurnoverDetailsFragmentToPickPhotoBottomSheetFragment() {
        return new ActionOnlyNavDirections(
                R.id.action_nbfTurnoverDetailsFragment_to_pickPhotoBottomSheetFragment);
    }

    /**
     * Returns whatever NbfNavigationDirections builds for the notifications destination, so this
     * screen shares that single definition.
     */
    public static NavDirections toNbfNotificationsFragment() {
        return NbfNavigationDirections.toNbfNotificationsFragment();
    }

    /**
     * Hands off to NbfNavigationDirections in the same way as the notifications factory above,
     * adding no arguments of its own.
     */
    public static NavDirections toNbfHelpFragment() {
        return NbfNavigationDirections.toNbfHelpFragment();
    }

    /**
     * Passes the pending registrations array and the source string straight through; any checks on
     * them happen in NbfNavigationDirections, not here.
     */
    public static NbfNavigationDirections.ToRegisterDeviceUserSelectionBottomSheetFragment toRegisterDeviceUserSelectionBottomSheetFragment(
            PendingDeviceRegistrationPresentation[] pendingRegistrations,
            String source) {
        return NbfNavigationDirections.toRegisterDeviceUserSelectionBottomSheetFragment(
                pendingRegistrations, source);
    }

    /**
     * Same pass-through as the factory above, but for the institute-choice destination; the array
     * and source string are not inspected here.
     */
    public static NbfNavigationDirections.ToChooseInstituteForRegisterDeviceFragment toChooseInstituteForRegisterDeviceFragment(
            PendingDeviceRegistrationPresentation[] pendingRegistrations,
            String source) {
        return NbfNavigationDirections.toChooseInstituteForRegisterDeviceFragment(
                pendingRegistrations, source);
    }

    /**
     * Navigates to the tag editor with one required argument, the tag edit mode; the value stays
     * in the map until getArguments copies it into a Bundle.
     */
    public static class ActionNbfTurnoverDetailsFragmentToTurnoverTagEditFragment implements NavDirections {
        /**
         * Raw map from argument name to value. getArguments and equals first test containsKey, so
         * a key that was never stored is left out of the Bundle and counts as a difference in
         * equality.
         */
        private final HashMap arguments = new HashMap();

        private ActionNbfTurnoverDetailsFragmentToTurnoverTagEditFragment(
                TurnoverTagEditMode mode) {
            // Rejects null when the action is built, so a missing mode fails at the call site
            // rather than in the destination screen.
            if (mode == null) {
                throw new IllegalArgumentException(
                        "Argument \"mode\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put(StringTable.get(11402), mode);
        }

        /**
         * Replaces the stored mode and returns this so calls can be chained; null is refused just
         * as in the constructor.
         */
        public ActionNbfTurnoverDetailsFragmentToTurnoverTagEditFragment setMode(
                TurnoverTagEditMode mode) {
            if (mode == null) {
                throw new IllegalArgumentException(
                        "Argument \"mode\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("mode", mode);
            return this;
        }

        @SuppressWarnings("unchecked")
        @Override
        public Bundle getArguments() {
            Bundle result = new Bundle();
            // Only keys present in the map are written, so an argument that was never stored is
            // simply absent from the Bundle.
            if (this.arguments.containsKey("mode")) {
                TurnoverTagEditMode mode = (TurnoverTagEditMode) this.arguments.get("mode");
                // The branch depends on the declared class, not the runtime value. A Parcelable
                // type uses putParcelable, and a null value also lands here because casting null
                // succeeds; otherwise a Serializable type, which includes every Java enum, uses
                // putSerializable.
                if (Parcelable.class.isAssignableFrom(
                        TurnoverTagEditMode.class) || mode == null) {
                    result.putParcelable("mode", (Parcelable) Parcelable.class.cast(mode));
                } else if (Serializable.class.isAssignableFrom(TurnoverTagEditMode.class)) {
                    result.putSerializable("mode",
                            (Serializable) Serializable.class.cast(mode));
                } else {
                    // Reached only when the mode type is neither Parcelable nor Serializable,
                    // meaning a Bundle cannot hold it, so building the arguments fails instead of
                    // dropping the value.
                    throw new UnsupportedOperationException(TurnoverTagEditMode.class
                            .getName()
                            + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            return result;
        }

        @Override
        public int getActionId() {
            // Fixed id of the navigation-graph action for this route; equals and hashCode both
            // include it.
            return R.id.action_nbfTurnoverDetailsFragment_to_turnoverTagEditFragment;
        }

        @SuppressWarnings("unchecked")
        public TurnoverTagEditMode getMode() {
            return (TurnoverTagEditMode) this.arguments.get("mode");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionNbfTurnoverDetailsFragmentToTurnoverTagEditFragment that = (ActionNbfTurnoverDetailsFragmentToTurnoverTagEditFragment) object;
            // Compares presence before value, so an action with the key stored and one without it
            // are never equal.
            if (this.arguments.containsKey("mode") != that.arguments.containsKey("mode")) {
                return false;
            }
            // Null-safe value comparison: the values match when both are null or when equals on
            // the non-null one holds.
            if (getMode() != null ? !getMode().equals(that.getMode()) : that.getMode() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Folds each hash with a multiplier of 31, starting from 1 and using 0 for null, then
            // adds the action id last. A mode hash h gives 31*(31+h)+actionId, and int overflow
            // simply wraps.
            result = 31 * result + (getMode() != null ? getMode().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            // Text for logs and debugging: the action id followed by each argument's current
            // value.
            return "ActionNbfTurnoverDetailsFragmentToTurnoverTagEditFragment(actionId="
                    + getActionId() + "){"
                    + "mode=" + getMode()
                    + "}";
        }
    }

    /**
     * Navigates to the note editor. accountId and turnoverId are required and checked for null;
     * noteId and note are optional and may hold null.
     */
    public static class ActionNbfTurnoverDetailsFragmentToTurnoverNoteEditFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        /**
         * Checks run in parameter order, so when both values are null the accountId message is the
         * one thrown.
         */
        private ActionNbfTurnoverDetailsFragmentToTurnoverNoteEditFragment(
                String accountId, String turnoverId) {
            if (accountId == null) {
                throw new IllegalArgumentException(
                        "Argument \"accountId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put(StringTable.get(11018), accountId);
            if (turnoverId == null) {
                throw new IllegalArgumentException(
                        "Argument \"turnoverId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("turnoverId", turnoverId);
        }

        /**
         * Replaces the account id and returns this for chaining; a null value throws instead of
         * clearing the argument.
         */
        public ActionNbfTurnoverDetailsFragmentToTurnoverNoteEditFragment setAccountId(
                String accountId) {
            if (accountId == null) {
                throw new IllegalArgumentException(
                        "Argument \"accountId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("accountId", accountId);
            return this;
        }

        /**
         * Replaces the turnover id with the same null rule as the constructor, returning this for
         * chaining.
         */
        public ActionNbfTurnoverDetailsFragmentToTurnoverNoteEditFragment setTurnoverId(
                String turnoverId) {
            if (turnoverId == null) {
                throw new IllegalArgumentException(
                        "Argument \"turnoverId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("turnoverId", turnoverId);
            return this;
        }

        /**
         * No null check: a null noteId is stored as is and written to the Bundle as null.
         */
        public ActionNbfTurnoverDetailsFragmentToTurnoverNoteEditFragment setNoteId(
                String noteId) {
            this.arguments.put("noteId", noteId);
            return this;
        }

        /**
         * Like setNoteId, accepts null; the note text is stored without checks and returned as
         * this for chaining.
         */
        public ActionNbfTurnoverDetailsFragmentToTurnoverNoteEditFragment setNote(
                String note) {
            this.arguments.put("note", note);
            return this;
        }

        @SuppressWarnings("unchecked")
        @Override
        public Bundle getArguments() {
            Bundle result = new Bundle();
            // Required strings are written only when their key is present in the map.
            if (this.arguments.containsKey("accountId")) {
                result.putString("accountId", (String) this.arguments.get("accountId"));
            }
            if (this.arguments.containsKey("turnoverId")) {
                result.putString("turnoverId", (String) this.arguments.get("turnoverId"));
            }
            // Optional strings are always written, as null when never set, so the destination
            // finds the noteId key either way.
            if (this.arguments.containsKey("noteId")) {
                result.putString("noteId", (String) this.arguments.get("noteId"));
            } else {
                result.putString("noteId", null);
            }
            // Same rule for note: an explicit null from putString when unset, so the key always
            // exists in the resulting Bundle.
            if (this.arguments.containsKey("note")) {
                result.putString("note", (String) this.arguments.get("note"));
            } else {
                result.putString("note", null);
            }
            return result;
        }

        @Override
        public int getActionId() {
            // Fixed id of the note-editor action in the navigation graph; it is part of equals,
            // hashCode and toString.
            return R.id.action_nbfTurnoverDetailsFragment_to_turnoverNoteEditFragment;
        }

        @SuppressWarnings("unchecked")
        public String getAccountId() {
            return (String) this.arguments.get("accountId");
        }

        @SuppressWarnings("unchecked")
        public String getTurnoverId() {
            return (String) this.arguments.get("turnoverId");
        }

        @SuppressWarnings("unchecked")
        public String getNoteId() {
            // Returns null both when noteId was never set and when null was set explicitly; only
            // equals tells the two apart, through containsKey.
            return (String) this.arguments.get("noteId");
        }

        @SuppressWarnings("unchecked")
        public String getNote() {
            return (String) this.arguments.get("note");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionNbfTurnoverDetailsFragmentToTurnoverNoteEditFragment that = (ActionNbfTurnoverDetailsFragmentToTurnoverNoteEditFragment) object;
            // Each argument is checked for presence first and then for value, in declaration
            // order, and the first mismatch ends the comparison.
            if (this.arguments.containsKey("accountId") != that.arguments.containsKey(
                    "accountId")) {
                return false;
            }
            if (getAccountId() != null ? !getAccountId().equals(that.getAccountId()) :
                    that.getAccountId() != null) {
                return false;
            }
            if (this.arguments.containsKey("turnoverId") != that.arguments.containsKey(
                    "turnoverId")) {
                return false;
            }
            if (getTurnoverId() != null ? !getTurnoverId().equals(that.getTurnoverId()) :
                    that.getTurnoverId() != null) {
                return false;
            }
            if (this.arguments.containsKey("noteId") != that.arguments.containsKey("noteId")) {
                return false;
            }
            if (getNoteId() != null ? !getNoteId().equals(that.getNoteId()) : that.getNoteId() != null) {
                return false;
            }
            if (this.arguments.containsKey("note") != that.arguments.containsKey("note")) {
                return false;
            }
            if (getNote() != null ? !getNote().equals(that.getNote()) : that.getNote() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Hashes the four arguments in declaration order, then the action id; because each
            // step multiplies by 31, the same values in a different order give a different result.
            result = 31 * result + (getAccountId() != null ? getAccountId().hashCode() : 0);
            result = 31 * result + (getTurnoverId() != null ? getTurnoverId().hashCode() : 0);
            result = 31 * result + (getNoteId() != null ? getNoteId().hashCode() : 0);
            result = 31 * result + (getNote() != null ? getNote().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            // Prints all four arguments, including the optional ones, which show as null when
            // unset.
            return "ActionNbfTurnoverDetailsFragmentToTurnoverNoteEditFragment(actionId="
                    + getActionId() + "){"
                    + "accountId=" + getAccountId()
                    + ", turnoverId=" + getTurnoverId()
                    + ", noteId=" + getNoteId()
                    + ", note=" + getNote()
                    + "}";
        }
    }

    /**
     * Navigates to the category editor with a required category edit mode and a required int
     * array, categoriesInUse.
     */
    public static class ActionNbfTurnoverDetailsFragmentToTurnoverCategoryEditFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        private ActionNbfTurnoverDetailsFragmentToTurnoverCategoryEditFragment(
                TurnoverCategoryEditMode mode, int[] categoriesInUse) {
            // Both arguments are checked before the object can be used, and mode is checked first.
            if (mode == null) {
                throw new IllegalArgumentException(
                        "Argument \"mode\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put(StringTable.get(6646), mode);
            if (categoriesInUse == null) {
                throw new IllegalArgumentException(
                        "Argument \"categoriesInUse\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("categoriesInUse", categoriesInUse);
        }

        /**
         * Replaces the mode and returns this for chaining; null throws IllegalArgumentException.
         */
        public ActionNbfTurnoverDetailsFragmentToTurnoverCategoryEditFragment setMode(
                TurnoverCategoryEditMode mode) {
            if (mode == null) {
                throw new IllegalArgumentException(
                        "Argument \"mode\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("mode", mode);
            return this;
        }

        /**
         * Replaces the whole array reference rather than copying its elements; null throws
         * IllegalArgumentException.
         */
        public ActionNbfTurnoverDetailsFragmentToTurnoverCategoryEditFragment setCategoriesInUse(
                int[] categoriesInUse) {
            if (categoriesInUse == null) {
                throw new IllegalArgumentException(
                        "Argument \"categoriesInUse\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("categoriesInUse", categoriesInUse);
            return this;
        }

        @SuppressWarnings("unchecked")
        @Override
        public Bundle getArguments() {
            Bundle result = new Bundle();
            if (this.arguments.containsKey("mode")) {
                TurnoverCategoryEditMode mode = (TurnoverCategoryEditMode) this.arguments.get("mode");
                // Same type-based choice as for the tag edit mode: Parcelable or null goes through
                // putParcelable, a Serializable type through putSerializable, and any other type
                // throws.
                if (Parcelable.class.isAssignableFrom(
                        TurnoverCategoryEditMode.class) || mode == null) {
                    result.putParcelable("mode", (Parcelable) Parcelable.class.cast(mode));
                } else if (Serializable.class.isAssignableFrom(TurnoverCategoryEditMode.class)) {
                    result.putSerializable("mode",
                            (Serializable) Serializable.class.cast(mode));
                } else {
                    throw new UnsupportedOperationException(TurnoverCategoryEditMode.class
                            .getName()
                            + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            // A primitive int array needs no Parcelable or Serializable check and goes in with
            // putIntArray.
            if (this.arguments.containsKey("categoriesInUse")) {
                result.putIntArray("categoriesInUse", (int[]) this.arguments.get("categoriesInUse"));
            }
            return result;
        }

        @Override
        public int getActionId() {
            // Fixed id of the category-editor action in the navigation graph.
            return R.id.action_nbfTurnoverDetailsFragment_to_turnoverCategoryEditFragment;
        }

        @SuppressWarnings("unchecked")
        public TurnoverCategoryEditMode getMode() {
            return (TurnoverCategoryEditMode) this.arguments.get("mode");
        }

        @SuppressWarnings("unchecked")
        public int[] getCategoriesInUse() {
            // Returns the stored array itself, so changes made by a caller to the returned array
            // affect later getArguments and hashCode results.
            return (int[]) this.arguments.get("categoriesInUse");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionNbfTurnoverDetailsFragmentToTurnoverCategoryEditFragment that = (ActionNbfTurnoverDetailsFragmentToTurnoverCategoryEditFragment) object;
            if (this.arguments.containsKey("mode") != that.arguments.containsKey("mode")) {
                return false;
            }
            if (getMode() != null ? !getMode().equals(that.getMode()) : that.getMode() != null) {
                return false;
            }
            if (this.arguments.containsKey("categoriesInUse") != that.arguments.containsKey(
                    "categoriesInUse")) {
                return false;
            }
            if (getCategoriesInUse() != null ? !getCategoriesInUse().equals(that.getCategoriesInUse()) : that.getCategoriesInUse() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getMode() != null ? getMode().hashCode() : 0);
            // Arrays.hashCode hashes the contents element by element from a start of 1 and returns
            // 0 for null. For example, [3, 7] gives 31*(31*1+3)+7 = 1061.
            result = 31 * result + Arrays.hashCode(getCategoriesInUse());
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionNbfTurnoverDetailsFragmentToTurnoverCategoryEditFragment(actionId="
                    + getActionId() + "){"
                    + "mode=" + getMode()
                    + ", categoriesInUse=" + getCategoriesInUse()
                    + "}";
        }
    }

    /**
     * Navigates to the refund screen with two required String arguments, mkaTurnoverId and
     * accountId.
     */
    public static class ActionNbfTurnoverDetailsFragmentToNbfRefundDebitMkaFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        private ActionNbfTurnoverDetailsFragmentToNbfRefundDebitMkaFragment(
                String mkaTurnoverId, String accountId) {
            // Checks mkaTurnoverId first, so when both are null its message is the one thrown.
            if (mkaTurnoverId == null) {
                throw new IllegalArgumentException(
                        "Argument \"mkaTurnoverId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put(StringTable.get(2332), mkaTurnoverId);
            if (accountId == null) {
                throw new IllegalArgumentException(
                        "Argument \"accountId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("accountId", accountId);
        }

        /**
         * Replaces mkaTurnoverId and returns this for chaining; a null value throws.
         */
        public ActionNbfTurnoverDetailsFragmentToNbfRefundDebitMkaFragment setMkaTurnoverId(
                String mkaTurnoverId) {
            if (mkaTurnoverId == null) {
                throw new IllegalArgumentException(
                        "Argument \"mkaTurnoverId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("mkaTurnoverId", mkaTurnoverId);
            return this;
        }

        /**
         * Replaces accountId under the same null rule, returning this for chaining.
         */
        public ActionNbfTurnoverDetailsFragmentToNbfRefundDebitMkaFragment setAccountId(
                String accountId) {
            if (accountId == null) {
                throw new IllegalArgumentException(
                        "Argument \"accountId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("accountId", accountId);
            return this;
        }

        @SuppressWarnings("unchecked")
        @Override
        public Bundle getArguments() {
            Bundle result = new Bundle();
            // Each string is written with putString only when its key is in the map; this action
            // has no optional arguments that default to null.
            if (this.arguments.containsKey("mkaTurnoverId")) {
                result.putString("mkaTurnoverId", (String) this.arguments.get("mkaTurnoverId"));
            }
            if (this.arguments.containsKey("accountId")) {
                result.putString("accountId", (String) this.arguments.get("accountId"));
            }
            return result;
        }

        @Override
        public int getActionId() {
            // Fixed id of the refund action in the navigation graph.
            return R.id.action_nbfTurnoverDetailsFragment_to_nbfRefundDebitMkaFragment;
        }

        @SuppressWarnings("unchecked")
        public String getMkaTurnoverId() {
            return (String) this.arguments.get("mkaTurnoverId");
        }

        @SuppressWarnings("unchecked")
        public String getAccountId() {
            return (String) this.arguments.get("accountId");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionNbfTurnoverDetailsFragmentToNbfRefundDebitMkaFragment that = (ActionNbfTurnoverDetailsFragmentToNbfRefundDebitMkaFragment) object;
            // Presence and then value are compared for each argument, then the action id, in the
            // same order used by hashCode.
            if (this.arguments.containsKey("mkaTurnoverId") != that.arguments.containsKey(
                    "mkaTurnoverId")) {
                return false;
            }
            if (getMkaTurnoverId() != null ? !getMkaTurnoverId().equals(that.getMkaTurnoverId()) : that.getMkaTurnoverId() != null) {
                return false;
            }
            if (this.arguments.containsKey("accountId") != that.arguments.containsKey(
                    "accountId")) {
                return false;
            }
            if (getAccountId() != null ? !getAccountId().equals(that.getAccountId()) :
                    that.getAccountId() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Hashes mkaTurnoverId first and then accountId, then the action id, each step
            // multiplied by 31 from a start of 1.
            result = 31 * result + (getMkaTurnoverId() != null ? getMkaTurnoverId().hashCode() : 0);
            result = 31 * result + (getAccountId() != null ? getAccountId().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionNbfTurnoverDetailsFragmentToNbfRefundDebitMkaFragment(actionId="
                    + getActionId() + "){"
                    + "mkaTurnoverId=" + getMkaTurnoverId()
                    + ", accountId=" + getAccountId()
                    + "}";
        }
    }

    /**
     * Navigates to the part-splitting screen with a required account id object and a required
     * turnover id string.
     */
    public static class ActionNbfTurnoverDetailsFragmentToNbfPartTurnoverSplittingFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        private ActionNbfTurnoverDetailsFragmentToNbfPartTurnoverSplittingFragment(
                HybridAccount.Id hybridAccountId, String turnoverId) {
            // The account id is checked before the turnover id, so that message wins when both are
            // null.
            if (hybridAccountId == null) {
                throw new IllegalArgumentException(
                        "Argument \"hybridAccountId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put(StringTable.get(18487), hybridAccountId);
            if (turnoverId == null) {
                throw new IllegalArgumentException(
                        "Argument \"turnoverId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("turnoverId", turnoverId);
        }

        /**
         * Replaces the account id object and returns this for chaining; null throws
         * IllegalArgumentException.
         */
        public ActionNbfTurnoverDetailsFragmentToNbfPartTurnoverSplittingFragment setHybridAccountId(
                HybridAccount.Id hybridAccountId) {
            if (hybridAccountId == null) {
                throw new IllegalArgumentException(
                        "Argument \"hybridAccountId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("hybridAccountId", hybridAccountId);
            return this;
        }

        /**
         * Replaces the turnover id with the same null rule, returning this for chaining.
         */
        public ActionNbfTurnoverDetailsFragmentToNbfPartTurnoverSplittingFragment setTurnoverId(
                String turnoverId) {
            if (turnoverId == null) {
                throw new IllegalArgumentException(
                        "Argument \"turnoverId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("turnoverId", turnoverId);
            return this;
        }

        @SuppressWarnings("unchecked")
        @Override
        public Bundle getArguments() {
            Bundle result = new Bundle();
            if (this.arguments.containsKey("hybridAccountId")) {
                HybridAccount.Id hybridAccountId = (HybridAccount.Id) this.arguments.get("hybridAccountId");
                // Same type-based choice as for the mode arguments: HybridAccount.Id goes in as
                // Parcelable when its class implements Parcelable, otherwise as Serializable. A
                // type that is neither fails when the arguments are built.
                if (Parcelable.class.isAssignableFrom(
                        HybridAccount.Id.class) || hybridAccountId == null) {
                    result.putParcelable("hybridAccountId",
                            (Parcelable) Parcelable.class.cast(hybridAccountId));
                } else if (Serializable.class.isAssignableFrom(HybridAccount.Id.class)) {
                    result.putSerializable("hybridAccountId",
                            (Serializable) Serializable.class.cast(hybridAccountId));
                } else {
                    throw new UnsupportedOperationException(HybridAccount.Id.class.getName()
                            + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            // The turnover id is a plain string and is written with putString when present.
            if (this.arguments.containsKey("turnoverId")) {
                result.putString("turnoverId", (String) this.arguments.get("turnoverId"));
            }
            return result;
        }

        @Override
        public int getActionId() {
            // Fixed id of the splitting action in the navigation graph.
            return R.id.action_nbfTurnoverDetailsFragment_to_nbfPartTurnoverSplittingFragment;
        }

        @SuppressWarnings("unchecked")
        public HybridAccount.Id getHybridAccountId() {
            return (HybridAccount.Id) this.arguments.get("hybridAccountId");
        }

        @SuppressWarnings("unchecked")
        public String getTurnoverId() {
            return (String) this.arguments.get("turnoverId");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionNbfTurnoverDetailsFragmentToNbfPartTurnoverSplittingFragment that = (ActionNbfTurnoverDetailsFragmentToNbfPartTurnoverSplittingFragment) object;
            if (this.arguments.containsKey("hybridAccountId") != that.arguments.containsKey(
                    "hybridAccountId")) {
                return false;
            }
            // Compares the account id objects with their own equals, so two distinct instances
            // holding the same id count as equal only if HybridAccount.Id defines equals that way.
            if (getHybridAccountId() != null ? !getHybridAccountId().equals(that.getHybridAccountId()) : that.getHybridAccountId() != null) {
                return false;
            }
            if (this.arguments.containsKey("turnoverId") != that.arguments.containsKey(
                    "turnoverId")) {
                return false;
            }
            if (getTurnoverId() != null ? !getTurnoverId().equals(that.getTurnoverId()) : that.getTurnoverId() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Uses the account id object's own hashCode, then the turnover id's, then the action
            // id, each folded with 31 from a start of 1.
            result = 31 * result + (getHybridAccountId() != null ? getHybridAccountId().hashCode() : 0);
            result = 31 * result + (getTurnoverId() != null ? getTurnoverId().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            // Prints the account id through its own toString, followed by the turnover id.
            return "ActionNbfTurnoverDetailsFragmentToNbfPartTurnoverSplittingFragment(actionId="
                    + getActionId() + "){"
                    + "hybridAccountId=" + getHybridAccountId()
                    + ", turnoverId=" + getTurnoverId()
                    + "}";
        }
    }
}
