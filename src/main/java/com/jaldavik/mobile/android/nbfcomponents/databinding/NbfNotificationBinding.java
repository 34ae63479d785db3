/*
 * Inflates or wraps the notification layout and exposes its ConstraintLayout root together with
 * two image views and two text views. inflate always defers to bind, so the same four-id check
 * applies whether the view was freshly inflated or already existed. A binding exists only if all
 * four lookups succeed; otherwise the call throws with the name of the first absent id.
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
 * A view binding class for the reusable notification view.
 */
public final class NbfNotificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * ivClose and ivIcon share the ImageView type, so only their ids tell them apart; swapping those
   * ids in the layout would bind them the other way round without any error.
   */
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvLink;

  @NonNull
  public final TextView tvText;

  private NbfNotificationBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose,
      @NonNull ImageView ivIcon,
      @NonNull TextView tvLink,
      @NonNull TextView tvText
  ) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivIcon = ivIcon;
    this.tvLink = tvLink;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached root with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for its layout params; attaching happens below, so the view
    // returned is the notification root and not the parent.
    View root = inflater.inflate(R.layout.nbf_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfNotificationBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id.
    int id;
    // Lookups run in the order close, icon, link, text; the first null breaks out with id still
    // set to that view's id.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_link;
      TextView tvLink = ViewBindings.findChildViewById(rootView, id);
      if (tvLink == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root, or the cast throws ClassCastException.
      return new NbfNotificationBinding((ConstraintLayout) rootView, ivClose, ivIcon, tvLink,
          tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(1548).concat(missingId));
  }
}
