/*
 * Holds typed references to the views of the gex_enter_can_information_fragment layout so callers
 * avoid repeated id lookups. Either inflate method builds the view tree from that layout resource
 * and hands its root to bind. bind looks up each required child by id and builds the holder only
 * when all five are found. The constructor is private and called only from bind, so every field
 * comes from a successful lookup. A missing child makes bind throw, naming the first id that was
 * not found.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.nbfcomponents.buttons.PrimaryButton;
import com.jaldavik.mobile.android.nbfcomponents.buttons.TextButton;
import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class GexEnterCanInformationFragmentBinding implements ViewBinding {
  /**
   * The same view object that bind received, kept as the layout's root and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Never null once an instance exists, because bind throws before construction if this lookup
   * fails.
   */
  @NonNull
  public final PrimaryButton btnEnterCan;

  @NonNull
  public final TextButton btnEnterCanInformation;

  @NonNull
  public final ImageView imgEnterCanInformation;

  @NonNull
  public final TextView tvEnterCanInformationText;

  @NonNull
  public final TextView tvEnterCanInformationTitle;

  /**
   * Private, so bind is the only way to create an instance; the arguments are stored as given.
   */
  private GexEnterCanInformationFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull PrimaryButton btnEnterCan, @NonNull TextButton btnEnterCanInformation,
      @NonNull ImageView imgEnterCanInformation, @NonNull TextView tvEnterCanInformationText,
      @NonNull TextView tvEnterCanInformationTitle) {
    this.rootView = rootView;
    this.btnEnterCan = btnEnterCan;
    this.btnEnterCanInformation = btnEnterCanInformation;
    this.imgEnterCanInformation = imgEnterCanInformation;
    this.tvEnterCanInformationText = tvEnterCanInformationText;
    this.tvEnterCanInformationTitle = tvEnterCanInformationTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GexEnterCanInformationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GexEnterCanInformationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, which is the
    // view bind needs; parent still supplies layout params. When attachToParent is true, parent
    // must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.gex_enter_can_information_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GexEnterCanInformationFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The label lets any failed lookup jump straight to the error path. On that path id holds the
    // id that just failed, so the message names the first missing view in field order.
    missingId: {
      id = R.id.btn_enter_can;
      // findChildViewById returns null when no view with this id is found under rootView, which
      // sends control to the break.
      PrimaryButton btnEnterCan = ViewBindings.findChildViewById(rootView, id);
      if (btnEnterCan == null) {
        break missingId;
      }

      id = R.id.btn_enter_can_information;
      TextButton btnEnterCanInformation = ViewBindings.findChildViewById(rootView, id);
      if (btnEnterCanInformation == null) {
        break missingId;
      }

      id = R.id.img_enter_can_information;
      ImageView imgEnterCanInformation = ViewBindings.findChildViewById(rootView, id);
      if (imgEnterCanInformation == null) {
        break missingId;
      }

      id = R.id.tv_enter_can_information_text;
      TextView tvEnterCanInformationText = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterCanInformationText == null) {
        break missingId;
      }

      id = R.id.tv_enter_can_information_title;
      TextView tvEnterCanInformationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterCanInformationTitle == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout; any other root type throws ClassCastException
      // here.
      return new GexEnterCanInformationFragmentBinding((ConstraintLayout) rootView, btnEnterCan,
          btnEnterCanInformation, imgEnterCanInformation, tvEnterCanInformationText,
          tvEnterCanInformationTitle);
    }
    // Reached only through a break. For example, if only the image is missing, id is
    // R.id.img_enter_can_information and its resource name is appended to the looked-up message
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.lookup(4614).concat(missingId));
  }
}
