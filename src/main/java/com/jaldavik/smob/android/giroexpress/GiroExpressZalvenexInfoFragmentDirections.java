/*
 * Builds the two navigation actions that leave the info screen. The action to the permission
 * screen carries no arguments and is an ActionOnlyNavDirections. The action to the progress bottom
 * sheet carries an optional progressText String. That second action is a mutable NavDirections: a
 * caller creates it through the static factory, may set the text, and navigation reads getActionId
 * and getArguments, which fall back to an empty string when no text was set.
 */
package com.jaldavik.smob.android.giroexpress;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.jaldavik.smob.android.R;

import java.util.HashMap;

import app.strings.StringTable;

public class GiroExpressZalvenexInfoFragmentDirections {
  /**
   * Private, so only the static factories are used.
   */
  private GiroExpressZalvenexInfoFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionGiroExpressZalvenexInfoFragmentToGiroExpressZalvenexPermissionFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_giroExpressZalvenexInfoFragment_to_giroExpressZalvenexPermissionFragment);
  }

  @NonNull
  public static ActionGiroExpressZalvenexInfoFragmentToGiroExpressProgressBottomSheetFragment actionGiroExpressZalvenexInfoFragmentToGiroExpressProgressBottomSheetFragment(
      ) {
    // Returns a new action on each call, with no text set yet.
    return new ActionGiroExpressZalvenexInfoFragmentToGiroExpressProgressBottomSheetFragment();
  }

  /**
   * Holds the text in a raw map; the setter mutates this instance in place.
   */
  public static class ActionGiroExpressZalvenexInfoFragmentToGiroExpressProgressBottomSheetFragment implements NavDirections {
    @SuppressWarnings("unchecked")
    private final HashMap arguments = new HashMap();

    private ActionGiroExpressZalvenexInfoFragmentToGiroExpressProgressBottomSheetFragment() {
    }

    @NonNull
    public ActionGiroExpressZalvenexInfoFragmentToGiroExpressProgressBottomSheetFragment setProgressText(
        @NonNull String progressText) {
      if (progressText == null) {
        // Null is rejected; leaving the text unset sends "" instead.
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
      // Always puts the key into a new Bundle, using "" when setProgressText was not called.
      if (arguments.containsKey("progressText")) {
        String progressText = (String) arguments.get("progressText");
        __result.putString("progressText", progressText);
      } else {
        __result.putString("progressText", "");
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_giroExpressZalvenexInfoFragment_to_giroExpressProgressBottomSheetFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getProgressText() {
      // Returns null when nothing was set, unlike getArguments.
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
      ActionGiroExpressZalvenexInfoFragmentToGiroExpressProgressBottomSheetFragment that = (ActionGiroExpressZalvenexInfoFragmentToGiroExpressProgressBottomSheetFragment) object;
      // Presence of a stored argument is compared first, then the text null-safely, then the
      // action id.
      if (arguments.containsKey(StringTable.get(17276)) != that.arguments.containsKey(StringTable.get(17276))) {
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
      result = 31 * result + (getProgressText() != null ? getProgressText().hashCode() : 0);
      // For example, with no text and action id A, the result is 961+A.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionGiroExpressZalvenexInfoFragmentToGiroExpressProgressBottomSheetFragment(actionId=" + getActionId() + "){" + "progressText=" + getProgressText() + "}";
    }
  }
}
