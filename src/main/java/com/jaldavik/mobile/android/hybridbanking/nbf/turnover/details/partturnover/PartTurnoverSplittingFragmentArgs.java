/*
 * Holds the two required navigation arguments of the part-turnover splitting screen, an account id
 * and a turnover id string, in a private map. The factory methods fill that map and the getters
 * read it back. A screen obtains an instance from fromBundle or fromSavedStateHandle when it reads
 * its arguments, and a caller prepares one through Builder. toBundle and toSavedStateHandle write
 * the map out again. Every reading path and every Builder setter rejects a missing or null
 * argument with IllegalArgumentException, and equals, hashCode and toString read the values only
 * through the getters.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.turnover.details.partturnover;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.jaldavik.mobile.android.hybridbanking.account.HybridAccount;

import java.io.Serializable;
import java.util.HashMap;

import app.strings.StringTable;

public class PartTurnoverSplittingFragmentArgs implements NavArgs {
  /**
   * Raw map from argument name to value, shared by every method of the class and copied wholesale
   * by the map constructor and Builder.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Used by the two static factories, which fill the map themselves after construction.
   */
  private PartTurnoverSplittingFragmentArgs() {
  }

  /**
   * Called only from Builder.build; putAll copies the entries into this instance's own map, so
   * later Builder setter calls do not change an already built instance.
   */
  private PartTurnoverSplittingFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static PartTurnoverSplittingFragmentArgs fromBundle(@NonNull Bundle bundle) {
    PartTurnoverSplittingFragmentArgs __result = new PartTurnoverSplittingFragmentArgs();
    // The class loader is set before any value is read so the Bundle can restore the custom id
    // type stored inside it.
    bundle.setClassLoader(PartTurnoverSplittingFragmentArgs.class.getClassLoader());
    String key = StringTable.get(4633);
    if (bundle.containsKey(key)) {
      HybridAccount.Id hybridAccountId;
      // This checks the id's static class rather than the stored value: it must be Parcelable or
      // Serializable, otherwise reading stops with UnsupportedOperationException.
      if (Parcelable.class.isAssignableFrom(HybridAccount.Id.class) || Serializable.class.isAssignableFrom(HybridAccount.Id.class)) {
        hybridAccountId = (HybridAccount.Id) bundle.get(key);
      } else {
        throw new UnsupportedOperationException(HybridAccount.Id.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // A key that is present but holds null is rejected just like a missing key, only with a
      // different message.
      if (hybridAccountId == null) {
        throw new IllegalArgumentException("Argument \"" + "hybridAccountId" + "\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put(key, hybridAccountId);
    } else {
      throw new IllegalArgumentException("Required argument \"" + "hybridAccountId" + "\" is missing and does not have an android:defaultValue");
    }
    // The turnover id is read as a plain String, so no Parcelable or Serializable check is needed;
    // the account id is always checked first, so a bundle missing both reports the account id.
    if (bundle.containsKey("turnoverId")) {
      String turnoverId;
      turnoverId = bundle.getString("turnoverId");
      if (turnoverId == null) {
        throw new IllegalArgumentException("Argument \"" + "turnoverId" + "\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("turnoverId", turnoverId);
    } else {
      throw new IllegalArgumentException("Required argument \"" + "turnoverId" + "\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static PartTurnoverSplittingFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    PartTurnoverSplittingFragmentArgs __result = new PartTurnoverSplittingFragmentArgs();
    // Follows the same rules as fromBundle: both keys must be present and non-null, checked
    // account id first.
    if (savedStateHandle.contains("hybridAccountId")) {
      HybridAccount.Id hybridAccountId;
      // SavedStateHandle.get returns the stored object through an unchecked cast, so unlike
      // fromBundle no Parcelable or Serializable check is made here.
      hybridAccountId = savedStateHandle.get("hybridAccountId");
      if (hybridAccountId == null) {
        throw new IllegalArgumentException("Argument \"" + "hybridAccountId" + "\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("hybridAccountId", hybridAccountId);
    } else {
      throw new IllegalArgumentException("Required argument \"" + "hybridAccountId" + "\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("turnoverId")) {
      String turnoverId;
      turnoverId = savedStateHandle.get("turnoverId");
      if (turnoverId == null) {
        throw new IllegalArgumentException("Argument \"" + "turnoverId" + "\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("turnoverId", turnoverId);
    } else {
      throw new IllegalArgumentException("Required argument \"" + "turnoverId" + "\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public HybridAccount.Id getHybridAccountId() {
    // The map is raw, so the cast happens at runtime on whatever object is stored under this key.
    return (HybridAccount.Id) arguments.get("hybridAccountId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getTurnoverId() {
    return (String) arguments.get("turnoverId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Only keys present in the map are written; an absent argument produces no Bundle entry at
    // all.
    if (arguments.containsKey("hybridAccountId")) {
      HybridAccount.Id hybridAccountId = (HybridAccount.Id) arguments.get("hybridAccountId");
      // Parcelable is preferred when the type supports both interfaces. A null value also takes
      // this branch, and Parcelable.class.cast(null) yields null, so null is stored under the key.
      if (Parcelable.class.isAssignableFrom(HybridAccount.Id.class) || hybridAccountId == null) {
        __result.putParcelable("hybridAccountId", Parcelable.class.cast(hybridAccountId));
      } else if (Serializable.class.isAssignableFrom(HybridAccount.Id.class)) {
        __result.putSerializable("hybridAccountId", Serializable.class.cast(hybridAccountId));
      } else {
        throw new UnsupportedOperationException(HybridAccount.Id.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("turnoverId")) {
      String turnoverId = (String) arguments.get("turnoverId");
      __result.putString("turnoverId", turnoverId);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // Mirrors toBundle, writing the same keys and values into a fresh SavedStateHandle instead of
    // a Bundle.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("hybridAccountId")) {
      HybridAccount.Id hybridAccountId = (HybridAccount.Id) arguments.get("hybridAccountId");
      if (Parcelable.class.isAssignableFrom(HybridAccount.Id.class) || hybridAccountId == null) {
        __result.set("hybridAccountId", Parcelable.class.cast(hybridAccountId));
      } else if (Serializable.class.isAssignableFrom(HybridAccount.Id.class)) {
        __result.set("hybridAccountId", Serializable.class.cast(hybridAccountId));
      } else {
        throw new UnsupportedOperationException(HybridAccount.Id.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("turnoverId")) {
      String turnoverId = (String) arguments.get("turnoverId");
      __result.set("turnoverId", turnoverId);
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
    PartTurnoverSplittingFragmentArgs that = (PartTurnoverSplittingFragmentArgs) object;
    // Presence is compared before the values, so an absent key and a key holding null count as
    // different.
    if (arguments.containsKey("hybridAccountId") != that.arguments.containsKey("hybridAccountId")) {
      return false;
    }
    // Null-safe comparison: two nulls match, while one null against one value does not.
    if (getHybridAccountId() != null ? !getHybridAccountId().equals(that.getHybridAccountId()) : that.getHybridAccountId() != null) {
      return false;
    }
    if (arguments.containsKey("turnoverId") != that.arguments.containsKey("turnoverId")) {
      return false;
    }
    if (getTurnoverId() != null ? !getTurnoverId().equals(that.getTurnoverId()) : that.getTurnoverId() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Combines both values in order with the usual 31 multiplier, using 0 for null; with both null
    // the result is 31 * (31 * 1 + 0) + 0 = 961.
    int result = 1;
    result = 31 * result + (getHybridAccountId() != null ? getHybridAccountId().hashCode() : 0);
    result = 31 * result + (getTurnoverId() != null ? getTurnoverId().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "PartTurnoverSplittingFragmentArgs{"
        + "hybridAccountId=" + getHybridAccountId()
        + ", turnoverId=" + getTurnoverId()
        + "}";
  }

  /**
   * Mutable builder for callers that create the arguments before navigating; build produces an
   * independent snapshot.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull HybridAccount.Id hybridAccountId, @NonNull String turnoverId) {
      if (hybridAccountId == null) {
        throw new IllegalArgumentException("Argument \"" + "hybridAccountId" + "\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put(StringTable.get(4022), hybridAccountId);
      if (turnoverId == null) {
        throw new IllegalArgumentException("Argument \"" + "turnoverId" + "\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("turnoverId", turnoverId);
    }

    /**
     * Copy constructor: it takes over the original's entries, so setters on the builder never
     * touch the original instance.
     */
    public Builder(@NonNull PartTurnoverSplittingFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public PartTurnoverSplittingFragmentArgs build() {
      // The constructor copies the builder's map, which leaves the builder reusable for further,
      // different results.
      PartTurnoverSplittingFragmentArgs result = new PartTurnoverSplittingFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setHybridAccountId(@NonNull HybridAccount.Id hybridAccountId) {
      if (hybridAccountId == null) {
        throw new IllegalArgumentException("Argument \"" + "hybridAccountId" + "\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("hybridAccountId", hybridAccountId);
      return this;
    }

    @NonNull
    public Builder setTurnoverId(@NonNull String turnoverId) {
      if (turnoverId == null) {
        throw new IllegalArgumentException("Argument \"" + "turnoverId" + "\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("turnoverId", turnoverId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public HybridAccount.Id getHybridAccountId() {
      return (HybridAccount.Id) arguments.get("hybridAccountId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getTurnoverId() {
      return (String) arguments.get("turnoverId");
    }
  }
}
