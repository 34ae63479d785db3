/*
 * Carries two required navigation arguments, a HybridAccount.Id and a title string, between a
 * Bundle or SavedStateHandle and typed getters. Both factories read the account id first and then
 * the title, and throw IllegalArgumentException on the first value that is missing or null. When
 * writing the id back out, the code picks the Parcelable or the Serializable path from the id's
 * class. Builder repeats the same null checks in its constructor and setters, and build copies its
 * map into a new instance.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.accountdetails.logincredentials;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.jaldavik.mobile.android.hybridbanking.account.HybridAccount;

import java.io.Serializable;
import java.util.HashMap;

import app.strings.StringTable;

public class NbfMkaLoginCredentialsFragmentArgs implements NavArgs {
  /**
   * Shared untyped store read by the getters, the serializers, equals and hashCode. The values are
   * cast back to HybridAccount.Id or String on every read.
   */
  private final HashMap arguments = new HashMap();

  private NbfMkaLoginCredentialsFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private NbfMkaLoginCredentialsFragmentArgs(HashMap argumentsMap) {
    // Copies the entries, so a Builder that keeps changing after build() does not affect this
    // instance.
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static NbfMkaLoginCredentialsFragmentArgs fromBundle(Bundle bundle) {
    NbfMkaLoginCredentialsFragmentArgs __result = new NbfMkaLoginCredentialsFragmentArgs();
    // Setting the class loader before bundle.get lets the custom HybridAccount.Id class be
    // resolved when it is unparcelled.
    bundle.setClassLoader(NbfMkaLoginCredentialsFragmentArgs.class.getClassLoader());
    // The key comes from a StringTable lookup, and the id is stored in the map under that same
    // key.
    String key = StringTable.get(7720);
    if (bundle.containsKey(key)) {
      HybridAccount.Id hybridAccountId;
      // The test runs on the class, not on the value. If HybridAccount.Id implements neither
      // interface, every call throws UnsupportedOperationException, even when the key is present.
      if (Parcelable.class.isAssignableFrom(HybridAccount.Id.class) || Serializable.class.isAssignableFrom(HybridAccount.Id.class)) {
        // bundle.get returns Object, so a value of another type under this key fails here with a
        // ClassCastException.
        hybridAccountId = (HybridAccount.Id) bundle.get(key);
      } else {
        throw new UnsupportedOperationException(HybridAccount.Id.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      if (hybridAccountId == null) {
        throw new IllegalArgumentException("Argument \"hybridAccountId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put(key, hybridAccountId);
    } else {
      throw new IllegalArgumentException("Required argument \"hybridAccountId\" is missing and does not have an android:defaultValue");
    }
    // The title is checked only after the id succeeds. For example, a bundle that lacks both keys
    // reports the missing hybridAccountId, never the title.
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

  @SuppressWarnings("unchecked")
  public static NbfMkaLoginCredentialsFragmentArgs fromSavedStateHandle(
      SavedStateHandle savedStateHandle) {
    NbfMkaLoginCredentialsFragmentArgs __result = new NbfMkaLoginCredentialsFragmentArgs();
    if (savedStateHandle.contains("hybridAccountId")) {
      HybridAccount.Id hybridAccountId;
      // The generic get is assigned without a type check, so a stored value of the wrong type
      // surfaces as a ClassCastException at this point.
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

  @SuppressWarnings("unchecked")
  public HybridAccount.Id getHybridAccountId() {
    // Returns null only when the map has no "hybridAccountId" entry.
    return (HybridAccount.Id) arguments.get("hybridAccountId");
  }

  @SuppressWarnings("unchecked")
  public String getFragmentTitle() {
    return (String) arguments.get("fragmentTitle");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("hybridAccountId")) {
      HybridAccount.Id hybridAccountId = (HybridAccount.Id) arguments.get("hybridAccountId");
      // This branch also runs when the value is null; casting null succeeds, so a null entry is
      // written through putParcelable.
      if (Parcelable.class.isAssignableFrom(HybridAccount.Id.class) || hybridAccountId == null) {
        __result.putParcelable("hybridAccountId", (Parcelable) Parcelable.class.cast(hybridAccountId));
      } else if (Serializable.class.isAssignableFrom(HybridAccount.Id.class)) {
        __result.putSerializable("hybridAccountId", (Serializable) Serializable.class.cast(hybridAccountId));
      } else {
        throw new UnsupportedOperationException(HybridAccount.Id.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    // The title is written only if its key exists, so a missing entry leaves the key out of the
    // Bundle.
    if (arguments.containsKey("fragmentTitle")) {
      String fragmentTitle = (String) arguments.get("fragmentTitle");
      __result.putString("fragmentTitle", fragmentTitle);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("hybridAccountId")) {
      HybridAccount.Id hybridAccountId = (HybridAccount.Id) arguments.get("hybridAccountId");
      // Follows the same Parcelable-first, null-included branching as toBundle, so both outputs
      // store the id in the same form.
      if (Parcelable.class.isAssignableFrom(HybridAccount.Id.class) || hybridAccountId == null) {
        __result.set("hybridAccountId", (Parcelable) Parcelable.class.cast(hybridAccountId));
      } else if (Serializable.class.isAssignableFrom(HybridAccount.Id.class)) {
        __result.set("hybridAccountId", (Serializable) Serializable.class.cast(hybridAccountId));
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

  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    NbfMkaLoginCredentialsFragmentArgs that = (NbfMkaLoginCredentialsFragmentArgs) object;
    // Presence is checked before the value for each argument, so a missing entry and a null entry
    // count as different.
    if (arguments.containsKey("hybridAccountId") != that.arguments.containsKey("hybridAccountId")) {
      return false;
    }
    // Null-safe comparison: two null ids are equal, while null against non-null is not.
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
    int __result = 1;
    // The id is hashed before the title, and the order matters. For example, both null gives 31 *
    // (31 * 1 + 0) + 0 = 961.
    __result = 31 * __result + (getHybridAccountId() != null ? getHybridAccountId().hashCode() : 0);
    __result = 31 * __result + (getFragmentTitle() != null ? getFragmentTitle().hashCode() : 0);
    return __result;
  }

  @Override
  public String toString() {
    return "NbfMkaLoginCredentialsFragmentArgs{"
        + "hybridAccountId=" + getHybridAccountId()
        + ", fragmentTitle=" + getFragmentTitle()
        + "}";
  }

  /**
   * Mutable collector whose constructor and setters reject null. A reused Builder returns a
   * separate copy on each build().
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(NbfMkaLoginCredentialsFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(HybridAccount.Id hybridAccountId, String fragmentTitle) {
      if (hybridAccountId == null) {
        throw new IllegalArgumentException("Argument \"hybridAccountId\" is marked as non-null but was passed a null value.");
      }
      // The id is stored under a key from StringTable, while the setter and getter for the id use
      // the literal "hybridAccountId".
      this.arguments.put(StringTable.get(92), hybridAccountId);
      if (fragmentTitle == null) {
        throw new IllegalArgumentException("Argument \"fragmentTitle\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("fragmentTitle", fragmentTitle);
    }

    public NbfMkaLoginCredentialsFragmentArgs build() {
      NbfMkaLoginCredentialsFragmentArgs result = new NbfMkaLoginCredentialsFragmentArgs(arguments);
      return result;
    }

    @SuppressWarnings("unchecked")
    public Builder setHybridAccountId(HybridAccount.Id hybridAccountId) {
      // Rejecting null here means the setters never put a null value under the literal keys.
      if (hybridAccountId == null) {
        throw new IllegalArgumentException("Argument \"hybridAccountId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("hybridAccountId", hybridAccountId);
      return this;
    }

    @SuppressWarnings("unchecked")
    public Builder setFragmentTitle(String fragmentTitle) {
      if (fragmentTitle == null) {
        throw new IllegalArgumentException("Argument \"fragmentTitle\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("fragmentTitle", fragmentTitle);
      return this;
    }

    @SuppressWarnings("unchecked")
    public HybridAccount.Id getHybridAccountId() {
      return (HybridAccount.Id) arguments.get("hybridAccountId");
    }

    @SuppressWarnings("unchecked")
    public String getFragmentTitle() {
      return (String) arguments.get("fragmentTitle");
    }
  }
}
