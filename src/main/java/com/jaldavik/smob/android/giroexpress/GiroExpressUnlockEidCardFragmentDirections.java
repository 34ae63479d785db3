/*
 * Builds the navigation action from the eID-card unlock screen to the scan bottom sheet, together
 * with its arguments. The static factory requires an abort type. The fluent setters then add an
 * optional headline, text and cancelable flag to one argument map. getArguments turns that map
 * into the Bundle the navigation library reads, filling in defaults for anything not set. equals,
 * hashCode and toString read the same map, so an argument counts as set only once the constructor
 * or its setter has stored it.
 */
package com.jaldavik.smob.android.giroexpress;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.navigation.NavDirections;

import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.giroexpress.viewmodel.AbortType;

import java.io.Serializable;
import java.util.HashMap;

import app.strings.StringTable;

public class GiroExpressUnlockEidCardFragmentDirections {
  private GiroExpressUnlockEidCardFragmentDirections() {
  }

  @NonNull
  public static ActionGiroExpressUnlockEidCardFragmentToGiroExpressScanBottomSheetFragment actionGiroExpressUnlockEidCardFragmentToGiroExpressScanBottomSheetFragment(
      @NonNull AbortType abortType) {
    return new ActionGiroExpressUnlockEidCardFragmentToGiroExpressScanBottomSheetFragment(abortType);
  }

  /**
   * Each setter changes this instance and returns it, so calls chain. The action id is fixed, so
   * two instances can differ only in their arguments.
   */
  public static class ActionGiroExpressUnlockEidCardFragmentToGiroExpressScanBottomSheetFragment implements NavDirections {
    /**
     * Raw map from argument name to boxed value. The presence of a key, not its value, marks an
     * argument as explicitly set.
     */
    private final HashMap arguments = new HashMap();

