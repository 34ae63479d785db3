/*
 * Binds the receipt upload screen: a vertical root layout with a start-upload button, a receipt
 * image and an embedded toolbar that gets its own binding. inflate creates the tree from the
 * layout resource and passes it to bind. bind looks up children by id in a fixed order, and for
 * the toolbar it delegates to MkbAccountingToolbarBinding.bind so the nested back image and title
 * are also checked. A missing id ends in a NullPointerException naming that id.
 */
package com.jaldavik.mobile.android.mkabanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.mkabanking.R;
import com.jaldavik.mobile.android.nbfcomponents.buttons.PrimaryButton;

import app.strings.StringTable;

public final class MkbAccountingUploadReceiptFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PrimaryButton btnAccountingStartUpload;

  @NonNull
  public final ImageView ivAccountingReceipt;

  /**
   * Holds a nested binding rather than a raw view, so callers reach the toolbar's back image and
   * title through it.
   */
  @NonNull
  public final MkbAccountingToolbarBinding vAccountingToolbar;

  private MkbAccountingUploadReceiptFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull PrimaryButton btnAccountingStartUpload, @NonNull ImageView ivAccountingReceipt,
      @NonNull MkbAccountingToolbarBinding vAccountingToolbar) {
    this.rootView = rootView;
    this.btnAccountingStartUpload = btnAccountingStartUpload;
    this.ivAccountingReceipt = ivAccountingReceipt;
    this.vAccountingToolbar = vAccountingToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MkbAccountingUploadReceiptFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MkbAccountingUploadReceiptFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the layout root, not the parent, as bind's input. A caller
    // passing true for attachToParent must also pass a non-null parent.
    View root = inflater.inflate(R.layout.mkb_accounting_upload_receipt_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MkbAccountingUploadReceiptFragmentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a failed lookup can name the missing view.
    int id;
    // Each failed lookup breaks out of this block to the throw below and skips the constructor
    // call. The block completes only by returning.
    missingId: {
      id = R.id.btn_accounting_start_upload;
      PrimaryButton btnAccountingStartUpload = ViewBindings.findChildViewById(rootView, id);
      if (btnAccountingStartUpload == null) {
        break missingId;
      }

      id = R.id.iv_accounting_receipt;
      ImageView ivAccountingReceipt = ViewBindings.findChildViewById(rootView, id);
      if (ivAccountingReceipt == null) {
        break missingId;
      }

      id = R.id.v_accounting_toolbar;
      View vAccountingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (vAccountingToolbar == null) {
        break missingId;
      }
      // Runs after all of this layout's own ids are found, so a missing button or image is
      // reported before any missing toolbar child. A missing toolbar child throws from the nested
      // bind with that binding's own message.
      MkbAccountingToolbarBinding binding_vAccountingToolbar = MkbAccountingToolbarBinding.bind(vAccountingToolbar);

      // The cast requires the root to be a LinearLayout.
      return new MkbAccountingUploadReceiptFragmentBinding((LinearLayout) rootView,
          btnAccountingStartUpload, ivAccountingReceipt, binding_vAccountingToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.getString(0x415d).concat(missingId));
  }
}
