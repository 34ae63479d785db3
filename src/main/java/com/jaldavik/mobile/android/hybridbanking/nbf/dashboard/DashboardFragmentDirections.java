/*
 * Builds the navigation requests that the dashboard screen hands to the AndroidX Navigation
 * controller. Each static factory returns a NavDirections that pairs a destination action id with
 * the arguments that destination needs. Actions without arguments use ActionOnlyNavDirections.
 * Actions with arguments get a nested class that keeps its values in a private HashMap, offers
 * chainable setters and typed getters, and turns the map into a Bundle only when getArguments is
 * called. Four factories delegate to NbfNavigationDirections. In every nested class, equals and
 * hashCode cover the action id and argument values, so two requests for the same destination with
 * equal arguments compare equal.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.dashboard;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.jaldavik.mobile.android.hybridbanking.NbfNavigationDirections;
import com.jaldavik.mobile.android.hybridbanking.R;
import com.jaldavik.mobile.android.hybridbanking.account.HybridAccount;
import com.jaldavik.mobile.android.hybridbanking.deviceregistration.PendingDeviceRegistrationPresentation;
import com.jaldavik.mobile.android.hybridbanking.nbf.turnover.HybridTurnover;
import com.jaldavik.mobile.android.mka.coredomain.login.SoftLockedUser;

import java.io.Serializable;
import java.util.HashMap;

import app.strings.StringTable;

/**
 * Holds only static factories and nested direction types; the private constructor below keeps the
 * class itself from being instantiated.
 */
public class DashboardFragmentDirections {
  private DashboardFragmentDirections() {
  }

  /**
   * Argument-free action: the returned object carries nothing but the action id, so the
   * destination gets no values from this side.
   */
  public static NavDirections actionDashboardFragmentToNbfEditHomeFragment() {
    return new ActionOnlyNavDirections(R.id.action_dashboardFragment_to_nbfEditHomeFragment);
  }

  public static NavDirections actionDashboardFragmentToAccountsManagementFragment() {
    return new ActionOnlyNavDirections(R.id.action_dashboardFragment_to_accountsManagementFragment);
  }

  public static NavDirections actionDashboardFragmentToAccountingGraph() {
    return new ActionOnlyNavDirections(R.id.action_dashboardFragment_to_accountingGraph);
  }

  /**
   * The search destination has no required arguments, so the factory takes none; a caller may
   * chain setHybridAccountId on the result before navigating.
   */
  public static ActionDashboardFragmentToHybridTurnoverSearchFragment actionDashboardFragmentToHybridTurnoverSearchFragment(
      ) {
    return new ActionDashboardFragmentToHybridTurnoverSearchFragment();
  }

  /**
   * All three arguments are required here; the constructor rejects a null account id with
   * IllegalArgumentException, while the boolean and int cannot be null.
   */
  public static ActionDashboardFragmentToHybridTurnoverListViewPagerFragment actionDashboardFragmentToHybridTurnoverListViewPagerFragment(
      HybridAccount.Id hybridAccountId, boolean supportsMkaTurnovers, int scrollLine) {
    return new ActionDashboardFragmentToHybridTurnoverListViewPagerFragment(hybridAccountId, supportsMkaTurnovers, scrollLine);
  }

  /**
   * Fails at construction with IllegalArgumentException when the turnover id is null, before any
   * navigation is attempted.
   */
  public static ActionDashboardFragmentToNbfTurnoverDetailsFragment actionDashboardFragmentToNbfTurnoverDetailsFragment(
      @NonNull HybridTurnover.Id hybridTurnoverId) {
    return new ActionDashboardFragmentToNbfTurnoverDetailsFragment(hybridTurnoverId);
  }

  public static NavDirections actionDashboardFragmentToDeeplinkCustomizationFragment() {
    return new ActionOnlyNavDirections(R.id.action_dashboardFragment_to_deeplinkCustomizationFragment);
  }

  /**
   * The soft-locked user is mandatory; a null value throws here rather than when the Bundle is
   * built.
   */
  public static ActionDashboardFragmentToUnlockPinFragment actionDashboardFragmentToUnlockPinFragment(
      @NonNull SoftLockedUser softLockedUser) {
    return new ActionDashboardFragmentToUnlockPinFragment(softLockedUser);
  }

  /**
   * Like the search action, this starts with no arguments and lets the caller optionally attach an
   * account id through the returned object.
   */
  public static ActionDashboardFragmentToSendMoneyBottomSheetFragment actionDashboardFragmentToSendMoneyBottomSheetFragment(
      ) {
    return new ActionDashboardFragmentToSendMoneyBottomSheetFragment();
  }

