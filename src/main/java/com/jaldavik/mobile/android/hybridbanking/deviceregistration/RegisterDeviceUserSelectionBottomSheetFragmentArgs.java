/*
 * Stores the two navigation arguments of the user-selection bottom sheet, a
 * PendingDeviceRegistrationPresentation array and a request key string, in a single raw HashMap.
 * Instances come from fromBundle, fromSavedStateHandle or Builder.build. Both readers throw
 * IllegalArgumentException for an absent or null argument, data being checked first. toBundle and
 * toSavedStateHandle copy back only the entries the map holds, and each getter casts its value
 * back to the expected type.
 */
package com.jaldavik.mobile.android.hybridbanking.deviceregistration;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.Arrays;
import java.util.HashMap;

import app.strings.StringTable;

public class RegisterDeviceUserSelectionBottomSheetFragmentArgs implements NavArgs {
  /**
   * Untyped map read by every getter and by equals, hashCode and both writers.
   */
  @SuppressWarnings("unchecked")
  private final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  private RegisterDeviceUserSelectionBottomSheetFragmentArgs() {
  }

  /**
   * Entries are copied one level deep: the map is new, but the array object is shared with the
   * source map.
   */
  @SuppressWarnings("unchecked")
  private RegisterDeviceUserSelectionBottomSheetFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static RegisterDeviceUserSelectionBottomSheetFragmentArgs fromBundle(
      @NonNull Bundle bundle) {
    RegisterDeviceUserSelectionBottomSheetFragmentArgs __result = new RegisterDeviceUserSelectionBottomSheetFragmentArgs();
    // Setting the class loader first lets the bundle recreate the array's elements as their own
    // class rather than failing to find it.
    bundle.setClassLoader(RegisterDeviceUserSelectionBottomSheetFragmentArgs.class.getClassLoader());
    if (bundle.containsKey(StringTable.get(293))) {
      PendingDeviceRegistrationPresentation[] data;
      // The result is a Parcelable[] and cannot be cast to the element type. A new typed array of
      // equal length is filled by arraycopy, so 2 entries become a
      // PendingDeviceRegistrationPresentation[2]. An entry of another type raises
      // ArrayStoreException.
      Parcelable[] __array = bundle.getParcelableArray(StringTable.get(293));
      if (__array != null) {
        data = new PendingDeviceRegistrationPresentation[__array.length];
        System.arraycopy(__array, 0, data, 0, __array.length);
      } else {
        data = null;
      }
      if (data == null) {
        throw new IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put(StringTable.get(293), data);
    } else {
      throw new IllegalArgumentException("Required argument \"data\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("requestKey")) {
      String requestKey;
      requestKey = bundle.getString("requestKey");
      // A present key mapped to null fails just as a missing one does.
      if (requestKey == null) {
        throw new IllegalArgumentException("Argument \"requestKey\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("requestKey", requestKey);
    } else {
      throw new IllegalArgumentException("Required argument \"requestKey\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static RegisterDeviceUserSelectionBottomSheetFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    // Reads each value straight from the handle, with no class loader and no element copy; a wrong
    // stored type fails with ClassCastException at the assignment.
    RegisterDeviceUserSelectionBottomSheetFragmentArgs __result = new RegisterDeviceUserSelectionBottomSheetFragmentArgs();
    if (savedStateHandle.contains("data")) {
      PendingDeviceRegistrationPresentation[] data;
      data = savedStateHandle.get("data");
      if (data == null) {
        throw new IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("data", data);
    } else {
      throw new IllegalArgumentException("Required argument \"data\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("requestKey")) {
      String requestKey;
      requestKey = savedStateHandle.get("requestKey");
      if (requestKey == null) {
        throw new IllegalArgumentException("Argument \"requestKey\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("requestKey", requestKey);
    } else {
      throw new IllegalArgumentException("Required argument \"requestKey\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public PendingDeviceRegistrationPresentation[] getData() {
    // The stored array is returned directly, so modifying its elements changes what this instance
    // holds.
    return (PendingDeviceRegistrationPresentation[]) arguments.get("data");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getRequestKey() {
    return (String) arguments.get("requestKey");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Each key is written only when present in the map, so an instance with neither yields an
    // empty Bundle.
    if (arguments.containsKey("data")) {
      PendingDeviceRegistrationPresentation[] data = (PendingDeviceRegistrationPresentation[]) arguments.get("data");
      __result.putParcelableArray("data", data);
    }
    if (arguments.containsKey("requestKey")) {
      String requestKey = (String) arguments.get("requestKey");
      __result.putString("requestKey", requestKey);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // Mirrors toBundle, setting on a fresh handle only the keys the map contains.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("data")) {
      PendingDeviceRegistrationPresentation[] data = (PendingDeviceRegistrationPresentation[]) arguments.get("data");
      __result.set("data", data);
    }
    if (arguments.containsKey("requestKey")) {
      String requestKey = (String) arguments.get("requestKey");
      __result.set("requestKey", requestKey);
    }
    return __result;
  }

  @Override
  @SuppressWarnings("unchecked")
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    RegisterDeviceUserSelectionBottomSheetFragmentArgs that = (RegisterDeviceUserSelectionBottomSheetFragmentArgs) object;
    // Presence of each key must agree before the values are compared. The arrays are compared by
    // reference, so equal contents in distinct arrays make the instances unequal.
    if (arguments.containsKey("data") != that.arguments.containsKey("data")) {
      return false;
    }
    if (getData() != null ? !getData().equals(that.getData()) : that.getData() != null) {
      return false;
    }
    if (arguments.containsKey("requestKey") != that.arguments.containsKey("requestKey")) {
      return false;
    }
    if (getRequestKey() != null ? !getRequestKey().equals(that.getRequestKey()) : that.getRequestKey() != null) {
      return false;
    }
    return true;
  }

  @Override
  @SuppressWarnings("unchecked")
  public int hashCode() {
    // Uses multiplier 31 over data then requestKey. A null array hashes to 0 through
    // Arrays.hashCode, so an instance with neither value gives 31 * 31 = 961.
    int result = 1;
    result = 31 * result + Arrays.hashCode(getData());
    result = 31 * result + (getRequestKey() != null ? getRequestKey().hashCode() : 0);
    return result;
  }

  @Override
  @SuppressWarnings("unchecked")
  public String toString() {
    // The array shows as its default type-and-hash form, not as a list of its elements.
    return "RegisterDeviceUserSelectionBottomSheetFragmentArgs{"
        + "data=" + getData()
        + ", requestKey=" + getRequestKey()
        + "}";
  }

  /**
   * Mutable holder for assembling arguments; build turns its current map into a new instance.
   */
  public static final class Builder {
    @SuppressWarnings("unchecked")
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(RegisterDeviceUserSelectionBottomSheetFragmentArgs original) {
      // Copies every entry of the given instance, keeping a reference to the same array.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull PendingDeviceRegistrationPresentation[] data,
        @NonNull String requestKey) {
      if (data == null) {
        throw new IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put(StringTable.get(18611), data);
      if (requestKey == null) {
        throw new IllegalArgumentException("Argument \"requestKey\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("requestKey", requestKey);
    }

    @NonNull
    public RegisterDeviceUserSelectionBottomSheetFragmentArgs build() {
      // The map is copied on construction, so later setters on this builder do not alter the
      // returned instance.
      RegisterDeviceUserSelectionBottomSheetFragmentArgs result = new RegisterDeviceUserSelectionBottomSheetFragmentArgs(arguments);
      return result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Builder setData(@NonNull PendingDeviceRegistrationPresentation[] data) {
      if (data == null) {
        throw new IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("data", data);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Builder setRequestKey(@NonNull String requestKey) {
      // Rejects only null; an empty request key is stored as given.
      if (requestKey == null) {
        throw new IllegalArgumentException("Argument \"requestKey\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("requestKey", requestKey);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public PendingDeviceRegistrationPresentation[] getData() {
      return (PendingDeviceRegistrationPresentation[]) arguments.get("data");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getRequestKey() {
      return (String) arguments.get("requestKey");
    }
  }
}
