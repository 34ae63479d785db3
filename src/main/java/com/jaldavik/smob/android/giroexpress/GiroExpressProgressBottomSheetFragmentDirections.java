/*
 * Builds the navigation actions that leave the progress bottom sheet, one static factory per
 * target screen. The verification action carries no arguments. The exception and wrong-document
 * actions are NavDirections classes that keep their arguments in a raw map keyed by argument name.
 * Chained setters fill that map, and getArguments copies it into a Bundle, adding defaults for
 * arguments that were never set. equals and hashCode compare both whether each key is present and
 * what value it holds. In equals, that presence check is made before the action id.
 */
package com.jaldavik.smob.android.giroexpress;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.jaldavik.smob.android.R;

import java.util.HashMap;

import app.strings.StringTable;

public class GiroExpressProgressBottomSheetFragmentDirections {
  /**
   * The private constructor keeps the class from being instantiated, so callers only use the
   * static factories.
   */
  private GiroExpressProgressBottomSheetFragmentDirections() {
  }

  /**
   * Passes all seven values to the private constructor, which throws IllegalArgumentException for
   * a null headline, description or buttonText. targetResId and the three show flags are not
   * parameters here, so they keep their defaults unless the caller chains the matching setters.
   */
  @NonNull
  public static ActionGiroExpressProgressBottomSheetFragmentToGiroExpressExceptionFragment actionGiroExpressProgressBottomSheetFragmentToGiroExpressExceptionFragment(
      @NonNull String headline, @NonNull String description, int nextResId, int lottieResId,
      @NonNull String buttonText, @Nullable String secondButtonText,
      @Nullable String informationText) {
    return new ActionGiroExpressProgressBottomSheetFragmentToGiroExpressExceptionFragment(headline, description, nextResId, lottieResId, buttonText, secondButtonText, informationText);
  }

  /**
   * Takes no arguments; smmState is optional and can be added afterwards through setSmmState.
   */
  @NonNull
  public static ActionGiroExpressProgressBottomSheetFragmentToGiroExpressErrorWrongDocumentFragment actionGiroExpressProgressBottomSheetFragmentToGiroExpressErrorWrongDocumentFragment(
      ) {
    return new ActionGiroExpressProgressBottomSheetFragmentToGiroExpressErrorWrongDocumentFragment();
  }

