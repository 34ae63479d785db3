/*
 * Binds one row of the nbf_mka_login_credentials_switch_entry layout (a switch, a title and a
 * subtitle) to final fields. NbfMkaLoginCredentialsFragmentBinding wraps its pin row with this
 * class through bind. It can also inflate the row by itself.
 */
package com.jaldavik.mobile.android.hybridbanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.hybridbanking.R;

import app.strings.StringTable;

public final class NbfMkaLoginCredentialsSwitchEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchCompat scSwitch;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, once all three views are found, so every field is non-null.
   */
  private NbfMkaLoginCredentialsSwitchEntryBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchCompat scSwitch, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.scSwitch = scSwitch;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfMkaLoginCredentialsSwitchEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfMkaLoginCredentialsSwitchEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the row root. When attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.nbf_mka_login_credentials_switch_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfMkaLoginCredentialsSwitchEntryBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error message.
    int id;
    // Each lookup is limited to this row's root, so tv_title and tv_subtitle resolve to this row's
    // views even where sibling rows reuse the same ids.
    missingId: {
      id = R.id.sc_switch;
      SwitchCompat scSwitch = ViewBindings.findChildViewById(rootView, id);
      if (scSwitch == null) {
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

      // The cast requires a LinearLayout root; any other type throws ClassCastException.
      return new NbfMkaLoginCredentialsSwitchEntryBinding((LinearLayout) rootView, scSwitch,
          tvSubtitle, tvTitle);
    }
    // Names the first missing view by appending its resource name to a StringTable entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(14047).concat(missingId));
  }
}
