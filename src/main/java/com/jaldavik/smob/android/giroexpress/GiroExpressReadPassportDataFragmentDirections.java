/*
 * Builds the navigation actions that leave the passport-data screen. One action carries no
 * arguments and leads to verification. A second carries a document page and a first-photo flag
 * toward an image-info screen. A third carries an abort type, optional progress texts and a
 * cancelable flag toward a scan bottom sheet. Static factory methods create each action. The two
 * actions with arguments keep their values in a private map, let setters replace them, and turn
 * them into a Bundle only when getArguments is called. Their equals and hashCode combine the
 * argument values with the action id.
 */
package com.jaldavik.smob.android.giroexpress;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.giroexpress.viewmodel.AbortType;

import de.zalvenex.library.api.photo.IdDocumentPage;

import java.io.Serializable;
import java.util.HashMap;

import app.strings.StringTable;

public class GiroExpressReadPassportDataFragmentDirections {
  /**
   * Private so the class serves only as a holder for the static factories.
   */
  private GiroExpressReadPassportDataFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionGiroExpressReadPassportDataFragmentToGiroExpressVerificationFragment(
      ) {
    // Carries only the action id, so the target screen receives an empty argument set.
    return new ActionOnlyNavDirections(R.id.action_giroExpressReadPassportDataFragment_to_giroExpressVerificationFragment);
  }

  @NonNull
  public static ActionGiroExpressReadPassportDataFragmentToGiroExpressZalvenexImageInfoFragment actionGiroExpressReadPassportDataFragmentToGiroExpressZalvenexImageInfoFragment(
      @NonNull IdDocumentPage idDocumentPage, boolean isFirstPhoto) {
    // A null page is rejected inside the constructor with IllegalArgumentException, not in this
    // factory.
    return new ActionGiroExpressReadPassportDataFragmentToGiroExpressZalvenexImageInfoFragment(idDocumentPage,isFirstPhoto);
  }

  @NonNull
  public static ActionGiroExpressReadPassportDataFragmentToGiroExpressScanBottomSheetFragment actionGiroExpressReadPassportDataFragmentToGiroExpressScanBottomSheetFragment(
      @NonNull AbortType abortType) {
    // The constructor stores only the abort type, so the progress texts and cancelable flag start
    // absent and take their defaults in getArguments.
    return new ActionGiroExpressReadPassportDataFragmentToGiroExpressScanBottomSheetFragment(abortType);
  }

  public static class ActionGiroExpressReadPassportDataFragmentToGiroExpressZalvenexImageInfoFragment implements NavDirections {
    /**
     * Keyed by argument name, with raw types, so every read casts. A key counts as set only once a
     * value was put, and getArguments, equals and hashCode test that with containsKey.
     */
    private final HashMap arguments = new HashMap();

    private ActionGiroExpressReadPassportDataFragmentToGiroExpressZalvenexImageInfoFragment(
        @NonNull IdDocumentPage idDocumentPage, boolean isFirstPhoto) {
      // NonNull is only an annotation and is not enforced when the code runs, so this explicit
      // check turns a null page into an IllegalArgumentException before it reaches the map.
      if (idDocumentPage == null) {
        throw new IllegalArgumentException("Argument \"idDocumentPage\" is marked as non-null but was passed a null value.");
      }
      {
        arguments.put(StringTable.get(0x487e),idDocumentPage);
      }
      {
        arguments.put("isFirstPhoto",isFirstPhoto);
      }
    }

    @NonNull
    public ActionGiroExpressReadPassportDataFragmentToGiroExpressZalvenexImageInfoFragment setIdDocumentPage(
        @NonNull IdDocumentPage idDocumentPage) {
      if (idDocumentPage == null) {
        throw new IllegalArgumentException("Argument \"idDocumentPage\" is marked as non-null but was passed a null value.");
      }
      // Overwrites the stored page and returns this so calls can chain, e.g. factory(page,
      // true).setIsFirstPhoto(false).
      arguments.put("idDocumentPage",idDocumentPage);
      return this;
    }

