/*
 * Holds typed references to the six child views of the sicherung_eintrag layout under a
 * RelativeLayout root: five TextViews, one of them inside a FrameLayout that is also kept. inflate
 * creates the view and passes it to bind, which may also be called on an existing view. bind
 * resolves each child by id and returns a holder only when all six are present; otherwise it
 * throws an exception naming the first one missing. Field names match the view ids as they stand,
 * including the capitalised names.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class SicherungEintragBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView SicherungArt;

  /**
   * A TextView, not an ImageView: the view with this id must be a TextView for the assignment in
   * bind to succeed.
   */
  @NonNull
  public final TextView SicherungEintragIcon;

  @NonNull
  public final FrameLayout SicherungEintragIconWrapper;

  @NonNull
  public final TextView SicherungEintragName;

  @NonNull
  public final TextView SicherungGroesse;

  @NonNull
  public final TextView SicherungPfad;

  private SicherungEintragBinding(@NonNull RelativeLayout rootView, @NonNull TextView SicherungArt,
      @NonNull TextView SicherungEintragIcon,
      @NonNull FrameLayout SicherungEintragIconWrapper, @NonNull TextView SicherungEintragName,
      @NonNull TextView SicherungGroesse, @NonNull TextView SicherungPfad) {
    this.rootView = rootView;
    this.SicherungArt = SicherungArt;
    this.SicherungEintragIcon = SicherungEintragIcon;
    this.SicherungEintragIconWrapper = SicherungEintragIconWrapper;
    this.SicherungEintragName = SicherungEintragName;
    this.SicherungGroesse = SicherungGroesse;
    this.SicherungPfad = SicherungPfad;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SicherungEintragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SicherungEintragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, so the new root is returned; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.sicherung_eintrag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SicherungEintragBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, in the order Art, Icon, IconWrapper, Name, Groesse, Pfad, so a
    // break leaves it on the first missing view. For example, if only SicherungPfad is absent, the
    // first five lookups succeed and the error names SicherungPfad.
    missingId: {
      id = R.id.SicherungArt;
      TextView SicherungArt = ViewBindings.findChildViewById(rootView, id);
      if (SicherungArt == null) {
        break missingId;
      }

      id = R.id.SicherungEintragIcon;
      TextView SicherungEintragIcon = ViewBindings.findChildViewById(rootView, id);
      if (SicherungEintragIcon == null) {
        break missingId;
      }

      id = R.id.SicherungEintragIconWrapper;
      FrameLayout SicherungEintragIconWrapper = ViewBindings.findChildViewById(rootView, id);
      if (SicherungEintragIconWrapper == null) {
        break missingId;
      }

      id = R.id.SicherungEintragName;
      TextView SicherungEintragName = ViewBindings.findChildViewById(rootView, id);
      if (SicherungEintragName == null) {
        break missingId;
      }

      id = R.id.SicherungGroesse;
      TextView SicherungGroesse = ViewBindings.findChildViewById(rootView, id);
      if (SicherungGroesse == null) {
        break missingId;
      }

      id = R.id.SicherungPfad;
      TextView SicherungPfad = ViewBindings.findChildViewById(rootView, id);
      if (SicherungPfad == null) {
        break missingId;
      }

      return new SicherungEintragBinding((RelativeLayout) rootView, SicherungArt,
          SicherungEintragIcon, SicherungEintragIconWrapper, SicherungEintragName, SicherungGroesse,
          SicherungPfad);
    }
    // Resolves the numeric id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(15473)
        .concat(missingId));
  }
}
