/*
 * Binds the nbf_account_list_entry_content layout: a ConstraintLayout root with a logo image and
 * three text views for the account name, display account number and owner. inflate passes the
 * inflated root to bind. bind resolves the four children by id in order and throws on the first
 * one missing, so any binding it returns has every field set.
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

public final class NbfAccountListEntryContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView sivLogo;

  @NonNull
  public final TextView tvAccountName;

  @NonNull
  public final TextView tvDisplayAccountNumber;

  @NonNull
  public final TextView tvOwner;

  /**
   * Reached only from bind, after all four lookups have returned non-null views.
   */
  private NbfAccountListEntryContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView sivLogo, @NonNull TextView tvAccountName,
      @NonNull TextView tvDisplayAccountNumber, @NonNull TextView tvOwner) {
    this.rootView = rootView;
    this.sivLogo = sivLogo;
    this.tvAccountName = tvAccountName;
    this.tvDisplayAccountNumber = tvDisplayAccountNumber;
    this.tvOwner = tvOwner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfAccountListEntryContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfAccountListEntryContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the new root itself. The addView that follows
    // attaches it when asked, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.nbf_account_list_entry_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfAccountListEntryContentBinding bind(@NonNull View rootView) {
    // On the first missing child view, falls through to report its resource name.
    int id;
    // The lookup order decides which id is reported when more than one child is missing: siv_logo
    // is checked first and tv_owner last.
    missingId: {
      id = R.id.siv_logo;
      ShapeableImageView sivLogo = ViewBindings.findChildViewById(rootView, id);
      if (sivLogo == null) {
        break missingId;
      }

      id = R.id.tv_account_name;
      TextView tvAccountName = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountName == null) {
        break missingId;
      }

      id = R.id.tv_display_account_number;
      TextView tvDisplayAccountNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvDisplayAccountNumber == null) {
        break missingId;
      }

      id = R.id.tv_owner;
      TextView tvOwner = ViewBindings.findChildViewById(rootView, id);
      if (tvOwner == null) {
        break missingId;
      }

      return new NbfAccountListEntryContentBinding((ConstraintLayout) rootView, sivLogo,
          tvAccountName, tvDisplayAccountNumber, tvOwner);
    }
    // Example: a layout that lacks only tv_display_account_number breaks out with id set to that
    // resource. The exception text is then the StringTable prefix followed by that id's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(12224).concat(missingId));
  }
}
