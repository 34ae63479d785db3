/*
 * Binds one list entry layout, R.layout.nbf_choose_branding_user_list_entry, to a ConstraintLayout
 * root plus an ImageView and two TextViews. Inflating goes through the three-argument inflate and
 * then bind. bind looks the children up once and hands them to the private constructor only when
 * all three exist. A missing id ends in a NullPointerException, so a returned binding always has
 * every field set.
 */
package com.jaldavik.mobile.android.hybridbanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.hybridbanking.R;

import app.strings.StringTable;

public final class NbfChooseBrandingUserListEntryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivChecked;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserMedium;

  private NbfChooseBrandingUserListEntryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivChecked, @NonNull TextView tvTitle, @NonNull TextView tvUserMedium) {
    this.rootView = rootView;
    this.ivChecked = ivChecked;
    this.tvTitle = tvTitle;
    this.tvUserMedium = tvUserMedium;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfChooseBrandingUserListEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container until one is added
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfChooseBrandingUserListEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the layout root is returned; attaching, when asked, is done by
    // addView just below.
    View root = inflater.inflate(R.layout.nbf_choose_branding_user_list_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfChooseBrandingUserListEntryBinding bind(@NonNull View rootView) {
    // Looks up each child by id; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Lookups run in the order iv_checked, tv_title, tv_user_medium, so if several are absent
      // only the first is named.
      id = R.id.iv_checked;
      ImageView ivChecked = ViewBindings.findChildViewById(rootView, id);
      if (ivChecked == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_user_medium;
      TextView tvUserMedium = ViewBindings.findChildViewById(rootView, id);
      if (tvUserMedium == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new NbfChooseBrandingUserListEntryBinding((ConstraintLayout) rootView, ivChecked,
          tvTitle, tvUserMedium);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(7575).concat(missingId));
  }
}
