/*
 * Holds two navigation arguments, a long accountId and an int transferType, in an untyped HashMap,
 * and converts them to and from a Bundle and a SavedStateHandle. Every reader fills an absent
 * value with -1, so instances from fromBundle or fromSavedStateHandle contain both keys. The
 * Builder copies the original's map or starts empty, and the constructor used by build() copies
 * again, so later builder changes don't reach a built instance.
 */
package com.jaldavik.smob.android.transfer;

import android.os.Bundle;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

import app.strings.O;

public class InventoryListFragmentArgs implements NavArgs {
  /**
   * Values are a boxed Long and Integer, unboxed by cast in the getters.
   */
  private final HashMap arguments = new HashMap();

  private InventoryListFragmentArgs() {
  }

  private InventoryListFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static InventoryListFragmentArgs fromBundle(Bundle bundle) {
    InventoryListFragmentArgs __result = new InventoryListFragmentArgs();
    // Sets the bundle's class loader before any value is read.
    bundle.setClassLoader(InventoryListFragmentArgs.class.getClassLoader());
    if (bundle.containsKey(O.a(14962))) {
      long accountId;
      accountId = bundle.getLong(O.a(14962));
      __result.arguments.put(O.a(14962), accountId);
    } else {
      // The (long) cast keeps the default a Long, so the cast in getAccountId unboxes it; a plain
      // -1 would be boxed as an Integer and fail that cast.
      __result.arguments.put(O.a(14962), (long)-1L);
    }
    if (bundle.containsKey("transferType")) {
      int transferType;
      transferType = bundle.getInt("transferType");
      __result.arguments.put("transferType", transferType);
    } else {
      __result.arguments.put("transferType", -1);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public static InventoryListFragmentArgs fromSavedStateHandle(SavedStateHandle savedStateHandle) {
    InventoryListFragmentArgs __result = new InventoryListFragmentArgs();
    if (savedStateHandle.contains("accountId")) {
      long accountId;
      // contains() only proves the key exists; a null value stored under it throws
      // NullPointerException on unboxing.
      accountId = savedStateHandle.<Long>get("accountId");
      __result.arguments.put("accountId", accountId);
    } else {
      __result.arguments.put("accountId", (long)-1L);
    }
    if (savedStateHandle.contains("transferType")) {
      int transferType;
      transferType = savedStateHandle.<Integer>get("transferType");
      __result.arguments.put("transferType", transferType);
    } else {
      __result.arguments.put("transferType", -1);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public long getAccountId() {
    // Throws when accountId is absent, which happens when the Builder built the instance without
    // setAccountId, since its map then lacks the key.
    return (long) arguments.get("accountId");
  }

  @SuppressWarnings("unchecked")
  public int getTransferType() {
    return (int) arguments.get("transferType");
  }

  /**
   * Both keys are always written, with -1 substituted for any absent value.
   */
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("accountId")) {
      long accountId;
      accountId = (long) arguments.get("accountId");
      __result.putLong("accountId", accountId);
    } else {
      __result.putLong("accountId", (long)-1L);
    }
    if (arguments.containsKey("transferType")) {
      int transferType;
      transferType = (int) arguments.get("transferType");
      __result.putInt("transferType", transferType);
    } else {
      __result.putInt("transferType", -1);
    }
    return __result;
  }

  /**
   * Applies the same -1 defaults as toBundle, written into a fresh SavedStateHandle.
   */
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("accountId")) {
      long accountId;
      accountId = (long) arguments.get("accountId");
      __result.set("accountId", accountId);
    } else {
      __result.set("accountId", (long)-1L);
    }
    if (arguments.containsKey("transferType")) {
      int transferType;
      transferType = (int) arguments.get("transferType");
      __result.set("transferType", transferType);
    } else {
      __result.set("transferType", -1);
    }
    return __result;
  }

  @Override
  @SuppressWarnings({
      "unchecked",
      "rawtypes"
  })
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    InventoryListFragmentArgs that = (InventoryListFragmentArgs) object;
    // Key presence must match before the values are compared.
    if (arguments.containsKey("accountId") != that.arguments.containsKey("accountId")) {
      return false;
    }
    if (getAccountId() != that.getAccountId()) {
      return false;
    }
    if (arguments.containsKey("transferType") != that.arguments.containsKey("transferType")) {
      return false;
    }
    if (getTransferType() != that.getTransferType()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Folds the 64-bit id by XOR of its high and low halves. With both defaults, -1L folds to 0,
    // so result becomes 31*1+0 = 31, then 31*31 + (-1) = 960.
    result = 31 * result + (int)(getAccountId() ^ (getAccountId() >>> 32));
    result = 31 * result + getTransferType();
    return result;
  }

  @Override
  public String toString() {
    return "InventoryListFragmentArgs{accountId=" + getAccountId()
        + ", transferType=" + getTransferType()
        + "}";
  }

  @SuppressWarnings("unchecked")
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(InventoryListFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public Builder() {
    }

    public InventoryListFragmentArgs build() {
      InventoryListFragmentArgs result = new InventoryListFragmentArgs(arguments);
      return result;
    }

    /**
     * The parameter types box the values as Long and Integer, matching the casts in the getters.
     */
    public Builder setAccountId(long accountId) {
      this.arguments.put("accountId", accountId);
      return this;
    }

    public Builder setTransferType(int transferType) {
      this.arguments.put("transferType", transferType);
      return this;
    }

    public long getAccountId() {
      return (long) arguments.get(O.a(18952));
    }

    public int getTransferType() {
      return (int) arguments.get("transferType");
    }
  }
}
