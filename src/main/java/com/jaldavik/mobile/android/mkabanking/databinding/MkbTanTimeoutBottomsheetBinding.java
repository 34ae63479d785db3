/*
 * Binds the mkb_tan_timeout_bottomsheet layout: a title, a description, a close image, a retry
 * button and a cancel button under a ConstraintLayout root. Both inflate overloads pass the
 * inflated root to bind, and bind can also take an existing root. bind resolves the five children
 * in a fixed order and throws at the first absent one, so every field of a returned binding refers
 * to a view that was found.
 */
package com.jaldavik.mobile.android.mkabanking.databinding;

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

import com.jaldavik.mobile.android.mkabanking.R;
import com.jaldavik.mobile.android.nbfcomponents.buttons.PrimaryButton;
import com.jaldavik.mobile.android.nbfcomponents.buttons.SecondaryButton;

import app.strings.StringTable;

public final class MkbTanTimeoutBottomsheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each lookup result is cast to its field type. The layout must therefore use SecondaryButton
   * here and PrimaryButton for btnRetry, or a subclass of each, or bind throws ClassCastException.
   */
  @NonNull
  public final SecondaryButton btnCancel;

  @NonNull
  public final PrimaryButton btnRetry;

  @NonNull
  public final ImageView ivDialogClose;

  @NonNull
  public final TextView tvDialogDescription;

  @NonNull
  public final TextView tvDialogTitle;

  /**
   * The two buttons differ in type, but the image and the two texts do not: swapping
   * tvDialogDescription and tvDialogTitle in a call would still compile.
   */
  private MkbTanTimeoutBottomsheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull SecondaryButton btnCancel, @NonNull PrimaryButton btnRetry,
      @NonNull ImageView ivDialogClose, @NonNull TextView tvDialogDescription,
      @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnRetry = btnRetry;
    this.ivDialogClose = ivDialogClose;
    this.tvDialogDescription = tvDialogDescription;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MkbTanTimeoutBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params and is not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MkbTanTimeoutBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done explicitly below, so passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.mkb_tan_timeout_bottomsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MkbTanTimeoutBottomsheetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Checks run btn_cancel, btn_retry, iv_dialog_close, tv_dialog_description, tv_dialog_title.
    // The first missing view ends the block with its id kept for the message.
    missingId: {
      id = R.id.btn_cancel;
      SecondaryButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_retry;
      PrimaryButton btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.iv_dialog_close;
      ImageView ivDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogClose == null) {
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

      // Cast to ConstraintLayout, which the layout root must be.
      return new MkbTanTimeoutBottomsheetBinding((ConstraintLayout) rootView, btnCancel, btnRetry,
          ivDialogClose, tvDialogDescription, tvDialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The failed view's full resource name is appended to a table string.
    throw new NullPointerException(StringTable.get(1661).concat(missingId));
  }
}
