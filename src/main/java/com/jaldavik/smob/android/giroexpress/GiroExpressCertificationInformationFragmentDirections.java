/*
 * Builds navigation actions for three screen transitions, each pairing a fixed action id with an
 * argument Bundle. Constructors are private, so callers obtain actions only through the static
 * factories. Each action keeps its values in a private untyped map: setters write into it and
 * return the same object for chaining. getArguments copies the map into a fresh Bundle and fills
 * defaults for optional keys that were never set. equals, hashCode and toString read through the
 * getters and fold in the action id.
 */
package com.jaldavik.smob.android.giroexpress;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.jaldavik.smob.android.R;

import java.util.HashMap;

import app.strings.StringTable;

/**
 * Holder for static factories only; the private constructor blocks instantiation.
 */
public class GiroExpressCertificationInformationFragmentDirections {
  private GiroExpressCertificationInformationFragmentDirections() {
  }

  /**
   * The constructor checks headline, description and buttonText and throws
   * IllegalArgumentException on null, since the annotations alone are not enforced at runtime;
   * secondButtonText and informationText may be null.
   */
  @NonNull
  public static ActionGiroExpressCertificationInformationFragmentToGiroExpressExceptionFragment actionGiroExpressCertificationInformationFragmentToGiroExpressExceptionFragment(
      @NonNull String headline, @NonNull String description, int nextResId, int lottieResId,
      @NonNull String buttonText, @Nullable String secondButtonText,
      @Nullable String informationText) {
    return new ActionGiroExpressCertificationInformationFragmentToGiroExpressExceptionFragment(headline, description, nextResId, lottieResId, buttonText, secondButtonText, informationText);
  }

  @NonNull
  public static ActionGiroExpressCertificationInformationFragmentToGiroExpressPinEntryFragment actionGiroExpressCertificationInformationFragmentToGiroExpressPinEntryFragment(
      ) {
    return new ActionGiroExpressCertificationInformationFragmentToGiroExpressPinEntryFragment();
  }

  /**
   * Takes no arguments; progressText is optional and can be added afterwards with setProgressText.
   */
  @NonNull
  public static ActionGiroExpressIdNowInfoFragmentToGiroExpressProgressBottomSheetFragment actionGiroExpressIdNowInfoFragmentToGiroExpressProgressBottomSheetFragment(
      ) {
    return new ActionGiroExpressIdNowInfoFragmentToGiroExpressProgressBottomSheetFragment();
  }

  /**
   * nextResId and lottieResId are required ints passed in at construction. targetResId,
   * showSecondButton, showInformation and showInfoImage are optional, and getArguments gives them
   * 0 or false when unset.
   */
  public static class ActionGiroExpressCertificationInformationFragmentToGiroExpressExceptionFragment implements NavDirections {
    /**
     * Ints and booleans are stored boxed, and nullable strings are stored even when null.
     * containsKey therefore tells a value explicitly set to null apart from one never set.
     */
    private final HashMap arguments = new HashMap();

