/*
 * Holds the amount screen's navigation arguments as one optional string entry in a map, and
 * converts them to and from a Bundle or a SavedStateHandle. Each of fromBundle and
 * fromSavedStateHandle puts exactly one entry, storing null when the source lacks it. toBundle and
 * toSavedStateHandle write an explicit null when the map has no entry. Builder collects entries in
 * its own map and hands them to the private map constructor in build().
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.amount;

import android.os.Bundle;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

import app.strings.StringTable;

public class NbfAmountFragmentArgs implements NavArgs {
  /**
   * Maps argument names to String values or null; the map is raw, so every read casts.
   */
  private final HashMap arguments = new HashMap();

  private NbfAmountFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private NbfAmountFragmentArgs(HashMap argumentsMap) {
    // putAll copies the entries, so later changes to the Builder's map do not reach an instance
    // that is already built.
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static NbfAmountFragmentArgs fromBundle(Bundle bundle) {
    NbfAmountFragmentArgs __result = new NbfAmountFragmentArgs();
    // The class loader must be set before any read so the Bundle can unpack values with the app's
    // classes.
    bundle.setClassLoader(NbfAmountFragmentArgs.class.getClassLoader());
    // The lookup and the stored entry both use the key taken from StringTable entry 836.
    String key = StringTable.get(836);
    if (bundle.containsKey(key)) {
      String value;
      value = bundle.getString(key);
      __result.arguments.put(key, value);
    } else {
      // Storing null keeps the key present, and equals treats a present key differently from an
      // absent one.
      __result.arguments.put(key, null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public static NbfAmountFragmentArgs fromSavedStateHandle(
      SavedStateHandle savedStateHandle) {
    NbfAmountFragmentArgs __result = new NbfAmountFragmentArgs();
    if (savedStateHandle.contains("discountResultRequestKey")) {
      String discountResultRequestKey;
      // The value is cast, so a non-String stored under this name throws ClassCastException.
      discountResultRequestKey = (String) savedStateHandle.get("discountResultRequestKey");
      __result.arguments.put("discountResultRequestKey", discountResultRequestKey);
    } else {
      __result.arguments.put("discountResultRequestKey", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public String getDiscountResultRequestKey() {
    // Returns null both when the entry is absent and when it holds null.
    return (String) arguments.get("discountResultRequestKey");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("discountResultRequestKey")) {
      String discountResultRequestKey = (String) arguments.get("discountResultRequestKey");
      __result.putString("discountResultRequestKey", discountResultRequestKey);
    } else {
      // The Bundle always receives the key, with null when the map has no entry.
      __result.putString("discountResultRequestKey", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("discountResultRequestKey")) {
      String discountResultRequestKey = (String) arguments.get("discountResultRequestKey");
      __result.set("discountResultRequestKey", discountResultRequestKey);
    } else {
      __result.set("discountResultRequestKey", null);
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
    NbfAmountFragmentArgs that = (NbfAmountFragmentArgs) object;
    // Presence is compared before the value, so a key mapped to null does not equal a missing key,
    // even though both getters return null.
    if (arguments.containsKey("discountResultRequestKey") != that.arguments.containsKey("discountResultRequestKey")) {
      return false;
    }
    if (getDiscountResultRequestKey() != null ? !getDiscountResultRequestKey().equals(that.getDiscountResultRequestKey()) : that.getDiscountResultRequestKey() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Only the value feeds the hash; a null value gives 31*1+0 = 31.
    result = 31 * result + (getDiscountResultRequestKey() != null ? getDiscountResultRequestKey().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "NbfAmountFragmentArgs{"
        + "discountResultRequestKey=" + getDiscountResultRequestKey()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder() {
    }

    @SuppressWarnings("unchecked")
    public Builder(NbfAmountFragmentArgs original) {
      // Copies the original's entries, so setters on this Builder leave the original unchanged.
      this.arguments.putAll(original.arguments);
    }

    public NbfAmountFragmentArgs build() {
      NbfAmountFragmentArgs result = new NbfAmountFragmentArgs(arguments);
      return result;
    }

    @SuppressWarnings("unchecked")
    public Builder setDiscountResultRequestKey(String discountResultRequestKey) {
      this.arguments.put("discountResultRequestKey", discountResultRequestKey);
      return this;
    }

    @SuppressWarnings("unchecked")
    public String getDiscountResultRequestKey() {
      // Returns the value under the key from StringTable entry 3056, cast to String.
      return (String) arguments.get(StringTable.get(3056));
    }
  }
}
