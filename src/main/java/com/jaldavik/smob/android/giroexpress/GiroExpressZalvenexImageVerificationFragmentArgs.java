/*
 * Holds the one navigation argument of the image verification screen, a required non-null
 * IdDocumentPage, in a raw HashMap keyed by argument name. Instances come from fromBundle or
 * fromSavedStateHandle when the screen reads its arguments, or from Builder when a caller
 * assembles them. toBundle and toSavedStateHandle write the map back out. Both readers throw
 * IllegalArgumentException when the page is missing or null. equals, hashCode and toString all
 * read the value through getIdDocumentPage.
 */
package com.jaldavik.smob.android.giroexpress;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import app.strings.StringTable;

import de.zalvenex.library.api.photo.IdDocumentPage;

import java.io.Serializable;
import java.util.HashMap;

public class GiroExpressZalvenexImageVerificationFragmentArgs implements NavArgs {
  /**
   * Raw-typed, so every read needs a cast, which the annotation covers. It is private and filled
   * only by the constructors and the two readers, so an instance does not change once it has been
   * returned.
   */
  @SuppressWarnings("unchecked")
  private final HashMap arguments = new HashMap();

  /**
   * Used by the two readers, which fill the map themselves.
   */
  private GiroExpressZalvenexImageVerificationFragmentArgs() {
  }

