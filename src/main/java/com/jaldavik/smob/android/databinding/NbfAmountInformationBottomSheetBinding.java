/*
 * Binds the nbf_amount_information_bottom_sheet layout, a ConstraintLayout with four required
 * children, to final fields. The inflate overloads create the view tree and call bind. bind looks
 * up each child by id and builds the binding only when all four are present, so a binding that is
 * returned never has an unset field. Any missing child ends in an exception naming its resource.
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

public final class NbfAmountInformationBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SecondaryButton btnClose;

  @NonNull
  public final TextView tvAmountInformationText;

  @NonNull
  public final TextView tvAmountInformationTitle;

  /**
   * Typed as plain View, so whatever view class sits under v_handle is accepted.
   */
  @NonNull
  public final View vHandle;

  private NbfAmountInformationBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull SecondaryButton btnClose, @NonNull TextView tvAmountInformationText,
      @NonNull TextView tvAmountInformationTitle, @NonNull View vHandle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.tvAmountInformationText = tvAmountInformationText;
    this.tvAmountInformationTitle = tvAmountInformationTitle;
    this.vHandle = vHandle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so layout params that depend on a parent are not
   * applied to the root.
   */
  @NonNull
  public static NbfAmountInformationBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfAmountInformationBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the returned view is the sheet's own root, which bind needs;
    // parent must be non-null when attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.nbf_amount_information_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfAmountInformationBottomSheetBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its id.
    int id;
    // Lookups run in the order btn_close, then the text, then the title, then v_handle. The first
    // null breaks here, leaving that id for the error message. A view of the wrong class under an
    // id fails with ClassCastException.
    missingId: {
      id = R.id.btn_close;
      SecondaryButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.tv_amount_information_text;
      TextView tvAmountInformationText = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountInformationText == null) {
        break missingId;
      }

      id = R.id.tv_amount_information_title;
      TextView tvAmountInformationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountInformationTitle == null) {
        break missingId;
      }

      id = R.id.v_handle;
      View vHandle = ViewBindings.findChildViewById(rootView, id);
      if (vHandle == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed, so a non-ConstraintLayout root fails
      // here rather than with the missing-view message.
      return new NbfAmountInformationBottomSheetBinding((ConstraintLayout) rootView, btnClose,
          tvAmountInformationText, tvAmountInformationTitle, vHandle);
    }
    // The failed id is turned into its full resource name, such as package:id/v_handle, and
    // appended to a StringTable message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(6211).concat(missingId));
  }
}