    private ActionGiroExpressCertificationInformationFragmentToGiroExpressExceptionFragment(
        @NonNull String headline, @NonNull String description, int nextResId, int lottieResId,
        @NonNull String buttonText, @Nullable String secondButtonText,
        @Nullable String informationText) {
      // A null check runs before each put, so a null argument throws before the action is returned
      // to the caller.
      if (headline == null) {
        throw new IllegalArgumentException("Argument \"headline\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put(StringTable.get(6501), headline);
      if (description == null) {
        throw new IllegalArgumentException("Argument \"description\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("description", description);
      // Stored as Integer by autoboxing; the getters and getArguments unbox it again with an int
      // cast.
      this.arguments.put("nextResId", nextResId);
      this.arguments.put("lottieResId", lottieResId);
      if (buttonText == null) {
        throw new IllegalArgumentException("Argument \"buttonText\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("buttonText", buttonText);
      // Both nullable strings are stored even when null, so their keys count as present in equals
      // and in getArguments.
      this.arguments.put("secondButtonText", secondButtonText);
      this.arguments.put("informationText", informationText);
    }

    /**
     * On null the method throws and leaves the stored headline unchanged.
     */
    @NonNull
    public ActionGiroExpressCertificationInformationFragmentToGiroExpressExceptionFragment setHeadline(
        @NonNull String headline) {
      if (headline == null) {
        throw new IllegalArgumentException("Argument \"headline\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("headline", headline);
      return this;
    }

    @NonNull
    public ActionGiroExpressCertificationInformationFragmentToGiroExpressExceptionFragment setDescription(
        @NonNull String description) {
      if (description == null) {
        throw new IllegalArgumentException("Argument \"description\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("description", description);
      return this;
    }

    @NonNull
    public ActionGiroExpressCertificationInformationFragmentToGiroExpressExceptionFragment setTargetResId(
        int targetResId) {
      // targetResId is not a constructor parameter; until this runs, getArguments and
      // getTargetResId both report 0.
      this.arguments.put("targetResId", targetResId);
      return this;
    }

    @NonNull
    public ActionGiroExpressCertificationInformationFragmentToGiroExpressExceptionFragment setNextResId(
        int nextResId) {
      this.arguments.put("nextResId", nextResId);
      return this;
    }

    @NonNull
    public ActionGiroExpressCertificationInformationFragmentToGiroExpressExceptionFragment setShowSecondButton(
        boolean showSecondButton) {
      // Until this is called the flag is absent, not false. equals treats the two states
      // differently.
      this.arguments.put("showSecondButton", showSecondButton);
      return this;
    }

    @NonNull
    public ActionGiroExpressCertificationInformationFragmentToGiroExpressExceptionFragment setLottieResId(
        int lottieResId) {
      this.arguments.put("lottieResId", lottieResId);
      return this;
    }

    @NonNull
    public ActionGiroExpressCertificationInformationFragmentToGiroExpressExceptionFragment setButtonText(
        @NonNull String buttonText) {
      if (buttonText == null) {
        throw new IllegalArgumentException("Argument \"buttonText\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("buttonText", buttonText);
      return this;
    }

    @NonNull
    public ActionGiroExpressCertificationInformationFragmentToGiroExpressExceptionFragment setSecondButtonText(
        @Nullable String secondButtonText) {
      this.arguments.put("secondButtonText", secondButtonText);
      return this;
    }

    @NonNull
    public ActionGiroExpressCertificationInformationFragmentToGiroExpressExceptionFragment setInformationText(
        @Nullable String informationText) {
      this.arguments.put("informationText", informationText);
      return this;
    }

    @NonNull
    public ActionGiroExpressCertificationInformationFragmentToGiroExpressExceptionFragment setShowInformation(
        boolean showInformation) {
      this.arguments.put("showInformation", showInformation);
      return this;
    }

    @NonNull
    public ActionGiroExpressCertificationInformationFragmentToGiroExpressExceptionFragment setShowInfoImage(
        boolean showInfoImage) {
      this.arguments.put("showInfoImage", showInfoImage);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // A new Bundle is built on each call and the map is not changed. Required and nullable keys
      // are copied only if present; the four optional keys fall back to defaults. For example, a
      // fresh action plus setShowInformation(true) yields showInformation true, showSecondButton
      // false, showInfoImage false and targetResId 0.
      Bundle __result = new Bundle();
      if (arguments.containsKey("headline")) {
        String headline = (String) arguments.get("headline");
        __result.putString("headline", headline);
      }
      if (arguments.containsKey("description")) {
        String description = (String) arguments.get("description");
        __result.putString("description", description);
      }
      if (arguments.containsKey("targetResId")) {
        // The int cast unboxes the Integer that setTargetResId stored.
        int targetResId = (int) arguments.get("targetResId");
        __result.putInt("targetResId", targetResId);
      } else {
        // Writing the default here means the receiving side sees the key even when it was never
        // set.
        __result.putInt("targetResId", 0);
      }
      if (arguments.containsKey("nextResId")) {
        int nextResId = (int) arguments.get("nextResId");
        __result.putInt("nextResId", nextResId);
      }
      if (arguments.containsKey("showSecondButton")) {
        boolean showSecondButton = (boolean) arguments.get("showSecondButton");
        __result.putBoolean("showSecondButton", showSecondButton);
      } else {
        __result.putBoolean("showSecondButton", false);
      }
      if (arguments.containsKey("lottieResId")) {
        int lottieResId = (int) arguments.get("lottieResId");
        __result.putInt("lottieResId", lottieResId);
      }
      if (arguments.containsKey("buttonText")) {
        String buttonText = (String) arguments.get("buttonText");
        __result.putString("buttonText", buttonText);
      }
      if (arguments.containsKey("secondButtonText")) {
        String secondButtonText = (String) arguments.get("secondButtonText");
        __result.putString("secondButtonText", secondButtonText);
      }
      if (arguments.containsKey("informationText")) {
        String informationText = (String) arguments.get("informationText");
        __result.putString("informationText", informationText);
      }
      if (arguments.containsKey("showInformation")) {
        boolean showInformation = (boolean) arguments.get("showInformation");
        __result.putBoolean("showInformation", showInformation);
      } else {
        __result.putBoolean("showInformation", false);
      }
      if (arguments.containsKey("showInfoImage")) {
        boolean showInfoImage = (boolean) arguments.get("showInfoImage");
        __result.putBoolean("showInfoImage", showInfoImage);
      } else {
        __result.putBoolean("showInfoImage", false);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Fixed per class, so within equals it matches whenever the classes match. It still feeds
      // hashCode and toString.
      return R.id.action_giroExpressCertificationInformationFragment_to_giroExpressExceptionFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getHeadline() {
      // Reads the map directly, so it returns null if the "headline" key is absent.
      return (String) arguments.get("headline");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getDescription() {
      return (String) arguments.get("description");
    }

    /**
     * Returns 0, as getArguments does, unless setTargetResId was called first.
     */
    @SuppressWarnings("unchecked")
    public int getTargetResId() {
      return arguments.containsKey("targetResId") ? (int) arguments.get("targetResId") : 0;
    }

    @SuppressWarnings("unchecked")
    public int getNextResId() {
      // The constructor stores "nextResId" under a literal key and nothing removes it, so the
      // unboxing cast has a value to read.
      return (int) arguments.get("nextResId");
    }

    /**
     * A value that was never set reads as false, the Bundle default for this flag.
     */
    @SuppressWarnings("unchecked")
    public boolean getShowSecondButton() {
      return arguments.containsKey("showSecondButton") ? (boolean) arguments.get("showSecondButton") : false;
    }

    @SuppressWarnings("unchecked")
    public int getLottieResId() {
      // Like nextResId, the constructor stores "lottieResId", so unboxing finds a value.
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

    /**
     * Like the other optional flags, a value that was never set reads as false.
     */
    @SuppressWarnings("unchecked")
    public boolean getShowInformation() {
      return arguments.containsKey("showInformation") ? (boolean) arguments.get("showInformation") : false;
    }

    /**
     * Like the other optional flags, a value that was never set reads as false.
     */
    @SuppressWarnings("unchecked")
    public boolean getShowInfoImage() {
      return arguments.containsKey("showInfoImage") ? (boolean) arguments.get("showInfoImage") : false;
    }

    /**
     * Key presence is compared before each value. An optional flag set explicitly to false is
     * therefore unequal to one never set, even though both getters return false.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionGiroExpressCertificationInformationFragmentToGiroExpressExceptionFragment that = (ActionGiroExpressCertificationInformationFragmentToGiroExpressExceptionFragment) object;
      if (arguments.containsKey("headline") != that.arguments.containsKey("headline")) {
        return false;
      }
      // The null-safe comparison treats two null headlines as equal and a null against a non-null
      // as different.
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
      // getTargetResId yields 0 when the key is unset; the presence check just above has already
      // separated unset from an explicit 0.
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
      // Both objects are already the same class here, so this check cannot fail on its own.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Uses the usual 31-multiplier fold over the getter values, starting from 1. After the first
      // step the result is 31 plus the headline's hash, or exactly 31 if the headline is null.
      int result = 1;
      result = 31 * result + (getHeadline() != null ? getHeadline().hashCode() : 0);
      result = 31 * result + (getDescription() != null ? getDescription().hashCode() : 0);
      result = 31 * result + getTargetResId();
      result = 31 * result + getNextResId();
      // Unset flags hash as false, the same as an explicit false. That stays consistent with
      // equals, which only needs equal objects to hash alike.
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
      // Values come from the getters, so unset optional flags print as false and targetResId
      // prints as 0.
      return "ActionGiroExpressCertificationInformationFragmentToGiroExpressExceptionFragment(actionId=" + getActionId() + "){"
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
   * Action whose only argument, can, is optional and nullable and is set after the factory call.
   */
  public static class ActionGiroExpressCertificationInformationFragmentToGiroExpressPinEntryFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionGiroExpressCertificationInformationFragmentToGiroExpressPinEntryFragment(
        ) {
    }

    @NonNull
    public ActionGiroExpressCertificationInformationFragmentToGiroExpressPinEntryFragment setCan(
        @Nullable String can) {
      // A null can is stored as a present key, which equals distinguishes from never calling this
      // setter.
      this.arguments.put("can", can);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // The can key is written in both branches, so the Bundle holds it with a null value when it
      // was never set.
      Bundle __result = new Bundle();
      if (arguments.containsKey("can")) {
        String can = (String) arguments.get("can");
        __result.putString("can", can);
      } else {
        __result.putString("can", null);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_giroExpressCertificationInformationFragment_to_giroExpressPinEntryFragment;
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
      ActionGiroExpressCertificationInformationFragmentToGiroExpressPinEntryFragment that = (ActionGiroExpressCertificationInformationFragmentToGiroExpressPinEntryFragment) object;
      if (arguments.containsKey(StringTable.get(14686)) != that.arguments.containsKey(StringTable.get(14686))) {
        return false;
      }
      // The null-safe comparison of the can values, followed by the action id check, decides
      // equality after the key-presence test above.
      if (getCan() != null ? !getCan().equals(that.getCan()) : that.getCan() != null) {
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
      // result is 31 plus the hash of can (0 when null), then multiplied by 31 and added to the
      // action id.
      result = 31 * result + (getCan() != null ? getCan().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionGiroExpressCertificationInformationFragmentToGiroExpressPinEntryFragment(actionId=" + getActionId() + "){"
          + "can=" + getCan()
          + "}";
    }
  }

  /**
   * Action whose only argument, progressText, is optional but must not be null when set.
   */
  public static class ActionGiroExpressIdNowInfoFragmentToGiroExpressProgressBottomSheetFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionGiroExpressIdNowInfoFragmentToGiroExpressProgressBottomSheetFragment(
        ) {
    }

    @NonNull
    public ActionGiroExpressIdNowInfoFragmentToGiroExpressProgressBottomSheetFragment setProgressText(
        @NonNull String progressText) {
      // Null is rejected, so any stored progressText is a non-null string.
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
        // When never set, the Bundle gets an empty string. getProgressText reads the map instead
        // and returns null in that case.
        __result.putString("progressText", "");
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_giroExpressIdNowInfoFragment_to_giroExpressProgressBottomSheetFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getProgressText() {
      // Returns null until setProgressText runs, even though getArguments then supplies an empty
      // string.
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
      if (arguments.containsKey(StringTable.get(7429)) != that.arguments.containsKey(StringTable.get(7429))) {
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
      // A never-set progressText hashes as 0, the same as any other null value.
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
