/*
 * Binds the nbf_service_center_layout layout to typed public fields: a LinearLayout root with a
 * TertiaryButton, a left ImageView and two TextViews. Both inflate overloads inflate the layout
 * and hand its root to bind. bind looks up the four children in a fixed order and either builds
 * the binding or throws for the first one it cannot find.
 */
package com.jaldavik.mobile.android.nbfcomponents.databinding;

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

import com.jaldavik.mobile.android.nbfcomponents.R;
import com.jaldavik.mobile.android.nbfcomponents.buttons.TertiaryButton;

import app.strings.StringTable;

public final class NbfServiceCenterLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TertiaryButton btnMoreInfo;

  @NonNull
  public final ImageView ivIconLeft;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvServiceCenterTitle;

  private NbfServiceCenterLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TertiaryButton btnMoreInfo, @NonNull ImageView ivIconLeft,
      @NonNull TextView tvContent, @NonNull TextView tvServiceCenterTitle) {
    this.rootView = rootView;
    this.btnMoreInfo = btnMoreInfo;
    this.ivIconLeft = ivIconLeft;
    this.tvContent = tvContent;
    this.tvServiceCenterTitle = tvServiceCenterTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfServiceCenterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfServiceCenterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params of the parent's kind for
    // the root. It is not attached here, so attachToParent alone decides whether addView runs.
    View root = inflater.inflate(R.layout.nbf_service_center_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfServiceCenterLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run btn_more_info, iv_icon_left, tv_content, then tv_service_center_title. The first
    // null result breaks out with id still set to that ID, so only the first missing view is
    // reported even if several are absent.
    missingId: {
      id = R.id.btn_more_info;
      TertiaryButton btnMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnMoreInfo == null) {
        break missingId;
      }

      id = R.id.iv_icon_left;
      ImageView ivIconLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivIconLeft == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_service_center_title;
      TextView tvServiceCenterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceCenterTitle == null) {
        break missingId;
      }

      // Reached only after all four children were found. The root cast throws ClassCastException
      // if the view passed in is not a LinearLayout.
      return new NbfServiceCenterLayoutBinding((LinearLayout) rootView, btnMoreInfo, ivIconLeft,
          tvContent, tvServiceCenterTitle);
    }
    // Reached only through a break. getResourceName gives the full package:type/entry name of the
    // missing ID, which is appended to the table string to form the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(9218).concat(missingId));
  }
}
