/*
 * Exposes the views of the gex_zalvenex_image_info_fragment layout as final fields. The inflate
 * overloads inflate that layout and pass the root to bind. bind looks up the front image, the
 * button, the text and the title in that order. It either returns a complete binding or throws
 * NullPointerException carrying the resource name of the first absent view.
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
import com.jaldavik.smob.android.R;

import app.strings.StringTable;

/**
 * Binds gex_zalvenex_image_info_fragment: a ConstraintLayout root with an image, a PrimaryButton
 * and two text views.
 */
public final class GexZalvenexImageInfoFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivImageInfoImageFront;

  @NonNull
  public final PrimaryButton mbtnImageInfoBtn;

  @NonNull
  public final TextView tvImageInfoText;

  @NonNull
  public final TextView tvImageInfoTitle;

  private GexZalvenexImageInfoFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivImageInfoImageFront, @NonNull PrimaryButton mbtnImageInfoBtn,
      @NonNull TextView tvImageInfoText, @NonNull TextView tvImageInfoTitle) {
    this.rootView = rootView;
    this.ivImageInfoImageFront = ivImageInfoImageFront;
    this.mbtnImageInfoBtn = mbtnImageInfoBtn;
    this.tvImageInfoText = tvImageInfoText;
    this.tvImageInfoTitle = tvImageInfoTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GexZalvenexImageInfoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent without attaching, so the caller is responsible for placing the returned
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GexZalvenexImageInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root, which bind needs. A true
    // attachToParent then adds that root by hand, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.gex_zalvenex_image_info_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GexZalvenexImageInfoFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named.
    int id;
    missingId: {
      id = R.id.iv_image_info_image_front;
      ImageView ivImageInfoImageFront = ViewBindings.findChildViewById(rootView, id);
      if (ivImageInfoImageFront == null) {
        break missingId;
      }

      id = R.id.mbtn_image_info_btn;
      // The unchecked generic cast to PrimaryButton happens at this assignment, so the view under
      // this id must be a PrimaryButton or ClassCastException is thrown here.
      PrimaryButton mbtnImageInfoBtn = ViewBindings.findChildViewById(rootView, id);
      if (mbtnImageInfoBtn == null) {
        break missingId;
      }

      id = R.id.tv_image_info_text;
      TextView tvImageInfoText = ViewBindings.findChildViewById(rootView, id);
      if (tvImageInfoText == null) {
        break missingId;
      }

      id = R.id.tv_image_info_title;
      TextView tvImageInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvImageInfoTitle == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout throws ClassCastException if the layout's root has
      // another type.
      return new GexZalvenexImageInfoFragmentBinding((ConstraintLayout) rootView,
          ivImageInfoImageFront, mbtnImageInfoBtn, tvImageInfoText, tvImageInfoTitle);
    }
    // For example, with the image and button present but tv_image_info_text absent, id names
    // tv_image_info_text, and tv_image_info_title is not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(12953).concat(missingId));
  }
}
