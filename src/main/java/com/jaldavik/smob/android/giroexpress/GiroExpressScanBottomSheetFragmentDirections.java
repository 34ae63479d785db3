/*
 * Builds the navigation directions for the three actions that leave the scan bottom sheet: an
 * exception screen, passport-data reading and image info. Each nested class keeps its arguments in
 * a private map. The map is filled by a private constructor reached through the static factory,
 * then adjusted by chainable setters. getArguments turns the map into a Bundle and getActionId
 * names the graph action, which is what NavDirections exposes to a NavController. equals, hashCode
 * and toString work from the getters plus key presence, so two objects with the same stored
 * arguments and action compare equal. Required string and object arguments are null-checked and
 * throw IllegalArgumentException.
 */
package com.jaldavik.smob.android.giroexpress;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.jaldavik.smob.android.R;

import de.zalvenex.library.api.photo.IdDocumentPage;

import java.io.Serializable;
import java.util.HashMap;

import app.strings.StringTable;

public class GiroExpressScanBottomSheetFragmentDirections {
  /**
   * The private constructor leaves the static factory methods as the only entry point; this outer
   * class is never instantiated.
   */
  private GiroExpressScanBottomSheetFragmentDirections() {
  }

  /**
   * Takes only the arguments that have no default. targetResId, showSecondButton, showInformation
   * and showInfoImage can be set afterwards through the returned object's setters, which return
   * the same object for chaining.
   */
  @NonNull
  public static ActionGiroExpressScanBottomSheetFragmentToGiroExpressExceptionFragment actionGiroExpressScanBottomSheetFragmentToGiroExpressExceptionFragment(
      @NonNull String headline, @NonNull String description, int nextResId, int lottieResId,
      @NonNull String buttonText, @Nullable String secondButtonText,
      @Nullable String informationText) {
    return new ActionGiroExpressScanBottomSheetFragmentToGiroExpressExceptionFragment(headline,
        description, nextResId, lottieResId, buttonText, secondButtonText, informationText);
  }

  /**
   * pin must be non-null and is checked in the constructor; can may be null and is stored as
   * given.
   */
  @NonNull
  public static ActionGiroExpressScanBottomSheetFragmentToGiroExpressReadPassportDataFragment actionGiroExpressScanBottomSheetFragmentToGiroExpressReadPassportDataFragment(
      @NonNull String pin, @Nullable String can) {
    return new ActionGiroExpressScanBottomSheetFragmentToGiroExpressReadPassportDataFragment(pin,
        can);
  }

  /**
   * idDocumentPage must be non-null and is checked in the constructor; isFirstPhoto is stored as a
   * boxed Boolean.
   */
  @NonNull
  public static ActionGiroExpressScanBottomSheetFragmentToGiroExpressZalvenexImageInfoFragment actionGiroExpressScanBottomSheetFragmentToGiroExpressZalvenexImageInfoFragment(
      @NonNull IdDocumentPage idDocumentPage, boolean isFirstPhoto) {
    return new ActionGiroExpressScanBottomSheetFragmentToGiroExpressZalvenexImageInfoFragment(
        idDocumentPage, isFirstPhoto);
  }

  /**
   * Directions for the passport-data action, carrying a required pin and an optional can.
   */
  public static class ActionGiroExpressScanBottomSheetFragmentToGiroExpressReadPassportDataFragment implements NavDirections {
    /**
     * The raw map is keyed by argument name. Whether a key is present is tracked separately from a
     * null value: getArguments only writes present keys, and equals compares presence before
     * comparing values.
     */
    private final HashMap arguments = new HashMap();

