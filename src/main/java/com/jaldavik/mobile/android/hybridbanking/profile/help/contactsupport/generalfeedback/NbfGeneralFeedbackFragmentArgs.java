/*
 * Reads, writes and copies the fromSummary flag passed to the general-feedback screen. fromBundle
 * and fromSavedStateHandle turn navigation arguments or saved state into an instance, defaulting
 * the flag to false when it is absent. toBundle and toSavedStateHandle go the other way and also
 * write false when there is no entry. The Builder copies an instance's map and lets the flag be
 * changed, and build copies that map into a new instance.
 */
package com.jaldavik.mobile.android.hybridbanking.profile.help.contactsupport.generalfeedback;

import android.os.Bundle;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

import app.strings.StringTable;

public class NbfGeneralFeedbackFragmentArgs implements NavArgs {
  /**
   * Raw map from argument name to boxed value; getFromSummary reads it under the literal key
   * "fromSummary".
   */
  private final HashMap arguments = new HashMap();

  private NbfGeneralFeedbackFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private NbfGeneralFeedbackFragmentArgs(HashMap argumentsMap) {
    // Copies the entries, so later changes to the Builder do not reach the built instance.
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static NbfGeneralFeedbackFragmentArgs fromBundle(Bundle bundle) {
    NbfGeneralFeedbackFragmentArgs __result = new NbfGeneralFeedbackFragmentArgs();
    bundle.setClassLoader(NbfGeneralFeedbackFragmentArgs.class.getClassLoader());
    // The key comes from StringTable at this index. It is used both to test the Bundle and to
    // store into the map, and the else branch stores false under that same key.
    String key = StringTable.get(6304);
    if (bundle.containsKey(key)) {
      boolean fromSummary;
      fromSummary = bundle.getBoolean(key);
      __result.arguments.put(key, fromSummary);
    } else {
      __result.arguments.put(key, false);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public static NbfGeneralFeedbackFragmentArgs fromSavedStateHandle(
      SavedStateHandle savedStateHandle) {
    NbfGeneralFeedbackFragmentArgs __result = new NbfGeneralFeedbackFragmentArgs();
    // Unlike fromBundle, this path uses the literal key; a missing entry yields false.
    if (savedStateHandle.contains("fromSummary")) {
      boolean fromSummary;
      fromSummary = savedStateHandle.<Boolean>get("fromSummary");
      __result.arguments.put("fromSummary", fromSummary);
    } else {
      __result.arguments.put("fromSummary", false);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public boolean getFromSummary() {
    return (boolean) arguments.get("fromSummary");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Writes false when there is no entry, so the resulting Bundle always holds the flag.
    if (arguments.containsKey("fromSummary")) {
      boolean fromSummary = (boolean) arguments.get("fromSummary");
      __result.putBoolean("fromSummary", fromSummary);
    } else {
      __result.putBoolean("fromSummary", false);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("fromSummary")) {
      boolean fromSummary = (boolean) arguments.get("fromSummary");
      __result.set("fromSummary", fromSummary);
    } else {
      __result.set("fromSummary", false);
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
    NbfGeneralFeedbackFragmentArgs that = (NbfGeneralFeedbackFragmentArgs) object;
    if (arguments.containsKey("fromSummary") != that.arguments.containsKey("fromSummary")) {
      return false;
    }
    if (getFromSummary() != that.getFromSummary()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Only the flag feeds the hash: false gives 31 and true gives 32, which matches equals, since
    // that compares nothing else.
    result = 31 * result + (getFromSummary() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "NbfGeneralFeedbackFragmentArgs{" + "fromSummary=" + getFromSummary()
        + "}";
  }

  /**
   * Starts empty or from a copy of an existing instance's entries. Because of the copy,
   * setFromSummary on the Builder leaves the source instance unchanged.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder() {
    }

    @SuppressWarnings("unchecked")
    public Builder(NbfGeneralFeedbackFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public NbfGeneralFeedbackFragmentArgs build() {
      NbfGeneralFeedbackFragmentArgs result = new NbfGeneralFeedbackFragmentArgs(arguments);
      return result;
    }

    @SuppressWarnings("unchecked")
    public Builder setFromSummary(boolean fromSummary) {
      this.arguments.put("fromSummary", fromSummary);
      return this;
    }

    @SuppressWarnings("unchecked")
    public boolean getFromSummary() {
      // Looks up the entry under the key StringTable returns for this index. Unboxing throws
      // NullPointerException when there is no entry under that key.
      return (boolean) arguments.get(StringTable.get(1177));
    }
  }
}
