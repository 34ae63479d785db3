/*
 * Binds the login_credentials_fragment layout, a LinearLayout root with one RecyclerView child
 * that is found by id. Callers inflate through one of the two inflate overloads or bind an
 * existing view. bind throws NullPointerException naming the id if the RecyclerView is absent.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class LoginCredentialsFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by id under the root; it is not the root itself.
   */
  @NonNull
  public final RecyclerView loginDetailsRecyclerView;

  private LoginCredentialsFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView loginDetailsRecyclerView) {
    this.rootView = rootView;
    this.loginDetailsRecyclerView = loginDetailsRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginCredentialsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating against parent without attaching gives the root layout params for that parent. The
   * root is added to parent only when attachToParent is true.
   */
  @NonNull
  public static LoginCredentialsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.login_credentials_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginCredentialsFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // With a single lookup, the labeled block has one exit to the error path, and there id is
    // always login_details_recycler_view.
    missingId: {
      id = R.id.login_details_recycler_view;
      RecyclerView loginDetailsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (loginDetailsRecyclerView == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException unless it is a LinearLayout.
      return new LoginCredentialsFragmentBinding((LinearLayout) rootView,
          loginDetailsRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(13255).concat(missingId));
  }
}
