/*
 * Keeps references to the seven child views of the fragment_account_pager layout, whose root is a
 * RelativeLayout: an account info box and line, a container for the account info, and TextViews
 * labelled name, number, owner and saldo. Callers get an instance from inflate, which builds the
 * tree and optionally adds it to a parent, or from bind on a root they already hold. bind looks up
 * each id in turn and either builds the instance or throws a NullPointerException naming the first
 * id that was not found. Once built, the fields never change, so the instance is only valid while
 * its views stay in that tree.
 */
package com.jaldavik.mobile.android.handy2handy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.handy2handy.R;

import app.strings.StringTable;

public final class FragmentAccountPagerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView h2hAccountInfo;

  /**
   * Container found by id h2h_account_info_box; its declared type FrameLayout fixes what the
   * lookup assigns to.
   */
  @NonNull
  public final FrameLayout h2hAccountInfoBox;

  @NonNull
  public final TextView h2hAccountPagerAccountName;

  @NonNull
  public final TextView h2hAccountPagerAccountNumber;

  @NonNull
  public final TextView h2hAccountPagerAccountOwner;

  @NonNull
  public final TextView h2hAccountPagerAccountSaldo;

  /**
   * Container found by id ll_account_info. The TextViews above are still looked up from the root,
   * whatever their position in the tree.
   */
  @NonNull
  public final LinearLayout llAccountInfo;

  private FragmentAccountPagerBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView h2hAccountInfo, @NonNull FrameLayout h2hAccountInfoBox,
      @NonNull TextView h2hAccountPagerAccountName,
      @NonNull TextView h2hAccountPagerAccountNumber,
      @NonNull TextView h2hAccountPagerAccountOwner,
      @NonNull TextView h2hAccountPagerAccountSaldo, @NonNull LinearLayout llAccountInfo) {
    this.rootView = rootView;
    this.h2hAccountInfo = h2hAccountInfo;
    this.h2hAccountInfoBox = h2hAccountInfoBox;
    this.h2hAccountPagerAccountName = h2hAccountPagerAccountName;
    this.h2hAccountPagerAccountNumber = h2hAccountPagerAccountNumber;
    this.h2hAccountPagerAccountOwner = h2hAccountPagerAccountOwner;
    this.h2hAccountPagerAccountSaldo = h2hAccountPagerAccountSaldo;
    this.llAccountInfo = llAccountInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent, so the root gets no LayoutParams until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the root's layout_ attributes become
    // LayoutParams while the returned view is still the layout root.
    View root = inflater.inflate(R.layout.fragment_account_pager, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountPagerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that was not found.
    int id;
    // The seven lookups run in declaration order. If, say, only h2h_account_pager_account_owner is
    // absent, the first four succeed, id becomes that owner id, and the saldo and ll_account_info
    // lookups never run.
    missingId: {
      id = R.id.h2h_account_info;
      // The search covers the descendants of rootView rather than rootView itself, so the root's
      // own id never matches here.
      TextView h2hAccountInfo = ViewBindings.findChildViewById(rootView, id);
      if (h2hAccountInfo == null) {
        break missingId;
      }

      id = R.id.h2h_account_info_box;
      FrameLayout h2hAccountInfoBox = ViewBindings.findChildViewById(rootView, id);
      if (h2hAccountInfoBox == null) {
        break missingId;
      }

      id = R.id.h2h_account_pager_account_name;
      TextView h2hAccountPagerAccountName = ViewBindings.findChildViewById(rootView, id);
      if (h2hAccountPagerAccountName == null) {
        break missingId;
      }

      id = R.id.h2h_account_pager_account_number;
      TextView h2hAccountPagerAccountNumber = ViewBindings.findChildViewById(rootView, id);
      if (h2hAccountPagerAccountNumber == null) {
        break missingId;
      }

      id = R.id.h2h_account_pager_account_owner;
      TextView h2hAccountPagerAccountOwner = ViewBindings.findChildViewById(rootView, id);
      if (h2hAccountPagerAccountOwner == null) {
        break missingId;
      }

      id = R.id.h2h_account_pager_account_saldo;
      TextView h2hAccountPagerAccountSaldo = ViewBindings.findChildViewById(rootView, id);
      if (h2hAccountPagerAccountSaldo == null) {
        break missingId;
      }

      id = R.id.ll_account_info;
      LinearLayout llAccountInfo = ViewBindings.findChildViewById(rootView, id);
      if (llAccountInfo == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is handed a root that is not a RelativeLayout,
      // even after every child was found.
      return new FragmentAccountPagerBinding((RelativeLayout) rootView, h2hAccountInfo,
          h2hAccountInfoBox, h2hAccountPagerAccountName, h2hAccountPagerAccountNumber,
          h2hAccountPagerAccountOwner, h2hAccountPagerAccountSaldo, llAccountInfo);
    }
    // Only the break path reaches this line, so id is the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is a StringTable entry followed by the resource name, such as one ending in
    // id/h2h_account_info_box.
    throw new NullPointerException(StringTable.get(12789).concat(missingId));
  }
}
