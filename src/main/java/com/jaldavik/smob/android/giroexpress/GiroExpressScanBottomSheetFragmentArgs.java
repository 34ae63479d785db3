/*
 * Reads and writes the scan bottom sheet's arguments: a required abort type, two int progress
 * values used as string resource ids, and a cancelable flag. fromBundle and fromSavedStateHandle
 * fill a private map and supply defaults for the three optional values. They throw
 * IllegalArgumentException when the abort type is absent or null. toBundle and toSavedStateHandle
 * write the map back out under the same keys. The Builder assembles an instance in code, starting
 * either from an abort type or from a copy of existing arguments.
 */
package com.jaldavik.smob.android.giroexpress;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.giroexpress.viewmodel.AbortType;

import java.io.Serializable;
import java.util.HashMap;

import app.strings.StringTable;

public class GiroExpressScanBottomSheetFragmentArgs implements NavArgs {
  /**
   * After fromBundle or fromSavedStateHandle the map holds all four keys, which lets the getters
   * unbox without presence checks.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Used only by the static factories, which fill the map themselves.
   */
  private GiroExpressScanBottomSheetFragmentArgs() {
  }

  private GiroExpressScanBottomSheetFragmentArgs(HashMap argumentsMap) {
    // Copies the builder's map, so later setter calls on that builder do not change the built
    // instance.
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static GiroExpressScanBottomSheetFragmentArgs fromBundle(@NonNull Bundle bundle) {
    GiroExpressScanBottomSheetFragmentArgs __result = new GiroExpressScanBottomSheetFragmentArgs();
    // Gives the Bundle this class's loader so it can unmarshal the AbortType value when that value
    // is a Parcelable or Serializable object.
    bundle.setClassLoader(GiroExpressScanBottomSheetFragmentArgs.class.getClassLoader());
    String key = StringTable.get(0xad1);
    if (bundle.containsKey(key)) {
      int progressHeadline;
      progressHeadline = bundle.getInt(key);
      __result.arguments.put(key, progressHeadline);
    } else {
      __result.arguments.put(key, R.string.gex_scan_card_progress_headline);
    }
    // A missing optional key gets the same default as in the directions class, e.g. a bundle
    // without progressText yields the gex_scan_card_progress_text resource id.
    if (bundle.containsKey("progressText")) {
      int progressText;
      progressText = bundle.getInt("progressText");
      __result.arguments.put("progressText", progressText);
    } else {
      __result.arguments.put("progressText", R.string.gex_scan_card_progress_text);
    }
    if (bundle.containsKey("cancelable")) {
      boolean cancelable;
      cancelable = bundle.getBoolean("cancelable");
      __result.arguments.put("cancelable", cancelable);
    } else {
      __result.arguments.put("cancelable", false);
    }
    if (bundle.containsKey("abortType")) {
      // Checks the type before reading, so an AbortType that implements neither Parcelable nor
      // Serializable fails with UnsupportedOperationException.
      if (!Parcelable.class.isAssignableFrom(AbortType.class) && !Serializable.class.isAssignableFrom(AbortType.class)) {
        throw new UnsupportedOperationException(AbortType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      AbortType abortType;
      abortType = (AbortType) bundle.get("abortType");
      // A key that is present but holds null is rejected just like a missing key, only with a
      // different message.
      if (abortType == null) {
        throw new IllegalArgumentException("Argument \"abortType\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("abortType", abortType);
    } else {
      // abortType has no default, so every bundle passed here must carry it.
      throw new IllegalArgumentException("Required argument \"abortType\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static GiroExpressScanBottomSheetFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    // Follows the same rules as fromBundle, but the handle stores plain objects, so no class
    // loader is set and no interface check is done.
    GiroExpressScanBottomSheetFragmentArgs __result = new GiroExpressScanBottomSheetFragmentArgs();
    if (savedStateHandle.contains("progressHeadline")) {
      int progressHeadline;
      // Unboxing the Integer throws NullPointerException if the key is present but maps to null.
      progressHeadline = savedStateHandle.<Integer>get("progressHeadline");
      __result.arguments.put("progressHeadline", progressHeadline);
    } else {
      __result.arguments.put("progressHeadline", R.string.gex_scan_card_progress_headline);
    }
    if (savedStateHandle.contains("progressText")) {
      int progressText;
      progressText = savedStateHandle.<Integer>get("progressText");
      __result.arguments.put("progressText", progressText);
    } else {
      __result.arguments.put("progressText", R.string.gex_scan_card_progress_text);
    }
    if (savedStateHandle.contains("cancelable")) {
      boolean cancelable;
      cancelable = savedStateHandle.<Boolean>get("cancelable");
      __result.arguments.put("cancelable", cancelable);
    } else {
      __result.arguments.put("cancelable", false);
    }
    if (savedStateHandle.contains("abortType")) {
      AbortType abortType;
      abortType = savedStateHandle.<AbortType>get("abortType");
      if (abortType == null) {
        throw new IllegalArgumentException("Argument \"abortType\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("abortType", abortType);
    } else {
      throw new IllegalArgumentException("Required argument \"abortType\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings({"unchecked","GetterOnBuilder"})
  public int getProgressHeadline() {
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

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // The else branches apply when the map lacks a key, for instance in an instance built from a
    // Builder whose optional setters were never called.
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
      // Parcelable is chosen when AbortType implements it or the value is null, otherwise
      // Serializable, otherwise UnsupportedOperationException.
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

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // Mirrors toBundle entry for entry, with the same keys, defaults and type rules, but stores
    // into a fresh SavedStateHandle.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("progressHeadline")) {
      int progressHeadline = (int) arguments.get("progressHeadline");
      __result.set("progressHeadline", progressHeadline);
    } else {
      __result.set("progressHeadline", R.string.gex_scan_card_progress_headline);
    }
    if (arguments.containsKey("progressText")) {
      int progressText = (int) arguments.get("progressText");
      __result.set("progressText", progressText);
    } else {
      __result.set("progressText", R.string.gex_scan_card_progress_text);
    }
    if (arguments.containsKey("cancelable")) {
      boolean cancelable = (boolean) arguments.get("cancelable");
      __result.set("cancelable", cancelable);
    } else {
      __result.set("cancelable", false);
    }
    if (arguments.containsKey("abortType")) {
      AbortType abortType = (AbortType) arguments.get("abortType");
      if (Parcelable.class.isAssignableFrom(AbortType.class) || abortType == null) {
        __result.set("abortType", Parcelable.class.cast(abortType));
      } else if (Serializable.class.isAssignableFrom(AbortType.class)) {
        __result.set("abortType", Serializable.class.cast(abortType));
      } else {
        throw new UnsupportedOperationException(AbortType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    GiroExpressScanBottomSheetFragmentArgs that = (GiroExpressScanBottomSheetFragmentArgs) object;
    if (arguments.containsKey("progressHeadline") != that.arguments.containsKey("progressHeadline")) {
      return false;
    }
    // Unlike the directions class, the values are compared without a presence guard. Both
    // instances must therefore hold every key, or the getters throw NullPointerException.
    if (getProgressHeadline() != that.getProgressHeadline()) {
      return false;
    }
    if (arguments.containsKey("progressText") != that.arguments.containsKey("progressText")) {
      return false;
    }
    if (getProgressText() != that.getProgressText()) {
      return false;
    }
    if (arguments.containsKey("cancelable") != that.arguments.containsKey("cancelable")) {
      return false;
    }
    if (getCancelable() != that.getCancelable()) {
      return false;
    }
    if (arguments.containsKey("abortType") != that.arguments.containsKey("abortType")) {
      return false;
    }
    if (getAbortType() != null ? !getAbortType().equals(that.getAbortType()) : that.getAbortType() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // No action id is mixed in here. Worked example with headline 2, text 3, cancelable false and
    // a null abort type: 31+2 = 33, 33*31+3 = 1026, 1026*31+0 = 31806, 31806*31+0 = 985986.
    result = 31 * result + getProgressHeadline();
    result = 31 * result + getProgressText();
    result = 31 * result + (getCancelable() ? 1 : 0);
    result = 31 * result + ((getAbortType() != null) ? getAbortType().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "GiroExpressScanBottomSheetFragmentArgs{"
        + "progressHeadline=" + getProgressHeadline()
        + ", progressText=" + getProgressText()
        + ", cancelable=" + getCancelable()
        + ", abortType=" + getAbortType()
        + "}";
  }

  /**
   * Collects values in its own map; build hands a copy to a new instance, so one builder can
   * produce several independent argument sets.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Copies every entry of the given arguments; a null original throws NullPointerException when
     * its map is read.
     */
    public Builder(GiroExpressScanBottomSheetFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull AbortType abortType) {
      // Rejects null up front because abortType is the one value with no default.
      if (abortType == null) {
        throw new IllegalArgumentException("Argument \"abortType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put(StringTable.get(0x1ad4), abortType);
    }

    @NonNull
    public GiroExpressScanBottomSheetFragmentArgs build() {
      GiroExpressScanBottomSheetFragmentArgs result = new GiroExpressScanBottomSheetFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setProgressHeadline(int progressHeadline) {
      // Stores the value without checks; any int is accepted, though readers treat it as a string
      // resource id.
      this.arguments.put("progressHeadline", progressHeadline);
      return this;
    }

    @NonNull
    public Builder setProgressText(int progressText) {
      this.arguments.put("progressText", progressText);
      return this;
    }

    @NonNull
    public Builder setCancelable(boolean cancelable) {
      this.arguments.put("cancelable", cancelable);
      return this;
    }

    @NonNull
    public Builder setAbortType(@NonNull AbortType abortType) {
      if (abortType == null) {
        throw new IllegalArgumentException("Argument \"abortType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("abortType", abortType);
      return this;
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    public int getProgressHeadline() {
      // Throws NullPointerException until setProgressHeadline is called, unless the builder was
      // copied from an instance that already holds the key.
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
      // Returns the abort type stored by either constructor or by setAbortType; setAbortType never
      // stores null.
      return (AbortType) arguments.get("abortType");
    }
  }
}
