/*
 * Holds two required arguments, a TurnoverCategoryEditMode and an int array, in a private map and
 * converts them to and from a Bundle or a SavedStateHandle. fromBundle and fromSavedStateHandle
 * are the entry points for received arguments, and each throws IllegalArgumentException when an
 * entry is missing or null. toBundle and toSavedStateHandle write the map back out. The nested
 * Builder assembles a new set, either from scratch or by copying an existing instance. Instances
 * have no setters: only the Builder changes values, and build() copies them into a fresh instance.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.turnover.details.category;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;

import app.strings.StringTable;

public class NbfTurnoverCategoryEditFragmentArgs implements NavArgs {
  /**
   * Backing store for every argument. Getters and the to* methods look entries up by the literal
   * keys "mode" and "categoriesInUse". equals distinguishes a key that is absent from one mapped
   * to null.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Used by the two factory methods, which fill the map one validated entry at a time.
   */
  private NbfTurnoverCategoryEditFragmentArgs() {
  }

  /**
   * Used by Builder.build(). putAll copies the entries, so later Builder changes do not reach this
   * instance, though the int array object itself is shared.
   */
  private NbfTurnoverCategoryEditFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static NbfTurnoverCategoryEditFragmentArgs fromBundle(@NonNull Bundle bundle) {
    NbfTurnoverCategoryEditFragmentArgs __result = new NbfTurnoverCategoryEditFragmentArgs();
    // The Bundle needs this class loader to rebuild a Parcelable or Serializable mode value of an
    // app class when the entry is first read.
    bundle.setClassLoader(NbfTurnoverCategoryEditFragmentArgs.class.getClassLoader());
    if (bundle.containsKey(StringTable.get(1175))) {
      TurnoverCategoryEditMode mode;
      // The check is on the class, not the value, so it either passes on every call or throws
      // UnsupportedOperationException on every call. An enum is Serializable and passes.
      if (Parcelable.class.isAssignableFrom(TurnoverCategoryEditMode.class) || Serializable.class.isAssignableFrom(TurnoverCategoryEditMode.class)) {
        mode = (TurnoverCategoryEditMode) bundle.get(StringTable.get(1175));
      } else {
        throw new UnsupportedOperationException(TurnoverCategoryEditMode.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // A key mapped to null is rejected just like a missing key, so once this method returns,
      // mode is non-null.
      if (mode == null) {
        throw new IllegalArgumentException("Argument \"mode\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put(StringTable.get(1175), mode);
    } else {
      throw new IllegalArgumentException("Required argument \"mode\" is missing and does not have an android:defaultValue");
    }
    // Only null is refused. An empty array is a valid value and is stored as given.
    if (bundle.containsKey("categoriesInUse")) {
      int[] categoriesInUse;
      categoriesInUse = bundle.getIntArray("categoriesInUse");
      if (categoriesInUse == null) {
        throw new IllegalArgumentException("Argument \"categoriesInUse\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("categoriesInUse", categoriesInUse);
    } else {
      throw new IllegalArgumentException("Required argument \"categoriesInUse\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static NbfTurnoverCategoryEditFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    NbfTurnoverCategoryEditFragmentArgs __result = new NbfTurnoverCategoryEditFragmentArgs();
    // Unlike fromBundle, no type check or class loader step is done: the handle already holds
    // objects, and a value of the wrong type fails the cast with ClassCastException.
    if (savedStateHandle.contains("mode")) {
      TurnoverCategoryEditMode mode;
      mode = (TurnoverCategoryEditMode) savedStateHandle.get("mode");
      if (mode == null) {
        throw new IllegalArgumentException("Argument \"mode\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("mode", mode);
    } else {
      throw new IllegalArgumentException("Required argument \"mode\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("categoriesInUse")) {
      int[] categoriesInUse;
      categoriesInUse = (int[]) savedStateHandle.get("categoriesInUse");
      if (categoriesInUse == null) {
        throw new IllegalArgumentException("Argument \"categoriesInUse\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("categoriesInUse", categoriesInUse);
    } else {
      throw new IllegalArgumentException("Required argument \"categoriesInUse\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public TurnoverCategoryEditMode getMode() {
    return (TurnoverCategoryEditMode) arguments.get("mode");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public int[] getCategoriesInUse() {
    // Returns the stored array itself, so writes by the caller change what this instance, and any
    // copy sharing the array, holds.
    return (int[]) arguments.get("categoriesInUse");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("mode")) {
      TurnoverCategoryEditMode mode = (TurnoverCategoryEditMode) arguments.get("mode");
      // A null mode goes through putParcelable because Parcelable.class.cast(null) succeeds. A
      // non-null enum value that does not implement Parcelable is Serializable and takes the
      // putSerializable branch.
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
      // The array reference is put as is, without a copy.
      __result.putIntArray("categoriesInUse", categoriesInUse);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("mode")) {
      TurnoverCategoryEditMode mode = (TurnoverCategoryEditMode) arguments.get("mode");
      // Same branch choice as toBundle, so both outputs carry mode in the same form.
      if (Parcelable.class.isAssignableFrom(TurnoverCategoryEditMode.class) || mode == null) {
        __result.set("mode", Parcelable.class.cast(mode));
      } else if (Serializable.class.isAssignableFrom(TurnoverCategoryEditMode.class)) {
        __result.set("mode", Serializable.class.cast(mode));
      } else {
        throw new UnsupportedOperationException(TurnoverCategoryEditMode.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("categoriesInUse")) {
      int[] categoriesInUse = (int[]) arguments.get("categoriesInUse");
      __result.set("categoriesInUse", categoriesInUse);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    // The getClass comparison means an instance of a subclass never equals an instance of this
    // class.
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    NbfTurnoverCategoryEditFragmentArgs that = (NbfTurnoverCategoryEditFragmentArgs) object;
    // Presence is compared before values, so a missing key and a key mapped to null count as
    // different.
    if (arguments.containsKey("mode") != that.arguments.containsKey("mode")) {
        return false;
    }
    if (getMode() != null ? !getMode().equals(that.getMode()) : that.getMode() != null) {
        return false;
    }
    if (arguments.containsKey("categoriesInUse") != that.arguments.containsKey("categoriesInUse")) {
        return false;
    }
    if (getCategoriesInUse() != null ? !getCategoriesInUse().equals(that.getCategoriesInUse()) : that.getCategoriesInUse() != null) {
        return false;
    }
    return true;
  }

  @SuppressWarnings("unchecked")
  @Override
  public int hashCode() {
    // Combines the two values with multiplier 31. A null mode adds 0 and Arrays.hashCode(null) is
    // 0, so an instance with neither value hashes to 31 * (31 * 1 + 0) + 0 = 961. A non-null array
    // is hashed by its contents.
    int result = 1;
    result = 31 * result + (getMode() != null ? getMode().hashCode() : 0);
    result = 31 * result + Arrays.hashCode(getCategoriesInUse());
    return result;
  }

  @SuppressWarnings("unchecked")
  @Override
  public String toString() {
    return "NbfTurnoverCategoryEditFragmentArgs{"
        + "mode=" + getMode()
        + ", categoriesInUse=" + getCategoriesInUse()
        + "}";
  }

  /**
   * Mutable assembler for a new argument set. It owns its own map, separate from any instance it
   * was copied from.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(NbfTurnoverCategoryEditFragmentArgs original) {
      // Copies every entry of the original; the int array reference is shared, not duplicated.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull TurnoverCategoryEditMode mode, @NonNull int[] categoriesInUse) {
      if (mode == null) {
        throw new IllegalArgumentException("Argument \"mode\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put(StringTable.get(7378), mode);
      if (categoriesInUse == null) {
        throw new IllegalArgumentException("Argument \"categoriesInUse\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("categoriesInUse", categoriesInUse);
    }

    @NonNull
    public NbfTurnoverCategoryEditFragmentArgs build() {
      // Each call creates a separate instance with its own copy of the map, so the Builder can be
      // changed and built again.
      NbfTurnoverCategoryEditFragmentArgs result = new NbfTurnoverCategoryEditFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setMode(@NonNull TurnoverCategoryEditMode mode) {
      // Like the factories, the setters reject null, and they return this for chaining.
      if (mode == null) {
        throw new IllegalArgumentException("Argument \"mode\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("mode", mode);
      return this;
    }

    @NonNull
    public Builder setCategoriesInUse(@NonNull int[] categoriesInUse) {
      if (categoriesInUse == null) {
        throw new IllegalArgumentException("Argument \"categoriesInUse\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("categoriesInUse", categoriesInUse);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public TurnoverCategoryEditMode getMode() {
      // Reads the Builder's current value, which reflects the latest setter call.
      return (TurnoverCategoryEditMode) arguments.get("mode");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public int[] getCategoriesInUse() {
      return (int[]) arguments.get("categoriesInUse");
    }
  }
}
