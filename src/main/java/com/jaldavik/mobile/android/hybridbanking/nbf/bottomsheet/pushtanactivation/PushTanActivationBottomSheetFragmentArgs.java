/*
 * Holds the single loginName navigation argument for the push-TAN activation bottom sheet in a raw
 * HashMap, and converts it to and from a Bundle or a SavedStateHandle. The fromBundle and
 * fromSavedStateHandle factories require the value to be present and non-null and throw
 * IllegalArgumentException otherwise. The Builder fills its own map, and build copies that map
 * into a new instance. toBundle and toSavedStateHandle write out only what the map holds, and
 * equality, hashing and toString look only at loginName.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.bottomsheet.pushtanactivation;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

import app.strings.StringTable;

public class PushTanActivationBottomSheetFragmentArgs implements NavArgs {
  /**
   * Keys are argument names and values are the argument objects; the outer class exposes no
   * mutator, so the map is filled only by the factories or the Builder before the instance is
   * handed out.
   */
  private final HashMap arguments = new HashMap();

  private PushTanActivationBottomSheetFragmentArgs() {
  }

  /**
   * Copies the entries, so changes made to the builder after build do not reach the built
   * instance.
   */
  private PushTanActivationBottomSheetFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  public static PushTanActivationBottomSheetFragmentArgs fromBundle(@NonNull Bundle bundle) {
    PushTanActivationBottomSheetFragmentArgs __result = new PushTanActivationBottomSheetFragmentArgs();
    // Sets the class loader before any read, so the Bundle unparcels its contents with this app's
    // loader.
    bundle.setClassLoader(PushTanActivationBottomSheetFragmentArgs.class.getClassLoader());
    // The key comes from StringTable.lookup(1992), and that same lookup is used for the presence
    // check, the read and the stored key.
    if (bundle.containsKey(StringTable.lookup(1992))) {
      String loginName;
      loginName = bundle.getString(StringTable.lookup(1992));
      // A key that is present but mapped to null is rejected just like a missing key, so a built
      // instance never holds a null loginName from this path.
      if (loginName == null) {
        throw new IllegalArgumentException("Argument \"loginName\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put(StringTable.lookup(1992), loginName);
    } else {
      throw new IllegalArgumentException("Required argument \"loginName\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static PushTanActivationBottomSheetFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    PushTanActivationBottomSheetFragmentArgs __result = new PushTanActivationBottomSheetFragmentArgs();
    // Unlike fromBundle, this factory reads and stores under the literal "loginName" key.
    if (savedStateHandle.contains("loginName")) {
      String loginName;
      loginName = (String) savedStateHandle.get("loginName");
      if (loginName == null) {
        throw new IllegalArgumentException("Argument \"loginName\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("loginName", loginName);
    } else {
      throw new IllegalArgumentException("Required argument \"loginName\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  public String getLoginName() {
    return (String) arguments.get("loginName");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // The containsKey guard means an instance whose map lacks the key yields an empty Bundle
    // instead of one with a null entry.
    if (arguments.containsKey("loginName")) {
      String loginName = (String) arguments.get("loginName");
      __result.putString("loginName", loginName);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("loginName")) {
      String loginName = (String) arguments.get("loginName");
      __result.set("loginName", loginName);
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
    PushTanActivationBottomSheetFragmentArgs that = (PushTanActivationBottomSheetFragmentArgs) object;
    // Key presence must match first; the values are then compared with equals, and two nulls count
    // as equal.
    if (arguments.containsKey("loginName") != that.arguments.containsKey("loginName")) {
      return false;
    }
    if (getLoginName() != null ? !getLoginName().equals(that.getLoginName()) : that.getLoginName() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Starting from 1 gives, for loginName "a", 31 * 1 + 97 = 128; a missing name gives 31.
    result = 31 * result + (getLoginName() != null ? getLoginName().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "PushTanActivationBottomSheetFragmentArgs{loginName=" + getLoginName() + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Copies the original's entries, so editing this builder leaves the original args unchanged.
     */
    public Builder(PushTanActivationBottomSheetFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public Builder(@NonNull String loginName) {
      if (loginName == null) {
        throw new IllegalArgumentException("Argument \"loginName\" is marked as non-null but was passed a null value.");
      }
      // Stores the name under the key from StringTable.lookup(17457), while setLoginName and
      // getLoginName use the literal "loginName".
      this.arguments.put(StringTable.lookup(17457), loginName);
    }

    @NonNull
    public PushTanActivationBottomSheetFragmentArgs build() {
      PushTanActivationBottomSheetFragmentArgs result = new PushTanActivationBottomSheetFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setLoginName(@NonNull String loginName) {
      if (loginName == null) {
        throw new IllegalArgumentException("Argument \"loginName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("loginName", loginName);
      return this;
    }

    @NonNull
    public String getLoginName() {
      return (String) arguments.get("loginName");
    }
  }
}
