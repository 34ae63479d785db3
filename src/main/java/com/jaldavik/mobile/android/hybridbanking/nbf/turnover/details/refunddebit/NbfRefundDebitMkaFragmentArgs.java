/*
 * Holds two string navigation arguments for a refund-debit screen, a turnover id and an account
 * id, in one untyped HashMap, and converts them to and from a Bundle or a SavedStateHandle. The
 * fromBundle and fromSavedStateHandle factories fill a fresh instance and throw
 * IllegalArgumentException when either value is absent or null. The getters, toBundle,
 * toSavedStateHandle, equals, hashCode and toString then read that map. The nested Builder either
 * copies an instance's entries or is seeded with both values, and build hands its map to the
 * private map constructor.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.turnover.details.refunddebit;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

import app.strings.StringTable;

public class NbfRefundDebitMkaFragmentArgs implements NavArgs {
  /**
   * Backing store read by every accessor. Because it is a raw HashMap, each read casts the value
   * back to String.
   */
  private final HashMap arguments = new HashMap();

  private NbfRefundDebitMkaFragmentArgs() {
  }

  /**
   * Called from Builder.build. putAll copies the entries, so setters called on the Builder
   * afterwards do not reach an instance already built.
   */
  private NbfRefundDebitMkaFragmentArgs(HashMap argumentsMap) {
    arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static NbfRefundDebitMkaFragmentArgs fromBundle(@NonNull Bundle bundle) {
    NbfRefundDebitMkaFragmentArgs __result = new NbfRefundDebitMkaFragmentArgs();
    // Lets the bundle resolve classes through this app's class loader when it unparcels its
    // contents.
    bundle.setClassLoader(NbfRefundDebitMkaFragmentArgs.class.getClassLoader());
    // Looks up the turnover id under the key returned by StringTable.get(8632) and stores it under
    // that same key. A missing key and a null value both end in IllegalArgumentException, so there
    // is no default value.
    if (bundle.containsKey(StringTable.get(8632))) {
      String mkaTurnoverId;
      mkaTurnoverId = bundle.getString(StringTable.get(8632));
      if (mkaTurnoverId == null) {
        throw new IllegalArgumentException("Argument \"mkaTurnoverId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put(StringTable.get(8632), mkaTurnoverId);
    } else {
      throw new IllegalArgumentException("Required argument \"mkaTurnoverId\" is missing and does not have an android:defaultValue");
    }
    // Runs only after the turnover id has passed its check, so for a bundle missing both values
    // the turnover id error is the one thrown.
    if (bundle.containsKey("accountId")) {
      String accountId;
      accountId = bundle.getString("accountId");
      if (accountId == null) {
        throw new IllegalArgumentException("Argument \"accountId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("accountId", accountId);
    } else {
      throw new IllegalArgumentException("Required argument \"accountId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static NbfRefundDebitMkaFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    // Mirrors fromBundle against a SavedStateHandle but uses the literal keys for both values. The
    // turnover id is still checked first.
    NbfRefundDebitMkaFragmentArgs __result = new NbfRefundDebitMkaFragmentArgs();
    if (savedStateHandle.contains("mkaTurnoverId")) {
      String mkaTurnoverId;
      // The generic get is cast to String by this assignment, so a value of another type stored
      // under this key fails here with ClassCastException.
      mkaTurnoverId = savedStateHandle.get("mkaTurnoverId");
      if (mkaTurnoverId == null) {
        throw new IllegalArgumentException("Argument \"mkaTurnoverId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("mkaTurnoverId", mkaTurnoverId);
    } else {
      throw new IllegalArgumentException("Required argument \"mkaTurnoverId\" is missing and does not have an android:defaultValue");
    }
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
  @NonNull
  public String getMkaTurnoverId() {
    // Returns null when the map holds no entry under this key.
    return (String) arguments.get("mkaTurnoverId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getAccountId() {
    return (String) arguments.get("accountId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    // Only keys present in the map are written, so a missing entry is left out of the bundle
    // rather than written as null.
    Bundle __result = new Bundle();
    if (arguments.containsKey("mkaTurnoverId")) {
      String mkaTurnoverId = (String) arguments.get("mkaTurnoverId");
      __result.putString("mkaTurnoverId", mkaTurnoverId);
    }
    if (arguments.containsKey("accountId")) {
      String accountId = (String) arguments.get("accountId");
      __result.putString("accountId", accountId);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // Writes the same literal keys that fromSavedStateHandle reads, so the resulting handle can be
    // passed back to that factory.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("mkaTurnoverId")) {
      String mkaTurnoverId = (String) arguments.get("mkaTurnoverId");
      __result.set("mkaTurnoverId", mkaTurnoverId);
    }
    if (arguments.containsKey("accountId")) {
      String accountId = (String) arguments.get("accountId");
      __result.set("accountId", accountId);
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
    NbfRefundDebitMkaFragmentArgs that = (NbfRefundDebitMkaFragmentArgs) object;
    // Presence is compared before the values. An absent key and a key mapped to null both read as
    // null through the getter, and this check keeps those two cases unequal.
    if (arguments.containsKey("mkaTurnoverId") != that.arguments.containsKey("mkaTurnoverId")) {
      return false;
    }
    if (getMkaTurnoverId() != null ? !getMkaTurnoverId().equals(that.getMkaTurnoverId()) : that.getMkaTurnoverId() != null) {
      return false;
    }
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
    // Mixes the two hashes in a fixed order. With turnover hash h1 and account hash h2 the result
    // is 31*(31+h1)+h2, which is 961+31*h1+h2. A missing value counts as 0.
    int result = 1;
    result = 31 * result + (getMkaTurnoverId() != null ? getMkaTurnoverId().hashCode() : 0);
    result = 31 * result + (getAccountId() != null ? getAccountId().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints null for any value the map lacks.
    return "NbfRefundDebitMkaFragmentArgs{"
        + "mkaTurnoverId=" + getMkaTurnoverId()
        + ", accountId=" + getAccountId()
        + "}";
  }

  @SuppressWarnings("WeakerAccess")
  @SuppressLint("RestrictedApi")
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Starts from a copy of the original's entries, so setters called here leave the original
     * unchanged.
     */
    public Builder(NbfRefundDebitMkaFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * Stores the turnover id under the key returned by StringTable.get(6699) and the account id
     * under "accountId". The turnover id is stored before accountId is checked, but a constructor
     * that throws yields no Builder, so that partial map is never seen.
     */
    public Builder(@NonNull String mkaTurnoverId, @NonNull String accountId) {
      if (mkaTurnoverId == null) {
        throw new IllegalArgumentException("Argument \"mkaTurnoverId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put(StringTable.get(6699), mkaTurnoverId);
      if (accountId == null) {
        throw new IllegalArgumentException("Argument \"accountId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("accountId", accountId);
    }

    @NonNull
    public NbfRefundDebitMkaFragmentArgs build() {
      NbfRefundDebitMkaFragmentArgs result = new NbfRefundDebitMkaFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setMkaTurnoverId(@NonNull String mkaTurnoverId) {
      if (mkaTurnoverId == null) {
        throw new IllegalArgumentException("Argument \"mkaTurnoverId\" is marked as non-null but was passed a null value.");
      }
      // A HashMap keeps one entry per key, so this replaces any earlier turnover id.
      this.arguments.put("mkaTurnoverId", mkaTurnoverId);
      return this;
    }

    @NonNull
    public Builder setAccountId(@NonNull String accountId) {
      if (accountId == null) {
        throw new IllegalArgumentException("Argument \"accountId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("accountId", accountId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getMkaTurnoverId() {
      return (String) arguments.get("mkaTurnoverId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getAccountId() {
      return (String) arguments.get("accountId");
    }
  }
}
