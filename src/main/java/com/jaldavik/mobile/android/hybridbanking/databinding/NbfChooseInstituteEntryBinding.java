/*
 * Binds R.layout.nbf_choose_institute_entry, whose root is a MaterialCardView, to three typed
 * children found by id. The inflate overloads funnel into bind, and bind can also be used on a
 * card view inflated by other means. Children are fetched in declaration order and stored in final
 * fields, so each binding stays fixed to one view tree for its lifetime.
 */
package com.jaldavik.mobile.android.hybridbanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.jaldavik.mobile.android.hybridbanking.R;
import com.jaldavik.mobile.android.nbfcomponents.notification.NbfNotification;

import app.strings.StringTable;

public final class NbfChooseInstituteEntryBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final NbfNotification nn;

  @NonNull
  public final ShapeableImageView sivLogo;

  @NonNull
  public final TextView tvTitle;

  private NbfChooseInstituteEntryBinding(@NonNull MaterialCardView rootView,
      @NonNull NbfNotification nn, @NonNull ShapeableImageView sivLogo,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.nn = nn;
    this.sivLogo = sivLogo;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfChooseInstituteEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, which leaves the caller to add the
    // card to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfChooseInstituteEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the card pick up the parent's layout params while the
    // call still returns the card itself.
    View root = inflater.inflate(R.layout.nbf_choose_institute_entry, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfChooseInstituteEntryBinding bind(@NonNull View rootView) {
    // Looks up each child by id; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.nn;
      NbfNotification nn = ViewBindings.findChildViewById(rootView, id);
      if (nn == null) {
        break missingId;
      }

      id = R.id.siv_logo;
      ShapeableImageView sivLogo = ViewBindings.findChildViewById(rootView, id);
      if (sivLogo == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a MaterialCardView.
      return new NbfChooseInstituteEntryBinding((MaterialCardView) rootView, nn, sivLogo, tvTitle);
    }
    // With tv_title absent, for example, getResourceName yields a name of the form
    // package:id/tv_title, which is appended to a StringTable prefix below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(14903).concat(missingId));
  }
}
