/*
 * Binds the nbf_account_update_bottom_sheet_fragment layout, a ConstraintLayout root holding a
 * SecondaryButton, two text views and a plain View. inflate delegates to bind, which finds each of
 * the four children by id in declaration order and fails on the first one absent. The binding only
 * hands out views; it attaches no listeners and sets no text.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.nbfcomponents.buttons.SecondaryButton;
import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class NbfAccountUpdateBottomSheetFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SecondaryButton btnClose;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as a plain View, so bind accepts any view class found under v_handle.
   */
  @NonNull
  public final View vHandle;

  private NbfAccountUpdateBottomSheetFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull SecondaryButton btnClose, @NonNull TextView tvContent, @NonNull TextView tvTitle,
      @NonNull View vHandle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.vHandle = vHandle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfAccountUpdateBottomSheetFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfAccountUpdateBottomSheetFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root itself, which bind needs. Attaching, if
    // requested, happens next and requires a non-null parent.
    View root = inflater.inflate(R.layout.nbf_account_update_bottom_sheet_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfAccountUpdateBottomSheetFragmentBinding bind(@NonNull View rootView) {
    // On the first missing child view, falls through to report its resource name.
    int id;
    // SecondaryButton is checked first and v_handle last. Each assignment to id before its null
    // check is what the error path below reads.
    missingId: {
      id = R.id.btn_close;
      SecondaryButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_handle;
      View vHandle = ViewBindings.findChildViewById(rootView, id);
      if (vHandle == null) {
        break missingId;
      }

      return new NbfAccountUpdateBottomSheetFragmentBinding((ConstraintLayout) rootView, btnClose,
          tvContent, tvTitle, vHandle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: a layout missing btn_close fails on the first lookup, so the message names
    // btn_close even if other children are also missing.
    throw new NullPointerException(StringTable.get(4821).concat(missingId));
  }
}
