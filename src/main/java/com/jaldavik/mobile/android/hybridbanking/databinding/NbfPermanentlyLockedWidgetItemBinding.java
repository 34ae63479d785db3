/*
 * Gives typed access to the views of the nbf_permanently_locked_widget_item layout. Both inflate
 * overloads build the tree and pass its root to bind. bind finds three required children in order,
 * and success returns an instance that holds them with the ConstraintLayout root. If any child is
 * missing, bind throws and names it.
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

public final class NbfPermanentlyLockedWidgetItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAlertIcon;

  @NonNull
  public final TextView tvContactButton;

  @NonNull
  public final TextView tvPermanentlyLockedInfo;

  private NbfPermanentlyLockedWidgetItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAlertIcon, @NonNull TextView tvContactButton,
      @NonNull TextView tvPermanentlyLockedInfo) {
    this.rootView = rootView;
    this.ivAlertIcon = ivAlertIcon;
    this.tvContactButton = tvContactButton;
    this.tvPermanentlyLockedInfo = tvPermanentlyLockedInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfPermanentlyLockedWidgetItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root stays detached and has no container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfPermanentlyLockedWidgetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater; it is added to parent only when attachToParent
    // is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.nbf_permanently_locked_widget_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfPermanentlyLockedWidgetItemBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress; if iv_alert_icon is found but tv_contact_button is not,
    // the break leaves id at R.id.tv_contact_button and tv_permanently_locked_info is not
    // searched.
    missingId: {
      id = R.id.iv_alert_icon;
      ImageView ivAlertIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAlertIcon == null) {
        break missingId;
      }

      id = R.id.tv_contact_button;
      TextView tvContactButton = ViewBindings.findChildViewById(rootView, id);
      if (tvContactButton == null) {
        break missingId;
      }

      id = R.id.tv_permanently_locked_info;
      TextView tvPermanentlyLockedInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPermanentlyLockedInfo == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new NbfPermanentlyLockedWidgetItemBinding((ConstraintLayout) rootView, ivAlertIcon,
          tvContactButton, tvPermanentlyLockedInfo);
    }
    // Reached only after a break; the resource name of id is appended, so the message points to
    // the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(17223).concat(missingId));
  }
}
