/*
 * Binds the status-information bottom sheet: a close button, two text views and a handle view
 * inside a ConstraintLayout root. bind looks the four children up in a fixed order and stops at
 * the first one missing, throwing with that view's resource name; only when all are found is the
 * binding built. Both inflate overloads funnel into bind.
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

public final class NbfStatusInformationBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SecondaryButton btnClose;

  @NonNull
  public final TextView tvInformationText;

  @NonNull
  public final TextView tvInformationTitle;

  @NonNull
  public final View vHandle;

  private NbfStatusInformationBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull SecondaryButton btnClose, @NonNull TextView tvInformationText,
      @NonNull TextView tvInformationTitle, @NonNull View vHandle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.tvInformationText = tvInformationText;
    this.tvInformationTitle = tvInformationTitle;
    this.vHandle = vHandle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfStatusInformationBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfStatusInformationBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so root is the sheet's own ConstraintLayout;
    // addView attaches it afterwards and throws if parent is null.
    View root = inflater.inflate(R.layout.nbf_status_information_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfStatusInformationBottomSheetBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to the exception below.
    int id;
    missingId: {
      // Each step overwrites id before searching, so after a break id names the first missing
      // view.
      id = R.id.btn_close;
      SecondaryButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // Example: if btn_close is found but tv_information_text is not, the break leaves id as
      // R.id.tv_information_text, and the title and handle are never searched.
      id = R.id.tv_information_text;
      TextView tvInformationText = ViewBindings.findChildViewById(rootView, id);
      if (tvInformationText == null) {
        break missingId;
      }

      id = R.id.tv_information_title;
      TextView tvInformationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInformationTitle == null) {
        break missingId;
      }

      // vHandle is typed as a plain View, so any view type carrying this id satisfies the lookup.
      id = R.id.v_handle;
      View vHandle = ViewBindings.findChildViewById(rootView, id);
      if (vHandle == null) {
        break missingId;
      }

      // The root cast runs only after all four lookups succeed; a non-ConstraintLayout root throws
      // ClassCastException instead.
      return new NbfStatusInformationBottomSheetBinding((ConstraintLayout) rootView, btnClose,
          tvInformationText, tvInformationTitle, vHandle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is a StringTable entry followed by the missing view's resource name.
    throw new NullPointerException(StringTable.get(3513).concat(missingId));
  }
}
