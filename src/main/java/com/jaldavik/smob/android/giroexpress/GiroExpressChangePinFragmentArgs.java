/*
 * Holds the single transportPin argument for the pin-change screen and converts it between a
 * Bundle, a SavedStateHandle and this typed form. fromBundle and fromSavedStateHandle throw
 * IllegalArgumentException when their key is absent. toBundle and toSavedStateHandle write the
 * value only when it is present. Builder copies an existing instance's entries or starts from a
 * pin, and build hands its map to a constructor that copies it again.
 */
package com.jaldavik.smob.android.giroexpress;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

import app.strings.StringTable;

public class GiroExpressChangePinFragmentArgs implements NavArgs {
  /**
   * Untyped map keyed by argument name. A null value still counts as a present key.
   */
  private final HashMap arguments = new HashMap();

  private GiroExpressChangePinFragmentArgs() {
  }

  /**
   * putAll copies the entries, so later Builder changes do not reach an instance already built.
   */
  private GiroExpressChangePinFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static GiroExpressChangePinFragmentArgs fromBundle(@NonNull Bundle bundle) {
    GiroExpressChangePinFragmentArgs __result = new GiroExpressChangePinFragmentArgs();
    // Sets the class loader before any read so that values stored in the Bundle can be
    // unmarshalled with this app's classes.
    bundle.setClassLoader(GiroExpressChangePinFragmentArgs.class.getClassLoader());
    if (bundle.containsKey(StringTable.get(4413))) {
      String transportPin;
      // getString returns null for a key mapped to null, and that null is stored as is, so the key
      // is present with a null value.
      transportPin = bundle.getString(StringTable.get(4413));
      __result.arguments.put(StringTable.get(4413), transportPin);
    } else {
      throw new IllegalArgumentException("Required argument \"transportPin\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static GiroExpressChangePinFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    GiroExpressChangePinFragmentArgs __result = new GiroExpressChangePinFragmentArgs();
    if (savedStateHandle.contains("transportPin")) {
      String transportPin;
      // A key present with a null value passes the contains check and stores null.
      transportPin = savedStateHandle.get("transportPin");
      __result.arguments.put("transportPin", transportPin);
    } else {
      throw new IllegalArgumentException("Required argument \"transportPin\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getTransportPin() {
    // Returns null when the key is absent or holds null, despite the NonNull annotation.
    return (String) arguments.get("transportPin");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // If the key is absent, the Bundle is returned empty rather than given a default.
    if (arguments.containsKey("transportPin")) {
      String transportPin = (String) arguments.get("transportPin");
      __result.putString("transportPin", transportPin);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("transportPin")) {
      String transportPin = (String) arguments.get("transportPin");
      __result.set("transportPin", transportPin);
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
    GiroExpressChangePinFragmentArgs that = (GiroExpressChangePinFragmentArgs) object;
    // Presence is compared first, so an instance holding a null transportPin differs from one
    // without the key.
    if (arguments.containsKey("transportPin") != that.arguments.containsKey("transportPin")) {
      return false;
    }
    if (getTransportPin() != null ? !getTransportPin().equals(that.getTransportPin()) : that.getTransportPin() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // result becomes 31 plus the pin's hash, or exactly 31 when the pin is null.
    result = 31 * result + (getTransportPin() != null ? getTransportPin().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "GiroExpressChangePinFragmentArgs{" + "transportPin=" + getTransportPin() + "}";
  }

  @SuppressWarnings({"UnusedDeclaration", "unused"})
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    // Copies the original's entries so setters here leave the original unchanged.
    public Builder(GiroExpressChangePinFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public Builder(String transportPin) {
      this.arguments.put(StringTable.get(7200), transportPin);
    }

    @NonNull
    public GiroExpressChangePinFragmentArgs build() {
      // The constructor copies the map, so this Builder can keep being changed and reused after
      // build.
      GiroExpressChangePinFragmentArgs result = new GiroExpressChangePinFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setTransportPin(String transportPin) {
      // Accepts null and stores it as a present key.
      this.arguments.put("transportPin", transportPin);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getTransportPin() {
      return (String) arguments.get("transportPin");
    }
  }
}
