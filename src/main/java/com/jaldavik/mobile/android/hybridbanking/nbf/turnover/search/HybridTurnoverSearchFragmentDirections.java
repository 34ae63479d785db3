/*
 * Static factories for navigating away from the turnover search screen: one action to the turnover
 * details screen carrying a required turnover id, and four more that return the shared directions
 * from NbfNavigationDirections unchanged. The action class keeps its argument in a private
 * HashMap, turns it into a Bundle in getArguments and ties it to a fixed action id from R.id. Its
 * equals and hashCode cover both the argument and the action id.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.turnover.search;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.jaldavik.mobile.android.hybridbanking.NbfNavigationDirections;
import com.jaldavik.mobile.android.hybridbanking.R;
import com.jaldavik.mobile.android.hybridbanking.deviceregistration.PendingDeviceRegistrationPresentation;
import com.jaldavik.mobile.android.hybridbanking.nbf.turnover.HybridTurnover;

import java.io.Serializable;
import java.util.HashMap;

import app.strings.StringTable;

public class HybridTurnoverSearchFragmentDirections {

  /**
   * Private so the class cannot be instantiated; all entry points are static.
   */
  private HybridTurnoverSearchFragmentDirections() {
  }

  @NonNull
  public static ActionHybridTurnoverSearchFragmentToNbfTurnoverDetailsFragment actionHybridTurnoverSearchFragmentToNbfTurnoverDetailsFragment(
      @NonNull HybridTurnover.Id hybridTurnoverId) {
    // The returned action can still be changed afterwards through setHybridTurnoverId before it is
    // handed to navigation.
    return new ActionHybridTurnoverSearchFragmentToNbfTurnoverDetailsFragment(hybridTurnoverId);
  }

  @NonNull
  public static NavDirections toNbfNotificationsFragment() {
    // Delegates so code on this screen can reach the shared destinations through this class alone.
    return NbfNavigationDirections.toNbfNotificationsFragment();
  }

  @NonNull
  public static NavDirections toNbfHelpFragment() {
    return NbfNavigationDirections.toNbfHelpFragment();
  }

  @NonNull
  public static NbfNavigationDirections.ToRegisterDeviceUserSelectionBottomSheetFragment toRegisterDeviceUserSelectionBottomSheetFragment(
      @NonNull PendingDeviceRegistrationPresentation[] pendingDeviceRegistrations,
      @NonNull String redirectActionId) {
    // Both the registrations array and the redirect action id are passed through unchanged.
    return NbfNavigationDirections.toRegisterDeviceUserSelectionBottomSheetFragment(pendingDeviceRegistrations, redirectActionId);
  }

  @NonNull
  public static NbfNavigationDirections.ToChooseInstituteForRegisterDeviceFragment toChooseInstituteForRegisterDeviceFragment(
      @NonNull PendingDeviceRegistrationPresentation[] pendingDeviceRegistrations,
      @NonNull String redirectActionId) {
    return NbfNavigationDirections.toChooseInstituteForRegisterDeviceFragment(pendingDeviceRegistrations, redirectActionId);
  }

  public static class ActionHybridTurnoverSearchFragmentToNbfTurnoverDetailsFragment implements NavDirections {

    /**
     * Holds the turnover id argument; both the constructor and the setter reject null before
     * storing it.
     */
    private final HashMap arguments = new HashMap();

    private ActionHybridTurnoverSearchFragmentToNbfTurnoverDetailsFragment(
        @NonNull HybridTurnover.Id hybridTurnoverId) {
      // @NonNull is only an annotation for tools and is not enforced at run time, so null is
      // checked here explicitly.
      if (hybridTurnoverId == null) {
        throw new IllegalArgumentException("Argument \"hybridTurnoverId\" is marked as non-null but was passed a null value.");
      }
      // The map key is taken from StringTable.
      this.arguments.put(StringTable.a(16430), hybridTurnoverId);
    }

    @NonNull
    public ActionHybridTurnoverSearchFragmentToNbfTurnoverDetailsFragment setHybridTurnoverId(
        @NonNull HybridTurnover.Id hybridTurnoverId) {
      if (hybridTurnoverId == null) {
        throw new IllegalArgumentException("Argument \"hybridTurnoverId\" is marked as non-null but was passed a null value.");
      }
      // Mutates this action and returns it for chaining; the new id changes both getArguments
      // output and equality.
      this.arguments.put("hybridTurnoverId", hybridTurnoverId);
      return this;
    }

    @Override
    @NonNull
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // With no entry the Bundle is returned empty and nothing is written under the key.
      if (arguments.containsKey("hybridTurnoverId")) {
        HybridTurnover.Id hybridTurnoverId = (HybridTurnover.Id) arguments.get("hybridTurnoverId");
        // Parcelable storage is preferred and null also goes that way; the class test gives the
        // same result on every call, and an Id type that is neither Parcelable nor Serializable
        // throws UnsupportedOperationException.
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
    @IdRes
    public int getActionId() {
      // Fixed id of this action in the navigation graph resources; NavController resolves the
      // destination from it together with getArguments.
      return R.id.action_hybridTurnoverSearchFragment_to_nbfTurnoverDetailsFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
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
      ActionHybridTurnoverSearchFragmentToNbfTurnoverDetailsFragment that = (ActionHybridTurnoverSearchFragmentToNbfTurnoverDetailsFragment) object;
      if (arguments.containsKey("hybridTurnoverId") != that.arguments.containsKey("hybridTurnoverId")) {
        return false;
      }
      // The id is compared with equals, so two actions with distinct but equal Id objects match.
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
      result = 31 * result + (getHybridTurnoverId() != null ? getHybridTurnoverId().hashCode() : 0);
      // Example: an id hash of 7 and an action id of 100 give result 31*1+7 = 38, then 31*38+100 =
      // 1278.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionHybridTurnoverSearchFragmentToNbfTurnoverDetailsFragment(actionId=" + getActionId() + "){"
          + "hybridTurnoverId=" + getHybridTurnoverId()
          + "}";
    }
  }
}
