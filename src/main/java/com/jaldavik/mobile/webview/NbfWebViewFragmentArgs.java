/*
 * Wraps the one required fragment argument, an NbfWebViewConfig, and moves it between a Bundle or
 * a SavedStateHandle and a private map. fromBundle and fromSavedStateHandle throw
 * IllegalArgumentException when the config is absent or null. getConfig, toBundle,
 * toSavedStateHandle, equals and hashCode read the map under "config". The nested Builder is
 * seeded from a config or from an existing instance, and its build hands a copy of its map to a
 * new instance.
 */
package com.jaldavik.mobile.webview;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import app.strings.StringTable;

public class NbfWebViewFragmentArgs implements NavArgs {
  /**
   * Argument name to value; no method of the outer class writes it after a constructor has filled
   * it.
   */
  private final HashMap arguments = new HashMap();

  private NbfWebViewFragmentArgs() {
  }

  private NbfWebViewFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static NbfWebViewFragmentArgs fromBundle(Bundle bundle) {
    NbfWebViewFragmentArgs __result = new NbfWebViewFragmentArgs();
    // The class loader must be set before bundle.get so that a parcelled NbfWebViewConfig can be
    // unmarshalled.
    bundle.setClassLoader(NbfWebViewFragmentArgs.class.getClassLoader());
    // Reads, and later stores, under the key returned by StringTable.get(6092).
    if (bundle.containsKey(StringTable.get(6092))) {
      // Type guard on NbfWebViewConfig: without Parcelable or Serializable it throws
      // UnsupportedOperationException before any read.
      if (Parcelable.class.isAssignableFrom(NbfWebViewConfig.class) || Serializable.class.isAssignableFrom(NbfWebViewConfig.class)) {
        NbfWebViewConfig config = (NbfWebViewConfig) bundle.get(StringTable.get(6092));
        if (config == null) {
          throw new IllegalArgumentException("Argument \"config\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put(StringTable.get(6092), config);
      } else {
        throw new UnsupportedOperationException(NbfWebViewConfig.class.getName() +  " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"config\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public static NbfWebViewFragmentArgs fromSavedStateHandle(
      SavedStateHandle savedStateHandle) {
    NbfWebViewFragmentArgs __result = new NbfWebViewFragmentArgs();
    // Uses the literal "config" key and no class loader; because contains is checked first, a key
    // holding null gets the non-null message rather than the missing one.
    if (savedStateHandle.contains("config")) {
      NbfWebViewConfig config;
      config = (NbfWebViewConfig) savedStateHandle.get("config");
      if (config == null) {
        throw new IllegalArgumentException("Argument \"config\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("config", config);
    } else {
      throw new IllegalArgumentException("Required argument \"config\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public NbfWebViewConfig getConfig() {
    return (NbfWebViewConfig) arguments.get("config");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // If the map has no "config" entry, an empty Bundle is returned without error.
    if (arguments.containsKey("config")) {
      NbfWebViewConfig config = (NbfWebViewConfig) arguments.get("config");
      // Parcelable wins over Serializable when both apply; a null config also goes here, since
      // Parcelable.class.cast(null) returns null and is stored as is.
      if (Parcelable.class.isAssignableFrom(NbfWebViewConfig.class) || config == null) {
        __result.putParcelable("config", (Parcelable) Parcelable.class.cast(config));
      } else if (Serializable.class.isAssignableFrom(NbfWebViewConfig.class)) {
        __result.putSerializable("config", (Serializable) Serializable.class.cast(config));
      } else {
        throw new UnsupportedOperationException(NbfWebViewConfig.class.getName() +  " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("config")) {
      NbfWebViewConfig config = (NbfWebViewConfig) arguments.get("config");
      if (Parcelable.class.isAssignableFrom(NbfWebViewConfig.class) || config == null) {
        __result.set("config", (Parcelable) Parcelable.class.cast(config));
      } else if (Serializable.class.isAssignableFrom(NbfWebViewConfig.class)) {
        __result.set("config", (Serializable) Serializable.class.cast(config));
      } else {
        throw new UnsupportedOperationException(NbfWebViewConfig.class.getName() +  " must implement Parcelable or Serializable or must be an Enum.");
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
    NbfWebViewFragmentArgs that = (NbfWebViewFragmentArgs) object;
    // Unequal when only one side has the key; otherwise the configs are compared null-safely, so
    // two empty instances are equal.
    if (arguments.containsKey("config") != that.arguments.containsKey("config")) {
      return false;
    }
    if (getConfig() != null ? !getConfig().equals(that.getConfig()) : that.getConfig() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // With a start of 1, a null config hashes to 31 and any other to 31 plus the config's own
    // hashCode.
    result = 31 * result + (getConfig() != null ? getConfig().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "NbfWebViewFragmentArgs{"
        + "config=" + getConfig()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(NbfWebViewConfig config) {
      if (config == null) {
        throw new IllegalArgumentException("Argument \"config\" is marked as non-null but was passed a null value.");
      }
      // Puts the config under the key from StringTable.get(7446); setConfig and getConfig use the
      // literal "config".
      this.arguments.put(StringTable.get(7446), config);
    }

    public Builder(NbfWebViewFragmentArgs original) {
      // Copies the original's entries, so this Builder can change config without touching the
      // original.
      this.arguments.putAll(original.arguments);
    }

    public NbfWebViewFragmentArgs build() {
      NbfWebViewFragmentArgs result = new NbfWebViewFragmentArgs(arguments);
      return result;
    }

    @SuppressWarnings("unchecked")
    public Builder setConfig(NbfWebViewConfig config) {
      if (config == null) {
        throw new IllegalArgumentException("Argument \"config\" is marked as non-null but was passed a null value.");
      }
      // Overwrites any previous value under "config" and returns this Builder so calls can be
      // chained.
      this.arguments.put("config", config);
      return this;
    }

    @SuppressWarnings("unchecked")
    public NbfWebViewConfig getConfig() {
      return (NbfWebViewConfig) arguments.get("config");
    }
  }
}
