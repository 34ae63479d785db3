/*
 * Provides navigation out of the general-feedback screen. It offers an argument-free
 * ActionOnlyNavDirections to the feedback summary, and a mail action whose fromSummary flag is
 * kept in a private map and copied into the outgoing Bundle by getArguments. Callers take the
 * action from its factory, may chain setFromSummary, and then navigate with it.
 */
package com.jaldavik.mobile.android.hybridbanking.profile.help.contactsupport.generalfeedback;

import android.os.Bundle;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.jaldavik.mobile.android.hybridbanking.R;

import java.util.HashMap;

import app.strings.StringTable;

public class NbfGeneralFeedbackFragmentDirections {
  private NbfGeneralFeedbackFragmentDirections() {
  }

  public static ActionNbfGeneralFeedbackFragmentToNbfMailFragment actionNbfGeneralFeedbackFragmentToNbfMailFragment(
      ) {
    return new ActionNbfGeneralFeedbackFragmentToNbfMailFragment();
  }

  /**
   * Carries no flag, so the summary screen is reached with an empty argument set.
   */
  public static NavDirections actionNbfGeneralFeedbackFragmentToNbfFeedbackSummaryFragment()
      {
    return new ActionOnlyNavDirections(R.id.action_nbfGeneralFeedbackFragment_to_nbfFeedbackSummaryFragment);
  }

  public static class ActionNbfGeneralFeedbackFragmentToNbfMailFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionNbfGeneralFeedbackFragmentToNbfMailFragment() {
    }

    @SuppressWarnings("unchecked")
    public ActionNbfGeneralFeedbackFragmentToNbfMailFragment setFromSummary(boolean fromSummary) {
      this.arguments.put("fromSummary", fromSummary);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      // An unset flag is sent as false, so the mail screen never sees a missing key.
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
      return R.id.action_nbfGeneralFeedbackFragment_to_nbfMailFragment;
    }

    @SuppressWarnings("unchecked")
    public boolean getFromSummary() {
      // Needs setFromSummary first, because the map value is unboxed and an absent entry would
      // throw.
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
      ActionNbfGeneralFeedbackFragmentToNbfMailFragment that = (ActionNbfGeneralFeedbackFragmentToNbfMailFragment) object;
      // The presence check's key is whatever StringTable returns for this index. It is tested on
      // both actions before the flag and id are compared.
      String key = StringTable.get(8621);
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
      // For fromSummary true, this gives 31*1+1 = 32, then 992 plus the action id.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Includes both the action id and the flag, so it needs the flag to have been set, just as
      // getFromSummary does.
      return "ActionNbfGeneralFeedbackFragmentToNbfMailFragment(actionId=" + getActionId() + "){"
          + "fromSummary=" + getFromSummary()
          + "}";
    }
  }
}
