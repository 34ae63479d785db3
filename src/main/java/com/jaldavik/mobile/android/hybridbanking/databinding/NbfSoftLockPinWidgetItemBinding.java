/*
 * Wraps the nbf_soft_lock_pin_widget_item layout, a ConstraintLayout root with an ImageView and
 * two TextViews below it. The root is exposed twice: as getRoot() and as the
 * clMaintenanceContainer field. The inflate overloads create the tree and pass its root to bind.
 * bind casts the root first, then resolves the three children in order. It throws an exception
 * naming the first id it does not find.
 */
package com.jaldavik.mobile.android.hybridbanking.databinding;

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

import com.jaldavik.mobile.android.hybridbanking.R;

import app.strings.StringTable;

public final class NbfSoftLockPinWidgetItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMaintenanceContainer;

  @NonNull
  public final ImageView ivInfoIcon;

  @NonNull
  public final TextView tvButtonMore;

  @NonNull
  public final TextView tvSoftLockInfoText;

  private NbfSoftLockPinWidgetItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMaintenanceContainer, @NonNull ImageView ivInfoIcon,
      @NonNull TextView tvButtonMore, @NonNull TextView tvSoftLockInfoText) {
    this.rootView = rootView;
    this.clMaintenanceContainer = clMaintenanceContainer;
    this.ivInfoIcon = ivInfoIcon;
    this.tvButtonMore = tvButtonMore;
    this.tvSoftLockInfoText = tvSoftLockInfoText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfSoftLockPinWidgetItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the caller attaches getRoot() and supplies layout
    // params itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfSoftLockPinWidgetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout root. Attaching, if requested, is done by
    // addView, so bind never receives the parent.
    View root = inflater.inflate(R.layout.nbf_soft_lock_pin_widget_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfSoftLockPinWidgetItemBinding bind(@NonNull View rootView) {
    // clMaintenanceContainer is the root itself, not a child lookup, so it is cast before any id
    // check. A root that is not a ConstraintLayout throws ClassCastException before any missing
    // child can be reported.
    ConstraintLayout clMaintenanceContainer = (ConstraintLayout) rootView;

    int id;
    // Each failed lookup breaks here with id holding the id that failed. For example, when
    // iv_info_icon is found but tv_button_more is not, the exception names tv_button_more, and
    // tv_soft_lock_info_text is never searched.
    missingId: {
      id = R.id.iv_info_icon;
      ImageView ivInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivInfoIcon == null) {
        break missingId;
      }

      id = R.id.tv_button_more;
      TextView tvButtonMore = ViewBindings.findChildViewById(rootView, id);
      if (tvButtonMore == null) {
        break missingId;
      }

      id = R.id.tv_soft_lock_info_text;
      TextView tvSoftLockInfoText = ViewBindings.findChildViewById(rootView, id);
      if (tvSoftLockInfoText == null) {
        break missingId;
      }

      // rootView and clMaintenanceContainer reference the same ConstraintLayout, so changes
      // through either field affect the same view.
      return new NbfSoftLockPinWidgetItemBinding((ConstraintLayout) rootView,
          clMaintenanceContainer, ivInfoIcon, tvButtonMore, tvSoftLockInfoText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name of the missing id is appended to a message from StringTable.
    throw new NullPointerException(StringTable.get(2408).concat(missingId));
  }
}