    @NonNull
    public ActionGiroExpressReadPassportDataFragmentToGiroExpressZalvenexImageInfoFragment setIsFirstPhoto(
        boolean isFirstPhoto) {
      arguments.put("isFirstPhoto",isFirstPhoto);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Only keys present in the map reach the Bundle. The page is stored as a Parcelable when its
      // class implements Parcelable, otherwise as a Serializable, and if neither holds the call
      // throws UnsupportedOperationException.
      if (arguments.containsKey("idDocumentPage")) {
        IdDocumentPage idDocumentPage = (IdDocumentPage) arguments.get("idDocumentPage");
        // A null page also takes the Parcelable branch: casting null succeeds for any type and
        // putParcelable accepts null.
        if (Parcelable.class.isAssignableFrom(IdDocumentPage.class) || idDocumentPage == null) {
          __result.putParcelable("idDocumentPage", Parcelable.class.cast(idDocumentPage));
        } else if (Serializable.class.isAssignableFrom(IdDocumentPage.class)) {
          __result.putSerializable("idDocumentPage", Serializable.class.cast(idDocumentPage));
        } else {
          throw new UnsupportedOperationException(IdDocumentPage.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("isFirstPhoto")) {
        // Unboxing cannot hit null here because the key was checked just above and the setters
        // never store null.
        boolean isFirstPhoto = (boolean) arguments.get("isFirstPhoto");
        __result.putBoolean("isFirstPhoto", isFirstPhoto);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // The id that the navigation graph resolves to a destination. equals and hashCode include
      // it, so two actions with equal arguments but different ids differ.
      return R.id.action_giroExpressReadPassportDataFragment_to_giroExpressZalvenexImageInfoFragment;
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    @NonNull
    public IdDocumentPage getIdDocumentPage() {
      return (IdDocumentPage) arguments.get("idDocumentPage");
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    public boolean getIsFirstPhoto() {
      // Unboxes the stored Boolean; the constructor always stores one, so this does not see a
      // missing entry.
      return (boolean) arguments.get("isFirstPhoto");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      // Compares exact classes, so an instance of a subclass is never equal to this one.
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionGiroExpressReadPassportDataFragmentToGiroExpressZalvenexImageInfoFragment that = (ActionGiroExpressReadPassportDataFragmentToGiroExpressZalvenexImageInfoFragment) object;
      // Key presence is compared before the values, so a missing entry is not mistaken for one
      // holding an equal value.
      if (arguments.containsKey("idDocumentPage") != that.arguments.containsKey("idDocumentPage")) {
        return false;
      }
      if (getIdDocumentPage() != null ? !getIdDocumentPage().equals(that.getIdDocumentPage()) : that.getIdDocumentPage() != null) {
        return false;
      }
      if (arguments.containsKey("isFirstPhoto") != that.arguments.containsKey("isFirstPhoto")) {
        return false;
      }
      if (getIsFirstPhoto() != that.getIsFirstPhoto()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Worked example: with a null page and isFirstPhoto true, result goes 1, then 31*1+0 = 31,
      // then 31*31+1 = 962, then 31*962 + actionId = 29822 + actionId.
      int result = 1;
      result = 31 * result + ((getIdDocumentPage() != null) ? getIdDocumentPage().hashCode() : 0);
      result = 31 * result + (getIsFirstPhoto() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionGiroExpressReadPassportDataFragmentToGiroExpressZalvenexImageInfoFragment(actionId=" + getActionId() + "){"
          + "idDocumentPage=" + getIdDocumentPage()
          + ", isFirstPhoto=" + getIsFirstPhoto()
          + "}";
    }
  }

  /**
   * Action toward the scan bottom sheet. Only the abort type is required. The progress texts and
   * cancelable flag stay absent from the map until set and get default values when the Bundle is
   * built.
   */
  public static class ActionGiroExpressReadPassportDataFragmentToGiroExpressScanBottomSheetFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionGiroExpressReadPassportDataFragmentToGiroExpressScanBottomSheetFragment(
        @NonNull AbortType abortType) {
      if (abortType == null) {
        throw new IllegalArgumentException("Argument \"abortType\" is marked as non-null but was passed a null value.");
      }
      {
        arguments.put(StringTable.get(0x1257),abortType);
      }
    }

    /**
     * The int is passed on as-is; getArguments falls back to a string resource id for it, so
     * callers are expected to pass a resource id as well.
     */
    @NonNull
    public ActionGiroExpressReadPassportDataFragmentToGiroExpressScanBottomSheetFragment setProgressHeadline(
        int progressHeadline) {
      arguments.put("progressHeadline",progressHeadline);
      return this;
    }

    @NonNull
    public ActionGiroExpressReadPassportDataFragmentToGiroExpressScanBottomSheetFragment setProgressText(
        int progressText) {
      arguments.put("progressText",progressText);
      return this;
    }

    @NonNull
    public ActionGiroExpressReadPassportDataFragmentToGiroExpressScanBottomSheetFragment setCancelable(
        boolean cancelable) {
      arguments.put("cancelable",cancelable);
      return this;
    }

    @NonNull
    public ActionGiroExpressReadPassportDataFragmentToGiroExpressScanBottomSheetFragment setAbortType(
        @NonNull AbortType abortType) {
      if (abortType == null) {
        throw new IllegalArgumentException("Argument \"abortType\" is marked as non-null but was passed a null value.");
      }
      arguments.put("abortType",abortType);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      // Fills the optional entries with defaults when they are missing: the headline and text
      // string resources and cancelable false. The receiver therefore always finds these three
      // keys.
      Bundle __result = new Bundle();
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
      if (arguments.containsKey("abortType")) {
        AbortType abortType = (AbortType) arguments.get("abortType");
        // Same choice as for the document page: Parcelable when AbortType implements it or the
        // value is null, otherwise Serializable, otherwise UnsupportedOperationException.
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
      return R.id.action_giroExpressReadPassportDataFragment_to_giroExpressScanBottomSheetFragment;
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    public int getProgressHeadline() {
      // Unlike getArguments this applies no default, so the unboxing throws NullPointerException
      // if setProgressHeadline was never called.
      return (int) arguments.get("progressHeadline");
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    public int getProgressText() {
      return (int) arguments.get("progressText");
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    public boolean getCancelable() {
      return (boolean) arguments.get("cancelable");
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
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
      ActionGiroExpressReadPassportDataFragmentToGiroExpressScanBottomSheetFragment that = (ActionGiroExpressReadPassportDataFragmentToGiroExpressScanBottomSheetFragment) object;
      if (arguments.containsKey("progressHeadline") != that.arguments.containsKey("progressHeadline")) {
        return false;
      }
      // Values are compared only when both sides hold the key. Two actions that both leave the
      // headline to its default are therefore equal.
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
      // abortType is set by the constructor and setters never accept null, so this comparison
      // normally calls AbortType.equals.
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
      // Adds 1 only for an explicitly stored true; an absent flag and false both add 0.
      result = 31 * result + (arguments.containsKey("cancelable") && getCancelable() ? 1 : 0);
      result = 31 * result + ((getAbortType() != null) ? getAbortType().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Reads the map directly rather than through the getters, so unset optional entries print as
      // null instead of throwing.
      return "ActionGiroExpressReadPassportDataFragmentToGiroExpressScanBottomSheetFragment(actionId=" + getActionId() + "){"
          + "progressHeadline=" + arguments.get("progressHeadline")
          + ", progressText=" + arguments.get("progressText")
          + ", cancelable=" + arguments.get("cancelable")
          + ", abortType=" + getAbortType()
          + "}";
    }
  }
}
