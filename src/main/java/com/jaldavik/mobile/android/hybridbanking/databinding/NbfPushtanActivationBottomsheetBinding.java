/*
 * Binds the nbf_pushtan_activation_bottomsheet layout, whose root is a ConstraintLayout, to typed
 * fields for a PrimaryButton, a NestedScrollView, a TextView and a plain View. Both inflate
 * methods pass the root to bind. bind looks up the four ids in field order and constructs the
 * binding only after every lookup succeeds. Otherwise it throws a NullPointerException carrying
 * the resource name of the first missing id.
 */
package com.jaldavik.mobile.android.hybridbanking.databinding;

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

import com.jaldavik.mobile.android.hybridbanking.R;
import com.jaldavik.mobile.android.nbfcomponents.buttons.PrimaryButton;

import app.strings.StringTable;

public final class NbfPushtanActivationBottomsheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PrimaryButton btnActivate;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvInfo;

  /**
   * Typed only as View, so a view of any class with id v_handle satisfies bind.
   */
  @NonNull
  public final View vHandle;

  private NbfPushtanActivationBottomsheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull PrimaryButton btnActivate, @NonNull NestedScrollView scrollView,
      @NonNull TextView tvInfo, @NonNull View vHandle) {
    this.rootView = rootView;
    this.btnActivate = btnActivate;
    this.scrollView = scrollView;
    this.tvInfo = tvInfo;
    this.vHandle = vHandle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfPushtanActivationBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated against parent without attaching, and addView is called by hand only
   * when attachToParent is true. A null parent in that case throws NullPointerException.
   */
  @NonNull
  public static NbfPushtanActivationBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nbf_pushtan_activation_bottomsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfPushtanActivationBottomsheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_activate;
      PrimaryButton btnActivate = ViewBindings.findChildViewById(rootView, id);
      if (btnActivate == null) {
        break missingId;
      }

      // Unlike the other ids here this one is camel case, which is why the field and the R.id
      // constant share the name scrollView.
      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.v_handle;
      View vHandle = ViewBindings.findChildViewById(rootView, id);
      if (vHandle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all four lookups succeed, so a wrong root
      // type is never reported while an id is still missing.
      return new NbfPushtanActivationBottomsheetBinding((ConstraintLayout) rootView, btnActivate,
          scrollView, tvInfo, vHandle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(6583).concat(missingId));
  }
}