  /**
   * Delegates to NbfNavigationDirections, so the action id and arguments come from that class, not
   * from this dashboard's own actions.
   */
  public static NavDirections toNbfNotificationsFragment() {
    return NbfNavigationDirections.toNbfNotificationsFragment();
  }

  public static NavDirections toNbfHelpFragment() {
    return NbfNavigationDirections.toNbfHelpFragment();
  }

  /**
   * The pending-user array and optional preselected id are handed through unchanged to the shared
   * directions.
   */
  public static NbfNavigationDirections.ToRegisterDeviceUserSelectionBottomSheetFragment toRegisterDeviceUserSelectionBottomSheetFragment(
      PendingDeviceRegistrationPresentation[] pendingUsers, @Nullable String preselectedUserId) {
    return NbfNavigationDirections.toRegisterDeviceUserSelectionBottomSheetFragment(pendingUsers, preselectedUserId);
  }

  /**
   * Same pass-through as above, with pending institutes and an optional preselected institute id.
   */
  public static NbfNavigationDirections.ToChooseInstituteForRegisterDeviceFragment toChooseInstituteForRegisterDeviceFragment(
      PendingDeviceRegistrationPresentation[] pendingInstitutes, @Nullable String preselectedInstituteId) {
    return NbfNavigationDirections.toChooseInstituteForRegisterDeviceFragment(pendingInstitutes, preselectedInstituteId);
  }

  public static class ActionDashboardFragmentToHybridTurnoverSearchFragment implements NavDirections {
    /**
     * Argument names map to values; whether a key is present records that a value was set
     * explicitly, and getArguments and equals both depend on that. The raw type lets values of
     * different types share one map.
     */
    private final HashMap arguments = new HashMap();

    private ActionDashboardFragmentToHybridTurnoverSearchFragment() {
    }

