/*
 * Holds the two arguments the image-info screen needs, an IdDocumentPage and a boolean
 * isFirstPhoto, and converts them to and from a Bundle and a SavedStateHandle. fromBundle and
 * fromSavedStateHandle require both values and throw IllegalArgumentException when either is
 * absent or when the page is null. toBundle and toSavedStateHandle write back only what the map
 * holds. The Builder creates a new argument set or copies an existing one, and build() hands its
 * map to the private constructor, which copies the entries. The getters read the map under the
 * literal keys "idDocumentPage" and "isFirstPhoto".
 */
package com.jaldavik.smob.android.giroexpress;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import de.zalvenex.library.api.photo.IdDocumentPage;

import java.io.Serializable;
import java.util.HashMap;

import app.strings.StringTable;

public class GiroExpressZalvenexImageInfoFragmentArgs implements NavArgs {
  @SuppressWarnings("serial")
  private final HashMap arguments = new HashMap();

  private GiroExpressZalvenexImageInfoFragmentArgs() {
  }

  /**
   * putAll copies the entries into this instance's own map, so later setter calls on the Builder
   * do not change a built instance. The IdDocumentPage object itself is still shared.
   */
  private GiroExpressZalvenexImageInfoFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static GiroExpressZalvenexImageInfoFragmentArgs fromBundle(@NonNull Bundle bundle) {
    GiroExpressZalvenexImageInfoFragmentArgs __result = new GiroExpressZalvenexImageInfoFragmentArgs();
    // A Bundle needs the app's class loader to unmarshal a custom type such as IdDocumentPage.
    // Without it, reading the page can fail with a ClassNotFoundException.
    bundle.setClassLoader(GiroExpressZalvenexImageInfoFragmentArgs.class.getClassLoader());
    // The page is looked up and stored under the key from StringTable.get(18482); the check and
    // the put below use that same key.
    if (bundle.containsKey(StringTable.get(18482))) {
      // This tests the IdDocumentPage class, not the value. If the class implements neither
      // interface, every call ends in UnsupportedOperationException, whatever the bundle holds.
      if (Parcelable.class.isAssignableFrom(IdDocumentPage.class) || Serializable.class.isAssignableFrom(IdDocumentPage.class)) {
        IdDocumentPage idDocumentPage = (IdDocumentPage) bundle.get(StringTable.get(18482));
        if (idDocumentPage == null) {
          throw new IllegalArgumentException("Argument \"idDocumentPage\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put(StringTable.get(18482), idDocumentPage);
      } else {
        throw new UnsupportedOperationException(IdDocumentPage.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"idDocumentPage\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("isFirstPhoto")) {
      // containsKey was checked first because getBoolean would quietly return false for a missing
      // key, which would hide a missing required argument.
      boolean isFirstPhoto = bundle.getBoolean("isFirstPhoto");
      __result.arguments.put("isFirstPhoto", isFirstPhoto);
    } else {
      throw new IllegalArgumentException("Required argument \"isFirstPhoto\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static GiroExpressZalvenexImageInfoFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    GiroExpressZalvenexImageInfoFragmentArgs __result = new GiroExpressZalvenexImageInfoFragmentArgs();
    // Unlike fromBundle, this path uses the literal key and does no class-loader setup or
    // Parcelable/Serializable check.
    if (savedStateHandle.contains("idDocumentPage")) {
      IdDocumentPage idDocumentPage = (IdDocumentPage) savedStateHandle.get("idDocumentPage");
      if (idDocumentPage == null) {
        throw new IllegalArgumentException("Argument \"idDocumentPage\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("idDocumentPage", idDocumentPage);
    } else {
      throw new IllegalArgumentException("Required argument \"idDocumentPage\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("isFirstPhoto")) {
      // The cast unboxes a Boolean; a null stored under this key would throw NullPointerException
      // here.
      boolean isFirstPhoto = (boolean) savedStateHandle.get("isFirstPhoto");
      __result.arguments.put("isFirstPhoto", isFirstPhoto);
    } else {
      throw new IllegalArgumentException("Required argument \"isFirstPhoto\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public IdDocumentPage getIdDocumentPage() {
    // Returns null if the map has no entry under the literal "idDocumentPage".
    return (IdDocumentPage) arguments.get("idDocumentPage");
  }

  @SuppressWarnings("unchecked")
  public boolean getIsFirstPhoto() {
    // Unboxing: if the map has no "isFirstPhoto" entry, get returns null and this throws
    // NullPointerException. Both constructors in the Builder and both from* methods put a value,
    // so it is normally present.
    return (boolean) arguments.get("isFirstPhoto");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Entries missing from the map are left out of the Bundle, while fromBundle treats both keys
    // as required.
    if (arguments.containsKey("idDocumentPage")) {
      IdDocumentPage idDocumentPage = (IdDocumentPage) arguments.get("idDocumentPage");
      // Parcelable wins when the class supports it. A null value also takes this branch because
      // Class.cast(null) returns null, so the key is stored with a null value.
      if (Parcelable.class.isAssignableFrom(IdDocumentPage.class) || idDocumentPage == null) {
        __result.putParcelable("idDocumentPage", (Parcelable) Parcelable.class.cast(idDocumentPage));
      } else if (Serializable.class.isAssignableFrom(IdDocumentPage.class)) {
        __result.putSerializable("idDocumentPage", (Serializable) Serializable.class.cast(idDocumentPage));
      } else {
        throw new UnsupportedOperationException(IdDocumentPage.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("isFirstPhoto")) {
      boolean isFirstPhoto = (boolean) arguments.get("isFirstPhoto");
      __result.putBoolean("isFirstPhoto", isFirstPhoto);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    // The same format decision as toBundle, written into a SavedStateHandle instead.
    if (arguments.containsKey("idDocumentPage")) {
      IdDocumentPage idDocumentPage = (IdDocumentPage) arguments.get("idDocumentPage");
      if (Parcelable.class.isAssignableFrom(IdDocumentPage.class) || idDocumentPage == null) {
        __result.set("idDocumentPage", (Parcelable) Parcelable.class.cast(idDocumentPage));
      } else if (Serializable.class.isAssignableFrom(IdDocumentPage.class)) {
        __result.set("idDocumentPage", (Serializable) Serializable.class.cast(idDocumentPage));
      } else {
        throw new UnsupportedOperationException(IdDocumentPage.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("isFirstPhoto")) {
      boolean isFirstPhoto = (boolean) arguments.get("isFirstPhoto");
      __result.set("isFirstPhoto", isFirstPhoto);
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
    GiroExpressZalvenexImageInfoFragmentArgs that = (GiroExpressZalvenexImageInfoFragmentArgs) object;
    // Presence is compared before value, then the value is compared null-safely, so an instance
    // with no page equals only another instance with no page.
    if (arguments.containsKey("idDocumentPage") != that.arguments.containsKey("idDocumentPage")) {
      return false;
    }
    if (getIdDocumentPage() != null ? !getIdDocumentPage().equals(that.getIdDocumentPage()) : that.getIdDocumentPage() != null) {
      return false;
    }
    if (arguments.containsKey("isFirstPhoto") != that.arguments.containsKey("isFirstPhoto")) {
      return false;
    }
    if (getIsFirstPhoto() != that.getIsFirstPhoto()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getIdDocumentPage() != null ? getIdDocumentPage().hashCode() : 0);
    // true adds 1 and false adds 0; for example, a null page with true gives 31 * (31 * 1 + 0) + 1
    // = 962.
    result = 31 * result + (getIsFirstPhoto() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "GiroExpressZalvenexImageInfoFragmentArgs{idDocumentPage=" + getIdDocumentPage()
        + ", isFirstPhoto=" + getIsFirstPhoto()
        + "}";
  }

  /**
   * Mutable builder that keeps its own map, separate from any instance it was built from or will
   * build.
   */
  public static final class Builder {
    @SuppressWarnings("serial")
    private final HashMap arguments = new HashMap();

    /**
     * Copies the original's entries, so edits through this Builder leave the original instance
     * unchanged.
     */
    public Builder(GiroExpressZalvenexImageInfoFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public Builder(@NonNull IdDocumentPage idDocumentPage, boolean isFirstPhoto) {
      if (idDocumentPage == null) {
        throw new IllegalArgumentException("Argument \"idDocumentPage\" is marked as non-null but was passed a null value.");
      }
      // The page goes in under the key from StringTable.get(12623), while setIdDocumentPage and
      // the getters use the literal "idDocumentPage".
      this.arguments.put(StringTable.get(12623), idDocumentPage);
      this.arguments.put("isFirstPhoto", isFirstPhoto);
    }

    @NonNull
    public GiroExpressZalvenexImageInfoFragmentArgs build() {
      // The constructor copies the map, so the Builder can keep being changed and reused after
      // build().
      GiroExpressZalvenexImageInfoFragmentArgs result = new GiroExpressZalvenexImageInfoFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setIdDocumentPage(@NonNull IdDocumentPage idDocumentPage) {
      if (idDocumentPage == null) {
        throw new IllegalArgumentException("Argument \"idDocumentPage\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("idDocumentPage", idDocumentPage);
      return this;
    }

    @NonNull
    public Builder setIsFirstPhoto(boolean isFirstPhoto) {
      this.arguments.put("isFirstPhoto", isFirstPhoto);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public IdDocumentPage getIdDocumentPage() {
      return (IdDocumentPage) arguments.get("idDocumentPage");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsFirstPhoto() {
      // Throws NullPointerException on unboxing if no "isFirstPhoto" entry exists; both Builder
      // constructors put one.
      return (boolean) arguments.get("isFirstPhoto");
    }
  }
}
