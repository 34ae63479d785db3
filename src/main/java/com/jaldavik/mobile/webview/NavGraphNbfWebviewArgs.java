/*
 * Carries one required navigation argument, an NbfWebViewConfig, and converts it to and from a
 * Bundle or a SavedStateHandle. The static factories read the config, reject a missing or null
 * value with IllegalArgumentException, and store it in a private map. getConfig, toBundle,
 * toSavedStateHandle, equals and hashCode read that map under the key "config". The Builder starts
 * from a config or from an existing instance, and build creates a new instance holding a copy of
 * the Builder's map.
 */
package com.jaldavik.mobile.webview;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import app.strings.StringTable;

public class NavGraphNbfWebviewArgs implements NavArgs {
  /**
   * Raw map of argument name to value; the outer class has no setter, so it only changes while a
   * constructor fills it.
   */
  private final HashMap arguments = new HashMap();

  private NavGraphNbfWebviewArgs() {
  }

  private NavGraphNbfWebviewArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static NavGraphNbfWebviewArgs fromBundle(Bundle bundle) {
    NavGraphNbfWebviewArgs __result = new NavGraphNbfWebviewArgs();
    // Sets this class's loader on the bundle before any read, so a parcelled NbfWebViewConfig can
    // be resolved.
    bundle.setClassLoader(NavGraphNbfWebviewArgs.class.getClassLoader());
    // The key comes from StringTable.get(17884), and that same looked-up key is used both to read
    // the bundle and to store the value in the map.
    if (bundle.containsKey(StringTable.get(17884))) {
      // Checks the config type itself: if it implements neither Parcelable nor Serializable, the
      // method throws UnsupportedOperationException instead of reading.
      if (Parcelable.class.isAssignableFrom(NbfWebViewConfig.class) || Serializable.class.isAssignableFrom(NbfWebViewConfig.class)) {
        NbfWebViewConfig config = (NbfWebViewConfig) bundle.get(StringTable.get(17884));
        if (config == null) {
          throw new IllegalArgumentException("Argument \"config\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put(StringTable.get(17884), config);
      } else {
        throw new UnsupportedOperationException(NbfWebViewConfig.class.getName() +  " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"config\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public static NavGraphNbfWebviewArgs fromSavedStateHandle(
      SavedStateHandle savedStateHandle) {
    NavGraphNbfWebviewArgs __result = new NavGraphNbfWebviewArgs();
    // Reads the literal key "config" and sets no class loader; presence is checked before the
    // value, so a key mapped to null raises the non-null error, not the missing-argument one.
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
    // With no "config" entry the returned Bundle is simply empty.
    if (arguments.containsKey("config")) {
      NbfWebViewConfig config = (NbfWebViewConfig) arguments.get("config");
      // Parcelable is tried first, so a type implementing both interfaces is written with
      // putParcelable; a null config also takes this branch, because Class.cast accepts null.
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
    NavGraphNbfWebviewArgs that = (NavGraphNbfWebviewArgs) object;
    if (arguments.containsKey("config") != that.arguments.containsKey("config")) {
      return false;
    }
    // Key presence is compared first, then the configs with a null-safe equals, so two instances
    // that both lack a config are equal.
    if (getConfig() != null ? !getConfig().equals(that.getConfig()) : that.getConfig() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Starts from 1 and multiplies by 31, so a null config gives 31, otherwise 31 plus the
    // config's hashCode.
    result = 31 * result + (getConfig() != null ? getConfig().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "NavGraphNbfWebviewArgs{"
        + "config=" + getConfig()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(NavGraphNbfWebviewArgs original) {
      // Copies the original's map, so later setConfig calls on this Builder leave the original
      // instance unchanged.
      this.arguments.putAll(original.arguments);
    }

    public Builder(NbfWebViewConfig config) {
      if (config == null) {
        throw new IllegalArgumentException("Argument \"config\" is marked as non-null but was passed a null value.");
      }
      // Stores under the key returned by StringTable.get(14457), while setConfig and getConfig use
      // the literal "config".
      this.arguments.put(StringTable.get(14457), config);
    }

    public NavGraphNbfWebviewArgs build() {
      NavGraphNbfWebviewArgs result = new NavGraphNbfWebviewArgs(arguments);
      return result;
    }

    @SuppressWarnings("unchecked")
    public Builder setConfig(NbfWebViewConfig config) {
      if (config == null) {
        throw new IllegalArgumentException("Argument \"config\" is marked as non-null but was passed a null value.");
      }
      // Replaces any earlier value under "config" and returns this Builder for chaining.
      this.arguments.put("config", config);
      return this;
    }

    @SuppressWarnings("unchecked")
    public NbfWebViewConfig getConfig() {
      return (NbfWebViewConfig) arguments.get("config");
    }
  }
}