    /**
     * Null is accepted and still stored under the key, so getArguments then takes the "present"
     * branch and writes a null parcelable. Returns this so calls can chain, e.g.
     * factory().setHybridAccountId(id).
     */
    public ActionDashboardFragmentToHybridTurnoverSearchFragment setHybridAccountId(
        @Nullable HybridAccount.Id hybridAccountId) {
      arguments.put("hybridAccountId", hybridAccountId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("hybridAccountId")) {
        HybridAccount.Id hybridAccountId = (HybridAccount.Id) arguments.get("hybridAccountId");
        // The class check picks the Bundle method that fits the declared type at runtime; a null
        // value always takes the parcelable path because casting null succeeds for any target
        // type.
        if (Parcelable.class.isAssignableFrom(HybridAccount.Id.class) || hybridAccountId == null) {
          __result.putParcelable("hybridAccountId", Parcelable.class.cast(hybridAccountId));
        } else if (Serializable.class.isAssignableFrom(HybridAccount.Id.class)) {
          __result.putSerializable("hybridAccountId", Serializable.class.cast(hybridAccountId));
        } else {
          // Reached only when the value is non-null and its type implements neither Parcelable nor
          // Serializable, so the failure surfaces when the Bundle is built, not when the argument
          // is set.
          throw new UnsupportedOperationException(HybridAccount.Id.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // When the setter was never called, the key is still written with null, so the destination
        // always finds it in the Bundle.
        __result.putSerializable("hybridAccountId", null);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_dashboardFragment_to_hybridTurnoverSearchFragment;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public HybridAccount.Id getHybridAccountId() {
      // Returns null both when the argument was never set and when it was set to null; only the
      // map's key presence tells these apart.
      return (HybridAccount.Id) arguments.get("hybridAccountId");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object != null && getClass() == object.getClass()) {
        ActionDashboardFragmentToHybridTurnoverSearchFragment that = (ActionDashboardFragmentToHybridTurnoverSearchFragment) object;
        HashMap arguments = this.arguments;
        String key = StringTable.get(12312);
        if (arguments.containsKey(key) != that.arguments.containsKey(key)) {
          return false;
        }
        // Null-safe value comparison: two null ids are equal, and a null id never equals a
        // non-null one.
        if (getHybridAccountId() != null ? !getHybridAccountId().equals(that.getHybridAccountId()) : that.getHybridAccountId() != null) {
          return false;
        }
        if (getActionId() != that.getActionId()) {
          return false;
        }
        return true;
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Combines hashes with multiplier 31. With a null id: 31*1+0 = 31, then 31*31 + actionId =
      // 961 + actionId. It uses the same fields as equals, so equal objects hash alike.
      int result = 1;
      result = 31 * result + (getHybridAccountId() != null ? getHybridAccountId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Builds a debug string from the action id and the current argument value, which prints as
      // null when unset.
      return "ActionDashboardFragmentToHybridTurnoverSearchFragment(actionId=" + getActionId() + "){"
          + "hybridAccountId=" + getHybridAccountId()
          + "}";
    }
  }

  /**
   * Direction to the turnover list pager; all three arguments are required and are stored at
   * construction.
   */
  public static class ActionDashboardFragmentToHybridTurnoverListViewPagerFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionDashboardFragmentToHybridTurnoverListViewPagerFragment(
        @NonNull HybridAccount.Id hybridAccountId, boolean supportsMkaTurnovers, int scrollLine) {
      if (hybridAccountId == null) {
        throw new IllegalArgumentException("Argument \"hybridAccountId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put(StringTable.get(6761), hybridAccountId);
      this.arguments.put("supportsMkaTurnovers", supportsMkaTurnovers);
      this.arguments.put("scrollLine", scrollLine);
    }

    public ActionDashboardFragmentToHybridTurnoverListViewPagerFragment setHybridAccountId(
        @NonNull HybridAccount.Id hybridAccountId) {
      if (hybridAccountId == null) {
        throw new IllegalArgumentException("Argument \"hybridAccountId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("hybridAccountId", hybridAccountId);
      return this;
    }

    /**
     * Overwrites the stored flag; returns this so setters can chain.
     */
    public ActionDashboardFragmentToHybridTurnoverListViewPagerFragment setSupportsMkaTurnovers(
        boolean supportsMkaTurnovers) {
      this.arguments.put("supportsMkaTurnovers", supportsMkaTurnovers);
      return this;
    }

    /**
     * Overwrites the stored int; any value, including negatives, is accepted without a range
     * check.
     */
    public ActionDashboardFragmentToHybridTurnoverListViewPagerFragment setScrollLine(
        int scrollLine) {
      this.arguments.put("scrollLine", scrollLine);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // No else branch here: a missing required key is left out of the Bundle instead of being
      // written as null.
      if (arguments.containsKey("hybridAccountId")) {
        HybridAccount.Id hybridAccountId = (HybridAccount.Id) arguments.get("hybridAccountId");
        if (Parcelable.class.isAssignableFrom(HybridAccount.Id.class) || hybridAccountId == null) {
          __result.putParcelable("hybridAccountId", Parcelable.class.cast(hybridAccountId));
        } else if (Serializable.class.isAssignableFrom(HybridAccount.Id.class)) {
          __result.putSerializable("hybridAccountId", Serializable.class.cast(hybridAccountId));
        } else {
          throw new UnsupportedOperationException(HybridAccount.Id.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("supportsMkaTurnovers")) {
        // Guarded by containsKey, so the unboxing cast only runs when a value was stored.
        boolean supportsMkaTurnovers = (boolean) arguments.get("supportsMkaTurnovers");
        __result.putBoolean("supportsMkaTurnovers", supportsMkaTurnovers);
      }
      if (arguments.containsKey("scrollLine")) {
        int scrollLine = (int) arguments.get("scrollLine");
        __result.putInt("scrollLine", scrollLine);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_dashboardFragment_to_hybridTurnoverListViewPagerFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public HybridAccount.Id getHybridAccountId() {
      return (HybridAccount.Id) arguments.get("hybridAccountId");
    }

    public boolean getSupportsMkaTurnovers() {
      // The constructor always stores this key, so the unboxing cast has a boxed value to read.
      return (boolean) arguments.get("supportsMkaTurnovers");
    }

    public int getScrollLine() {
      return (int) arguments.get("scrollLine");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object != null && getClass() == object.getClass()) {
        ActionDashboardFragmentToHybridTurnoverListViewPagerFragment that = (ActionDashboardFragmentToHybridTurnoverListViewPagerFragment) object;
        // Key presence is compared first, then the value, for each of the three arguments in turn.
        if (arguments.containsKey("hybridAccountId") != that.arguments.containsKey("hybridAccountId")) {
          return false;
        }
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
        if (getScrollLine() != that.getScrollLine()) {
          return false;
        }
        if (getActionId() != that.getActionId()) {
          return false;
        }
        return true;
      }
      return false;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getHybridAccountId() != null ? getHybridAccountId().hashCode() : 0);
      // The boolean contributes 1 or 0. With a zero id hash, true and scrollLine 5: 31, then 962,
      // then 29827, then 924637 + actionId; large values wrap silently on int overflow.
      result = 31 * result + (getSupportsMkaTurnovers() ? 1 : 0);
      result = 31 * result + getScrollLine();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Lists the action id and all three arguments in a fixed order for logging.
      return "ActionDashboardFragmentToHybridTurnoverListViewPagerFragment(actionId=" + getActionId() + "){"
          + "hybridAccountId=" + getHybridAccountId()
          + ", supportsMkaTurnovers=" + getSupportsMkaTurnovers()
          + ", scrollLine=" + getScrollLine()
          + "}";
    }
  }

  /**
   * Direction to the turnover details screen, carrying one required turnover id.
   */
  public static class ActionDashboardFragmentToNbfTurnoverDetailsFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * Rejects null so the map always holds a turnover id object from construction on.
     */
    private ActionDashboardFragmentToNbfTurnoverDetailsFragment(
        @NonNull HybridTurnover.Id hybridTurnoverId) {
      if (hybridTurnoverId == null) {
        throw new IllegalArgumentException("Argument \"hybridTurnoverId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put(StringTable.get(4984), hybridTurnoverId);
    }

    public ActionDashboardFragmentToNbfTurnoverDetailsFragment setHybridTurnoverId(
        @NonNull HybridTurnover.Id hybridTurnoverId) {
      if (hybridTurnoverId == null) {
        throw new IllegalArgumentException("Argument \"hybridTurnoverId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("hybridTurnoverId", hybridTurnoverId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Only written when present; with no else branch, an absent key leaves the Bundle empty.
      if (arguments.containsKey("hybridTurnoverId")) {
        HybridTurnover.Id hybridTurnoverId = (HybridTurnover.Id) arguments.get("hybridTurnoverId");
        if (Parcelable.class.isAssignableFrom(HybridTurnover.Id.class) || hybridTurnoverId == null) {
          __result.putParcelable("hybridTurnoverId", Parcelable.class.cast(hybridTurnoverId));
        } else if (Serializable.class.isAssignableFrom(HybridTurnover.Id.class)) {
          __result.putSerializable("hybridTurnoverId", Serializable.class.cast(hybridTurnoverId));
        } else {
          // Thrown only for a non-null id whose type supports neither Parcelable nor Serializable.
          throw new UnsupportedOperationException(HybridTurnover.Id.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_dashboardFragment_to_nbfTurnoverDetailsFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public HybridTurnover.Id getHybridTurnoverId() {
      // Cast from the raw map; the @NonNull contract rests on the setter's null check.
      return (HybridTurnover.Id) arguments.get("hybridTurnoverId");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object != null && getClass() == object.getClass()) {
        ActionDashboardFragmentToNbfTurnoverDetailsFragment that = (ActionDashboardFragmentToNbfTurnoverDetailsFragment) object;
        if (arguments.containsKey("hybridTurnoverId") != that.arguments.containsKey("hybridTurnoverId")) {
          return false;
        }
        // Compares ids with their own equals, so identity is not required, only value equality.
        if (getHybridTurnoverId() != null ? !getHybridTurnoverId().equals(that.getHybridTurnoverId()) : that.getHybridTurnoverId() != null) {
          return false;
        }
        if (getActionId() != that.getActionId()) {
          return false;
        }
        return true;
      }
      return false;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Same 31-multiplier scheme: with a zero id hash the result is 31*31 + actionId = 961 +
      // actionId.
      result = 31 * result + (getHybridTurnoverId() != null ? getHybridTurnoverId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionDashboardFragmentToNbfTurnoverDetailsFragment(actionId=" + getActionId() + "){"
          + "hybridTurnoverId=" + getHybridTurnoverId()
          + "}";
    }
  }

  /**
   * Direction to the PIN unlock screen; the single argument is the soft-locked user.
   */
  public static class ActionDashboardFragmentToUnlockPinFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * Null is refused at construction, so a direction cannot exist without a user.
     */
    private ActionDashboardFragmentToUnlockPinFragment(
        @NonNull SoftLockedUser softLockedUser) {
      if (softLockedUser == null) {
        throw new IllegalArgumentException("Argument \"softLockedUser\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put(StringTable.get(15161), softLockedUser);
    }

    public ActionDashboardFragmentToUnlockPinFragment setSoftLockedUser(
        @NonNull SoftLockedUser softLockedUser) {
      if (softLockedUser == null) {
        throw new IllegalArgumentException("Argument \"softLockedUser\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("softLockedUser", softLockedUser);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("softLockedUser")) {
        SoftLockedUser softLockedUser = (SoftLockedUser) arguments.get("softLockedUser");
        // SoftLockedUser is serialized by whichever interface it implements; if it implements
        // neither, a non-null value throws when the Bundle is built.
        if (Parcelable.class.isAssignableFrom(SoftLockedUser.class) || softLockedUser == null) {
          __result.putParcelable("softLockedUser", Parcelable.class.cast(softLockedUser));
        } else if (Serializable.class.isAssignableFrom(SoftLockedUser.class)) {
          __result.putSerializable("softLockedUser", Serializable.class.cast(softLockedUser));
        } else {
          throw new UnsupportedOperationException(SoftLockedUser.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_dashboardFragment_to_unlockPinFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public SoftLockedUser getSoftLockedUser() {
      // Returns the stored user as is; the unchecked cast depends on only SoftLockedUser values
      // being put under this key.
      return (SoftLockedUser) arguments.get("softLockedUser");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object != null && getClass() == object.getClass()) {
        ActionDashboardFragmentToUnlockPinFragment that = (ActionDashboardFragmentToUnlockPinFragment) object;
        if (arguments.containsKey("softLockedUser") != that.arguments.containsKey("softLockedUser")) {
          return false;
        }
        // Null-safe comparison delegating to SoftLockedUser.equals for value equality.
        if (getSoftLockedUser() != null ? !getSoftLockedUser().equals(that.getSoftLockedUser()) : that.getSoftLockedUser() != null) {
          return false;
        }
        if (getActionId() != that.getActionId()) {
          return false;
        }
        return true;
      }
      return false;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Mixes the user's hash with the action id using multiplier 31, keeping it consistent with
      // equals.
      result = 31 * result + (getSoftLockedUser() != null ? getSoftLockedUser().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionDashboardFragmentToUnlockPinFragment(actionId=" + getActionId() + "){"
          + "softLockedUser=" + getSoftLockedUser()
          + "}";
    }
  }

  /**
   * Direction to the send-money bottom sheet; built like the search direction, with one optional
   * account id.
   */
  public static class ActionDashboardFragmentToSendMoneyBottomSheetFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionDashboardFragmentToSendMoneyBottomSheetFragment() {
    }

    /**
     * Accepts null and records the key, so a later getArguments writes a null parcelable, not the
     * default branch.
     */
    public ActionDashboardFragmentToSendMoneyBottomSheetFragment setHybridAccountId(
        @Nullable HybridAccount.Id hybridAccountId) {
      arguments.put("hybridAccountId", hybridAccountId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("hybridAccountId")) {
        HybridAccount.Id hybridAccountId = (HybridAccount.Id) arguments.get("hybridAccountId");
        if (Parcelable.class.isAssignableFrom(HybridAccount.Id.class) || hybridAccountId == null) {
          // A null value lands here whatever the declared type, because the cast of null cannot
          // fail.
          __result.putParcelable("hybridAccountId", Parcelable.class.cast(hybridAccountId));
        } else if (Serializable.class.isAssignableFrom(HybridAccount.Id.class)) {
          __result.putSerializable("hybridAccountId", Serializable.class.cast(hybridAccountId));
        } else {
          throw new UnsupportedOperationException(HybridAccount.Id.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // With no id set, the key is still put with null so the sheet can read it as its default.
        __result.putSerializable("hybridAccountId", null);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_dashboardFragment_to_sendMoneyBottomSheetFragment;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public HybridAccount.Id getHybridAccountId() {
      // Null means either unset or explicitly set to null; equals checks key presence separately.
      return (HybridAccount.Id) arguments.get("hybridAccountId");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object != null && getClass() == object.getClass()) {
        ActionDashboardFragmentToSendMoneyBottomSheetFragment that = (ActionDashboardFragmentToSendMoneyBottomSheetFragment) object;
        HashMap arguments = this.arguments;
        String key = StringTable.get(13170);
        if (arguments.containsKey(key) != that.arguments.containsKey(key)) {
          return false;
        }
        // Key presence and the id value must both match for two send-money directions to be equal.
        if (getHybridAccountId() != null ? !getHybridAccountId().equals(that.getHybridAccountId()) : that.getHybridAccountId() != null) {
          return false;
        }
        if (getActionId() != that.getActionId()) {
          return false;
        }
        return true;
      }
      return false;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // With a null id the hash is 961 + actionId, the same as an unset id, which equals still
      // tells apart by key presence.
      result = 31 * result + (getHybridAccountId() != null ? getHybridAccountId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Prints the action id and the optional account id, shown as null when absent.
      return "ActionDashboardFragmentToSendMoneyBottomSheetFragment(actionId=" + getActionId() + "){"
          + "hybridAccountId=" + getHybridAccountId()
          + "}";
    }
  }
}