    private ActionGiroExpressUnlockEidCardFragmentToGiroExpressScanBottomSheetFragment(
        @NonNull AbortType abortType) {
      // @NonNull is not enforced at run time, so a null is rejected here before it can reach the
      // map.
      if (abortType == null) {
        throw new IllegalArgumentException("Argument \"abortType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put(StringTable.get(1969), abortType);
    }

    @NonNull
    public ActionGiroExpressUnlockEidCardFragmentToGiroExpressScanBottomSheetFragment setProgressHeadline(
        @StringRes int progressHeadline) {
      // Autoboxed to Integer. The value is expected to be a string resource id.
      this.arguments.put("progressHeadline", progressHeadline);
      return this;
    }

    @NonNull
    public ActionGiroExpressUnlockEidCardFragmentToGiroExpressScanBottomSheetFragment setProgressText(
        @StringRes int progressText) {
      this.arguments.put("progressText", progressText);
      return this;
    }

    @NonNull
    public ActionGiroExpressUnlockEidCardFragmentToGiroExpressScanBottomSheetFragment setCancelable(
        boolean cancelable) {
      this.arguments.put("cancelable", cancelable);
      return this;
    }

    @NonNull
    public ActionGiroExpressUnlockEidCardFragmentToGiroExpressScanBottomSheetFragment setAbortType(
        @NonNull AbortType abortType) {
      if (abortType == null) {
        throw new IllegalArgumentException("Argument \"abortType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("abortType", abortType);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // A new Bundle is built on each call, so later setter calls never change a Bundle already
      // handed out.
      Bundle __result = new Bundle();
      // Unset arguments fall back to the scan-card resources, so the destination always receives
      // both ints and the cancelable flag.
      if (arguments.containsKey("progressHeadline")) {
        int progressHeadline = (int) arguments.get("progressHeadline");
        __result.putInt("progressHeadline", progressHeadline);
      } else {
        __result.putInt("progressHeadline", R.string.gex_scan_card_progress_headline);
      }
      if (arguments.containsKey("progressText")) {
        int progressText = (int) arguments.get("progressText");
        __result.putInt("progressText", progressText);
      } else {
        __result.putInt("progressText", R.string.gex_scan_card_progress_text);
      }
      if (arguments.containsKey("cancelable")) {
        boolean cancelable = (boolean) arguments.get("cancelable");
        __result.putBoolean("cancelable", cancelable);
      } else {
        __result.putBoolean("cancelable", false);
      }
      // Unlike the other three arguments, the abort type has no default: with the key absent,
      // nothing is put in the Bundle.
      if (arguments.containsKey("abortType")) {
        AbortType abortType = (AbortType) arguments.get("abortType");
        // The test is on AbortType.class, not on the value, so the branch is the same for every
        // call. A null value also takes the putParcelable path.
        if (Parcelable.class.isAssignableFrom(AbortType.class) || abortType == null) {
          __result.putParcelable("abortType", Parcelable.class.cast(abortType));
        } else if (Serializable.class.isAssignableFrom(AbortType.class)) {
          __result.putSerializable("abortType", Serializable.class.cast(abortType));
        } else {
          throw new UnsupportedOperationException(AbortType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_giroExpressUnlockEidCardFragment_to_giroExpressScanBottomSheetFragment;
    }

    /**
     * The getters read only the map, never the defaults. For an unset int or boolean the cast
     * unboxes null and throws NullPointerException, so call a getter only after its setter.
     */
    @SuppressWarnings("unchecked")
    @StringRes
    public int getProgressHeadline() {
      return (int) arguments.get("progressHeadline");
    }

    @SuppressWarnings("unchecked")
    @StringRes
    public int getProgressText() {
      return (int) arguments.get("progressText");
    }

    @SuppressWarnings("unchecked")
    public boolean getCancelable() {
      return (boolean) arguments.get("cancelable");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public AbortType getAbortType() {
      return (AbortType) arguments.get("abortType");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionGiroExpressUnlockEidCardFragmentToGiroExpressScanBottomSheetFragment that = (ActionGiroExpressUnlockEidCardFragmentToGiroExpressScanBottomSheetFragment) object;
      // Presence is compared before value. No headline at all is therefore unequal to
      // setProgressHeadline with the default resource id.
      if (arguments.containsKey("progressHeadline") != that.arguments.containsKey("progressHeadline")) {
        return false;
      }
      if (arguments.containsKey("progressHeadline") && getProgressHeadline() != that.getProgressHeadline()) {
        return false;
      }
      if (arguments.containsKey("progressText") != that.arguments.containsKey("progressText")) {
        return false;
      }
      if (arguments.containsKey("progressText") && getProgressText() != that.getProgressText()) {
        return false;
      }
      if (arguments.containsKey("cancelable") != that.arguments.containsKey("cancelable")) {
        return false;
      }
      if (arguments.containsKey("cancelable") && getCancelable() != that.getCancelable()) {
        return false;
      }
      if (arguments.containsKey("abortType") != that.arguments.containsKey("abortType")) {
        return false;
      }
      if (getAbortType() != null ? !getAbortType().equals(that.getAbortType()) : that.getAbortType() != null) {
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
      result = 31 * result + (arguments.containsKey("progressHeadline") ? getProgressHeadline() : 0);
      result = 31 * result + (arguments.containsKey("progressText") ? getProgressText() : 0);
      // Unset and explicitly false both add 0. Equal objects still hash alike, while these two
      // unequal ones collide.
      result = 31 * result + (arguments.containsKey("cancelable") && getCancelable() ? 1 : 0);
      result = 31 * result + (getAbortType() != null ? getAbortType().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Prints the raw map entries, so unset values show as null rather than as their defaults.
      return "ActionGiroExpressUnlockEidCardFragmentToGiroExpressScanBottomSheetFragment(actionId=" + getActionId() + "){"
          + "progressHeadline=" + arguments.get("progressHeadline")
          + ", progressText=" + arguments.get("progressText")
          + ", cancelable=" + arguments.get("cancelable")
          + ", abortType=" + getAbortType()
          + "}";
    }
  }
}
