/*
 * Builds the navigation requests that leave the turnover list screen. Each static factory returns
 * a NavDirections object that pairs a fixed action id from R with the arguments its destination
 * expects. Each nested action class keeps its arguments in a private HashMap, filled by its
 * constructor and chainable setters, and getArguments() copies them into a fresh Bundle. Required
 * arguments are null-checked in both constructor and setter and throw IllegalArgumentException;
 * optional ones get a default in the Bundle when never set. The last four factories forward to
 * NbfNavigationDirections, so shared actions can be built from this screen as well.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.turnover.list;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.jaldavik.mobile.android.hybridbanking.NbfNavigationDirections;
import com.jaldavik.mobile.android.hybridbanking.R;
import com.jaldavik.mobile.android.hybridbanking.account.HybridAccount;
import com.jaldavik.mobile.android.hybridbanking.deviceregistration.PendingDeviceRegistrationPresentation;
import com.jaldavik.mobile.android.hybridbanking.nbf.turnover.HybridTurnover;

import java.io.Serializable;
import java.util.HashMap;

import app.strings.StringTable;

public class HybridTurnoverListViewPagerFragmentDirections {
    /**
     * The private constructor stops instantiation; the class only offers static factories.
     */
    private HybridTurnoverListViewPagerFragmentDirections() {
    }

    /**
     * The turnover id is required: a null id makes the constructor throw IllegalArgumentException,
     * so no action object is returned.
     */
    public static ActionHybridTurnoverListFragmentToNbfTurnoverDetailsFragment actionHybridTurnoverListFragmentToNbfTurnoverDetailsFragment(@NonNull HybridTurnover.Id hybridTurnoverId) {
        return new ActionHybridTurnoverListFragmentToNbfTurnoverDetailsFragment(hybridTurnoverId);
    }

    /**
     * Both arguments are required; the account id is validated first, so a call with both null
     * reports hybridAccountId in the exception message.
     */
    public static ActionHybridTurnoverListFragmentToNbfAccountDetailsFragment actionHybridTurnoverListFragmentToNbfAccountDetailsFragment(@NonNull HybridAccount.Id hybridAccountId, @NonNull String fragmentTitle) {
        return new ActionHybridTurnoverListFragmentToNbfAccountDetailsFragment(hybridAccountId, fragmentTitle);
    }

    /**
     * Returns an action with no argument set; unless setHybridAccountId is called on it,
     * getArguments writes a null "hybridAccountId" entry.
     */
    public static ActionHybridTurnoverListFragmentToHybridTurnoverSearchFragment actionHybridTurnoverListFragmentToHybridTurnoverSearchFragment() {
        return new ActionHybridTurnoverListFragmentToHybridTurnoverSearchFragment();
    }

    /**
     * The returned action reports chooseFromTemplates as false until setChooseFromTemplates is
     * called on it.
     */
    public static ActionHybridTurnoverListFragmentToNbfTemplateListFragment actionHybridTurnoverListFragmentToNbfTemplateListFragment() {
        return new ActionHybridTurnoverListFragmentToNbfTemplateListFragment();
    }

    /**
     * Starts with no account id; the caller may chain setHybridAccountId, and otherwise the Bundle
     * carries a null entry.
     */
    public static ActionHybridTurnoverListFragmentToSendMoneyBottomSheetFragment actionHybridTurnoverListFragmentToSendMoneyBottomSheetFragment() {
        return new ActionHybridTurnoverListFragmentToSendMoneyBottomSheetFragment();
    }

    /**
     * Delegates to NbfNavigationDirections and hands back its result as a plain NavDirections.
     */
    public static NavDirections toNbfNotificationsFragment() {
        return NbfNavigationDirections.toNbfNotificationsFragment();
    }

    public static NavDirections toNbfHelpFragment() {
        return NbfNavigationDirections.toNbfHelpFragment();
    }

    /**
     * Passes the array and the hint through unchanged; the result type is the nested class of
     * NbfNavigationDirections.
     */
    public static NbfNavigationDirections.ToRegisterDeviceUserSelectionBottomSheetFragment toRegisterDeviceUserSelectionBottomSheetFragment(@NonNull PendingDeviceRegistrationPresentation[] combinedRegistrations, @NonNull String instructionHint) {
        return NbfNavigationDirections.toRegisterDeviceUserSelectionBottomSheetFragment(combinedRegistrations, instructionHint);
    }

    /**
     * Same pass-through as above, for the institute choice destination.
     */
    public static NbfNavigationDirections.ToChooseInstituteForRegisterDeviceFragment toChooseInstituteForRegisterDeviceFragment(@NonNull PendingDeviceRegistrationPresentation[] pendingDeviceRegistrations, @NonNull String activatedDeviceRegistration) {
        return NbfNavigationDirections.toChooseInstituteForRegisterDeviceFragment(pendingDeviceRegistrations, activatedDeviceRegistration);
    }

    /**
     * Action to the send-money sheet, carrying one optional, nullable account id.
     */
    public static class ActionHybridTurnoverListFragmentToSendMoneyBottomSheetFragment implements NavDirections {
        /**
         * Raw map keyed by argument name; a key holding null still counts as present for the
         * containsKey checks in getArguments and equals.
         */
        private final HashMap arguments = new HashMap();

        private ActionHybridTurnoverListFragmentToSendMoneyBottomSheetFragment() {

        }

        @NonNull
        public ActionHybridTurnoverListFragmentToSendMoneyBottomSheetFragment setHybridAccountId(@Nullable HybridAccount.Id hybridAccountId) {
            arguments.put("hybridAccountId", hybridAccountId);
            return this;
        }

        @Override
        @NonNull
        @SuppressWarnings("unchecked")
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("hybridAccountId")) {
                HybridAccount.Id hybridAccountId = (HybridAccount.Id) arguments.get("hybridAccountId");
                // The Parcelable test is on the declared class, not on the instance, so the branch
                // taken is fixed for every call; a null value also takes this path because
                // putParcelable accepts null.
                if (Parcelable.class.isAssignableFrom(HybridAccount.Id.class) || hybridAccountId == null) {
                    __result.putParcelable("hybridAccountId", (Parcelable) Parcelable.class.cast(hybridAccountId));
                } else if (Serializable.class.isAssignableFrom(HybridAccount.Id.class)) {
                    __result.putSerializable("hybridAccountId", (Serializable) Serializable.class.cast(hybridAccountId));
                } else {
                    // Reached only if HybridAccount.Id implements neither interface; since the
                    // test depends on the class alone, either every call with a non-null id throws
                    // here or none does.
                    throw new UnsupportedOperationException(HybridAccount.Id.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            } else {
                // When the id was never set, the key is still written with null, so the
                // destination always finds a "hybridAccountId" entry.
                __result.putSerializable("hybridAccountId", null);
            }
            return __result;
        }

        @Override
        public int getActionId() {
            // The action id identifies the graph action to follow and also feeds equals and
            // hashCode.
            return R.id.action_hybridTurnoverListFragment_to_sendMoneyBottomSheetFragment;
        }

        @Nullable
        @SuppressWarnings("unchecked")
        public HybridAccount.Id getHybridAccountId() {
            // Returns null both when the id was never set and when it was set to null.
            return (HybridAccount.Id) arguments.get("hybridAccountId");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionHybridTurnoverListFragmentToSendMoneyBottomSheetFragment that = (ActionHybridTurnoverListFragmentToSendMoneyBottomSheetFragment) object;
            String key = StringTable.get(10998);
            if (arguments.containsKey(key) != that.arguments.containsKey(key)) {
                return false;
            }
            // Null-safe comparison that delegates to HybridAccount.Id.equals when this side holds
            // a value.
            if (getHybridAccountId() != null ? !getHybridAccountId().equals(that.getHybridAccountId()) : that.getHybridAccountId() != null) {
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
            // Folds the id hash with multiplier 31, and a null id contributes 0; for example a
            // null id gives 31 here, then 31 * 31 + actionId = 961 + actionId on the next line.
            result = 31 * result + (getHybridAccountId() != null ? getHybridAccountId().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            // Output includes the action id and the current argument value, null included.
            return "ActionHybridTurnoverListFragmentToSendMoneyBottomSheetFragment(actionId=" + getActionId() + "){" +
                    "hybridAccountId=" + getHybridAccountId() +
                    "}";
        }
    }

    /**
     * Action to the turnover details screen, with one required turnover id.
     */
    public static class ActionHybridTurnoverListFragmentToNbfTurnoverDetailsFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        /**
         * Private, so only the outer factory creates it; the null check runs before anything is
         * stored.
         */
        private ActionHybridTurnoverListFragmentToNbfTurnoverDetailsFragment(@NonNull HybridTurnover.Id hybridTurnoverId) {
            if (hybridTurnoverId == null) {
                throw new IllegalArgumentException("Argument \"hybridTurnoverId\" is marked as non-null but was passed a null value.");
            }
            arguments.put(StringTable.get(6637), hybridTurnoverId);
        }

        @NonNull
        public ActionHybridTurnoverListFragmentToNbfTurnoverDetailsFragment setHybridTurnoverId(@NonNull HybridTurnover.Id hybridTurnoverId) {
            if (hybridTurnoverId == null) {
                throw new IllegalArgumentException("Argument \"hybridTurnoverId\" is marked as non-null but was passed a null value.");
            }
            arguments.put("hybridTurnoverId", hybridTurnoverId);
            return this;
        }

        @Override
        @NonNull
        @SuppressWarnings("unchecked")
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // There is no else branch: when the map holds no "hybridTurnoverId" entry, the Bundle
            // is returned without one, and no default is supplied.
            if (arguments.containsKey("hybridTurnoverId")) {
                HybridTurnover.Id hybridTurnoverId = (HybridTurnover.Id) arguments.get("hybridTurnoverId");
                // Same class-based choice between putParcelable and putSerializable as in the
                // send-money action.
                if (Parcelable.class.isAssignableFrom(HybridTurnover.Id.class) || hybridTurnoverId == null) {
                    __result.putParcelable("hybridTurnoverId", (Parcelable) Parcelable.class.cast(hybridTurnoverId));
                } else if (Serializable.class.isAssignableFrom(HybridTurnover.Id.class)) {
                    __result.putSerializable("hybridTurnoverId", (Serializable) Serializable.class.cast(hybridTurnoverId));
                } else {
                    throw new UnsupportedOperationException(HybridTurnover.Id.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            return __result;
        }

        @Override
        public int getActionId() {
            return R.id.action_hybridTurnoverListFragment_to_nbfTurnoverDetailsFragment;
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public HybridTurnover.Id getHybridTurnoverId() {
            return (HybridTurnover.Id) arguments.get("hybridTurnoverId");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionHybridTurnoverListFragmentToNbfTurnoverDetailsFragment that = (ActionHybridTurnoverListFragmentToNbfTurnoverDetailsFragment) object;
            // Two actions differ when only one of them holds the key, even if both values would
            // read as null.
            if (arguments.containsKey("hybridTurnoverId") != that.arguments.containsKey("hybridTurnoverId")) {
                return false;
            }
            if (getHybridTurnoverId() != null ? !getHybridTurnoverId().equals(that.getHybridTurnoverId()) : that.getHybridTurnoverId() != null) {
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
            // Same 31-based fold as the other actions: the id hash, or 0 for null, is combined
            // with the action id.
            result = 31 * result + (getHybridTurnoverId() != null ? getHybridTurnoverId().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionHybridTurnoverListFragmentToNbfTurnoverDetailsFragment(actionId=" + getActionId() + "){" +
                    "hybridTurnoverId=" + getHybridTurnoverId() +
                    "}";
        }
    }

    /**
     * Action to the template list, carrying one optional boolean flag.
     */
    public static class ActionHybridTurnoverListFragmentToNbfTemplateListFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        private ActionHybridTurnoverListFragmentToNbfTemplateListFragment() {

        }

        @NonNull
        public ActionHybridTurnoverListFragmentToNbfTemplateListFragment setChooseFromTemplates(boolean chooseFromTemplates) {
            arguments.put("chooseFromTemplates", chooseFromTemplates);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("chooseFromTemplates")) {
                // The cast unboxes the stored Boolean, which the setter guarantees is non-null.
                boolean chooseFromTemplates = (boolean) arguments.get("chooseFromTemplates");
                __result.putBoolean("chooseFromTemplates", chooseFromTemplates);
            } else {
                // Default for a flag that was never set, so the destination always receives a
                // chooseFromTemplates value.
                __result.putBoolean("chooseFromTemplates", false);
            }
            return __result;
        }

        @Override
        public int getActionId() {
            return R.id.action_hybridTurnoverListFragment_to_nbfTemplateListFragment;
        }

        @SuppressWarnings("unchecked")
        public boolean getChooseFromTemplates() {
            // Falls back to the default of getArguments() when the value was never set
            Object chooseFromTemplates = arguments.get("chooseFromTemplates");
            return chooseFromTemplates != null && (boolean) chooseFromTemplates;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionHybridTurnoverListFragmentToNbfTemplateListFragment that = (ActionHybridTurnoverListFragmentToNbfTemplateListFragment) object;
            String key = StringTable.get(15797);
            if (arguments.containsKey(key) != that.arguments.containsKey(key)) {
                return false;
            }
            // Compares effective values, with an unset flag read as false by
            // getChooseFromTemplates.
            if (getChooseFromTemplates() != that.getChooseFromTemplates()) {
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
            // true contributes 1 and false 0; for example true gives 31 * 1 + 1 = 32 here, then 32
            // * 31 + actionId = 992 + actionId.
            result = 31 * result + (getChooseFromTemplates() ? 1 : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionHybridTurnoverListFragmentToNbfTemplateListFragment(actionId=" + getActionId() + "){" +
                    "chooseFromTemplates=" + getChooseFromTemplates() +
                    "}";
        }
    }

    /**
     * Action to the account details screen, with a required account id and a required title.
     */
    public static class ActionHybridTurnoverListFragmentToNbfAccountDetailsFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        /**
         * Validation runs in argument order, so a null account id is reported before the title is
         * examined.
         */
        private ActionHybridTurnoverListFragmentToNbfAccountDetailsFragment(@NonNull HybridAccount.Id hybridAccountId, @NonNull String fragmentTitle) {
            if (hybridAccountId == null) {
                throw new IllegalArgumentException("Argument \"hybridAccountId\" is marked as non-null but was passed a null value.");
            }
            arguments.put(StringTable.get(3210), hybridAccountId);
            if (fragmentTitle == null) {
                throw new IllegalArgumentException("Argument \"fragmentTitle\" is marked as non-null but was passed a null value.");
            }
            arguments.put("fragmentTitle", fragmentTitle);
        }

        @NonNull
        public ActionHybridTurnoverListFragmentToNbfAccountDetailsFragment setHybridAccountId(@NonNull HybridAccount.Id hybridAccountId) {
            if (hybridAccountId == null) {
                throw new IllegalArgumentException("Argument \"hybridAccountId\" is marked as non-null but was passed a null value.");
            }
            arguments.put("hybridAccountId", hybridAccountId);
            return this;
        }

        @NonNull
        public ActionHybridTurnoverListFragmentToNbfAccountDetailsFragment setFragmentTitle(@NonNull String fragmentTitle) {
            if (fragmentTitle == null) {
                throw new IllegalArgumentException("Argument \"fragmentTitle\" is marked as non-null but was passed a null value.");
            }
            arguments.put("fragmentTitle", fragmentTitle);
            return this;
        }

        @Override
        @NonNull
        @SuppressWarnings("unchecked")
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // Neither argument has a default here: a missing map entry leaves the matching Bundle
            // key absent.
            if (arguments.containsKey("hybridAccountId")) {
                HybridAccount.Id hybridAccountId = (HybridAccount.Id) arguments.get("hybridAccountId");
                if (Parcelable.class.isAssignableFrom(HybridAccount.Id.class) || hybridAccountId == null) {
                    __result.putParcelable("hybridAccountId", (Parcelable) Parcelable.class.cast(hybridAccountId));
                } else if (Serializable.class.isAssignableFrom(HybridAccount.Id.class)) {
                    __result.putSerializable("hybridAccountId", (Serializable) Serializable.class.cast(hybridAccountId));
                } else {
                    throw new UnsupportedOperationException(HybridAccount.Id.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            if (arguments.containsKey("fragmentTitle")) {
                String fragmentTitle = (String) arguments.get("fragmentTitle");
                // Titles travel as plain Bundle strings, so no Parcelable or Serializable check is
                // needed.
                __result.putString("fragmentTitle", fragmentTitle);
            }
            return __result;
        }

        @Override
        public int getActionId() {
            return R.id.action_hybridTurnoverListFragment_to_nbfAccountDetailsFragment;
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public HybridAccount.Id getHybridAccountId() {
            return (HybridAccount.Id) arguments.get("hybridAccountId");
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public String getFragmentTitle() {
            return (String) arguments.get("fragmentTitle");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionHybridTurnoverListFragmentToNbfAccountDetailsFragment that = (ActionHybridTurnoverListFragmentToNbfAccountDetailsFragment) object;
            // Each argument is compared by presence first and then by value, id before title.
            if (arguments.containsKey("hybridAccountId") != that.arguments.containsKey("hybridAccountId")) {
                return false;
            }
            if (getHybridAccountId() != null ? !getHybridAccountId().equals(that.getHybridAccountId()) : that.getHybridAccountId() != null) {
                return false;
            }
            if (arguments.containsKey("fragmentTitle") != that.arguments.containsKey("fragmentTitle")) {
                return false;
            }
            if (getFragmentTitle() != null ? !getFragmentTitle().equals(that.getFragmentTitle()) : that.getFragmentTitle() != null) {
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
            result = 31 * result + (getHybridAccountId() != null ? getHybridAccountId().hashCode() : 0);
            // Example with a null id and title "A" (hash 65): 31 * 1 + 0 = 31, then 31 * 31 + 65 =
            // 1026, then 31 * 1026 + actionId = 31806 + actionId.
            result = 31 * result + (getFragmentTitle() != null ? getFragmentTitle().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            // Lists both arguments after the action id, in the same order that equals checks them.
            return "ActionHybridTurnoverListFragmentToNbfAccountDetailsFragment(actionId=" + getActionId() + "){" +
                    "hybridAccountId=" + getHybridAccountId() +
                    ", fragmentTitle=" + getFragmentTitle() +
                    "}";
        }
    }

    /**
     * Action to turnover search, with an optional, nullable account id handled like the send-money
     * action.
     */
    public static class ActionHybridTurnoverListFragmentToHybridTurnoverSearchFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        private ActionHybridTurnoverListFragmentToHybridTurnoverSearchFragment() {

        }

        @NonNull
        public ActionHybridTurnoverListFragmentToHybridTurnoverSearchFragment setHybridAccountId(@Nullable HybridAccount.Id hybridAccountId) {
            arguments.put("hybridAccountId", hybridAccountId);
            return this;
        }

        @Override
        @NonNull
        @SuppressWarnings("unchecked")
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("hybridAccountId")) {
                HybridAccount.Id hybridAccountId = (HybridAccount.Id) arguments.get("hybridAccountId");
                if (Parcelable.class.isAssignableFrom(HybridAccount.Id.class) || hybridAccountId == null) {
                    __result.putParcelable("hybridAccountId", (Parcelable) Parcelable.class.cast(hybridAccountId));
                } else if (Serializable.class.isAssignableFrom(HybridAccount.Id.class)) {
                    __result.putSerializable("hybridAccountId", (Serializable) Serializable.class.cast(hybridAccountId));
                } else {
                    throw new UnsupportedOperationException(HybridAccount.Id.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            } else {
                // An unset id is still written as a null entry, so the search screen can rely on
                // the key being present.
                __result.putSerializable("hybridAccountId", null);
            }
            return __result;
        }

        @Override
        public int getActionId() {
            // This id is what differs from the send-money action; the argument handling is the
            // same.
            return R.id.action_hybridTurnoverListFragment_to_hybridTurnoverSearchFragment;
        }

        @Nullable
        @SuppressWarnings("unchecked")
        public HybridAccount.Id getHybridAccountId() {
            return (HybridAccount.Id) arguments.get("hybridAccountId");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionHybridTurnoverListFragmentToHybridTurnoverSearchFragment that = (ActionHybridTurnoverListFragmentToHybridTurnoverSearchFragment) object;
            String key = StringTable.get(9519);
            if (arguments.containsKey(key) != that.arguments.containsKey(key)) {
                return false;
            }
            if (getHybridAccountId() != null ? !getHybridAccountId().equals(that.getHybridAccountId()) : that.getHybridAccountId() != null) {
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
            // Unset and null ids both contribute 0, so they hash alike; equals still tells them
            // apart through the presence check.
            result = 31 * result + (getHybridAccountId() != null ? getHybridAccountId().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionHybridTurnoverListFragmentToHybridTurnoverSearchFragment(actionId=" + getActionId() + "){" +
                    "hybridAccountId=" + getHybridAccountId() +
                    "}";
        }
    }
}
