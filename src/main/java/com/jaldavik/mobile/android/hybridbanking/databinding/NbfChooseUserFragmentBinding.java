/*
 * Binds R.layout.nbf_choose_user_fragment to typed fields: a NestedScrollView root, a
 * PrimaryButton, a LinearLayout, a RecyclerView and a TextView. The inflate overloads inflate the
 * layout without attaching, optionally add it to the parent, and pass the root to bind. bind
 * checks four ids in a fixed order and builds an instance only once all four are found. Otherwise
 * it throws a NullPointerException carrying the name of the first missing id.
 */
package com.jaldavik.mobile.android.hybridbanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.hybridbanking.R;
import com.jaldavik.mobile.android.nbfcomponents.buttons.PrimaryButton;

import app.strings.StringTable;

public final class NbfChooseUserFragmentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final PrimaryButton btnNext;

  @NonNull
  public final LinearLayout llMultiUserHint;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvMultiUserExplanation;

  private NbfChooseUserFragmentBinding(@NonNull NestedScrollView rootView,
      @NonNull PrimaryButton btnNext, @NonNull LinearLayout llMultiUserHint,
      @NonNull RecyclerView rvList, @NonNull TextView tvMultiUserExplanation) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.llMultiUserHint = llMultiUserHint;
    this.rvList = rvList;
    this.tvMultiUserExplanation = tvMultiUserExplanation;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfChooseUserFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfChooseUserFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so the returned view is the layout root, not the parent, and bind can
    // search beneath it.
    View root = inflater.inflate(R.layout.nbf_choose_user_fragment, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfChooseUserFragmentBinding bind(@NonNull View rootView) {
    // Looks up each child by id; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The order matters only for the error: if btn_next and rv_list are both absent, the message
      // names btn_next.
      id = R.id.btn_next;
      PrimaryButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.ll_multi_user_hint;
      LinearLayout llMultiUserHint = ViewBindings.findChildViewById(rootView, id);
      if (llMultiUserHint == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_multi_user_explanation;
      TextView tvMultiUserExplanation = ViewBindings.findChildViewById(rootView, id);
      if (tvMultiUserExplanation == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a NestedScrollView.
      return new NbfChooseUserFragmentBinding((NestedScrollView) rootView, btnNext,
          llMultiUserHint, rvList, tvMultiUserExplanation);
    }
    // getResourceName returns a name of the form package:id/entry for the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(4605).concat(missingId));
  }
}
