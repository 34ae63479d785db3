/*
 * Binds the nbf_child_account_list_entry_content layout, a ConstraintLayout with an image and two
 * text children, to final fields. inflate creates the view tree and delegates to bind. bind looks
 * up the three children in order and calls the private constructor only when all three are found.
 * If any is missing, it throws with that child's resource name.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class NbfChildAccountListEntryContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView sivLogo;

  @NonNull
  public final TextView tvChildAccountName;

  @NonNull
  public final TextView tvParentAccountName;

  private NbfChildAccountListEntryContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView sivLogo, @NonNull TextView tvChildAccountName,
      @NonNull TextView tvParentAccountName) {
    this.rootView = rootView;
    this.sivLogo = sivLogo;
    this.tvChildAccountName = tvChildAccountName;
    this.tvParentAccountName = tvParentAccountName;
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
  public static NbfChildAccountListEntryContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfChildAccountListEntryContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the entry's own root rather than parent. parent
    // must be non-null when attachToParent is true, since it receives the manual addView.
    View root = inflater.inflate(R.layout.nbf_child_account_list_entry_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be this layout's ConstraintLayout root; it is cast only after the three
   * children are found.
   */
  @NonNull
  public static NbfChildAccountListEntryContentBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its id.
    int id;
    // Each null result breaks out with id set to the id just tried, so if siv_logo and
    // tv_parent_account_name are both missing, siv_logo is reported. A child of the wrong class
    // under its id fails with ClassCastException.
    missingId: {
      id = R.id.siv_logo;
      ShapeableImageView sivLogo = ViewBindings.findChildViewById(rootView, id);
      if (sivLogo == null) {
        break missingId;
      }

      id = R.id.tv_child_account_name;
      TextView tvChildAccountName = ViewBindings.findChildViewById(rootView, id);
      if (tvChildAccountName == null) {
        break missingId;
      }

      id = R.id.tv_parent_account_name;
      TextView tvParentAccountName = ViewBindings.findChildViewById(rootView, id);
      if (tvParentAccountName == null) {
        break missingId;
      }

      return new NbfChildAccountListEntryContentBinding((ConstraintLayout) rootView, sivLogo,
          tvChildAccountName, tvParentAccountName);
    }
    // The id from the failed step becomes its full resource name, such as package:id/siv_logo, and
    // is appended to a StringTable message prefix for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(16495).concat(missingId));
  }
}
