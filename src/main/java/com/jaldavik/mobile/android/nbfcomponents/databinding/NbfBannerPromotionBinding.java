/*
 * Binds a ConstraintLayout promotion banner with close and icon images and action, content and
 * title texts. inflate creates the layout and hands its root to bind. bind finds each of the five
 * children by id, in a fixed order, and returns them as public final fields beside the root. The
 * first child it cannot find stops binding with a NullPointerException that names that child's
 * resource.
 */
package com.jaldavik.mobile.android.nbfcomponents.databinding;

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

import com.jaldavik.mobile.android.nbfcomponents.R;

import app.strings.StringTable;

/**
 * This class is a ViewBinding of the nbf_banner_promotion.xml
 */
public final class NbfBannerPromotionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Image found by the iv_close id; any click handling for it is set up by code outside this
   * binding.
   */
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivIcon;

  /**
   * TextView found by the tv_action id; it is a plain TextView, not a button type.
   */
  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private NbfBannerPromotionBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivIcon, @NonNull TextView tvAction, @NonNull TextView tvContent,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivIcon = ivIcon;
    this.tvAction = tvAction;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfBannerPromotionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfBannerPromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added to parent only on request; attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.nbf_banner_promotion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfBannerPromotionBinding bind(@NonNull View rootView) {
    // Each lookup first stores its id here, so the shared error path after the block knows which
    // one failed. Order: iv_close, iv_icon, tv_action, tv_content, tv_title.
    int id;
    missingId: {
      id = R.id.iv_close;
      // A view with the iv_close id that is not an ImageView raises a ClassCastException; the
      // later casts work the same way.
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_action;
      TextView tvAction = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the root itself must be a ConstraintLayout or
      // the cast throws.
      return new NbfBannerPromotionBinding((ConstraintLayout) rootView, ivClose, ivIcon, tvAction,
          tvContent, tvTitle);
    }
    // Turns the failed id into a resource name such as package:id/tv_content and appends it to the
    // StringTable text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(12869).concat(missingId));
  }
}
