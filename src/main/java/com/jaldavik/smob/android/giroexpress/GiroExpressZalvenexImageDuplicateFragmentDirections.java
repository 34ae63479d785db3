/*
 * Builds the navigation actions that lead away from the duplicate-image screen: one action with no
 * arguments to the verification destination, and two actions that each carry one String argument,
 * to a progress bottom sheet and to a wrong-document error screen. Each static factory returns a
 * new object. The argument-carrying actions start empty and are filled through a chained setter.
 * The navigation component then reads getActionId and getArguments to perform the move. Argument
 * values live in a per-instance HashMap, and getArguments turns them into a Bundle, writing an
 * empty string for any argument whose setter was never called.
 */
package com.jaldavik.smob.android.giroexpress;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.jaldavik.smob.android.R;

import java.util.HashMap;

import app.strings.StringTable;

/**
 * Only a holder of static factories; the private constructor below stops it from being
 * instantiated.
 */
public class GiroExpressZalvenexImageDuplicateFragmentDirections {
  private GiroExpressZalvenexImageDuplicateFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionGiroExpressZalvenexImageDuplicateFragmentToGiroExpressVerificationFragment(
      ) {
    // ActionOnlyNavDirections carries just the action id, so the verification destination receives
    // no arguments from this screen.
    return new ActionOnlyNavDirections(R.id.action_giroExpressZalvenexImageDuplicateFragment_to_giroExpressVerificationFragment);
  }

  @NonNull
  public static ActionGiroExpressZalvenexImageDuplicateFragmentToGiroExpressProgressBottomSheetFragment actionGiroExpressZalvenexImageDuplicateFragmentToGiroExpressProgressBottomSheetFragment(
      ) {
    // The returned action has no progress text until setProgressText is called on it.
    return new ActionGiroExpressZalvenexImageDuplicateFragmentToGiroExpressProgressBottomSheetFragment();
  }

  @NonNull
  public static ActionGiroExpressZalvenexImageDuplicateFragmentToGiroExpressErrorWrongDocumentFragment actionGiroExpressZalvenexImageDuplicateFragmentToGiroExpressErrorWrongDocumentFragment(
      ) {
    return new ActionGiroExpressZalvenexImageDuplicateFragmentToGiroExpressErrorWrongDocumentFragment();
  }

  /**
   * Mutable action: the setter changes the map in place and returns this, so calls can be chained
   * off the factory.
   */
  public static class ActionGiroExpressZalvenexImageDuplicateFragmentToGiroExpressProgressBottomSheetFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionGiroExpressZalvenexImageDuplicateFragmentToGiroExpressProgressBottomSheetFragment(
        ) {
    }

    @NonNull
    public ActionGiroExpressZalvenexImageDuplicateFragmentToGiroExpressProgressBottomSheetFragment setProgressText(
        @NonNull String progressText) {
      // Java does not enforce @NonNull at runtime, so this explicit check is what keeps a null out
      // of the map and out of the Bundle.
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
      // When setProgressText was never called, the destination still gets a "progressText" entry,
      // set to "", so it never finds the key missing.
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
      return R.id.action_giroExpressZalvenexImageDuplicateFragment_to_giroExpressProgressBottomSheetFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getProgressText() {
      // Returns null, not "", when the setter was never called, so this getter and getArguments
      // disagree for an unset action.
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
      ActionGiroExpressZalvenexImageDuplicateFragmentToGiroExpressProgressBottomSheetFragment that = (ActionGiroExpressZalvenexImageDuplicateFragmentToGiroExpressProgressBottomSheetFragment) object;
      // Presence is tested under a key fetched from StringTable.get(9086). Both sides use that
      // same key, so this only checks that each map either has it or lacks it.
      if (arguments.containsKey(StringTable.get(9086)) != that.arguments.containsKey(StringTable.get(9086))) {
        return false;
      }
      // Null-safe comparison, so two actions whose text was never set (both null) pass this step.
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
      // Uses the same fields as equals, so equal actions hash alike. An unset text adds 0, giving
      // 31 * (31 * 1 + 0) + actionId = 961 + actionId.
      result = 31 * result + (getProgressText() != null ? getProgressText().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionGiroExpressZalvenexImageDuplicateFragmentToGiroExpressProgressBottomSheetFragment(actionId=" + getActionId() + "){"
          + "progressText=" + getProgressText()
          + "}";
    }
  }

  /**
   * Same shape as the progress action, but its single String argument is "smmState" and it targets
   * the wrong-document error destination.
   */
  public static class ActionGiroExpressZalvenexImageDuplicateFragmentToGiroExpressErrorWrongDocumentFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionGiroExpressZalvenexImageDuplicateFragmentToGiroExpressErrorWrongDocumentFragment(
        ) {
    }

    @NonNull
    public ActionGiroExpressZalvenexImageDuplicateFragmentToGiroExpressErrorWrongDocumentFragment setSmmState(
        @NonNull String smmState) {
      // Explicit runtime null check, because the @NonNull annotation alone is not enforced.
      if (smmState == null) {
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
      if (arguments.containsKey("smmState")) {
        String smmState = (String) arguments.get("smmState");
        __result.putString("smmState", smmState);
      } else {
        // An unset smmState still reaches the destination as "", never as a missing key.
        __result.putString("smmState", "");
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_giroExpressZalvenexImageDuplicateFragment_to_giroExpressErrorWrongDocumentFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getSmmState() {
      // Returns null when setSmmState was never called, unlike the "" default in getArguments.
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
      ActionGiroExpressZalvenexImageDuplicateFragmentToGiroExpressErrorWrongDocumentFragment that = (ActionGiroExpressZalvenexImageDuplicateFragmentToGiroExpressErrorWrongDocumentFragment) object;
      // The presence test uses the key from StringTable.get(699) on both sides, so it only
      // compares whether each map holds that key.
      if (arguments.containsKey(StringTable.get(699)) != that.arguments.containsKey(StringTable.get(699))) {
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
      // Combined with the action id in the same 31-multiplier pattern; an unset smmState
      // contributes 0.
      result = 31 * result + (getSmmState() != null ? getSmmState().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionGiroExpressZalvenexImageDuplicateFragmentToGiroExpressErrorWrongDocumentFragment(actionId=" + getActionId() + "){"
          + "smmState=" + getSmmState()
          + "}";
    }
  }
}
