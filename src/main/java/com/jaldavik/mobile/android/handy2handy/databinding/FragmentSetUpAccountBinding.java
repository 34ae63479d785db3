/*
 * Binds the account setup layout's two required children, a button container and a text view, to
 * typed fields. inflate inflates the layout resource and passes the root to bind. bind finds both
 * ids and builds the holder, or throws naming the first one missing. getRoot returns the
 * RelativeLayout root.
 */
package com.jaldavik.mobile.android.handy2handy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.handy2handy.R;

import app.strings.StringTable;

public final class FragmentSetUpAccountBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout h2hSetupAccountButtonLayout;

  @NonNull
  public final TextView h2hSetupAccountText;

  /**
   * Private so that only bind creates instances, after both children are found.
   */
  private FragmentSetUpAccountBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout h2hSetupAccountButtonLayout, @NonNull TextView h2hSetupAccountText) {
    this.rootView = rootView;
    this.h2hSetupAccountButtonLayout = h2hSetupAccountButtonLayout;
    this.h2hSetupAccountText = h2hSetupAccountText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSetUpAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetUpAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that LayoutInflater returns the layout root rather than the parent.
    // Attaching is done by addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_set_up_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSetUpAccountBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so after a break it names the missing view: the button
    // layout if both are absent, since that lookup runs first.
    missingId: {
      id = R.id.h2h_setup_account_button_layout;
      LinearLayout h2hSetupAccountButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (h2hSetupAccountButtonLayout == null) {
        break missingId;
      }

      id = R.id.h2h_setup_account_text;
      TextView h2hSetupAccountText = ViewBindings.findChildViewById(rootView, id);
      if (h2hSetupAccountText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a RelativeLayout.
      return new FragmentSetUpAccountBinding((RelativeLayout) rootView,
          h2hSetupAccountButtonLayout, h2hSetupAccountText);
    }
    // getResourceName turns the id into its package:type/entry name. The unchecked exception
    // combines it with the StringTable entry text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(11990).concat(missingId));
  }
}
