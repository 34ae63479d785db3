/*
 * Supplies the navigation directions out of the support-request screen. The contact-support target
 * uses an argument-free ActionOnlyNavDirections. The general-feedback and report-bug targets
 * return action objects that keep an optional fromSummary flag in a private map, set through a
 * chained setter. When the NavController asks for arguments, getArguments copies the flag into a
 * Bundle and writes false if it was never set.
 */
package com.jaldavik.mobile.android.hybridbanking.profile.help.contactsupport;

import android.os.Bundle;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.jaldavik.mobile.android.hybridbanking.R;

import java.util.HashMap;

import app.strings.StringTable;

public class NbfSupportRequestFragmentDirections {
  private NbfSupportRequestFragmentDirections() {
  }

  public static NavDirections actionNbfSupportRequestFragmentToNbfContactSupportFragment() {
    return new ActionOnlyNavDirections(R.id.action_nbfSupportRequestFragment_to_nbfContactSupportFragment);
  }

  /**
   * Returns a new action with an empty argument map. Call setFromSummary before getFromSummary,
   * equals, hashCode or toString, because each of those unboxes the stored value.
   */
  public static ActionNbfSupportRequestFragmentToNbfGeneralFeedbackFragment actionNbfSupportRequestFragmentToNbfGeneralFeedbackFragment(
      ) {
    return new ActionNbfSupportRequestFragmentToNbfGeneralFeedbackFragment();
  }

  public static ActionNbfSupportRequestFragmentToNbfReportBugFragment actionNbfSupportRequestFragmentToNbfReportBugFragment(
      ) {
    return new ActionNbfSupportRequestFragmentToNbfReportBugFragment();
  }

  public static class ActionNbfSupportRequestFragmentToNbfGeneralFeedbackFragment implements NavDirections {
    /**
     * Raw map from argument name to boxed value. Only setFromSummary writes to it, and a second
     * call replaces the earlier value.
     */
    private final HashMap arguments = new HashMap();

    private ActionNbfSupportRequestFragmentToNbfGeneralFeedbackFragment() {
    }

    @SuppressWarnings("unchecked")
    public ActionNbfSupportRequestFragmentToNbfGeneralFeedbackFragment setFromSummary(
        boolean fromSummary) {
      // The flag is stored boxed as a Boolean. Returning this lets the call be chained onto the
      // factory, as in
      // actionNbfSupportRequestFragmentToNbfGeneralFeedbackFragment().setFromSummary(true).
      this.arguments.put("fromSummary", fromSummary);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      // The else branch means the Bundle always carries fromSummary, so the receiving screen sees
      // false rather than a missing key when the setter was never called.
      if (arguments.containsKey("fromSummary")) {
        boolean fromSummary = (boolean) arguments.get("fromSummary");
        __outBundle.putBoolean("fromSummary", fromSummary);
      } else {
        __outBundle.putBoolean("fromSummary", false);
      }
      return __outBundle;
    }

    @Override
    public int getActionId() {
      return R.id.action_nbfSupportRequestFragment_to_nbfGeneralFeedbackFragment;
    }

    @SuppressWarnings("unchecked")
    public boolean getFromSummary() {
      // The cast unboxes the map value, so this throws NullPointerException if setFromSummary was
      // never called.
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
      ActionNbfSupportRequestFragmentToNbfGeneralFeedbackFragment that = (ActionNbfSupportRequestFragmentToNbfGeneralFeedbackFragment) object;
      // The key for the presence check comes from StringTable rather than from a literal. It is
      // tested on both objects, and a mismatch makes them unequal before any values are compared.
      String key = StringTable.get(16161);
      if (arguments.containsKey(key) != that.arguments.containsKey(key)) {
        return false;
      }
      if (getFromSummary() != that.getFromSummary()) {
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
      // Uses the usual 31-multiplier hash. With fromSummary true, result becomes 31*1+1 = 32, then
      // 31*32 = 992 plus the action id, and int overflow simply wraps.
      result = 31 * result + (getFromSummary() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionNbfSupportRequestFragmentToNbfGeneralFeedbackFragment(actionId=" + getActionId() + "){"
          + "fromSummary=" + getFromSummary()
          + "}";
    }
  }

  /**
   * Has the same shape as the general-feedback action but resolves to the report-bug action id.
   * Its equals looks up a different StringTable index for the presence check.
   */
  public static class ActionNbfSupportRequestFragmentToNbfReportBugFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionNbfSupportRequestFragmentToNbfReportBugFragment() {
    }

    @SuppressWarnings("unchecked")
    public ActionNbfSupportRequestFragmentToNbfReportBugFragment setFromSummary(boolean fromSummary) {
      this.arguments.put("fromSummary", fromSummary);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("fromSummary")) {
        boolean fromSummary = (boolean) arguments.get("fromSummary");
        __outBundle.putBoolean("fromSummary", fromSummary);
      } else {
        __outBundle.putBoolean("fromSummary", false);
      }
      return __outBundle;
    }

    @Override
    public int getActionId() {
      return R.id.action_nbfSupportRequestFragment_to_NbfReportBugFragment;
    }

    @SuppressWarnings("unchecked")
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
      ActionNbfSupportRequestFragmentToNbfReportBugFragment that = (ActionNbfSupportRequestFragmentToNbfReportBugFragment) object;
      String key = StringTable.get(11535);
      if (arguments.containsKey(key) != that.arguments.containsKey(key)) {
        return false;
      }
      if (getFromSummary() != that.getFromSummary()) {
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
      result = 31 * result + (getFromSummary() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionNbfSupportRequestFragmentToNbfReportBugFragment(actionId=" + getActionId() + "){"
          + "fromSummary=" + getFromSummary()
          + "}";
    }
  }
}
