/*
 * Builds the navigation requests that leave the account details screen. Three static factories
 * create action objects that carry typed arguments, and four more pass straight through to
 * NbfNavigationDirections for shared destinations. Each action object keeps its arguments in a
 * private HashMap and lets setters replace them after null checks. On getArguments it copies only
 * the entries found under their literal key names into a Bundle, and getActionId gives a fixed
 * action id from R. Equality, hashing and toString all read through the same getters, so two
 * actions with equal argument values and the same action id compare equal.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.accountdetails;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.jaldavik.mobile.android.hybridbanking.NbfNavigationDirections;
import com.jaldavik.mobile.android.hybridbanking.NbfNavigationDirections.ToChooseInstituteForRegisterDeviceFragment;
import com.jaldavik.mobile.android.hybridbanking.NbfNavigationDirections.ToRegisterDeviceUserSelectionBottomSheetFragment;
import com.jaldavik.mobile.android.hybridbanking.R;
import com.jaldavik.mobile.android.hybridbanking.account.HybridAccount.Id;
import com.jaldavik.mobile.android.hybridbanking.deviceregistration.PendingDeviceRegistrationPresentation;

import java.io.Serializable;
import java.util.HashMap;

import app.strings.StringTable;

public class HybridAccountDetailsFragmentDirections {
  /**
   * The class holds only static factories, and the private constructor stops it from being
   * instantiated.
   */
  private HybridAccountDetailsFragmentDirections() {
  }

  /**
   * Both arguments must be non-null, or the action's constructor throws IllegalArgumentException
   * before any navigation can happen.
   */
  public static ActionNbfAccountDetailsFragmentToNbfMkaLoginCredentialsFragment actionNbfAccountDetailsFragmentToNbfMkaLoginCredentialsFragment(Id hybridAccountId,
      String fragmentTitle) {
    return new ActionNbfAccountDetailsFragmentToNbfMkaLoginCredentialsFragment(hybridAccountId, fragmentTitle);
  }

  public static ActionNbfAccountDetailsFragmentToNbfMkaAvailableAmountFragment actionNbfAccountDetailsFragmentToNbfMkaAvailableAmountFragment(
      String accountId) {
    return new ActionNbfAccountDetailsFragmentToNbfMkaAvailableAmountFragment(accountId);
  }

  /**
   * The min and max day counts are stored as given, with no check that min is at most max or that
   * either is positive.
   */
  public static ActionNbfAccountDetailsFragmentToNbfTurnoverDateRangeFragment actionNbfAccountDetailsFragmentToNbfTurnoverDateRangeFragment(
      String accountId, int turnoverDaysMinValue, int turnoverDaysMaxValue) {
    return new ActionNbfAccountDetailsFragmentToNbfTurnoverDateRangeFragment(accountId, turnoverDaysMinValue, turnoverDaysMaxValue);
  }

  /**
   * Delegates unchanged to NbfNavigationDirections, as do the three methods below, so the returned
   * object is whatever that class builds.
   */
  public static NavDirections toNbfNotificationsFragment() {
    return NbfNavigationDirections.toNbfNotificationsFragment();
  }

  public static NavDirections toNbfHelpFragment() {
    return NbfNavigationDirections.toNbfHelpFragment();
  }

  /**
   * No argument checks happen here, and the array and login name are handed on as given.
   */
  public static ToRegisterDeviceUserSelectionBottomSheetFragment toRegisterDeviceUserSelectionBottomSheetFragment(
      PendingDeviceRegistrationPresentation[] pendingDeviceRegistrations, String loginName) {
    return NbfNavigationDirections.toRegisterDeviceUserSelectionBottomSheetFragment(pendingDeviceRegistrations, loginName);
  }

  public static ToChooseInstituteForRegisterDeviceFragment toChooseInstituteForRegisterDeviceFragment(
      PendingDeviceRegistrationPresentation[] pendingDeviceRegistrations, String loginName) {
    return NbfNavigationDirections.toChooseInstituteForRegisterDeviceFragment(pendingDeviceRegistrations, loginName);
  }

  /**
   * Navigation action to the login credentials screen, carrying an account Id and a title string.
   */
  public static class ActionNbfAccountDetailsFragmentToNbfMkaLoginCredentialsFragment implements NavDirections {
    /**
     * Raw map from argument name to value. The getters and getArguments cast the values back to
     * their types, so a value of the wrong type would only fail there, with ClassCastException.
     */
    private final HashMap arguments = new HashMap();

    private ActionNbfAccountDetailsFragmentToNbfMkaLoginCredentialsFragment(@NonNull Id hybridAccountId,
        @NonNull String fragmentTitle) {
      // The id check runs before its put and the title check after it, so a null title throws with
      // the id already stored. The half-built object is never returned.
      if (hybridAccountId == null) {
        throw new IllegalArgumentException("Argument \"hybridAccountId\" is marked as non-null but was passed a null value.");
      }
      // The id is stored under the key returned by StringTable.get(1118), while
      // setHybridAccountId, getHybridAccountId, getArguments and equals all use the literal
      // "hybridAccountId".
      this.arguments.put(StringTable.get(1118), hybridAccountId);
      if (fragmentTitle == null) {
        throw new IllegalArgumentException("Argument \"fragmentTitle\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("fragmentTitle", fragmentTitle);
    }

    @NonNull
    public ActionNbfAccountDetailsFragmentToNbfMkaLoginCredentialsFragment setHybridAccountId(@NonNull Id hybridAccountId) {
      if (hybridAccountId == null) {
        throw new IllegalArgumentException("Argument \"hybridAccountId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("hybridAccountId", hybridAccountId);
      return this;
    }

    @NonNull
    public ActionNbfAccountDetailsFragmentToNbfMkaLoginCredentialsFragment setFragmentTitle(@NonNull String fragmentTitle) {
      if (fragmentTitle == null) {
        throw new IllegalArgumentException("Argument \"fragmentTitle\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("fragmentTitle", fragmentTitle);
      return this;
    }

    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("hybridAccountId")) {
        Id hybridAccountId = (Id) arguments.get("hybridAccountId");
        // Id is written with putParcelable when its class implements Parcelable, otherwise with
        // putSerializable. A null id also takes the Parcelable branch, since casting null succeeds
        // for any type. If Id is neither, this throws UnsupportedOperationException when the
        // arguments are requested.
        if (Parcelable.class.isAssignableFrom(Id.class) || hybridAccountId == null) {
          __result.putParcelable("hybridAccountId", (Parcelable) Parcelable.class.cast(hybridAccountId));
        } else if (Serializable.class.isAssignableFrom(Id.class)) {
          __result.putSerializable("hybridAccountId", (Serializable) Serializable.class.cast(hybridAccountId));
        } else {
          throw new UnsupportedOperationException(Id.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("fragmentTitle")) {
        String fragmentTitle = (String) arguments.get("fragmentTitle");
        __result.putString("fragmentTitle", fragmentTitle);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Identifies this action in the navigation graph, so the destination comes from that graph
      // entry rather than from this class.
      return R.id.action_nbfAccountDetailsFragment_to_nbfMkaLoginCredentialsFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Id getHybridAccountId() {
      // Reads by the literal key and returns null when the map holds no entry under it.
      return (Id) arguments.get("hybridAccountId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getFragmentTitle() {
      return (String) arguments.get("fragmentTitle");
    }

    @Override
    public boolean equals(Object object) {
      // Checks whether each key is present before comparing its value, so an action missing an
      // argument never equals one that holds it, even a null one. The action id is compared last.
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionNbfAccountDetailsFragmentToNbfMkaLoginCredentialsFragment that = (ActionNbfAccountDetailsFragmentToNbfMkaLoginCredentialsFragment) object;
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
      // Uses the usual 31-based combination, with a null getter result contributing 0. With a null
      // id and a null title, result goes 1, 31, 961 and then 31*961+actionId = 29791+actionId.
      int result = 1;
      result = 31 * result + (getHybridAccountId() != null ? getHybridAccountId().hashCode() : 0);
      result = 31 * result + (getFragmentTitle() != null ? getFragmentTitle().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Shows the action id and then both arguments as the getters read them, so a missing
      // argument prints as null.
      return "ActionNbfAccountDetailsFragmentToNbfMkaLoginCredentialsFragment("
          + "actionId=" + getActionId()
          + "){"
          + "hybridAccountId=" + getHybridAccountId()
          + ", fragmentTitle=" + getFragmentTitle()
          + "}";
    }
  }

  /**
   * Navigation action to the turnover date range screen, carrying an account id and a min and max
   * day count.
   */
  public static class ActionNbfAccountDetailsFragmentToNbfTurnoverDateRangeFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionNbfAccountDetailsFragmentToNbfTurnoverDateRangeFragment(@NonNull String accountId,
        int turnoverDaysMinValue, int turnoverDaysMaxValue) {
      if (accountId == null) {
        throw new IllegalArgumentException("Argument \"accountId\" is marked as non-null but was passed a null value.");
      }
      // The account id goes under the key from StringTable.get(13199). The two day counts use
      // their literal names, which the setters, getters and getArguments also use.
      this.arguments.put(StringTable.get(13199), accountId);
      // The ints are autoboxed to Integer in the map and unboxed again by the (int) casts in
      // getArguments and the getters.
      this.arguments.put("turnoverDaysMinValue", turnoverDaysMinValue);
      this.arguments.put("turnoverDaysMaxValue", turnoverDaysMaxValue);
    }

    @NonNull
    public ActionNbfAccountDetailsFragmentToNbfTurnoverDateRangeFragment setAccountId(@NonNull String accountId) {
      if (accountId == null) {
        throw new IllegalArgumentException("Argument \"accountId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("accountId", accountId);
      return this;
    }

    @NonNull
    public ActionNbfAccountDetailsFragmentToNbfTurnoverDateRangeFragment setTurnoverDaysMinValue(int turnoverDaysMinValue) {
      this.arguments.put("turnoverDaysMinValue", turnoverDaysMinValue);
      return this;
    }

    @NonNull
    public ActionNbfAccountDetailsFragmentToNbfTurnoverDateRangeFragment setTurnoverDaysMaxValue(int turnoverDaysMaxValue) {
      this.arguments.put("turnoverDaysMaxValue", turnoverDaysMaxValue);
      return this;
    }

    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("accountId")) {
        String accountId = (String) arguments.get("accountId");
        __result.putString("accountId", accountId);
      }
      if (arguments.containsKey("turnoverDaysMinValue")) {
        // The (int) cast unboxes the stored Integer. The constructor and setters only ever store
        // primitives under this key, so the value is never null when present.
        int turnoverDaysMinValue = (int) arguments.get("turnoverDaysMinValue");
        __result.putInt("turnoverDaysMinValue", turnoverDaysMinValue);
      }
      if (arguments.containsKey("turnoverDaysMaxValue")) {
        int turnoverDaysMaxValue = (int) arguments.get("turnoverDaysMaxValue");
        __result.putInt("turnoverDaysMaxValue", turnoverDaysMaxValue);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_nbfAccountDetailsFragment_to_nbfTurnoverDateRangeFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getAccountId() {
      return (String) arguments.get("accountId");
    }

    @SuppressWarnings("unchecked")
    public int getTurnoverDaysMinValue() {
      // Unboxing throws NullPointerException when the map has no entry under this key, whereas the
      // object getters return null.
      return (int) arguments.get("turnoverDaysMinValue");
    }

    @SuppressWarnings("unchecked")
    public int getTurnoverDaysMaxValue() {
      return (int) arguments.get("turnoverDaysMaxValue");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionNbfAccountDetailsFragmentToNbfTurnoverDateRangeFragment that = (ActionNbfAccountDetailsFragmentToNbfTurnoverDateRangeFragment) object;
      if (arguments.containsKey("accountId") != that.arguments.containsKey("accountId")) {
        return false;
      }
      if (getAccountId() != null ? !getAccountId().equals(that.getAccountId()) : that.getAccountId() != null) {
        return false;
      }
      if (arguments.containsKey("turnoverDaysMinValue") != that.arguments.containsKey("turnoverDaysMinValue")) {
        return false;
      }
      // After the presence check, the day counts are compared as primitive ints.
      if (getTurnoverDaysMinValue() != that.getTurnoverDaysMinValue()) {
        return false;
      }
      if (arguments.containsKey("turnoverDaysMaxValue") != that.arguments.containsKey("turnoverDaysMaxValue")) {
        return false;
      }
      if (getTurnoverDaysMaxValue() != that.getTurnoverDaysMaxValue()) {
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
      // With a null accountId, min 7 and max 90, result goes 1, 31, then 31*31+7 = 968, then
      // 31*968+90 = 30098, and finally 31*30098+actionId = 933038+actionId.
      result = 31 * result + (getAccountId() != null ? getAccountId().hashCode() : 0);
      result = 31 * result + getTurnoverDaysMinValue();
      result = 31 * result + getTurnoverDaysMaxValue();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionNbfAccountDetailsFragmentToNbfTurnoverDateRangeFragment("
          + "actionId=" + getActionId()
          + "){"
          + "accountId=" + getAccountId()
          + ", turnoverDaysMinValue=" + getTurnoverDaysMinValue()
          + ", turnoverDaysMaxValue=" + getTurnoverDaysMaxValue()
          + "}";
    }
  }

  /**
   * Navigation action to the available amount screen, carrying only an account id.
   */
  public static class ActionNbfAccountDetailsFragmentToNbfMkaAvailableAmountFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionNbfAccountDetailsFragmentToNbfMkaAvailableAmountFragment(@NonNull String accountId) {
      if (accountId == null) {
        throw new IllegalArgumentException("Argument \"accountId\" is marked as non-null but was passed a null value.");
      }
      // The account id is stored under the key from StringTable.get(16120), while setAccountId,
      // getAccountId and getArguments use the literal "accountId".
      this.arguments.put(StringTable.get(16120), accountId);
    }

    @NonNull
    public ActionNbfAccountDetailsFragmentToNbfMkaAvailableAmountFragment setAccountId(@NonNull String accountId) {
      if (accountId == null) {
        throw new IllegalArgumentException("Argument \"accountId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("accountId", accountId);
      return this;
    }

    @Override
    @NonNull
    public Bundle getArguments() {
      // Gives an empty Bundle when the map has no entry under the literal "accountId".
      Bundle __result = new Bundle();
      if (arguments.containsKey("accountId")) {
        String accountId = (String) arguments.get("accountId");
        __result.putString("accountId", accountId);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_nbfAccountDetailsFragment_to_nbfMkaAvailableAmountFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getAccountId() {
      return (String) arguments.get("accountId");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionNbfAccountDetailsFragmentToNbfMkaAvailableAmountFragment that = (ActionNbfAccountDetailsFragmentToNbfMkaAvailableAmountFragment) object;
      // Uses the same presence-then-value check as the other actions, with the action id compared
      // last.
      if (arguments.containsKey("accountId") != that.arguments.containsKey("accountId")) {
        return false;
      }
      if (getAccountId() != null ? !getAccountId().equals(that.getAccountId()) : that.getAccountId() != null) {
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
      // Result is 31*(31+accountId hash)+actionId, which is 961+actionId for a null id.
      result = 31 * result + (getAccountId() != null ? getAccountId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionNbfAccountDetailsFragmentToNbfMkaAvailableAmountFragment("
          + "actionId=" + getActionId()
          + "){"
          + "accountId=" + getAccountId()
          + "}";
    }
  }
}
