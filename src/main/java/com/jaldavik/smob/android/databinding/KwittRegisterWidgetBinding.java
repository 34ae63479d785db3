/*
 * Binds the kwitt_register_widget layout, rooted in a LinearLayout, to three children: a
 * close-icon ImageView, a PrimaryButton and a daysleft TextView. Both inflate methods pass the
 * inflated tree to bind. bind checks banner_close_icon, button and daysleft in that order, and
 * throws a NullPointerException naming the first one missing.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.nbfcomponents.buttons.PrimaryButton;
import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class KwittRegisterWidgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bannerCloseIcon;

  @NonNull
  public final PrimaryButton button;

  @NonNull
  public final TextView daysleft;

  private KwittRegisterWidgetBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView bannerCloseIcon, @NonNull PrimaryButton button,
      @NonNull TextView daysleft) {
    this.rootView = rootView;
    this.bannerCloseIcon = bannerCloseIcon;
    this.button = button;
    this.daysleft = daysleft;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KwittRegisterWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KwittRegisterWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params here; attaching is done separately, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.kwitt_register_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KwittRegisterWidgetBinding bind(@NonNull View rootView) {
    int id;
    // Each break jumps to the throw, and id holds the id of the lookup that failed. For example,
    // if button is absent, daysleft is never looked up and the message names button.
    missingId: {
      id = R.id.banner_close_icon;
      ImageView bannerCloseIcon = ViewBindings.findChildViewById(rootView, id);
      if (bannerCloseIcon == null) {
        break missingId;
      }

      id = R.id.button;
      PrimaryButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.daysleft;
      TextView daysleft = ViewBindings.findChildViewById(rootView, id);
      if (daysleft == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even when all three
      // ids were found.
      return new KwittRegisterWidgetBinding((LinearLayout) rootView, bannerCloseIcon, button,
          daysleft);
    }
    // Reached only through a break; the missing id's resource name is appended to the StringTable
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(4031).concat(missingId));
  }
}
