/*
 * Binds an activity layout with a LinearLayout root that holds one FrameLayout container under
 * R.id.account_manage_list_container. The inflate overloads load
 * R.layout.account_manage_list_activity and defer to bind. bind makes a single lookup and throws
 * with the resource name if the container is absent.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ekenmmmh.H;

import com.jaldavik.smob.android.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AccountManageListActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only child looked up. Content placed into this layout goes into this FrameLayout.
   */
  @NonNull
  public final FrameLayout accountManageListContainer;

  private AccountManageListActivityBinding(@NonNull final LinearLayout rootView,
      @NonNull final FrameLayout accountManageListContainer) {
    this.rootView = rootView;
    this.accountManageListContainer = accountManageListContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountManageListActivityBinding inflate(
      @NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountManageListActivityBinding inflate(
      @NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent,
      final boolean attachToParent) {
    // Always inflates with attach false, then attaches by hand when asked. A null parent with
    // attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.account_manage_list_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountManageListActivityBinding bind(@NonNull final View rootView) {
    // With only one child, a plain if replaces the labeled block. id still carries the looked-up
    // resource into the error message.
    int id = R.id.account_manage_list_container;
    FrameLayout accountManageListContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
    if (accountManageListContainer == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException(H.a(4023).concat(missingId));
    }
    // The root is cast after the child check, so a missing container is reported before a wrong
    // root type would raise ClassCastException.
    return new AccountManageListActivityBinding((LinearLayout) rootView, accountManageListContainer);
  }
}
