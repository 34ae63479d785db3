/*
 * Holds one required HybridTurnover.Id navigation argument in a string-keyed map and converts it
 * to and from a Bundle or a SavedStateHandle. Instances come only from fromBundle,
 * fromSavedStateHandle or Builder.build, because both constructors are private. The two static
 * readers and the Id-taking Builder methods throw IllegalArgumentException on a missing or null
 * id. When writing out, the code checks at runtime whether the Id class is Parcelable or
 * Serializable to pick the storage call.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.turnover.details;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.jaldavik.mobile.android.hybridbanking.nbf.turnover.HybridTurnover;

import java.io.Serializable;
import java.util.HashMap;

import app.strings.StringTable;

public class NbfTurnoverDetailsFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private NbfTurnoverDetailsFragmentArgs() {
  }

  private NbfTurnoverDetailsFragmentArgs(HashMap argumentsMap) {
    // The entries are copied, so later changes to a Builder's map do not alter an instance that
    // was already built.
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static NbfTurnoverDetailsFragmentArgs fromBundle(Bundle bundle) {
    NbfTurnoverDetailsFragmentArgs __result = new NbfTurnoverDetailsFragmentArgs();
    // The Bundle is given this class's loader so that it can rebuild a custom Id object when it
    // reads the stored data.
    bundle.setClassLoader(NbfTurnoverDetailsFragmentArgs.class.getClassLoader());
    // The lookup key comes from StringTable.get(17995), while the other readers and writers use
    // the literal key.
    String key = StringTable.get(17995);
    if (bundle.containsKey(key)) {
      // The type check runs at runtime, so an Id class that is neither Parcelable nor Serializable
      // only fails when this code runs, with UnsupportedOperationException.
      if (Parcelable.class.isAssignableFrom(HybridTurnover.Id.class) || Serializable.class.isAssignableFrom(HybridTurnover.Id.class)) {
        HybridTurnover.Id hybridTurnoverId = (HybridTurnover.Id) bundle.get(key);
        if (hybridTurnoverId == null) {
          throw new IllegalArgumentException("Argument \"hybridTurnoverId\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put(key, hybridTurnoverId);
      } else {
        throw new UnsupportedOperationException(HybridTurnover.Id.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // The argument has no default value, so an absent key is an error rather than an empty
      // result.
      throw new IllegalArgumentException("Required argument \"hybridTurnoverId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public static NbfTurnoverDetailsFragmentArgs fromSavedStateHandle(SavedStateHandle savedStateHandle) {
    NbfTurnoverDetailsFragmentArgs __result = new NbfTurnoverDetailsFragmentArgs();
    // This reader applies the same rules as fromBundle: the key must be present and its value
    // non-null.
    if (savedStateHandle.contains("hybridTurnoverId")) {
      HybridTurnover.Id hybridTurnoverId = (HybridTurnover.Id) savedStateHandle.get("hybridTurnoverId");
      if (hybridTurnoverId == null) {
        throw new IllegalArgumentException("Argument \"hybridTurnoverId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("hybridTurnoverId", hybridTurnoverId);
    } else {
      throw new IllegalArgumentException("Required argument \"hybridTurnoverId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public HybridTurnover.Id getHybridTurnoverId() {
    // Returns null when the map has no entry under this key.
    return (HybridTurnover.Id) arguments.get("hybridTurnoverId");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // If no entry exists, an empty Bundle is returned.
    if (arguments.containsKey("hybridTurnoverId")) {
      HybridTurnover.Id hybridTurnoverId = (HybridTurnover.Id) arguments.get("hybridTurnoverId");
      // A null value takes the Parcelable branch, since casting null succeeds. For example, an Id
      // that is only Serializable skips this branch and is stored with putSerializable.
      if (Parcelable.class.isAssignableFrom(HybridTurnover.Id.class) || hybridTurnoverId == null) {
        __result.putParcelable("hybridTurnoverId", Parcelable.class.cast(hybridTurnoverId));
      } else if (Serializable.class.isAssignableFrom(HybridTurnover.Id.class)) {
        __result.putSerializable("hybridTurnoverId", Serializable.class.cast(hybridTurnoverId));
      } else {
        throw new UnsupportedOperationException(HybridTurnover.Id.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("hybridTurnoverId")) {
      HybridTurnover.Id hybridTurnoverId = (HybridTurnover.Id) arguments.get("hybridTurnoverId");
      // The same branch order as toBundle decides how the value is stored in the handle.
      if (Parcelable.class.isAssignableFrom(HybridTurnover.Id.class) || hybridTurnoverId == null) {
        __result.set("hybridTurnoverId", Parcelable.class.cast(hybridTurnoverId));
      } else if (Serializable.class.isAssignableFrom(HybridTurnover.Id.class)) {
        __result.set("hybridTurnoverId", Serializable.class.cast(hybridTurnoverId));
      } else {
        throw new UnsupportedOperationException(HybridTurnover.Id.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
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
    NbfTurnoverDetailsFragmentArgs that = (NbfTurnoverDetailsFragmentArgs) object;
    // Key presence is compared first, because getHybridTurnoverId returns null both when the key
    // is absent and when a null is stored; this check tells those two cases apart.
    if (arguments.containsKey("hybridTurnoverId") != that.arguments.containsKey("hybridTurnoverId")) {
      return false;
    }
    if (getHybridTurnoverId() != null ? !getHybridTurnoverId().equals(that.getHybridTurnoverId()) : that.getHybridTurnoverId() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // For example, an absent or null id gives 31 * 1 + 0 = 31.
    result = 31 * result + (getHybridTurnoverId() != null ? getHybridTurnoverId().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "NbfTurnoverDetailsFragmentArgs{hybridTurnoverId=" + getHybridTurnoverId()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(NbfTurnoverDetailsFragmentArgs original) {
      // The original's entries are copied, so setters on this Builder leave the original instance
      // unchanged.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(HybridTurnover.Id hybridTurnoverId) {
      if (hybridTurnoverId == null) {
        throw new IllegalArgumentException("Argument \"hybridTurnoverId\" is marked as non-null but was passed a null value.");
      }
      // The value is stored under the key from StringTable.get(2549), while the setter and getter
      // use the literal key.
      this.arguments.put(StringTable.get(2549), hybridTurnoverId);
    }

    @SuppressWarnings("unchecked")
    public NbfTurnoverDetailsFragmentArgs build() {
      NbfTurnoverDetailsFragmentArgs result = new NbfTurnoverDetailsFragmentArgs(arguments);
      return result;
    }

    @SuppressWarnings("unchecked")
    public Builder setHybridTurnoverId(HybridTurnover.Id hybridTurnoverId) {
      if (hybridTurnoverId == null) {
        throw new IllegalArgumentException("Argument \"hybridTurnoverId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("hybridTurnoverId", hybridTurnoverId);
      // Returns this Builder so that further calls can be chained before build.
      return this;
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    public HybridTurnover.Id getHybridTurnoverId() {
      return (HybridTurnover.Id) arguments.get("hybridTurnoverId");
    }
  }
}
