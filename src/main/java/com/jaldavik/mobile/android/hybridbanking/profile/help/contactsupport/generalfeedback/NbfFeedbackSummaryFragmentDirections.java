/*
 * Gives the feedback-summary screen its outgoing navigation directions. The status target needs no
 * arguments and uses ActionOnlyNavDirections. The general-feedback, report-bug, mail and
 * send-protocols targets each have their own action class holding a fromSummary flag in a private
 * HashMap. A caller gets an action from a static factory, may chain setFromSummary, and passes it
 * to the NavController, which reads getActionId for the destination and getArguments for the
 * Bundle.
 */
package com.jaldavik.mobile.android.hybridbanking.profile.help.contactsupport.generalfeedback;

import android.os.Bundle;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.jaldavik.mobile.android.hybridbanking.R;

import java.util.HashMap;

import app.strings.StringTable;

public class NbfFeedbackSummaryFragmentDirections {
  /**
   * Not instantiable; only the static factories and the nested action classes are used.
   */
  private NbfFeedbackSummaryFragmentDirections() {
  }

  /**
   * Each call returns a new action with no flag stored. Whether getArguments later sends false or
   * a chosen value depends only on whether setFromSummary was chained.
   */
  public static ActionNbfFeedbackSummaryFragmentToNbfGeneralFeedbackFragment actionNbfFeedbackSummaryFragmentToNbfGeneralFeedbackFragment(
      ) {
    return new ActionNbfFeedbackSummaryFragmentToNbfGeneralFeedbackFragment();
  }

  /**
   * Argument-free path to the status screen, so nothing can be attached to this navigation.
   */
  public static NavDirections actionNbfFeedbackSummaryFragmentToNbfFeedbackStatusFragment() {
    return new ActionOnlyNavDirections(R.id.action_nbfFeedbackSummaryFragment_to_nbfFeedbackStatusFragment);
  }

  public static ActionNbfFeedbackSummaryFragmentToNbfReportBugFragment actionNbfFeedbackSummaryFragmentToNbfReportBugFragment(
      ) {
    return new ActionNbfFeedbackSummaryFragmentToNbfReportBugFragment();
  }

  public static ActionNbfFeedbackSummaryFragmentToNbfMailFragment actionNbfFeedbackSummaryFragmentToNbfMailFragment(
      ) {
    return new ActionNbfFeedbackSummaryFragmentToNbfMailFragment();
  }

  public static ActionNbfFeedbackSummaryFragmentToNbfSendProtocolsFragment actionNbfFeedbackSummaryFragmentToNbfSendProtocolsFragment(
      ) {
    return new ActionNbfFeedbackSummaryFragmentToNbfSendProtocolsFragment();
  }

  public static class ActionNbfFeedbackSummaryFragmentToNbfGeneralFeedbackFragment implements NavDirections {
    /**
     * Holds at most the one fromSummary entry. The map belongs to each instance, so actions from
     * separate factory calls never share state.
     */
    private final HashMap arguments = new HashMap();

    private ActionNbfFeedbackSummaryFragmentToNbfGeneralFeedbackFragment() {
    }

    @SuppressWarnings("unchecked")
    public ActionNbfFeedbackSummaryFragmentToNbfGeneralFeedbackFragment setFromSummary(
        boolean fromSummary) {
      // Autoboxes the flag into the raw map. Calling again overwrites the entry, so the last value
      // wins.
      this.arguments.put("fromSummary", fromSummary);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      // Falls back to false when the flag is unset. For example, an action built without the
      // setter still navigates with fromSummary=false in its Bundle.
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
      return R.id.action_nbfFeedbackSummaryFragment_to_nbfGeneralFeedbackFragment;
    }

    @SuppressWarnings("unchecked")
    public boolean getFromSummary() {
      // Requires a prior setFromSummary. With no entry, the map returns null, which cannot be
      // unboxed, and a NullPointerException is thrown.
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
      ActionNbfFeedbackSummaryFragmentToNbfGeneralFeedbackFragment that = (ActionNbfFeedbackSummaryFragmentToNbfGeneralFeedbackFragment) object;
      // The presence check uses the string StringTable returns for this index. The same key is
      // tested on both sides before the flag and the action id are compared.
      String key = StringTable.get(5814);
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
      // With fromSummary false, the first step gives 31*1+0 = 31, then 31*31 = 961 plus the action
      // id; with true the result is 992 plus the id.
      result = 31 * result + (getFromSummary() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Names the action id and the flag. Because it calls getFromSummary, it also needs the flag
      // to have been set.
      return "ActionNbfFeedbackSummaryFragmentToNbfGeneralFeedbackFragment(actionId=" + getActionId() + "){"
          + "fromSummary=" + getFromSummary()
          + "}";
    }
  }