    private ActionGiroExpressScanBottomSheetFragmentToGiroExpressReadPassportDataFragment(
        @NonNull String pin, @Nullable String can) {
      // The check runs before anything is stored, so a null pin produces no object at all.
      if (pin == null) {
        throw new IllegalArgumentException("Argument \"pin\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put(StringTable.get(10325), pin);
      // can is put even when it is null, so the key is present. getArguments will then write a
      // null string under "can" rather than leaving the key out.
      this.arguments.put("can", can);
    }

    @NonNull
    public ActionGiroExpressScanBottomSheetFragmentToGiroExpressReadPassportDataFragment setPin(
        @NonNull String pin) {
      if (pin == null) {
        throw new IllegalArgumentException("Argument \"pin\" is marked as non-null but was passed a null value.");
      }
      // Overwrites any earlier value under the same key. Nothing else in the object needs
      // updating.
      this.arguments.put("pin", pin);
      return this;
    }

    @NonNull
    public ActionGiroExpressScanBottomSheetFragmentToGiroExpressReadPassportDataFragment setCan(
        @Nullable String can) {
      this.arguments.put("can", can);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // A new Bundle is built on every call, so changes made through setters after this call do
      // not reach an already returned bundle.
      Bundle __outBundle = new Bundle();
      // Only keys present in the map are copied. A key that was never stored is left out of the
      // bundle instead of being written as null.
      if (arguments.containsKey("pin")) {
        String pin = (String) arguments.get("pin");
        __outBundle.putString("pin", pin);
      }
      if (arguments.containsKey("can")) {
        String can = (String) arguments.get("can");
        __outBundle.putString("can", can);
      }
      return __outBundle;
    }

    @Override
    @IdRes
    public int getActionId() {
      // The same constant is returned for every instance. It ties these directions to one action
      // in the navigation graph resource.
      return R.id.action_giroExpressScanBottomSheetFragment_to_giroExpressReadPassportDataFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getPin() {
      // Returns null when the "pin" key has no entry, because HashMap.get yields null for a
      // missing key.
      return (String) arguments.get("pin");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getCan() {
      return (String) arguments.get("can");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionGiroExpressScanBottomSheetFragmentToGiroExpressReadPassportDataFragment that = (ActionGiroExpressScanBottomSheetFragmentToGiroExpressReadPassportDataFragment) object;
      // Compares key presence first. An absent key and a key holding null both make the getter
      // return null, but they are treated as different here.
      if (arguments.containsKey("pin") != that.arguments.containsKey("pin")) {
        return false;
      }
      // Compares values in a null-safe way: two nulls match, while a null and a non-null value do
      // not.
      if (getPin() != null ? !getPin().equals(that.getPin()) : that.getPin() != null) {
        return false;
      }
      if (arguments.containsKey("can") != that.arguments.containsKey("can")) {
        return false;
      }
      if (getCan() != null ? !getCan().equals(that.getCan()) : that.getCan() != null) {
        return false;
      }
      // getActionId is a constant in this class, and the class check above has already passed, so
      // this comparison only re-confirms the action.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Uses the usual 31-multiplier fold, with a null string contributing 0. Example with pin and
      // can both null: 31*1+0=31, then 31*31+0=961, then 31*961 plus the action id, giving 29791
      // plus the action id.
      result = 31 * result + (getPin() != null ? getPin().hashCode() : 0);
      result = 31 * result + (getCan() != null ? getCan().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // The output holds the action id and both argument values in plain form; a null value prints
      // as "null".
      return "ActionGiroExpressScanBottomSheetFragmentToGiroExpressReadPassportDataFragment(actionId=" + getActionId() + "){"
          + "pin=" + getPin()
          + ", can=" + getCan()
          + "}";
    }
  }

  /**
   * Arguments for the exception destination. Four arguments are optional and get defaults when
   * the bundle is built or read through their getters: targetResId 0, and showSecondButton,
   * showInformation and showInfoImage false.
   */
  public static class ActionGiroExpressScanBottomSheetFragmentToGiroExpressExceptionFragment implements NavDirections {
    /**
     * Holds all eleven possible arguments by name. The four optional ones are present only after
     * their setters have been called.
     */
    private final HashMap arguments = new HashMap();

    private ActionGiroExpressScanBottomSheetFragmentToGiroExpressExceptionFragment(
        @NonNull String headline, @NonNull String description, int nextResId, int lottieResId,
        @NonNull String buttonText, @Nullable String secondButtonText,
        @Nullable String informationText) {
      // The null checks are interleaved with the puts. A later failed check still throws, so a
      // partly filled object is never returned.
      if (headline == null) {
        throw new IllegalArgumentException("Argument \"headline\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put(StringTable.get(11828), headline);
      if (description == null) {
        throw new IllegalArgumentException("Argument \"description\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("description", description);
      // The int arguments are autoboxed to Integer in the map, and the getters and getArguments
      // unbox them with (int) casts.
      this.arguments.put("nextResId", nextResId);
      this.arguments.put("lottieResId", lottieResId);
      if (buttonText == null) {
        throw new IllegalArgumentException("Argument \"buttonText\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("buttonText", buttonText);
      // Both nullable texts are stored even when null, so their keys are always present after
      // construction.
      this.arguments.put("secondButtonText", secondButtonText);
      this.arguments.put("informationText", informationText);
    }

    @NonNull
    public ActionGiroExpressScanBottomSheetFragmentToGiroExpressExceptionFragment setHeadline(
        @NonNull String headline) {
      if (headline == null) {
        throw new IllegalArgumentException("Argument \"headline\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("headline", headline);
      return this;
    }

    @NonNull
    public ActionGiroExpressScanBottomSheetFragmentToGiroExpressExceptionFragment setDescription(
        @NonNull String description) {
      if (description == null) {
        throw new IllegalArgumentException("Argument \"description\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("description", description);
      return this;
    }

    @NonNull
    public ActionGiroExpressScanBottomSheetFragmentToGiroExpressExceptionFragment setTargetResId(
        int targetResId) {
      // targetResId can be stored only through this setter. Until it is called, the key stays
      // absent and the defaults from the class comment apply.
      this.arguments.put("targetResId", targetResId);
      return this;
    }

    @NonNull
    public ActionGiroExpressScanBottomSheetFragmentToGiroExpressExceptionFragment setNextResId(
        int nextResId) {
      this.arguments.put("nextResId", nextResId);
      return this;
    }

    @NonNull
    public ActionGiroExpressScanBottomSheetFragmentToGiroExpressExceptionFragment setShowSecondButton(
        boolean showSecondButton) {
      this.arguments.put("showSecondButton", showSecondButton);
      return this;
    }

    @NonNull
    public ActionGiroExpressScanBottomSheetFragmentToGiroExpressExceptionFragment setLottieResId(
        int lottieResId) {
      this.arguments.put("lottieResId", lottieResId);
      return this;
    }

    @NonNull
    public ActionGiroExpressScanBottomSheetFragmentToGiroExpressExceptionFragment setButtonText(
        @NonNull String buttonText) {
      if (buttonText == null) {
        throw new IllegalArgumentException("Argument \"buttonText\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("buttonText", buttonText);
      return this;
    }

    @NonNull
    public ActionGiroExpressScanBottomSheetFragmentToGiroExpressExceptionFragment setSecondButtonText(
        @Nullable String secondButtonText) {
      this.arguments.put("secondButtonText", secondButtonText);
      return this;
    }

    @NonNull
    public ActionGiroExpressScanBottomSheetFragmentToGiroExpressExceptionFragment setInformationText(
        @Nullable String informationText) {
      this.arguments.put("informationText", informationText);
      return this;
    }

    @NonNull
    public ActionGiroExpressScanBottomSheetFragmentToGiroExpressExceptionFragment setShowInformation(
        boolean showInformation) {
      this.arguments.put("showInformation", showInformation);
      return this;
    }

    @NonNull
    public ActionGiroExpressScanBottomSheetFragmentToGiroExpressExceptionFragment setShowInfoImage(
        boolean showInfoImage) {
      this.arguments.put("showInfoImage", showInfoImage);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // The constructor stores all seven non-optional keys, so for objects made by the factory
      // every if-branch without an else is taken. Only the four optional arguments depend on the
      // setters.
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("headline")) {
        String headline = (String) arguments.get("headline");
        __outBundle.putString("headline", headline);
      }
      if (arguments.containsKey("description")) {
        String description = (String) arguments.get("description");
        __outBundle.putString("description", description);
      }
      if (arguments.containsKey("targetResId")) {
        // The cast from Object to int unboxes the stored Integer. Only setTargetResId writes this
        // key, and it always passes an int.
        int targetResId = (int) arguments.get("targetResId");
        __outBundle.putInt("targetResId", targetResId);
      } else {
        __outBundle.putInt("targetResId", 0);
      }
      if (arguments.containsKey("nextResId")) {
        int nextResId = (int) arguments.get("nextResId");
        __outBundle.putInt("nextResId", nextResId);
      }
      if (arguments.containsKey("showSecondButton")) {
        boolean showSecondButton = (boolean) arguments.get("showSecondButton");
        __outBundle.putBoolean("showSecondButton", showSecondButton);
      } else {
        __outBundle.putBoolean("showSecondButton", false);
      }
      if (arguments.containsKey("lottieResId")) {
        int lottieResId = (int) arguments.get("lottieResId");
        __outBundle.putInt("lottieResId", lottieResId);
      }
      if (arguments.containsKey("buttonText")) {
        String buttonText = (String) arguments.get("buttonText");
        __outBundle.putString("buttonText", buttonText);
      }
      if (arguments.containsKey("secondButtonText")) {
        String secondButtonText = (String) arguments.get("secondButtonText");
        __outBundle.putString("secondButtonText", secondButtonText);
      }
      if (arguments.containsKey("informationText")) {
        String informationText = (String) arguments.get("informationText");
        __outBundle.putString("informationText", informationText);
      }
      if (arguments.containsKey("showInformation")) {
        boolean showInformation = (boolean) arguments.get("showInformation");
        __outBundle.putBoolean("showInformation", showInformation);
      } else {
        __outBundle.putBoolean("showInformation", false);
      }
      if (arguments.containsKey("showInfoImage")) {
        boolean showInfoImage = (boolean) arguments.get("showInfoImage");
        __outBundle.putBoolean("showInfoImage", showInfoImage);
      } else {
        __outBundle.putBoolean("showInfoImage", false);
      }
      return __outBundle;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_giroExpressScanBottomSheetFragment_to_giroExpressExceptionFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getHeadline() {
      return (String) arguments.get("headline");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getDescription() {
      return (String) arguments.get("description");
    }

    /**
     * Unboxes the stored Integer. If setTargetResId was never called, the map has no entry and
     * the default 0 is returned. The same holds for getShowSecondButton, getShowInformation and
     * getShowInfoImage, which return false.
     */
    @SuppressWarnings("unchecked")
    public int getTargetResId() {
      return arguments.containsKey("targetResId") ? (int) arguments.get("targetResId") : 0;
    }

    @SuppressWarnings("unchecked")
    public int getNextResId() {
      // There is no presence check here. The constructor always puts nextResId, so the entry
      // exists and unboxing never meets null. getLottieResId relies on the same guarantee.
      return (int) arguments.get("nextResId");
    }

    @SuppressWarnings("unchecked")
    public boolean getShowSecondButton() {
      return arguments.containsKey("showSecondButton") ? (boolean) arguments.get("showSecondButton") : false;
    }

    @SuppressWarnings("unchecked")
    public int getLottieResId() {
      return (int) arguments.get("lottieResId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getButtonText() {
      return (String) arguments.get("buttonText");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getSecondButtonText() {
      return (String) arguments.get("secondButtonText");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getInformationText() {
      return (String) arguments.get("informationText");
    }

    @SuppressWarnings("unchecked")
    public boolean getShowInformation() {
      return arguments.containsKey("showInformation") ? (boolean) arguments.get("showInformation") : false;
    }

    @SuppressWarnings("unchecked")
    public boolean getShowInfoImage() {
      return arguments.containsKey("showInfoImage") ? (boolean) arguments.get("showInfoImage") : false;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionGiroExpressScanBottomSheetFragmentToGiroExpressExceptionFragment that = (ActionGiroExpressScanBottomSheetFragmentToGiroExpressExceptionFragment) object;
      // equals checks key presence before value for every argument, including the optional ones.
      // For example, an object whose targetResId was never set and one with setTargetResId(0) both
      // return 0 from the getter and produce equal bundles, yet equals returns false.
      if (arguments.containsKey("headline") != that.arguments.containsKey("headline")) {
        return false;
      }
      if (getHeadline() != null ? !getHeadline().equals(that.getHeadline()) : that.getHeadline() != null) {
        return false;
      }
      if (arguments.containsKey("description") != that.arguments.containsKey("description")) {
        return false;
      }
      if (getDescription() != null ? !getDescription().equals(that.getDescription()) : that.getDescription() != null) {
        return false;
      }
      if (arguments.containsKey("targetResId") != that.arguments.containsKey("targetResId")) {
        return false;
      }
      if (getTargetResId() != that.getTargetResId()) {
        return false;
      }
      if (arguments.containsKey("nextResId") != that.arguments.containsKey("nextResId")) {
        return false;
      }
      if (getNextResId() != that.getNextResId()) {
        return false;
      }
      if (arguments.containsKey("showSecondButton") != that.arguments.containsKey("showSecondButton")) {
        return false;
      }
      if (getShowSecondButton() != that.getShowSecondButton()) {
        return false;
      }
      if (arguments.containsKey("lottieResId") != that.arguments.containsKey("lottieResId")) {
        return false;
      }
      if (getLottieResId() != that.getLottieResId()) {
        return false;
      }
      if (arguments.containsKey("buttonText") != that.arguments.containsKey("buttonText")) {
        return false;
      }
      if (getButtonText() != null ? !getButtonText().equals(that.getButtonText()) : that.getButtonText() != null) {
        return false;
      }
      if (arguments.containsKey("secondButtonText") != that.arguments.containsKey("secondButtonText")) {
        return false;
      }
      if (getSecondButtonText() != null ? !getSecondButtonText().equals(that.getSecondButtonText()) : that.getSecondButtonText() != null) {
        return false;
      }
      if (arguments.containsKey("informationText") != that.arguments.containsKey("informationText")) {
        return false;
      }
      if (getInformationText() != null ? !getInformationText().equals(that.getInformationText()) : that.getInformationText() != null) {
        return false;
      }
      if (arguments.containsKey("showInformation") != that.arguments.containsKey("showInformation")) {
        return false;
      }
      if (getShowInformation() != that.getShowInformation()) {
        return false;
      }
      if (arguments.containsKey("showInfoImage") != that.arguments.containsKey("showInfoImage")) {
        return false;
      }
      if (getShowInfoImage() != that.getShowInfoImage()) {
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
      result = 31 * result + (getHeadline() != null ? getHeadline().hashCode() : 0);
      result = 31 * result + (getDescription() != null ? getDescription().hashCode() : 0);
      // The hash uses getter values only, so an absent optional key and an explicit default hash
      // the same. This is consistent with equals, since equal objects still get equal hashes.
      result = 31 * result + getTargetResId();
      result = 31 * result + getNextResId();
      // Each boolean adds 1 for true and 0 for false before the next multiply by 31.
      result = 31 * result + (getShowSecondButton() ? 1 : 0);
      result = 31 * result + getLottieResId();
      result = 31 * result + (getButtonText() != null ? getButtonText().hashCode() : 0);
      result = 31 * result + (getSecondButtonText() != null ? getSecondButtonText().hashCode() : 0);
      result = 31 * result + (getInformationText() != null ? getInformationText().hashCode() : 0);
      result = 31 * result + (getShowInformation() ? 1 : 0);
      result = 31 * result + (getShowInfoImage() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // The output goes through the getters, so optional arguments that were never set appear with
      // their default values.
      return "ActionGiroExpressScanBottomSheetFragmentToGiroExpressExceptionFragment(actionId=" + getActionId() + "){"
          + "headline=" + getHeadline()
          + ", description=" + getDescription()
          + ", targetResId=" + getTargetResId()
          + ", nextResId=" + getNextResId()
          + ", showSecondButton=" + getShowSecondButton()
          + ", lottieResId=" + getLottieResId()
          + ", buttonText=" + getButtonText()
          + ", secondButtonText=" + getSecondButtonText()
          + ", informationText=" + getInformationText()
          + ", showInformation=" + getShowInformation()
          + ", showInfoImage=" + getShowInfoImage()
          + "}";
    }
  }

  /**
   * Directions for the image-info action, carrying a required IdDocumentPage and an isFirstPhoto
   * flag.
   */
  public static class ActionGiroExpressScanBottomSheetFragmentToGiroExpressZalvenexImageInfoFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionGiroExpressScanBottomSheetFragmentToGiroExpressZalvenexImageInfoFragment(
        @NonNull IdDocumentPage idDocumentPage, boolean isFirstPhoto) {
      if (idDocumentPage == null) {
        throw new IllegalArgumentException("Argument \"idDocumentPage\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put(StringTable.get(17131), idDocumentPage);
      // The boolean is stored as a boxed Boolean and unboxed by getIsFirstPhoto and getArguments.
      this.arguments.put("isFirstPhoto", isFirstPhoto);
    }

    @NonNull
    public ActionGiroExpressScanBottomSheetFragmentToGiroExpressZalvenexImageInfoFragment setIdDocumentPage(
        @NonNull IdDocumentPage idDocumentPage) {
      if (idDocumentPage == null) {
        throw new IllegalArgumentException("Argument \"idDocumentPage\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("idDocumentPage", idDocumentPage);
      return this;
    }

    @NonNull
    public ActionGiroExpressScanBottomSheetFragmentToGiroExpressZalvenexImageInfoFragment setIsFirstPhoto(
        boolean isFirstPhoto) {
      this.arguments.put("isFirstPhoto", isFirstPhoto);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // The page object is written into the bundle directly, with no copy made here, using
      // whichever Bundle method its type allows.
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("idDocumentPage")) {
        IdDocumentPage idDocumentPage = (IdDocumentPage) arguments.get("idDocumentPage");
        // The branch is chosen by the static type's interfaces at run time. If IdDocumentPage
        // implements Parcelable, putParcelable is used. A null value also takes this branch,
        // because Class.cast(null) returns null.
        if (Parcelable.class.isAssignableFrom(IdDocumentPage.class) || idDocumentPage == null) {
          __outBundle.putParcelable("idDocumentPage", (Parcelable) Parcelable.class.cast(idDocumentPage));
        } else if (Serializable.class.isAssignableFrom(IdDocumentPage.class)) {
          __outBundle.putSerializable("idDocumentPage", (Serializable) Serializable.class.cast(idDocumentPage));
        } else {
          // This is reached only if the type implements neither interface. It fails when the
          // bundle is built, not when the directions object is created.
          throw new UnsupportedOperationException(IdDocumentPage.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("isFirstPhoto")) {
        boolean isFirstPhoto = (boolean) arguments.get("isFirstPhoto");
        __outBundle.putBoolean("isFirstPhoto", isFirstPhoto);
      }
      return __outBundle;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_giroExpressScanBottomSheetFragment_to_giroExpressZalvenexImageInfoFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public IdDocumentPage getIdDocumentPage() {
      return (IdDocumentPage) arguments.get("idDocumentPage");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsFirstPhoto() {
      // Unboxes without a presence check. The constructor always puts isFirstPhoto, so the value
      // is never null here.
      return (boolean) arguments.get("isFirstPhoto");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionGiroExpressScanBottomSheetFragmentToGiroExpressZalvenexImageInfoFragment that = (ActionGiroExpressScanBottomSheetFragmentToGiroExpressZalvenexImageInfoFragment) object;
      if (arguments.containsKey("idDocumentPage") != that.arguments.containsKey("idDocumentPage")) {
        return false;
      }
      // Page equality is decided by IdDocumentPage.equals, guarded against null on either side.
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
      int result = 1;
      // The page contributes its own hashCode, or 0 when null, and the flag contributes 1 or 0.
      result = 31 * result + (getIdDocumentPage() != null ? getIdDocumentPage().hashCode() : 0);
      result = 31 * result + (getIsFirstPhoto() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Prints the page through its own toString.
      return "ActionGiroExpressScanBottomSheetFragmentToGiroExpressZalvenexImageInfoFragment(actionId=" + getActionId() + "){"
          + "idDocumentPage=" + getIdDocumentPage()
          + ", isFirstPhoto=" + getIsFirstPhoto()
          + "}";
    }
  }
}
