/*
 * Creates the navigation action from the image-info screen to the image-verification screen, which
 * needs an IdDocumentPage. The static factory passes the page to the action's private constructor,
 * which rejects null. setIdDocumentPage can replace the page afterwards. getArguments writes the
 * page into a Bundle as a Parcelable or a Serializable, depending on which interface the
 * IdDocumentPage class implements. equals and hashCode cover the page and the action id.
 */
package com.jaldavik.smob.android.giroexpress;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.jaldavik.smob.android.R;

import de.zalvenex.library.api.photo.IdDocumentPage;

import java.io.Serializable;
import java.util.HashMap;

import app.strings.StringTable;

public class GiroExpressZalvenexImageInfoFragmentDirections {
  private GiroExpressZalvenexImageInfoFragmentDirections() {
  }

  @NonNull
  public static ActionGiroExpressZalvenexImageInfoFragmentToGiroExpressZalvenexImageVerificationFragment actionGiroExpressZalvenexImageInfoFragmentToGiroExpressZalvenexImageVerificationFragment(
      @NonNull IdDocumentPage idDocumentPage) {
    return new ActionGiroExpressZalvenexImageInfoFragmentToGiroExpressZalvenexImageVerificationFragment(idDocumentPage);
  }

  /**
   * Mutable: setIdDocumentPage changes the map in place and returns this.
   */
  public static class ActionGiroExpressZalvenexImageInfoFragmentToGiroExpressZalvenexImageVerificationFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionGiroExpressZalvenexImageInfoFragmentToGiroExpressZalvenexImageVerificationFragment(
        @NonNull IdDocumentPage idDocumentPage) {
      if (idDocumentPage == null) {
        throw new IllegalArgumentException("Argument \"idDocumentPage\" is marked as non-null but was passed a null value.");
      }
      // The constructor stores the page under the key from StringTable.get(9789);
      // setIdDocumentPage, getArguments and the getter all use the literal "idDocumentPage".
      this.arguments.put(StringTable.get(9789), idDocumentPage);
    }

    @NonNull
    public ActionGiroExpressZalvenexImageInfoFragmentToGiroExpressZalvenexImageVerificationFragment setIdDocumentPage(
        @NonNull IdDocumentPage idDocumentPage) {
      // Explicit runtime check, since the @NonNull annotation does not stop a null at runtime.
      if (idDocumentPage == null) {
        throw new IllegalArgumentException("Argument \"idDocumentPage\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("idDocumentPage", idDocumentPage);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // A page is written only when the map holds the literal "idDocumentPage" key; otherwise the
      // returned Bundle is empty.
      if (arguments.containsKey("idDocumentPage")) {
        IdDocumentPage idDocumentPage = (IdDocumentPage) arguments.get("idDocumentPage");
        // The format depends on the IdDocumentPage class, not on the value. Parcelable is
        // preferred, and a null value also goes through putParcelable as a null entry.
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

    @Override
    public int getActionId() {
      return R.id.action_giroExpressZalvenexImageInfoFragment_to_giroExpressZalvenexImageVerificationFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public IdDocumentPage getIdDocumentPage() {
      // Returns null when nothing is stored under the literal "idDocumentPage".
      return (IdDocumentPage) arguments.get("idDocumentPage");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionGiroExpressZalvenexImageInfoFragmentToGiroExpressZalvenexImageVerificationFragment that = (ActionGiroExpressZalvenexImageInfoFragmentToGiroExpressZalvenexImageVerificationFragment) object;
      // Presence is compared before the null-safe value comparison that follows, and the action id
      // is checked last.
      if (arguments.containsKey("idDocumentPage") != that.arguments.containsKey("idDocumentPage")) {
        return false;
      }
      if (getIdDocumentPage() != null ? !getIdDocumentPage().equals(that.getIdDocumentPage()) : that.getIdDocumentPage() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // For example, a null page gives 31 * (31 * 1 + 0) + actionId = 961 + actionId.
      result = 31 * result + (getIdDocumentPage() != null ? getIdDocumentPage().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionGiroExpressZalvenexImageInfoFragmentToGiroExpressZalvenexImageVerificationFragment(actionId=" + getActionId() + "){"
          + "idDocumentPage=" + getIdDocumentPage()
          + "}";
    }
  }
}
