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

import com.jaldavik.mobile.android.nbfcomponents.buttons.SecondaryButton;
import com.jaldavik.smob.android.R;

import app.strings.StringTable;

/**
 * A view-binding for the {@link R.layout#nbf_content_not_available_bottom_sheet nbf_content_not_available_bottom_sheet} layout file.
 */
public final class NbfContentNotAvailableBottomSheetBinding implements ViewBinding {
  /**
   * Root of the bottom sheet layout. bind casts the top view to ConstraintLayout once all five
   * children are found.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A view with {@link R.id#btn_dismiss} as its ID.
   */
  @NonNull
  public final SecondaryButton btnDismiss;

  /**
   * A view with {@link R.id#iv_alert_icon} as its ID.
   */
  @NonNull
  public final ImageView ivAlertIcon;

  /**
   * A view with {@link R.id#tv_dialog_description} as its ID.
   */
  @NonNull
  public final TextView tvDialogDescription;

  /**
   * A view with {@link R.id#tv_dialog_title} as its ID.
   */
  @NonNull
  public final TextView tvDialogTitle;

  /**
   * A view with {@link R.id#v_handle} as its ID.
   */
  @NonNull
  public final View vHandle;

  /**
   * Only bind calls this, after every lookup succeeded, so all five public fields are non-null.
   */
  private NbfContentNotAvailableBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull SecondaryButton btnDismiss, @NonNull ImageView ivAlertIcon,
      @NonNull TextView tvDialogDescription, @NonNull TextView tvDialogTitle, @NonNull View vHandle) {
    this.rootView = rootView;
    this.btnDismiss = btnDismiss;
    this.ivAlertIcon = ivAlertIcon;
    this.tvDialogDescription = tvDialogDescription;
    this.tvDialogTitle = tvDialogTitle;
    this.vHandle = vHandle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate from the {@link R.layout#nbf_content_not_available_bottom_sheet nbf_content_not_available_bottom_sheet} layout file with
   * no parent, and <em>without</em> attaching that view to the layout's parent.
   */
  @NonNull
  public static NbfContentNotAvailableBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return NbfContentNotAvailableBottomSheetBinding.inflate(inflater, null, false);
  }

  /**
   * Inflate from the {@link R.layout#nbf_content_not_available_bottom_sheet nbf_content_not_available_bottom_sheet} layout file with
   * the given parent and possibly attaching that view to the layout's parent.
   */
  @NonNull
  public static NbfContentNotAvailableBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout attributes resolve against it. Adding the view
    // separately means the method returns the layout root even when attaching.
    View root = inflater.inflate(R.layout.nbf_content_not_available_bottom_sheet, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return NbfContentNotAvailableBottomSheetBinding.bind(root);
  }

  /**
   * Bind the views in the given {@code View} hierarchy.
   */
  @NonNull
  public static NbfContentNotAvailableBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // id records the lookup in progress. A break reports that id, so the first absent view in this
    // order is the one named.
    missingId: {
      id = R.id.btn_dismiss;
      // A view with this id but a different class throws ClassCastException at the assignment,
      // before any null check.
      SecondaryButton btnDismiss = ViewBindings.findChildViewById(rootView, id);
      if (btnDismiss == null) {
        break missingId;
      }

      id = R.id.iv_alert_icon;
      ImageView ivAlertIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAlertIcon == null) {
        break missingId;
      }

      id = R.id.tv_dialog_description;
      TextView tvDialogDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogDescription == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.v_handle;
      // Typed as plain View, so any view class carrying this id is accepted.
      View vHandle = ViewBindings.findChildViewById(rootView, id);
      if (vHandle == null) {
        break missingId;
      }

      // A root other than ConstraintLayout throws ClassCastException instead of the
      // NullPointerException below.
      return new NbfContentNotAvailableBottomSheetBinding((ConstraintLayout) rootView, btnDismiss,
          ivAlertIcon, tvDialogDescription, tvDialogTitle, vHandle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(15060).concat(missingId));
  }
}
