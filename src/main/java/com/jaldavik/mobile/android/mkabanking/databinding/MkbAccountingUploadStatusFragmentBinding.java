/*
 * Binds the upload status screen. Under a vertical root it holds a done button, a status
 * illustration, an inner LinearLayout, a ScrollView, title and info texts, and the accounting
 * toolbar. inflate builds the view tree and passes it to bind. bind resolves seven ids one after
 * another, records the current id before each lookup so a failure can name it, and builds the
 * toolbar's own binding from the located toolbar view. The constructor only stores references, so
 * each public field is non-null once bind returns.
 */
package com.jaldavik.mobile.android.mkabanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.mkabanking.R;
import com.jaldavik.mobile.android.nbfcomponents.buttons.PrimaryButton;

import app.strings.StringTable;

public final class MkbAccountingUploadStatusFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PrimaryButton btnAccountingDone;

  @NonNull
  public final ImageView ivAccountingIllustrationStatus;

  @NonNull
  public final LinearLayout rlAccountingUpload;

  @NonNull
  public final ScrollView svAccountingUploadInfo;

  @NonNull
  public final TextView tvAccountingStatusInfo;

  @NonNull
  public final TextView tvAccountingStatusTitle;

  /**
   * Carries its own binding, so the toolbar's back image and title are checked whenever this
   * screen is bound.
   */
  @NonNull
  public final MkbAccountingToolbarBinding vAccountingToolbar;

  private MkbAccountingUploadStatusFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull PrimaryButton btnAccountingDone,
      @NonNull ImageView ivAccountingIllustrationStatus,
      @NonNull LinearLayout rlAccountingUpload, @NonNull ScrollView svAccountingUploadInfo,
      @NonNull TextView tvAccountingStatusInfo, @NonNull TextView tvAccountingStatusTitle,
      @NonNull MkbAccountingToolbarBinding vAccountingToolbar) {
    this.rootView = rootView;
    this.btnAccountingDone = btnAccountingDone;
    this.ivAccountingIllustrationStatus = ivAccountingIllustrationStatus;
    this.rlAccountingUpload = rlAccountingUpload;
    this.svAccountingUploadInfo = svAccountingUploadInfo;
    this.tvAccountingStatusInfo = tvAccountingStatusInfo;
    this.tvAccountingStatusTitle = tvAccountingStatusTitle;
    this.vAccountingToolbar = vAccountingToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MkbAccountingUploadStatusFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MkbAccountingUploadStatusFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the layout root, and the parent only
    // supplies layout params. Callers passing true for attachToParent must also pass a parent.
    View root = inflater.inflate(R.layout.mkb_accounting_upload_status_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MkbAccountingUploadStatusFragmentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a failed lookup can name the missing view.
    int id;
    // Lookups run in a fixed order, button first and toolbar last, and the first missing id is the
    // one named in the exception. For example, if the button, image, inner layout, scroll view and
    // info text are present but the title is not, the message names tv_accounting_status_title and
    // the toolbar is never looked up.
    missingId: {
      id = R.id.btn_accounting_done;
      PrimaryButton btnAccountingDone = ViewBindings.findChildViewById(rootView, id);
      if (btnAccountingDone == null) {
        break missingId;
      }

      id = R.id.iv_accounting_illustration_status;
      ImageView ivAccountingIllustrationStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivAccountingIllustrationStatus == null) {
        break missingId;
      }

      id = R.id.rl_accounting_upload;
      // ViewBindings.findChildViewById searches below the root, so this inner LinearLayout must be
      // a descendant, not the root itself.
      LinearLayout rlAccountingUpload = ViewBindings.findChildViewById(rootView, id);
      if (rlAccountingUpload == null) {
        break missingId;
      }

      id = R.id.sv_accounting_upload_info;
      ScrollView svAccountingUploadInfo = ViewBindings.findChildViewById(rootView, id);
      if (svAccountingUploadInfo == null) {
        break missingId;
      }

      id = R.id.tv_accounting_status_info;
      TextView tvAccountingStatusInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountingStatusInfo == null) {
        break missingId;
      }

      id = R.id.tv_accounting_status_title;
      TextView tvAccountingStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountingStatusTitle == null) {
        break missingId;
      }

      id = R.id.v_accounting_toolbar;
      View vAccountingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (vAccountingToolbar == null) {
        break missingId;
      }
      // The nested bind checks the toolbar's back image and title and needs the found view to be a
      // Toolbar. Its failures throw from there, not from the block below.
      MkbAccountingToolbarBinding binding_vAccountingToolbar = MkbAccountingToolbarBinding.bind(vAccountingToolbar);

      // The cast requires the root to be a LinearLayout, and another root type fails with a
      // ClassCastException.
      return new MkbAccountingUploadStatusFragmentBinding((LinearLayout) rootView,
          btnAccountingDone, ivAccountingIllustrationStatus, rlAccountingUpload,
          svAccountingUploadInfo, tvAccountingStatusInfo, tvAccountingStatusTitle,
          binding_vAccountingToolbar);
    }
    // getResourceName gives the package-qualified name of the id last assigned, and that name is
    // appended to the message taken from StringTable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.getString(0x2617).concat(missingId));
  }
}