  /**
   * The verification target takes no arguments, so a plain ActionOnlyNavDirections holding only
   * the action id is enough.
   */
  @NonNull
  public static NavDirections actionGiroExpressProgressBottomSheetFragmentToGiroExpressVerificationFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_giroExpressProgressBottomSheetFragment_to_giroExpressVerificationFragment);
  }

  /**
   * Instances come only from the outer factory because the constructor is private. Each setter
   * returns the same instance so calls can be chained before the object is handed to navigation.
   */
  public static class ActionGiroExpressProgressBottomSheetFragmentToGiroExpressExceptionFragment implements NavDirections {
    /**
     * Raw map from argument name to a boxed Integer, Boolean or String. Whether a key is present
     * matters as much as its value, because getArguments and equals both branch on containsKey.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionGiroExpressProgressBottomSheetFragmentToGiroExpressExceptionFragment(
        @NonNull String headline, @NonNull String description, int nextResId, int lottieResId,
        @NonNull String buttonText, @Nullable String secondButtonText,
        @Nullable String informationText) {
      // Each non-null check runs before the matching put, so a null argument aborts construction
      // and no partly filled object is returned.
      if (headline == null) {
        throw new IllegalArgumentException("Argument \"headline\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put(StringTable.get(6445), headline);
      if (description == null) {
        throw new IllegalArgumentException("Argument \"description\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("description", description);
      // The constructor always stores nextResId and lottieResId, so their getters later unbox an
      // Integer that is present and never find a missing entry.
      this.arguments.put("nextResId", nextResId);
      this.arguments.put("lottieResId", lottieResId);
      if (buttonText == null) {
        throw new IllegalArgumentException("Argument \"buttonText\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("buttonText", buttonText);
      // The nullable texts are stored even when they are null, so their keys are present and
      // getArguments writes a null String into the Bundle rather than leaving the key out.
      this.arguments.put("secondButtonText", secondButtonText);
      this.arguments.put("informationText", informationText);
    }

    /**
     * Replaces any earlier headline and rejects null just as the constructor does.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public ActionGiroExpressProgressBottomSheetFragmentToGiroExpressExceptionFragment setHeadline(
        @NonNull String headline) {
      if (headline == null) {
        throw new IllegalArgumentException("Argument \"headline\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("headline", headline);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionGiroExpressProgressBottomSheetFragmentToGiroExpressExceptionFragment setDescription(
        @NonNull String description) {
      if (description == null) {
        throw new IllegalArgumentException("Argument \"description\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("description", description);
      return this;
    }

    /**
     * targetResId is not a constructor parameter. Until this setter is called, getArguments writes
     * 0 and getTargetResId returns 0.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public ActionGiroExpressProgressBottomSheetFragmentToGiroExpressExceptionFragment setTargetResId(
        int targetResId) {
      this.arguments.put("targetResId", targetResId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionGiroExpressProgressBottomSheetFragmentToGiroExpressExceptionFragment setNextResId(
        int nextResId) {
      this.arguments.put("nextResId", nextResId);
      return this;
    }

    /**
     * Until this is called, the flag counts as false in getArguments, in the getter and in
     * hashCode. equals still tells an explicit false apart from an unset flag.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public ActionGiroExpressProgressBottomSheetFragmentToGiroExpressExceptionFragment setShowSecondButton(
        boolean showSecondButton) {
      this.arguments.put("showSecondButton", showSecondButton);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionGiroExpressProgressBottomSheetFragmentToGiroExpressExceptionFragment setLottieResId(
        int lottieResId) {
      this.arguments.put("lottieResId", lottieResId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionGiroExpressProgressBottomSheetFragmentToGiroExpressExceptionFragment setButtonText(
        @NonNull String buttonText) {
      if (buttonText == null) {
        throw new IllegalArgumentException("Argument \"buttonText\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("buttonText", buttonText);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionGiroExpressProgressBottomSheetFragmentToGiroExpressExceptionFragment setSecondButtonText(
        @Nullable String secondButtonText) {
      // Null is accepted; the key stays present and holds a null value.
      this.arguments.put("secondButtonText", secondButtonText);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionGiroExpressProgressBottomSheetFragmentToGiroExpressExceptionFragment setInformationText(
        @Nullable String informationText) {
      this.arguments.put("informationText", informationText);
      return this;
    }

    /**
     * Same default rule as showSecondButton: an unset flag reads as false everywhere except the
     * presence check in equals.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public ActionGiroExpressProgressBottomSheetFragmentToGiroExpressExceptionFragment setShowInformation(
        boolean showInformation) {
      this.arguments.put("showInformation", showInformation);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionGiroExpressProgressBottomSheetFragmentToGiroExpressExceptionFragment setShowInfoImage(
        boolean showInfoImage) {
      this.arguments.put("showInfoImage", showInfoImage);
      return this;
    }

    /**
     * Copies only the keys that are present, except for four arguments that always get a value.
     * targetResId falls back to 0, and showSecondButton, showInformation and showInfoImage fall
     * back to false, so the receiving screen always finds those four keys in the Bundle.
     */
    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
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
        // The cast unboxes the stored Integer; setTargetResId only ever stores an int, so the cast
        // matches.
        int targetResId = (int) arguments.get("targetResId");
        __result.putInt("targetResId", targetResId);
      }
      else {
        __result.putInt("targetResId", 0);
      }
      if (arguments.containsKey("nextResId")) {
        int nextResId = (int) arguments.get("nextResId");
        __result.putInt("nextResId", nextResId);
      }
      if (arguments.containsKey("showSecondButton")) {
        boolean showSecondButton = (boolean) arguments.get("showSecondButton");
        __result.putBoolean("showSecondButton", showSecondButton);
      }
      else {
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
      }
      else {
        __result.putBoolean("showInformation", false);
      }
      if (arguments.containsKey("showInfoImage")) {
        boolean showInfoImage = (boolean) arguments.get("showInfoImage");
        __result.putBoolean("showInfoImage", showInfoImage);
      }
      else {
        __result.putBoolean("showInfoImage", false);
      }
      return __result;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int getActionId() {
      // Identifies the graph action to navigate with. equals and hashCode include it as well as
      // the arguments.
      return R.id.action_giroExpressProgressBottomSheetFragment_to_giroExpressExceptionFragment;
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
     * Falls back to the same default as getArguments when the value was never set.
     */
    @SuppressWarnings("unchecked")
    public int getTargetResId() {
      return arguments.containsKey("targetResId") ? (int) arguments.get("targetResId") : 0;
    }

    @SuppressWarnings("unchecked")
    public int getNextResId() {
      // Unboxing is safe here because the constructor always puts nextResId into the map.
      return (int) arguments.get("nextResId");
    }

    @SuppressWarnings("unchecked")
    public boolean getShowSecondButton() {
      // The && short-circuits, so an absent key yields false without unboxing a null.
      return arguments.containsKey("showSecondButton") && (boolean) arguments.get("showSecondButton");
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
      return arguments.containsKey("showInformation") && (boolean) arguments.get("showInformation");
    }

    @SuppressWarnings("unchecked")
    public boolean getShowInfoImage() {
      return arguments.containsKey("showInfoImage") && (boolean) arguments.get("showInfoImage");
    }

    /**
     * For each argument, equals first compares whether the key is present on both sides and then
     * compares the getter values. Example: A was given setShowSecondButton(false) and B never had
     * that setter called. Both getters return false, but only A contains the key, so equals
     * returns false.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionGiroExpressProgressBottomSheetFragmentToGiroExpressExceptionFragment that = (ActionGiroExpressProgressBottomSheetFragmentToGiroExpressExceptionFragment) object;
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

    /**
     * Folds each getter value into the result with multiplier 31 in a fixed order, mapping
     * booleans to 1 or 0 and null strings to 0. Key presence is not hashed, so the A and B from
     * the equals example share a hash code, which the equals/hashCode contract allows.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getHeadline() != null ? getHeadline().hashCode() : 0);
      result = 31 * result + (getDescription() != null ? getDescription().hashCode() : 0);
      result = 31 * result + getTargetResId();
      result = 31 * result + getNextResId();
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

    /**
     * Built from the getters, so unset flags print as false and an unset targetResId prints as 0,
     * just as getArguments would send them.
     */
    @Override
    public String toString() {
      return "ActionGiroExpressProgressBottomSheetFragmentToGiroExpressExceptionFragment(actionId="
          + getActionId() + "){"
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
   * Action to the wrong-document screen with one optional string argument, smmState.
   */
  public static class ActionGiroExpressProgressBottomSheetFragmentToGiroExpressErrorWrongDocumentFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * Starts with an empty map, so smmState is absent until setSmmState is called.
     */
    @SuppressWarnings("unchecked")
    private ActionGiroExpressProgressBottomSheetFragmentToGiroExpressErrorWrongDocumentFragment(
        ) {
    }

    /**
     * Rejects null; an empty string is still accepted and stored as it is.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public ActionGiroExpressProgressBottomSheetFragmentToGiroExpressErrorWrongDocumentFragment setSmmState(
        @NonNull String smmState) {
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
      // When smmState was never set, the Bundle still gets the key with "" so the receiver always
      // finds a value.
      Bundle __result = new Bundle();
      if (arguments.containsKey("smmState")) {
        String smmState = (String) arguments.get("smmState");
        __result.putString("smmState", smmState);
      }
      else {
        __result.putString("smmState", "");
      }
      return __result;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int getActionId() {
      return R.id.action_giroExpressProgressBottomSheetFragment_to_giroExpressErrorWrongDocumentFragment;
    }

    /**
     * Reads the map directly, so before setSmmState is called this returns null. The "" default
     * exists only in getArguments.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public String getSmmState() {
      return (String) arguments.get("smmState");
    }

    /**
     * Compares smmState presence, then its value, then the action id. Two instances that differ
     * only in whether smmState was set are not equal.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionGiroExpressProgressBottomSheetFragmentToGiroExpressErrorWrongDocumentFragment that = (ActionGiroExpressProgressBottomSheetFragmentToGiroExpressErrorWrongDocumentFragment) object;
      String smmStateKey = StringTable.get(8173);
      if (arguments.containsKey(smmStateKey) != that.arguments.containsKey(smmStateKey)) {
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

    /**
     * Combines smmState, with null mapped to 0, and the action id using the same multiplier-31
     * scheme as the other action.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getSmmState() != null ? getSmmState().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionGiroExpressProgressBottomSheetFragmentToGiroExpressErrorWrongDocumentFragment(actionId="
          + getActionId() + "){"
          + "smmState=" + getSmmState()
          + "}";
    }
  }
}
