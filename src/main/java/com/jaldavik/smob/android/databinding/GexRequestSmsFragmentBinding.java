/*
 * Exposes the primary button, title text view and image view of the gex_request_sms_fragment
 * layout through final fields. inflate produces the view tree and calls bind. bind finds the three
 * children by id and either returns a complete binding or throws a NullPointerException naming the
 * first missing view.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.nbfcomponents.buttons.PrimaryButton;
import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class GexRequestSmsFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PrimaryButton btnRequestSms;

  @NonNull
  public final TextView gexSearchExplTitle;

  @NonNull
  public final AppCompatImageView img;

  private GexRequestSmsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull PrimaryButton btnRequestSms, @NonNull TextView gexSearchExplTitle,
      @NonNull AppCompatImageView img) {
    this.rootView = rootView;
    this.btnRequestSms = btnRequestSms;
    this.gexSearchExplTitle = gexSearchExplTitle;
    this.img = img;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GexRequestSmsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GexRequestSmsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so this method gets the new view back; addView then attaches
    // it only when the caller asks.
    View root = inflater.inflate(R.layout.gex_request_sms_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GexRequestSmsFragmentBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Breaking out of this labeled block is the only way to reach the throw below, and a full set
    // of successful lookups returns from inside it.
    missingId: {
      id = R.id.btn_request_sms;
      PrimaryButton btnRequestSms = ViewBindings.findChildViewById(rootView, id);
      if (btnRequestSms == null) {
        break missingId;
      }

      id = R.id.gex_search_expl_title;
      TextView gexSearchExplTitle = ViewBindings.findChildViewById(rootView, id);
      if (gexSearchExplTitle == null) {
        break missingId;
      }

      // The id img is resolved only among this root's descendants, so a view with the same id
      // elsewhere on screen is not picked up.
      id = R.id.img;
      AppCompatImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      return new GexRequestSmsFragmentBinding((ConstraintLayout) rootView, btnRequestSms,
          gexSearchExplTitle, img);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins a StringTable prefix with the full resource name of the missing id.
    throw new NullPointerException(StringTable.get(14062).concat(missingId));
  }
}
