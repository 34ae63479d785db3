/*
 * Gives typed, non-null access to the views of the dialog_sheet_scan layout: a PrimaryButton, an
 * ImageView, a Lottie animation, two TextViews and a plain View under a ConstraintLayout root.
 * inflate builds the tree and passes its root to bind, which looks up all six children by id in
 * declaration order. bind constructs the binding only when every child is found. The first missing
 * id stops the search and becomes a NullPointerException naming that resource.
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

import com.airbnb.lottie.LottieAnimationView;
import com.jaldavik.mobile.android.nbfcomponents.buttons.PrimaryButton;
import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class DialogSheetScanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PrimaryButton btnScanCardAbort;

  @NonNull
  public final ImageView ivScanCardConnected;

  @NonNull
  public final LottieAnimationView lavScanCardWaiting;

  @NonNull
  public final TextView tvScanCardProgressHeadline;

  @NonNull
  public final TextView tvScanCardProgressText;

  @NonNull
  public final View vHandle;

  /**
   * Parameter order matches the field order and the lookup order in bind. The constructor stores
   * references without checks, so bind, its only caller, must pass non-null views.
   */
  private DialogSheetScanBinding(@NonNull ConstraintLayout rootView,
      @NonNull PrimaryButton btnScanCardAbort, @NonNull ImageView ivScanCardConnected,
      @NonNull LottieAnimationView lavScanCardWaiting,
      @NonNull TextView tvScanCardProgressHeadline, @NonNull TextView tvScanCardProgressText,
      @NonNull View vHandle) {
    this.rootView = rootView;
    this.btnScanCardAbort = btnScanCardAbort;
    this.ivScanCardConnected = ivScanCardConnected;
    this.lavScanCardWaiting = lavScanCardWaiting;
    this.tvScanCardProgressHeadline = tvScanCardProgressHeadline;
    this.tvScanCardProgressText = tvScanCardProgressText;
    this.vHandle = vHandle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSheetScanBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent, so layout_* attributes on the root that need parent
    // params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSheetScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_sheet_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the inflated root, not the parent, because the inflater was told not to
    // attach.
    return bind(root);
  }

  @NonNull
  public static DialogSheetScanBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_scan_card_abort;
      PrimaryButton btnScanCardAbort = ViewBindings.findChildViewById(rootView, id);
      if (btnScanCardAbort == null) {
        break missingId;
      }

      id = R.id.iv_scan_card_connected;
      ImageView ivScanCardConnected = ViewBindings.findChildViewById(rootView, id);
      if (ivScanCardConnected == null) {
        break missingId;
      }

      // If this lookup fails, the button and image lookups above have already succeeded. id now
      // holds lav_scan_card_waiting, so only that name reaches the message.
      id = R.id.lav_scan_card_waiting;
      LottieAnimationView lavScanCardWaiting = ViewBindings.findChildViewById(rootView, id);
      if (lavScanCardWaiting == null) {
        break missingId;
      }

      id = R.id.tv_scan_card_progress_headline;
      TextView tvScanCardProgressHeadline = ViewBindings.findChildViewById(rootView, id);
      if (tvScanCardProgressHeadline == null) {
        break missingId;
      }

      id = R.id.tv_scan_card_progress_text;
      TextView tvScanCardProgressText = ViewBindings.findChildViewById(rootView, id);
      if (tvScanCardProgressText == null) {
        break missingId;
      }

      id = R.id.v_handle;
      View vHandle = ViewBindings.findChildViewById(rootView, id);
      if (vHandle == null) {
        break missingId;
      }

      // Every local here is non-null, since any null lookup breaks out before this line.
      return new DialogSheetScanBinding((ConstraintLayout) rootView, btnScanCardAbort,
          ivScanCardConnected, lavScanCardWaiting, tvScanCardProgressHeadline,
          tvScanCardProgressText, vHandle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(8364).concat(missingId));
  }
}
