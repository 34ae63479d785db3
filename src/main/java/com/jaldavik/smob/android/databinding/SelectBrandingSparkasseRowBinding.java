/*
 * Binds a row layout with a LinearLayout root to typed fields for an image view and title and
 * subtitle text views. Both inflate methods route to bind, which searches for the three children
 * in a fixed order and throws on the first one missing, so a returned binding has no null fields.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class SelectBrandingSparkasseRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivActive;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private SelectBrandingSparkasseRowBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivActive, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivActive = ivActive;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectBrandingSparkasseRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that leaves the row unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectBrandingSparkasseRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the row itself comes back; when attachToParent is true, parent must
    // be non-null for the addView below.
    View root = inflater.inflate(R.layout.select_branding_sparkasse_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectBrandingSparkasseRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.iv_active;
      ImageView ivActive = ViewBindings.findChildViewById(rootView, id);
      if (ivActive == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new SelectBrandingSparkasseRowBinding((LinearLayout) rootView, ivActive, tvSubtitle,
          tvTitle);
    }
    // id still holds the lookup that failed: with iv_active present but tv_subtitle missing,
    // tv_title is never searched and tv_subtitle's resource name follows the StringTable text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(9637).concat(missingId));
  }
}