  /**
   * Report-bug counterpart, with the same flag handling and default but a different action id and
   * a different StringTable index in equals.
   */
  public static class ActionNbfFeedbackSummaryFragmentToNbfReportBugFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionNbfFeedbackSummaryFragmentToNbfReportBugFragment() {
    }

    @SuppressWarnings("unchecked")
    public ActionNbfFeedbackSummaryFragmentToNbfReportBugFragment setFromSummary(boolean fromSummary) {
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
        // The false default matches the general-feedback action, so the report-bug screen always
        // finds the key whether or not the flag was set.
        __outBundle.putBoolean("fromSummary", false);
      }
      return __outBundle;
    }

    @Override
    public int getActionId() {
      return R.id.action_nbfFeedbackSummaryFragment_to_nbfReportBugFragment;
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
      ActionNbfFeedbackSummaryFragmentToNbfReportBugFragment that = (ActionNbfFeedbackSummaryFragmentToNbfReportBugFragment) object;
      // This index differs from the other action classes, so each class's equality check depends
      // on its own StringTable entry.
      String key = StringTable.get(1788);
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
      return "ActionNbfFeedbackSummaryFragmentToNbfReportBugFragment(actionId=" + getActionId() + "){"
          + "fromSummary=" + getFromSummary()
          + "}";
    }
  }

  /**
   * Mail counterpart reached from the summary screen; it carries the same single fromSummary flag.
   */
  public static class ActionNbfFeedbackSummaryFragmentToNbfMailFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionNbfFeedbackSummaryFragmentToNbfMailFragment() {
    }

    @SuppressWarnings("unchecked")
    public ActionNbfFeedbackSummaryFragmentToNbfMailFragment setFromSummary(boolean fromSummary) {
      this.arguments.put("fromSummary", fromSummary);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      // Uses the same false default when unset, so the mail destination always receives the flag
      // in its Bundle.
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
      return R.id.action_nbfFeedbackSummaryFragment_to_nbfMailFragment;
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
      ActionNbfFeedbackSummaryFragmentToNbfMailFragment that = (ActionNbfFeedbackSummaryFragmentToNbfMailFragment) object;
      String key = StringTable.get(6408);
      if (arguments.containsKey(key) != that.arguments.containsKey(key)) {
        return false;
      }
      // Flags are compared through getFromSummary, so setFromSummary must have been called on both
      // actions or this throws.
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
      return "ActionNbfFeedbackSummaryFragmentToNbfMailFragment(actionId=" + getActionId() + "){"
          + "fromSummary=" + getFromSummary()
          + "}";
    }
  }

  /**
   * Send-protocols counterpart, with the same flag storage, default and equality rules.
   */
  public static class ActionNbfFeedbackSummaryFragmentToNbfSendProtocolsFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionNbfFeedbackSummaryFragmentToNbfSendProtocolsFragment() {
    }

    @SuppressWarnings("unchecked")
    public ActionNbfFeedbackSummaryFragmentToNbfSendProtocolsFragment setFromSummary(
        boolean fromSummary) {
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
      // This id alone tells the target apart; the Bundle is built the same way as in the sibling
      // actions.
      return R.id.action_nbfFeedbackSummaryFragment_to_nbfSendProtocolsFragment;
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
      ActionNbfFeedbackSummaryFragmentToNbfSendProtocolsFragment that = (ActionNbfFeedbackSummaryFragmentToNbfSendProtocolsFragment) object;
      // Looks up its own StringTable index for the key-presence comparison.
      String key = StringTable.get(6775);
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
      // Int arithmetic wraps on overflow, so the hash is defined for any resource id value.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionNbfFeedbackSummaryFragmentToNbfSendProtocolsFragment(actionId=" + getActionId() + "){"
          + "fromSummary=" + getFromSummary()
          + "}";
    }
  }
}