  /**
   * Used by Builder.build. putAll copies the entries, so later setter calls on the Builder do not
   * reach an instance already built.
   */
  private GiroExpressZalvenexImageVerificationFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static GiroExpressZalvenexImageVerificationFragmentArgs fromBundle(@NonNull Bundle bundle) {
    GiroExpressZalvenexImageVerificationFragmentArgs __result = new GiroExpressZalvenexImageVerificationFragmentArgs();
    // Lets the Bundle find the app class IdDocumentPage when it unparcels the stored value.
    // Without this, reading a Parcelable or Serializable of an app class can fail to resolve the
    // class.
    bundle.setClassLoader(GiroExpressZalvenexImageVerificationFragmentArgs.class.getClassLoader());
    if (bundle.containsKey(StringTable.get(19760))) {
      IdDocumentPage idDocumentPage;
      // The test depends only on the type, so every call either takes the first branch or throws
      // UnsupportedOperationException.
      if (Parcelable.class.isAssignableFrom(IdDocumentPage.class) || Serializable.class.isAssignableFrom(IdDocumentPage.class)) {
        idDocumentPage = (IdDocumentPage) bundle.get(StringTable.get(19760));
      } else {
        throw new UnsupportedOperationException(IdDocumentPage.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // A key that is present but holds null is rejected the same way as a missing key.
      if (idDocumentPage == null) {
        throw new IllegalArgumentException("Argument \"idDocumentPage\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put(StringTable.get(19760), idDocumentPage);
    } else {
      throw new IllegalArgumentException("Required argument \"idDocumentPage\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  public static GiroExpressZalvenexImageVerificationFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    GiroExpressZalvenexImageVerificationFragmentArgs __result = new GiroExpressZalvenexImageVerificationFragmentArgs();
    // Reads the value with no class-loader setup or type test. A stored value of another type
    // fails with ClassCastException at the assignment below.
    if (savedStateHandle.contains("idDocumentPage")) {
      IdDocumentPage idDocumentPage;
      idDocumentPage = savedStateHandle.get("idDocumentPage");
      if (idDocumentPage == null) {
        throw new IllegalArgumentException("Argument \"idDocumentPage\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("idDocumentPage", idDocumentPage);
    } else {
      throw new IllegalArgumentException("Required argument \"idDocumentPage\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public IdDocumentPage getIdDocumentPage() {
    // Returns null if nothing is stored under this key, because @NonNull is not checked at
    // runtime.
    return (IdDocumentPage) arguments.get("idDocumentPage");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // When the key is absent, nothing is written and the result is an empty Bundle rather than an
    // exception.
    if (arguments.containsKey("idDocumentPage")) {
      IdDocumentPage idDocumentPage = (IdDocumentPage) arguments.get("idDocumentPage");
      // Parcelable wins when the type is both Parcelable and Serializable. A null value also takes
      // this branch, because Class.cast(null) returns null and a Bundle accepts null values.
      if (Parcelable.class.isAssignableFrom(IdDocumentPage.class) || idDocumentPage == null) {
        __result.putParcelable("idDocumentPage", (Parcelable) Parcelable.class.cast(idDocumentPage));
      } else if (Serializable.class.isAssignableFrom(IdDocumentPage.class)) {
        __result.putSerializable("idDocumentPage", (Serializable) Serializable.class.cast(idDocumentPage));
      } else {
        throw new UnsupportedOperationException(IdDocumentPage.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("idDocumentPage")) {
      IdDocumentPage idDocumentPage = (IdDocumentPage) arguments.get("idDocumentPage");
      // Uses the same branch order as toBundle, under the literal key that fromSavedStateHandle
      // reads.
      if (Parcelable.class.isAssignableFrom(IdDocumentPage.class) || idDocumentPage == null) {
        __result.set("idDocumentPage", (Parcelable) Parcelable.class.cast(idDocumentPage));
      } else if (Serializable.class.isAssignableFrom(IdDocumentPage.class)) {
        __result.set("idDocumentPage", (Serializable) Serializable.class.cast(idDocumentPage));
      } else {
        throw new UnsupportedOperationException(IdDocumentPage.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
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
    GiroExpressZalvenexImageVerificationFragmentArgs that = (GiroExpressZalvenexImageVerificationFragmentArgs) object;
    // Presence is compared before the value, so an instance with no stored page never equals one
    // that has a page.
    if (arguments.containsKey("idDocumentPage") != that.arguments.containsKey("idDocumentPage")) {
      return false;
    }
    // Null-safe: two missing pages are equal; otherwise IdDocumentPage.equals decides.
    if (getIdDocumentPage() != null ? !getIdDocumentPage().equals(that.getIdDocumentPage()) : that.getIdDocumentPage() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Uses 0 for null, so equal instances hash alike. For example, a page with hashCode 5 gives
    // 31*1+5 = 36, and no page gives 31.
    result = 31 * result + (getIdDocumentPage() != null ? getIdDocumentPage().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "GiroExpressZalvenexImageVerificationFragmentArgs{idDocumentPage=" + getIdDocumentPage() + "}";
  }

  /**
   * Keeps its own map, so a caller can copy an instance or start from a page, change it, and call
   * build more than once.
   */
  public static final class Builder {
    @SuppressWarnings("unchecked")
    private final HashMap arguments = new HashMap();

    public Builder(GiroExpressZalvenexImageVerificationFragmentArgs original) {
      // Copies the original's entries. A null original throws NullPointerException here.
      this.arguments.putAll(original.arguments);
    }

    public Builder(@NonNull IdDocumentPage idDocumentPage) {
      // Rejects null before anything is stored, so this constructor never stores a null page.
      if (idDocumentPage == null) {
        throw new IllegalArgumentException("Argument \"idDocumentPage\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put(StringTable.get(6889), idDocumentPage);
    }

    @NonNull
    public GiroExpressZalvenexImageVerificationFragmentArgs build() {
      GiroExpressZalvenexImageVerificationFragmentArgs result = new GiroExpressZalvenexImageVerificationFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setIdDocumentPage(@NonNull IdDocumentPage idDocumentPage) {
      if (idDocumentPage == null) {
        throw new IllegalArgumentException("Argument \"idDocumentPage\" is marked as non-null but was passed a null value.");
      }
      // Replaces any earlier value and returns this so that calls can be chained.
      this.arguments.put("idDocumentPage", idDocumentPage);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public IdDocumentPage getIdDocumentPage() {
      return (IdDocumentPage) arguments.get("idDocumentPage");
    }
  }
}
