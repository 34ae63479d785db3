/*
 * Holds one required string argument for a navigation destination and converts it between a
 * Bundle, a SavedStateHandle and this object. The two static factories check that the value is
 * present and non-null, and throw IllegalArgumentException if it is not. The toBundle and
 * toSavedStateHandle methods write the stored entries back out. Builder collects values in its own
 * map, and build copies that map into a new instance.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.accountdetails.availableamount;

import android.os.Bundle;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

import app.strings.StringTable;

public class NbfMkaAmountAvailableFragmentArgs implements NavArgs {
  /**
   * Untyped backing map that the getters, serializers, equals and hashCode all read, so every read
   * casts. Only the factories and the copying constructor fill it.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Starts with an empty map, which the static factories fill before they return the instance.
   */
  private NbfMkaAmountAvailableFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private NbfMkaAmountAvailableFragmentArgs(HashMap argumentsMap) {
    // Copies the entries into this instance's own map, so later setter calls on the Builder do not
    // change an instance that was already built.
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static NbfMkaAmountAvailableFragmentArgs fromBundle(Bundle bundle) {
    NbfMkaAmountAvailableFragmentArgs __result = new NbfMkaAmountAvailableFragmentArgs();
    // The class loader is set before any value is read from the bundle, so unparcelling can
    // resolve the app's classes.
    bundle.setClassLoader(NbfMkaAmountAvailableFragmentArgs.class.getClassLoader());
    // The key comes from a StringTable lookup, and the value is stored in the map under that same
    // key.
    String key = StringTable.get(4880);
    if (bundle.containsKey(key)) {
      String accountId;
      accountId = bundle.getString(key);
      // A key that is present but holds null is rejected in the same way as a missing key, so a
      // successful return always has a non-null value.
      if (accountId == null) {
        throw new IllegalArgumentException("Argument \"accountId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put(key, accountId);
    } else {
      throw new IllegalArgumentException("Required argument \"accountId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public static NbfMkaAmountAvailableFragmentArgs fromSavedStateHandle(
      SavedStateHandle savedStateHandle) {
    NbfMkaAmountAvailableFragmentArgs __result = new NbfMkaAmountAvailableFragmentArgs();
    // The literal "accountId" key is used here; a key that exists but maps to null still reaches
    // the throw below.
    if (savedStateHandle.contains("accountId")) {
      String accountId;
      accountId = savedStateHandle.get("accountId");
      if (accountId == null) {
        throw new IllegalArgumentException("Argument \"accountId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("accountId", accountId);
    } else {
      throw new IllegalArgumentException("Required argument \"accountId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public String getAccountId() {
    // Returns null when the map has no entry under "accountId".
    return (String) arguments.get("accountId");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // An absent entry is skipped, so the method returns an empty Bundle instead of writing a null
    // string.
    if (arguments.containsKey("accountId")) {
      String accountId = (String) arguments.get("accountId");
      __result.putString("accountId", accountId);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("accountId")) {
      String accountId = (String) arguments.get("accountId");
      __result.set("accountId", accountId);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    NbfMkaAmountAvailableFragmentArgs that = (NbfMkaAmountAvailableFragmentArgs) object;
    // Presence is compared first, so an instance with no entry differs from one whose entry holds
    // null, even though the getter returns null for both.
    if (arguments.containsKey("accountId") != that.arguments.containsKey("accountId")) {
      return false;
    }
    if (getAccountId() != null ? !getAccountId().equals(that.getAccountId()) : that.getAccountId() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int __result = 1;
    // Builds the hash in the usual 31-based way. For example, a null id gives 31 * 1 + 0 = 31, and
    // equal ids give equal hashes, which keeps the hash consistent with equals.
    __result = 31 * __result + (getAccountId() != null ? getAccountId().hashCode() : 0);
    return __result;
  }

  @Override
  public String toString() {
    return "NbfMkaAmountAvailableFragmentArgs{"
        + "accountId=" + getAccountId()
        + "}";
  }

  /**
   * Mutable collector for the argument. Each build() call returns an independent instance, so the
   * Builder can be reused.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(NbfMkaAmountAvailableFragmentArgs original) {
      // Copies the original's entries, so edits made through this Builder never change the
      // original instance.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(String accountId) {
      if (accountId == null) {
        throw new IllegalArgumentException("Argument \"accountId\" is marked as non-null but was passed a null value.");
      }
      // The constructor stores the value under a key from StringTable, while setAccountId and
      // getAccountId use the literal "accountId".
      this.arguments.put(StringTable.get(6654), accountId);
    }

    public NbfMkaAmountAvailableFragmentArgs build() {
      NbfMkaAmountAvailableFragmentArgs result = new NbfMkaAmountAvailableFragmentArgs(arguments);
      return result;
    }

    @SuppressWarnings("unchecked")
    public Builder setAccountId(String accountId) {
      if (accountId == null) {
        throw new IllegalArgumentException("Argument \"accountId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("accountId", accountId);
      return this;
    }

    @SuppressWarnings("unchecked")
    public String getAccountId() {
      return (String) arguments.get("accountId");
    }
  }
}
