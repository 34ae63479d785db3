/*
 * Builds the two navigation actions that leave the info screen. One goes to a progress bottom
 * sheet and carries a progressText argument; the other goes to the permission screen and takes no
 * arguments. The bottom-sheet factory returns a mutable directions object. The caller sets its
 * text through the chained setProgressText before navigation reads it through getArguments. When
 * no text has been set, getArguments still supplies an empty string, so the receiving sheet always
 * finds the key.
 */
package com.jaldavik.smob.android.giroexpress;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.jaldavik.smob.android.R;

import java.util.HashMap;

import app.strings.StringTable;

public class GiroExpressIDNowInfoFragmentDirections {
  private GiroExpressIDNowInfoFragmentDirections() {
  }

  /**
   * Takes no arguments, so the caller decides whether to set a text before navigating.
   */
  public static ActionGiroExpressIdNowInfoFragmentToGiroExpressProgressBottomSheetFragment actionGiroExpressIdNowInfoFragmentToGiroExpressProgressBottomSheetFragment(
      ) {
    return new ActionGiroExpressIdNowInfoFragmentToGiroExpressProgressBottomSheetFragment();
  }

  public static NavDirections actionGiroExpressIdNowInfoFragmentToGiroExpressIdNowPermissionFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_giroExpressIdNowInfoFragment_to_giroExpressIdNowPermissionFragment);
  }

  public static class ActionGiroExpressIdNowInfoFragmentToGiroExpressProgressBottomSheetFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionGiroExpressIdNowInfoFragmentToGiroExpressProgressBottomSheetFragment() {
    }

    @NonNull
    public ActionGiroExpressIdNowInfoFragmentToGiroExpressProgressBottomSheetFragment setProgressText(
        @NonNull String progressText) {
      // Rejects null at runtime, so a progressText stored through this setter is never null.
      if (progressText == null) {
        throw new IllegalArgumentException("Argument \"progressText\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("progressText", progressText);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("progressText")) {
        String progressText = (String) arguments.get("progressText");
        __result.putString("progressText", progressText);
      } else {
        // The default for an unset text is an empty string rather than null, which keeps the
        // argument's non-null contract on the receiving side.
        __result.putString("progressText", "");
      }
      return __result;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int getActionId() {
      return R.id.action_giroExpressIdNowInfoFragment_to_giroExpressProgressBottomSheetFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getProgressText() {
      // Reads the map directly: before any setProgressText call it yields null, while getArguments
      // at that point supplies an empty string.
      return (String) arguments.get("progressText");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionGiroExpressIdNowInfoFragmentToGiroExpressProgressBottomSheetFragment that = (ActionGiroExpressIdNowInfoFragmentToGiroExpressProgressBottomSheetFragment) object;
      String key = StringTable.get(14477);
      if (arguments.containsKey(key) != that.arguments.containsKey(key)) {
        return false;
      }
      if (getProgressText() != null ? !getProgressText().equals(that.getProgressText()) : that.getProgressText() != null) {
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
      // With no text set, the result is 31 times (31 times 1 plus 0) plus the action id, which is
      // 961 plus the action id.
      result = 31 * result + (getProgressText() != null ? getProgressText().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionGiroExpressIdNowInfoFragmentToGiroExpressProgressBottomSheetFragment(actionId=" + getActionId() + "){"
          + "progressText=" + getProgressText()
          + "}";
    }
  }
}
