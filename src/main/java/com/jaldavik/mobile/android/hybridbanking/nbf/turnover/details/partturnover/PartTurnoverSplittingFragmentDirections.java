/*
 * Provides the navigation destinations reachable from the part-turnover splitting screen as static
 * factories, each returning a NavDirections that pairs an action id with its arguments. Four
 * factories forward unchanged to NbfNavigationDirections. Two build the nested action classes that
 * lead to the category editor and the tag editor. Each nested action keeps its arguments in a raw
 * map, rejects null in its constructor and setters, and turns the map into a Bundle in
 * getArguments when navigation reads it. Setters return the same instance, so a caller can chain
 * adjustments on a factory's result before navigating.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.turnover.details.partturnover;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.jaldavik.mobile.android.hybridbanking.NbfNavigationDirections;
import com.jaldavik.mobile.android.hybridbanking.R;
import com.jaldavik.mobile.android.hybridbanking.deviceregistration.PendingDeviceRegistrationPresentation;
import com.jaldavik.mobile.android.hybridbanking.nbf.turnover.details.category.TurnoverCategoryEditMode;
import com.jaldavik.mobile.android.hybridbanking.nbf.turnover.details.tag.TurnoverTagEditMode;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;

import app.strings.StringTable;

public class PartTurnoverSplittingFragmentDirections {
  /**
   * The private constructor means the class only serves as a holder of its static factories.
   */
  private PartTurnoverSplittingFragmentDirections() {
  }

  @NonNull
  public static NavDirections toNbfNotificationsFragment() {
    // Forwards to the shared directions and adds no arguments of its own.
    return NbfNavigationDirections.toNbfNotificationsFragment();
  }

  @NonNull
  public static NavDirections toNbfHelpFragment() {
    return NbfNavigationDirections.toNbfHelpFragment();
  }

  @NonNull
  public static NbfNavigationDirections.ToRegisterDeviceUserSelectionBottomSheetFragment toRegisterDeviceUserSelectionBottomSheetFragment(
      @NonNull PendingDeviceRegistrationPresentation[] pendingDeviceRegistrations,
      @Nullable String oldUserId) {
    // Passes both values through unchanged; the array must be non-null, while oldUserId may be
    // null.
    return NbfNavigationDirections.toRegisterDeviceUserSelectionBottomSheetFragment(pendingDeviceRegistrations, oldUserId);
  }

  @NonNull
  public static NbfNavigationDirections.ToChooseInstituteForRegisterDeviceFragment toChooseInstituteForRegisterDeviceFragment(
      @NonNull PendingDeviceRegistrationPresentation[] pendingDeviceRegistrations,
      @Nullable String oldUserId) {
    return NbfNavigationDirections.toChooseInstituteForRegisterDeviceFragment(pendingDeviceRegistrations, oldUserId);
  }

  @NonNull
  public static ActionNbfPartTurnoverSplittingFragmentToTurnoverCategoryEditFragment actionNbfPartTurnoverSplittingFragmentToTurnoverCategoryEditFragment(
      @NonNull TurnoverCategoryEditMode mode, @NonNull int[] categoriesInUse) {
    // The action's constructor throws IllegalArgumentException if either argument is null, so a
    // returned action always carries both.
    return new ActionNbfPartTurnoverSplittingFragmentToTurnoverCategoryEditFragment(mode, categoriesInUse);
  }

  @NonNull
  public static ActionNbfPartTurnoverSplittingFragmentToTurnoverTagEditFragment actionNbfPartTurnoverSplittingFragmentToTurnoverTagEditFragment(
      @NonNull TurnoverTagEditMode mode) {
    return new ActionNbfPartTurnoverSplittingFragmentToTurnoverTagEditFragment(mode);
  }

  /**
   * Action toward the category editor, carrying an edit mode and an int array of categories
   * already in use.
   */
  public static class ActionNbfPartTurnoverSplittingFragmentToTurnoverCategoryEditFragment implements NavDirections {
    /**
     * Raw map from argument name to value, read by the getters, getArguments, equals and hashCode.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionNbfPartTurnoverSplittingFragmentToTurnoverCategoryEditFragment(
        @NonNull TurnoverCategoryEditMode mode, @NonNull int[] categoriesInUse) {
      if (mode == null) {
        throw new IllegalArgumentException("Argument \"" + "mode" + "\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put(StringTable.get(16691), mode);
      if (categoriesInUse == null) {
        throw new IllegalArgumentException("Argument \"" + "categoriesInUse" + "\" is marked as non-null but was passed a null value.");
      }
      // The array reference itself is stored, so later changes the caller makes to that array show
      // up in the navigation arguments.
      this.arguments.put("categoriesInUse", categoriesInUse);
    }

    @NonNull
    public ActionNbfPartTurnoverSplittingFragmentToTurnoverCategoryEditFragment setMode(
        @NonNull TurnoverCategoryEditMode mode) {
      if (mode == null) {
        throw new IllegalArgumentException("Argument \"" + "mode" + "\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("mode", mode);
      return this;
    }

    @NonNull
    public ActionNbfPartTurnoverSplittingFragmentToTurnoverCategoryEditFragment setCategoriesInUse(
        @NonNull int[] categoriesInUse) {
      if (categoriesInUse == null) {
        throw new IllegalArgumentException("Argument \"" + "categoriesInUse" + "\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("categoriesInUse", categoriesInUse);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Only keys present in the map are written, so an absent argument leaves no entry in the
      // Bundle.
      if (arguments.containsKey("mode")) {
        TurnoverCategoryEditMode mode = (TurnoverCategoryEditMode) arguments.get("mode");
        // Parcelable is preferred, and a null mode also takes this branch and is stored as null.
        // Otherwise Serializable is used, which covers enums; a type that is neither fails with
        // UnsupportedOperationException.
        if (Parcelable.class.isAssignableFrom(TurnoverCategoryEditMode.class) || mode == null) {
          __result.putParcelable("mode", Parcelable.class.cast(mode));
        } else if (Serializable.class.isAssignableFrom(TurnoverCategoryEditMode.class)) {
          __result.putSerializable("mode", Serializable.class.cast(mode));
        } else {
          throw new UnsupportedOperationException(TurnoverCategoryEditMode.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("categoriesInUse")) {
        int[] categoriesInUse = (int[]) arguments.get("categoriesInUse");
        // The int array goes straight into the Bundle through putIntArray, with no conversion.
        __result.putIntArray("categoriesInUse", categoriesInUse);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Navigation uses this generated resource id to pick the matching action in the navigation
      // graph.
      return R.id.action_nbfPartTurnoverSplittingFragment_to_turnoverCategoryEditFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public TurnoverCategoryEditMode getMode() {
      return (TurnoverCategoryEditMode) arguments.get("mode");
    }

    @NonNull
    public int[] getCategoriesInUse() {
      return (int[]) arguments.get("categoriesInUse");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionNbfPartTurnoverSplittingFragmentToTurnoverCategoryEditFragment that = (ActionNbfPartTurnoverSplittingFragmentToTurnoverCategoryEditFragment) object;
      // Presence is checked before value, so an absent argument differs from one holding null.
      if (arguments.containsKey("mode") != that.arguments.containsKey("mode")) {
        return false;
      }
      if (getMode() != null ? !getMode().equals(that.getMode()) : that.getMode() != null) {
        return false;
      }
      if (arguments.containsKey("categoriesInUse") != that.arguments.containsKey("categoriesInUse")) {
        return false;
      }
      // Arrays.equals compares contents, so two actions holding different array objects with the
      // same ids, for example {3, 7} and {3, 7}, are equal.
      if (!Arrays.equals(getCategoriesInUse(), that.getCategoriesInUse())) {
        return false;
      }
      // The action id is compared last; instances of this class return the same constant, so this
      // check passes once the arguments match.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getMode() != null ? getMode().hashCode() : 0);
      // Arrays.hashCode hashes by content, which keeps hashCode consistent with the Arrays.equals
      // check in equals.
      result = 31 * result + Arrays.hashCode(getCategoriesInUse());
      // The action id is folded in last, matching the order of the checks in equals.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionNbfPartTurnoverSplittingFragmentToTurnoverCategoryEditFragment(actionId=" + getActionId() + "){"
          + "mode=" + getMode()
          + ", categoriesInUse=" + getCategoriesInUse()
          + "}";
    }
  }

  /**
   * Action toward the tag editor; unlike the category action it carries only an edit mode.
   */
  public static class ActionNbfPartTurnoverSplittingFragmentToTurnoverTagEditFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionNbfPartTurnoverSplittingFragmentToTurnoverTagEditFragment(
        @NonNull TurnoverTagEditMode mode) {
      if (mode == null) {
        throw new IllegalArgumentException("Argument \"" + "mode" + "\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put(StringTable.get(4723), mode);
    }

    @NonNull
    public ActionNbfPartTurnoverSplittingFragmentToTurnoverTagEditFragment setMode(
        @NonNull TurnoverTagEditMode mode) {
      if (mode == null) {
        throw new IllegalArgumentException("Argument \"" + "mode" + "\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("mode", mode);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("mode")) {
        TurnoverTagEditMode mode = (TurnoverTagEditMode) arguments.get("mode");
        // Uses the same Parcelable-first, then Serializable rule as the category action, and a
        // null mode is stored as null.
        if (Parcelable.class.isAssignableFrom(TurnoverTagEditMode.class) || mode == null) {
          __result.putParcelable("mode", Parcelable.class.cast(mode));
        } else if (Serializable.class.isAssignableFrom(TurnoverTagEditMode.class)) {
          __result.putSerializable("mode", Serializable.class.cast(mode));
        } else {
          throw new UnsupportedOperationException(TurnoverTagEditMode.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // The generated id that selects the tag-edit action in the navigation graph.
      return R.id.action_nbfPartTurnoverSplittingFragment_to_turnoverTagEditFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public TurnoverTagEditMode getMode() {
      return (TurnoverTagEditMode) arguments.get("mode");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionNbfPartTurnoverSplittingFragmentToTurnoverTagEditFragment that = (ActionNbfPartTurnoverSplittingFragmentToTurnoverTagEditFragment) object;
      // Presence comes before value, so an absent mode and a null mode are not equal.
      if (arguments.containsKey("mode") != that.arguments.containsKey("mode")) {
        return false;
      }
      if (getMode() != null ? !getMode().equals(that.getMode()) : that.getMode() != null) {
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
      // The hash uses only the mode and the action id, the same fields that equals compares.
      result = 31 * result + (getMode() != null ? getMode().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionNbfPartTurnoverSplittingFragmentToTurnoverTagEditFragment(actionId=" + getActionId() + "){"
          + "mode=" + getMode()
          + "}";
    }
  }
}
