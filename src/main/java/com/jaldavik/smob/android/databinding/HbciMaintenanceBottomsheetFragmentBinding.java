/*
 * Binds the hbci_maintenance_bottomsheet_fragment layout. It holds a close PrimaryButton, a Lottie
 * image, a NestedScrollView, a content TextView and a handle view, all under a ConstraintLayout
 * root. inflate creates the layout and passes it to bind. bind finds every child by ID and either
 * returns a complete binding or throws naming the first missing ID.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.jaldavik.mobile.android.nbfcomponents.buttons.PrimaryButton;
import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class HbciMaintenanceBottomsheetFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PrimaryButton btnClose;

  @NonNull
  public final LottieAnimationView img;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvContent;

  /**
   * Typed as plain View, so whatever class the handle has in the layout, the lookup succeeds as
   * long as the ID exists.
   */
  @NonNull
  public final View vHandle;

  private HbciMaintenanceBottomsheetFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull PrimaryButton btnClose, @NonNull LottieAnimationView img,
      @NonNull NestedScrollView scrollView, @NonNull TextView tvContent, @NonNull View vHandle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.img = img;
    this.scrollView = scrollView;
    this.tvContent = tvContent;
    this.vHandle = vHandle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HbciMaintenanceBottomsheetFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root element's layout_ attributes are not resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HbciMaintenanceBottomsheetFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and attached manually only when asked, so parent must be
    // non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.hbci_maintenance_bottomsheet_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HbciMaintenanceBottomsheetFragmentBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its ID can be reported.
    int id;
    // Five lookups in field order; the first null result exits the block with id set to that
    // view's ID. For example, if btn_close and img are found but scrollView is not, scrollView is
    // reported and tv_content and v_handle are never searched.
    missingId: {
      id = R.id.btn_close;
      PrimaryButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.img;
      LottieAnimationView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.v_handle;
      View vHandle = ViewBindings.findChildViewById(rootView, id);
      if (vHandle == null) {
        break missingId;
      }

      // All five children are known non-null at this point. The root cast still throws
      // ClassCastException if the top element is not a ConstraintLayout.
      return new HbciMaintenanceBottomsheetFragmentBinding((ConstraintLayout) rootView, btnClose,
          img, scrollView, tvContent, vHandle);
    }
    // Only a break reaches this line. It converts the failing ID to its resource name, appends it
    // to a StringTable message prefix and throws.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(3100).concat(missingId));
  }
}
