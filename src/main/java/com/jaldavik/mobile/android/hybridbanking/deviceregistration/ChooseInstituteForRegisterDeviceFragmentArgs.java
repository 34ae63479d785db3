/*
 * Holds two navigation arguments in one raw HashMap: an array of
 * PendingDeviceRegistrationPresentation and a request key string. fromBundle and
 * fromSavedStateHandle fill the map from a Bundle or a SavedStateHandle. Each throws
 * IllegalArgumentException when an argument is absent or null, checking data before requestKey.
 * toBundle and toSavedStateHandle write back whichever entries the map holds. The Builder keeps
 * its own map, which build copies into a new instance, and the getters cast map values back to
 * their types.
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

public class ChooseInstituteForRegisterDeviceFragmentArgs implements NavArgs {
  /**
   * Raw map shared by the getters, writers, equals and hashCode; values are cast on the way out.
   */
  @SuppressWarnings("unchecked")
  private final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  private ChooseInstituteForRegisterDeviceFragmentArgs() {
  }

  /**
   * putAll copies the entries, so later changes to the given map do not reach this instance,
   * though the array itself is the same object.
   */
  @SuppressWarnings("unchecked")
  private ChooseInstituteForRegisterDeviceFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static ChooseInstituteForRegisterDeviceFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ChooseInstituteForRegisterDeviceFragmentArgs __result = new ChooseInstituteForRegisterDeviceFragmentArgs();
    // Gives the bundle this class's loader before any parcelable is read, so the array elements
    // can be restored as their own type.
    bundle.setClassLoader(ChooseInstituteForRegisterDeviceFragmentArgs.class.getClassLoader());
    if (bundle.containsKey(StringTable.get(19000))) {
      PendingDeviceRegistrationPresentation[] data;
      // getParcelableArray yields a Parcelable[], which cannot be cast to the element type. Each
      // entry is copied into a typed array of the same length, so 3 entries give a
      // PendingDeviceRegistrationPresentation[3]. arraycopy throws ArrayStoreException if an entry
      // is of another type.
      Parcelable[] __array = bundle.getParcelableArray(StringTable.get(19000));
      if (__array != null) {
        data = new PendingDeviceRegistrationPresentation[__array.length];
        System.arraycopy(__array, 0, data, 0, __array.length);
      } else {
        data = null;
      }
      if (data == null) {
        throw new IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put(StringTable.get(19000), data);
    } else {
      throw new IllegalArgumentException("Required argument \"data\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("requestKey")) {
      String requestKey;
      requestKey = bundle.getString("requestKey");
      // A key present with a null value is refused just like a missing key.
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
  public static ChooseInstituteForRegisterDeviceFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    // Unlike fromBundle, the array is taken as stored with no copy, and no class loader is set.
    ChooseInstituteForRegisterDeviceFragmentArgs __result = new ChooseInstituteForRegisterDeviceFragmentArgs();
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
    // Returns the stored array itself, so changes to its elements show through this instance.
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
    // Writes each entry only if the map holds it; with neither key present the result is an empty
    // Bundle.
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
    // Same rule as toBundle: only keys present in the map are set on the new handle.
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
    ChooseInstituteForRegisterDeviceFragmentArgs that = (ChooseInstituteForRegisterDeviceFragmentArgs) object;
    // Key presence must match before values are compared. Arrays use Object.equals, so two
    // instances holding separate arrays with equal contents are not equal.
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
    // Combines the parts with multiplier 31. Arrays.hashCode(null) is 0, so with no data and no
    // key the result is 31 * (31 * 1 + 0) + 0 = 961.
    int result = 1;
    result = 31 * result + Arrays.hashCode(getData());
    result = 31 * result + (getRequestKey() != null ? getRequestKey().hashCode() : 0);
    return result;
  }

  @Override
  @SuppressWarnings("unchecked")
  public String toString() {
    // The array is printed through its default toString, as a type and hash, not as its elements.
    return "ChooseInstituteForRegisterDeviceFragmentArgs{"
        + "data=" + getData()
        + ", requestKey=" + getRequestKey()
        + "}";
  }

  /**
   * Mutable counterpart for building or changing arguments; its map is separate from any instance
   * built from it.
   */
  public static final class Builder {
    @SuppressWarnings("unchecked")
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(ChooseInstituteForRegisterDeviceFragmentArgs original) {
      // Starts from all entries of an existing instance, sharing the same array reference.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull PendingDeviceRegistrationPresentation[] data,
        @NonNull String requestKey) {
      if (data == null) {
        throw new IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put(StringTable.get(14781), data);
      if (requestKey == null) {
        throw new IllegalArgumentException("Argument \"requestKey\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("requestKey", requestKey);
    }

    @NonNull
    public ChooseInstituteForRegisterDeviceFragmentArgs build() {
      // The constructor copies the map, so setting values on this builder after build leaves the
      // returned instance unchanged.
      ChooseInstituteForRegisterDeviceFragmentArgs result = new ChooseInstituteForRegisterDeviceFragmentArgs(arguments);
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
      // Same null rule as setData; an empty string is accepted.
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
