/*
 * Holds the three arguments of the turnover date range screen, an account id and a min and max day
 * count, in a private HashMap. It converts them to and from a Bundle and a SavedStateHandle.
 * fromBundle and fromSavedStateHandle check the arguments in a fixed order and throw
 * IllegalArgumentException at the first one that is missing, or at a null account id. toBundle and
 * toSavedStateHandle write back only the entries present under their literal keys. Builder starts
 * from an existing instance or from all three values, and build copies its map into a new
 * instance, so later builder edits leave built objects unchanged.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.accountdetails;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

import app.strings.StringTable;

public class SelectTurnoverDateRangeFragmentArgs implements NavArgs {
  /**
   * Maps each argument name to its boxed value. It is never exposed and is read back through casts
   * in the getters.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Used by the factories, which then fill the map directly.
   */
  private SelectTurnoverDateRangeFragmentArgs() {
  }

  /**
   * Copies the entries, so the Builder's map can change afterwards without affecting this
   * instance.
   */
  private SelectTurnoverDateRangeFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static SelectTurnoverDateRangeFragmentArgs fromBundle(@NonNull Bundle bundle) {
    SelectTurnoverDateRangeFragmentArgs __result = new SelectTurnoverDateRangeFragmentArgs();
    // Sets the bundle's class loader to this class's loader before any value is read from it.
    bundle.setClassLoader(SelectTurnoverDateRangeFragmentArgs.class.getClassLoader());
    // The account id is looked up and stored under the key that StringTable.get(11432) returns,
    // while getAccountId, toBundle and toSavedStateHandle use the literal "accountId".
    String accountIdKey = StringTable.get(11432);
    if (bundle.containsKey(accountIdKey)) {
      String accountId;
      accountId = bundle.getString(accountIdKey);
      // A present but null account id is rejected just like a missing one.
      if (accountId == null) {
        throw new IllegalArgumentException("Argument \"accountId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put(accountIdKey, accountId);
    } else {
      throw new IllegalArgumentException("Required argument \"accountId\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("turnoverDaysMinValue")) {
      int turnoverDaysMinValue;
      // getInt is reached only after containsKey, so the 0 that getInt returns for an absent key
      // is never used as a value.
      turnoverDaysMinValue = bundle.getInt("turnoverDaysMinValue");
      __result.arguments.put("turnoverDaysMinValue", turnoverDaysMinValue);
    } else {
      throw new IllegalArgumentException("Required argument \"turnoverDaysMinValue\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("turnoverDaysMaxValue")) {
      int turnoverDaysMaxValue;
      turnoverDaysMaxValue = bundle.getInt("turnoverDaysMaxValue");
      __result.arguments.put("turnoverDaysMaxValue", turnoverDaysMaxValue);
    } else {
      throw new IllegalArgumentException("Required argument \"turnoverDaysMaxValue\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static SelectTurnoverDateRangeFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    SelectTurnoverDateRangeFragmentArgs __result = new SelectTurnoverDateRangeFragmentArgs();
    // Reads the same three arguments by literal key, with the same missing and null checks as
    // fromBundle.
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
    if (savedStateHandle.contains("turnoverDaysMinValue")) {
      int turnoverDaysMinValue;
      // Assigning the result of get to an int unboxes it, so a key that is present with a null
      // value throws NullPointerException here rather than IllegalArgumentException.
      turnoverDaysMinValue = savedStateHandle.get("turnoverDaysMinValue");
      __result.arguments.put("turnoverDaysMinValue", turnoverDaysMinValue);
    } else {
      throw new IllegalArgumentException("Required argument \"turnoverDaysMinValue\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("turnoverDaysMaxValue")) {
      int turnoverDaysMaxValue;
      turnoverDaysMaxValue = savedStateHandle.get("turnoverDaysMaxValue");
      __result.arguments.put("turnoverDaysMaxValue", turnoverDaysMaxValue);
    } else {
      throw new IllegalArgumentException("Required argument \"turnoverDaysMaxValue\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getAccountId() {
    return (String) arguments.get("accountId");
  }

  @SuppressWarnings("unchecked")
  public int getTurnoverDaysMinValue() {
    // Unboxes the stored Integer and throws NullPointerException if the map lacks the key.
    return (int) arguments.get("turnoverDaysMinValue");
  }

  @SuppressWarnings("unchecked")
  public int getTurnoverDaysMaxValue() {
    return (int) arguments.get("turnoverDaysMaxValue");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    // Writes each argument that is present with a typed put, so a missing one is left out rather
    // than written as null.
    Bundle __result = new Bundle();
    if (arguments.containsKey("accountId")) {
      String accountId = (String) arguments.get("accountId");
      __result.putString("accountId", accountId);
    }
    if (arguments.containsKey("turnoverDaysMinValue")) {
      int turnoverDaysMinValue = (int) arguments.get("turnoverDaysMinValue");
      __result.putInt("turnoverDaysMinValue", turnoverDaysMinValue);
    }
    if (arguments.containsKey("turnoverDaysMaxValue")) {
      int turnoverDaysMaxValue = (int) arguments.get("turnoverDaysMaxValue");
      __result.putInt("turnoverDaysMaxValue", turnoverDaysMaxValue);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // Builds a new handle on each call, setting values under the same literal keys that
    // fromSavedStateHandle reads.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("accountId")) {
      String accountId = (String) arguments.get("accountId");
      __result.set("accountId", accountId);
    }
    if (arguments.containsKey("turnoverDaysMinValue")) {
      int turnoverDaysMinValue = (int) arguments.get("turnoverDaysMinValue");
      __result.set("turnoverDaysMinValue", turnoverDaysMinValue);
    }
    if (arguments.containsKey("turnoverDaysMaxValue")) {
      int turnoverDaysMaxValue = (int) arguments.get("turnoverDaysMaxValue");
      __result.set("turnoverDaysMaxValue", turnoverDaysMaxValue);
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
    SelectTurnoverDateRangeFragmentArgs that = (SelectTurnoverDateRangeFragmentArgs) object;
    if (arguments.containsKey("accountId") != that.arguments.containsKey("accountId")) {
      return false;
    }
    if (getAccountId() != null ? !getAccountId().equals(that.getAccountId()) : that.getAccountId() != null) {
      return false;
    }
    if (arguments.containsKey("turnoverDaysMinValue") != that.arguments.containsKey("turnoverDaysMinValue")) {
      return false;
    }
    if (getTurnoverDaysMinValue() != that.getTurnoverDaysMinValue()) {
      return false;
    }
    if (arguments.containsKey("turnoverDaysMaxValue") != that.arguments.containsKey("turnoverDaysMaxValue")) {
      return false;
    }
    if (getTurnoverDaysMaxValue() != that.getTurnoverDaysMaxValue()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // With a null accountId, min 0 and max 30, result goes 1, 31, 961 and then 31*961+30 = 29821.
    int result = 1;
    result = 31 * result + (getAccountId() != null ? getAccountId().hashCode() : 0);
    result = 31 * result + getTurnoverDaysMinValue();
    result = 31 * result + getTurnoverDaysMaxValue();
    return result;
  }

  @Override
  public String toString() {
    return "SelectTurnoverDateRangeFragmentArgs{"
        + "accountId=" + getAccountId()
        + ", turnoverDaysMinValue=" + getTurnoverDaysMinValue()
        + ", turnoverDaysMaxValue=" + getTurnoverDaysMaxValue()
        + "}";
  }

  /**
   * Mutable staging area for arguments. Each build copies the map, so one builder can produce
   * several independent instances.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Copies the original's entries, so edits made through the builder leave the original
     * unchanged.
     */
    public Builder(SelectTurnoverDateRangeFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public Builder(@NonNull String accountId, int turnoverDaysMinValue, int turnoverDaysMaxValue) {
      if (accountId == null) {
        throw new IllegalArgumentException("Argument \"accountId\" is marked as non-null but was passed a null value.");
      }
      // The account id goes under the key from StringTable.get(2084), while setAccountId,
      // getAccountId and the day-count entries use literal names.
      this.arguments.put(StringTable.get(2084), accountId);
      this.arguments.put("turnoverDaysMinValue", turnoverDaysMinValue);
      this.arguments.put("turnoverDaysMaxValue", turnoverDaysMaxValue);
    }

    @NonNull
    public SelectTurnoverDateRangeFragmentArgs build() {
      SelectTurnoverDateRangeFragmentArgs result = new SelectTurnoverDateRangeFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setAccountId(@NonNull String accountId) {
      if (accountId == null) {
        throw new IllegalArgumentException("Argument \"accountId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("accountId", accountId);
      return this;
    }

    @NonNull
    public Builder setTurnoverDaysMinValue(int turnoverDaysMinValue) {
      this.arguments.put("turnoverDaysMinValue", turnoverDaysMinValue);
      return this;
    }

    @NonNull
    public Builder setTurnoverDaysMaxValue(int turnoverDaysMaxValue) {
      this.arguments.put("turnoverDaysMaxValue", turnoverDaysMaxValue);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getAccountId() {
      return (String) arguments.get("accountId");
    }

    @SuppressWarnings("unchecked")
    public int getTurnoverDaysMinValue() {
      // Unboxes the stored Integer, and the map always holds both day counts because each
      // constructor copies or puts them.
      return (int) arguments.get("turnoverDaysMinValue");
    }

    @SuppressWarnings("unchecked")
    public int getTurnoverDaysMaxValue() {
      return (int) arguments.get("turnoverDaysMaxValue");
    }
  }
}
