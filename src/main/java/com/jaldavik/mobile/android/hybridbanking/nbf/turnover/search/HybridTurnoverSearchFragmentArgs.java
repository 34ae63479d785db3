/*
 * Carries the optional account id argument of the turnover search screen between a navigation
 * Bundle, a SavedStateHandle and typed getters. Both factory methods read the source into a
 * private HashMap and always leave an entry in it, storing null when the source has no value.
 * toBundle and toSavedStateHandle write that map back out, choosing Parcelable or Serializable
 * storage by the id's class. The nested Builder copies the map so a caller can change the id and
 * build a new instance; equals and hashCode compare only the stored id and whether its key is
 * present.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.turnover.search;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.jaldavik.mobile.android.hybridbanking.account.HybridAccount;

import java.io.Serializable;
import java.util.HashMap;

import app.strings.StringTable;

public class HybridTurnoverSearchFragmentArgs implements NavArgs {

  /**
   * Raw map from argument name to value; this class has no setter, so after construction only the
   * Builder path produces different contents.
   */
  private final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  private HybridTurnoverSearchFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private HybridTurnoverSearchFragmentArgs(HashMap argumentsMap) {
    // Copies the entries rather than keeping the caller's map, so later Builder puts do not reach
    // an instance already built.
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static HybridTurnoverSearchFragmentArgs fromBundle(@NonNull Bundle bundle) {
    HybridTurnoverSearchFragmentArgs __result = new HybridTurnoverSearchFragmentArgs();
    // The Bundle needs the app's class loader to unparcel HybridAccount.Id; the default loader may
    // not find app classes and would fail with ClassNotFoundException.
    bundle.setClassLoader(HybridTurnoverSearchFragmentArgs.class.getClassLoader());
    // The key comes from StringTable and is used both for the bundle lookup and for the map entry
    // below.
    String key = StringTable.a(4354);
    if (bundle.containsKey(key)) {
      HybridAccount.Id hybridAccountId;
      // The check is on the class, not on the value, so it gives the same answer on every call; if
      // Id were neither Parcelable nor Serializable, any bundle holding the key would throw here.
      if (Parcelable.class.isAssignableFrom(HybridAccount.Id.class) || Serializable.class.isAssignableFrom(HybridAccount.Id.class)) {
        hybridAccountId = (HybridAccount.Id) bundle.get(key);
      } else {
        throw new UnsupportedOperationException(HybridAccount.Id.class.getName() +
            " must implement Parcelable or Serializable or must be an Enum.");
      }
      __result.arguments.put(key, hybridAccountId);
    } else {
      // A missing key still records null, so containsKey is true afterwards and equals treats this
      // like an explicit null.
      __result.arguments.put(key, null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static HybridTurnoverSearchFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    HybridTurnoverSearchFragmentArgs __result = new HybridTurnoverSearchFragmentArgs();
    // SavedStateHandle stores plain objects, so no Parcelable or Serializable check is needed; a
    // value of another type fails at the cast with ClassCastException.
    if (savedStateHandle.contains("hybridAccountId")) {
      HybridAccount.Id hybridAccountId;
      hybridAccountId = (HybridAccount.Id) savedStateHandle.get("hybridAccountId");
      __result.arguments.put("hybridAccountId", hybridAccountId);
    } else {
      __result.arguments.put("hybridAccountId", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public HybridAccount.Id getHybridAccountId() {
    return (HybridAccount.Id) arguments.get("hybridAccountId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("hybridAccountId")) {
      HybridAccount.Id hybridAccountId = (HybridAccount.Id) arguments.get("hybridAccountId");
      // A null id takes the Parcelable branch because casting null always succeeds, so an absent
      // id is written as a null Parcelable; an Id that is only Serializable reaches the second
      // branch.
      if (Parcelable.class.isAssignableFrom(HybridAccount.Id.class) || hybridAccountId == null) {
        __result.putParcelable("hybridAccountId", (Parcelable) Parcelable.class.cast(hybridAccountId));
      } else if (Serializable.class.isAssignableFrom(HybridAccount.Id.class)) {
        __result.putSerializable("hybridAccountId", (Serializable) Serializable.class.cast(hybridAccountId));
      } else {
        throw new UnsupportedOperationException(HybridAccount.Id.class.getName() +
            " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // Without an entry the key is still written with null, so the receiving side always finds it
      // present.
      __result.putSerializable("hybridAccountId", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // Mirrors toBundle, writing the same key with the same branch rules into a new handle instead
    // of a Bundle.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("hybridAccountId")) {
      HybridAccount.Id hybridAccountId = (HybridAccount.Id) arguments.get("hybridAccountId");
      if (Parcelable.class.isAssignableFrom(HybridAccount.Id.class) || hybridAccountId == null) {
        __result.set("hybridAccountId", (Parcelable) Parcelable.class.cast(hybridAccountId));
      } else if (Serializable.class.isAssignableFrom(HybridAccount.Id.class)) {
        __result.set("hybridAccountId", (Serializable) Serializable.class.cast(hybridAccountId));
      } else {
        throw new UnsupportedOperationException(HybridAccount.Id.class.getName() +
            " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      __result.set("hybridAccountId", null);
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
    HybridTurnoverSearchFragmentArgs that = (HybridTurnoverSearchFragmentArgs) object;
    // Key presence is compared first, so an instance with a null entry differs from one with no
    // entry, even though both getters return null.
    if (arguments.containsKey("hybridAccountId") != that.arguments.containsKey("hybridAccountId")) {
      return false;
    }
    if (getHybridAccountId() != null ? !getHybridAccountId().equals(that.getHybridAccountId()) : that.getHybridAccountId() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Only the id is hashed; key presence is ignored, which stays consistent with equals because
    // equal instances always have equal ids.
    result = 31 * result + (getHybridAccountId() != null ? getHybridAccountId().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "HybridTurnoverSearchFragmentArgs{"
        + "hybridAccountId=" + getHybridAccountId()
        + "}";
  }

  /**
   * Starts either empty or from a copy of an existing instance's map, so setting the id here never
   * changes the original.
   */
  public static final class Builder {

    @SuppressWarnings("unchecked")
    private final HashMap arguments = new HashMap();

    public Builder() {
    }

    @SuppressWarnings("unchecked")
    public Builder(HybridTurnoverSearchFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public HybridTurnoverSearchFragmentArgs build() {
      HybridTurnoverSearchFragmentArgs result = new HybridTurnoverSearchFragmentArgs(arguments);
      return result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Builder setHybridAccountId(@Nullable HybridAccount.Id hybridAccountId) {
      // Null is accepted and stored as an entry, which counts as present in equals and toBundle.
      this.arguments.put("hybridAccountId", hybridAccountId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public HybridAccount.Id getHybridAccountId() {
      return (HybridAccount.Id) arguments.get(StringTable.a(12023));
    }
  }
}
