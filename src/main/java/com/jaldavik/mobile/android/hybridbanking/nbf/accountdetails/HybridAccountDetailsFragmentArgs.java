/*
 * Holds the two arguments the account-details screen needs, an account id and a title, in a
 * name-keyed map. fromBundle and fromSavedStateHandle fill that map from incoming state. Both
 * demand that each argument is present and non-null, and throw IllegalArgumentException otherwise.
 * toBundle and toSavedStateHandle write the map back out, choosing Parcelable or Serializable for
 * the id from its class. The nested Builder creates a fresh set or copies an existing one, and
 * build hands its map to a private constructor that copies it.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.accountdetails;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.jaldavik.mobile.android.hybridbanking.account.HybridAccount;

import java.io.Serializable;
import java.util.HashMap;

import app.strings.StringTable;

public class HybridAccountDetailsFragmentArgs implements NavArgs {
  /**
   * Backing store shared by the getters, the converters, equals and hashCode. It is keyed by
   * argument name.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Starts with an empty map. The static readers fill it in afterwards.
   */
  private HybridAccountDetailsFragmentArgs() {
  }

  /**
   * Copies the entries, so later setter calls on the Builder that supplied the map do not change
   * this instance.
   */
  private HybridAccountDetailsFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static HybridAccountDetailsFragmentArgs fromBundle(@NonNull Bundle bundle) {
    HybridAccountDetailsFragmentArgs __result = new HybridAccountDetailsFragmentArgs();
    // Sets the Bundle's class loader so it can unmarshal the app's own Parcelable or Serializable
    // id class when read.
    bundle.setClassLoader(HybridAccountDetailsFragmentArgs.class.getClassLoader());
    String hybridAccountIdKey = StringTable.get(15729);
    if (bundle.containsKey(hybridAccountIdKey)) {
      // Fails before reading if HybridAccount.Id can be neither parcelled nor serialized, since
      // such a value could not have been stored in a Bundle.
      if (!Parcelable.class.isAssignableFrom(HybridAccount.Id.class)
          && !Serializable.class.isAssignableFrom(HybridAccount.Id.class)) {
        throw new UnsupportedOperationException(HybridAccount.Id.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      HybridAccount.Id hybridAccountId = (HybridAccount.Id) bundle.get(hybridAccountIdKey);
      // A key that is present but mapped to null is treated as an error, just like a missing key.
      if (hybridAccountId == null) {
        throw new IllegalArgumentException("Argument \"hybridAccountId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put(hybridAccountIdKey, hybridAccountId);
    } else {
      throw new IllegalArgumentException("Required argument \"hybridAccountId\" is missing and does not have an android:defaultValue");
    }
    // The title follows the same rules as the id. A missing key or a null value throws, while an
    // empty string is accepted.
    if (bundle.containsKey("fragmentTitle")) {
      String fragmentTitle;
      fragmentTitle = bundle.getString("fragmentTitle");
      if (fragmentTitle == null) {
        throw new IllegalArgumentException("Argument \"fragmentTitle\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("fragmentTitle", fragmentTitle);
    } else {
      throw new IllegalArgumentException("Required argument \"fragmentTitle\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static HybridAccountDetailsFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    // Unlike fromBundle, this path does no class-loader setup or type check. The handle's get
    // returns the stored object, and assigning it to a typed variable casts it.
    HybridAccountDetailsFragmentArgs __result = new HybridAccountDetailsFragmentArgs();
    if (savedStateHandle.contains("hybridAccountId")) {
      HybridAccount.Id hybridAccountId;
      hybridAccountId = savedStateHandle.get("hybridAccountId");
      if (hybridAccountId == null) {
        throw new IllegalArgumentException("Argument \"hybridAccountId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("hybridAccountId", hybridAccountId);
    } else {
      throw new IllegalArgumentException("Required argument \"hybridAccountId\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("fragmentTitle")) {
      String fragmentTitle;
      fragmentTitle = savedStateHandle.get("fragmentTitle");
      if (fragmentTitle == null) {
        throw new IllegalArgumentException("Argument \"fragmentTitle\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("fragmentTitle", fragmentTitle);
    } else {
      throw new IllegalArgumentException("Required argument \"fragmentTitle\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  public HybridAccount.Id getHybridAccountId() {
    // Returns null only if the map has no entry under this key, despite the annotation.
    return (HybridAccount.Id) arguments.get("hybridAccountId");
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public String getFragmentTitle() {
    return (String) arguments.get("fragmentTitle");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("hybridAccountId")) {
      HybridAccount.Id hybridAccountId = (HybridAccount.Id) arguments.get("hybridAccountId");
      // Uses the same choice as the Directions class. The declared class decides first, a null
      // value goes through putParcelable, Serializable is the fallback, and anything else throws.
      if (Parcelable.class.isAssignableFrom(HybridAccount.Id.class) || hybridAccountId == null) {
        __result.putParcelable("hybridAccountId", Parcelable.class.cast(hybridAccountId));
      } else if (Serializable.class.isAssignableFrom(HybridAccount.Id.class)) {
        __result.putSerializable("hybridAccountId", Serializable.class.cast(hybridAccountId));
      } else {
        throw new UnsupportedOperationException(HybridAccount.Id.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("fragmentTitle")) {
      String fragmentTitle = (String) arguments.get("fragmentTitle");
      __result.putString("fragmentTitle", fragmentTitle);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // Builds a new handle holding the same entries toBundle would write, so the arguments can be
    // restored later through fromSavedStateHandle.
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
    if (arguments.containsKey("fragmentTitle")) {
      String fragmentTitle = (String) arguments.get("fragmentTitle");
      __result.set("fragmentTitle", fragmentTitle);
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
    HybridAccountDetailsFragmentArgs that = (HybridAccountDetailsFragmentArgs) object;
    // Checks key presence first, then compares values null-safely. There is no action id to
    // compare here.
    if (arguments.containsKey("hybridAccountId") != that.arguments.containsKey("hybridAccountId")) {
      return false;
    }
    if (getHybridAccountId() != null ? !getHybridAccountId().equals(that.getHybridAccountId()) : that.getHybridAccountId() != null) {
      return false;
    }
    if (arguments.containsKey("fragmentTitle") != that.arguments.containsKey("fragmentTitle")) {
      return false;
    }
    if (getFragmentTitle() != null ? !getFragmentTitle().equals(that.getFragmentTitle()) : that.getFragmentTitle() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Combines the values with multiplier 31, using 0 for null. With both null, the result is 31 *
    // (31 * 1 + 0) + 0 = 961.
    result = 31 * result + (getHybridAccountId() != null ? getHybridAccountId().hashCode() : 0);
    result = 31 * result + (getFragmentTitle() != null ? getFragmentTitle().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "HybridAccountDetailsFragmentArgs{hybridAccountId=" + getHybridAccountId()
        + ", fragmentTitle=" + getFragmentTitle()
        + "}";
  }

  @SuppressWarnings("WeakerAccess")
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Copies the entries of an existing instance. Setters called afterwards change only this
     * builder, not the original.
     */
    public Builder(@NonNull HybridAccountDetailsFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * Requires both arguments up front and rejects null for either, so build can always produce a
     * complete set.
     */
    public Builder(@NonNull HybridAccount.Id hybridAccountId, @NonNull String fragmentTitle) {
      if (hybridAccountId == null) {
        throw new IllegalArgumentException("Argument \"hybridAccountId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put(StringTable.get(11087), hybridAccountId);
      if (fragmentTitle == null) {
        throw new IllegalArgumentException("Argument \"fragmentTitle\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("fragmentTitle", fragmentTitle);
    }

    @NonNull
    public HybridAccountDetailsFragmentArgs build() {
      HybridAccountDetailsFragmentArgs result = new HybridAccountDetailsFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setHybridAccountId(@NonNull HybridAccount.Id hybridAccountId) {
      if (hybridAccountId == null) {
        throw new IllegalArgumentException("Argument \"hybridAccountId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("hybridAccountId", hybridAccountId);
      return this;
    }

    @NonNull
    public Builder setFragmentTitle(@NonNull String fragmentTitle) {
      if (fragmentTitle == null) {
        throw new IllegalArgumentException("Argument \"fragmentTitle\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("fragmentTitle", fragmentTitle);
      return this;
    }

    /**
     * Reads the value this builder currently holds, which may have been set by the constructor or
     * changed by a setter since.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public HybridAccount.Id getHybridAccountId() {
      return (HybridAccount.Id) arguments.get("hybridAccountId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getFragmentTitle() {
      return (String) arguments.get("fragmentTitle");
    }
  }
}
