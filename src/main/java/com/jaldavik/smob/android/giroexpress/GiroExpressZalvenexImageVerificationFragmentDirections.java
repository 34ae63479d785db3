/*
 * Builds the navigation actions that leave the image verification screen, each pairing an action
 * id from R with the Bundle of arguments the destination expects. Two targets take no arguments
 * and are served by a plain ActionOnlyNavDirections. The progress bottom sheet and the
 * wrong-document error screen each have their own NavDirections class with one optional String
 * argument. A caller gets an action from a static factory, may call its setter, and navigation
 * reads getActionId and getArguments from it. Each getter returns null until its setter has run,
 * while getArguments substitutes an empty string.
 */
package com.jaldavik.smob.android.giroexpress;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.jaldavik.smob.android.R;

import java.util.HashMap;

import app.strings.StringTable;

public class GiroExpressZalvenexImageVerificationFragmentDirections {
  /**
   * Private, so the class is used only through its static factories.
   */
  private GiroExpressZalvenexImageVerificationFragmentDirections() {
  }

  @NonNull
  public static ActionGiroExpressZalvenexImageVerificationFragmentToGiroExpressProgressBottomSheetFragment actionGiroExpressZalvenexImageVerificationFragmentToGiroExpressProgressBottomSheetFragment(
      ) {
    // Returns a new action with no text set. If setProgressText is not called before navigating,
    // the bottom sheet receives an empty string.
    return new ActionGiroExpressZalvenexImageVerificationFragmentToGiroExpressProgressBottomSheetFragment();
  }

  @NonNull
  public static ActionGiroExpressZalvenexImageVerificationFragmentToGiroExpressErrorWrongDocumentFragment actionGiroExpressZalvenexImageVerificationFragmentToGiroExpressErrorWrongDocumentFragment(
      ) {
    return new ActionGiroExpressZalvenexImageVerificationFragmentToGiroExpressErrorWrongDocumentFragment();
  }

  @NonNull
  public static NavDirections actionGiroExpressZalvenexImageVerificationFragmentToGiroExpressVerificationFragment(
      ) {
    // ActionOnlyNavDirections carries only the id, and its arguments are an empty Bundle.
    return new ActionOnlyNavDirections(R.id.action_giroExpressZalvenexImageVerificationFragment_to_giroExpressVerificationFragment);
  }

  @NonNull
  public static NavDirections actionGiroExpressZalvenexImageVerificationFragmentToGiroExpressZalvenexImageDuplicateFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_giroExpressZalvenexImageVerificationFragment_to_giroExpressZalvenexImageDuplicateFragment);
  }

  /**
   * Mutable: setProgressText changes this instance, so an action reused across calls keeps the
   * last text set.
   */
  public static class ActionGiroExpressZalvenexImageVerificationFragmentToGiroExpressProgressBottomSheetFragment implements NavDirections {
    @SuppressWarnings("unchecked")
    private final HashMap arguments = new HashMap();

    /**
     * Private, so only the factory above creates instances.
     */
    private ActionGiroExpressZalvenexImageVerificationFragmentToGiroExpressProgressBottomSheetFragment(
        ) {
    }

    @NonNull
    public ActionGiroExpressZalvenexImageVerificationFragmentToGiroExpressProgressBottomSheetFragment setProgressText(
        @NonNull String progressText) {
      // Null is rejected. To send no text, skip this call and getArguments will supply "".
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
      // Builds a new Bundle on each call, and the key is always present in it. For example, with
      // no setter call the Bundle holds progressText = "", while getProgressText returns null.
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
      return R.id.action_giroExpressZalvenexImageVerificationFragment_to_giroExpressProgressBottomSheetFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getProgressText() {
      // Returns null when setProgressText has not been called, despite @NonNull.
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
      ActionGiroExpressZalvenexImageVerificationFragmentToGiroExpressProgressBottomSheetFragment that = (ActionGiroExpressZalvenexImageVerificationFragmentToGiroExpressProgressBottomSheetFragment) object;
      // Compares whether an argument is stored, then its value, then the action id.
      if (arguments.containsKey(StringTable.get(15049)) != that.arguments.containsKey(StringTable.get(15049))) {
        return false;
      }
      // Null-safe, so an action whose text was never set differs from one set to "", even though
      // both produce the same Bundle.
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
      // With no text and action id A, the result is 31*(31*1+0)+A = 961+A.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // An unset text prints as null.
      return "ActionGiroExpressZalvenexImageVerificationFragmentToGiroExpressProgressBottomSheetFragment(actionId=" + getActionId() + "){" + "progressText=" + getProgressText() + "}";
    }
  }

  /**
   * Has the same shape as the progress action but carries smmState. getArguments substitutes ""
   * for a missing value, while getSmmState returns null.
   */
  public static class ActionGiroExpressZalvenexImageVerificationFragmentToGiroExpressErrorWrongDocumentFragment implements NavDirections {
    @SuppressWarnings("unchecked")
    private final HashMap arguments = new HashMap();

    private ActionGiroExpressZalvenexImageVerificationFragmentToGiroExpressErrorWrongDocumentFragment(
        ) {
    }

    @NonNull
    public ActionGiroExpressZalvenexImageVerificationFragmentToGiroExpressErrorWrongDocumentFragment setSmmState(
        @NonNull String smmState) {
      if (smmState == null) {
        // Null is rejected. Skipping the call sends "" instead.
        throw new IllegalArgumentException("Argument \"smmState\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("smmState", smmState);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Always writes the key, falling back to "" when smmState was never set.
      if (arguments.containsKey("smmState")) {
        String smmState = (String) arguments.get("smmState");
        __result.putString("smmState", smmState);
      } else {
        __result.putString("smmState", "");
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_giroExpressZalvenexImageVerificationFragment_to_giroExpressErrorWrongDocumentFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getSmmState() {
      // Returns null when setSmmState has not been called, because @NonNull is not checked at
      // runtime.
      return (String) arguments.get("smmState");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionGiroExpressZalvenexImageVerificationFragmentToGiroExpressErrorWrongDocumentFragment that = (ActionGiroExpressZalvenexImageVerificationFragmentToGiroExpressErrorWrongDocumentFragment) object;
      // Compares presence first, then the value null-safely, then the action id, so unset and ""
      // are unequal.
      if (arguments.containsKey(StringTable.get(10340)) != that.arguments.containsKey(StringTable.get(10340))) {
        return false;
      }
      if (getSmmState() != null ? !getSmmState().equals(that.getSmmState()) : that.getSmmState() != null) {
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
      // Uses the same formula as the progress action, e.g. 961+A when nothing is set.
      result = 31 * result + (getSmmState() != null ? getSmmState().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionGiroExpressZalvenexImageVerificationFragmentToGiroExpressErrorWrongDocumentFragment(actionId=" + getActionId() + "){" + "smmState=" + getSmmState() + "}";
    }
  }
}
