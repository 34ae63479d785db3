/*
 * Binds the branding-user list-entry layout, a LinearLayout root with one title TextView, to a
 * typed holder. inflate builds the view, and bind looks up the title by id, failing with a
 * NullPointerException that names the missing id.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jaldavik.smob.android.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import app.strings.StringTable;

public final class NbfChooseBrandingUserListEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  private NbfChooseBrandingUserListEntryBinding(@NonNull LinearLayout rootView,
                                                @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfChooseBrandingUserListEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfChooseBrandingUserListEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nbf_choose_branding_user_list_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfChooseBrandingUserListEntryBinding bind(@NonNull View rootView) {
    // With only one child there is no labeled block. The failure is thrown directly, with the id's
    // resource name appended to a StringTable prefix.
    int id = R.id.tv_title;
    TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (tvTitle == null) {
      throw new NullPointerException(StringTable.get(2690).concat(rootView.getResources().getResourceName(id)));
    }

    // The root cast comes after the lookup, so a root that is not a LinearLayout passes the check
    // and then throws a ClassCastException.
    return new NbfChooseBrandingUserListEntryBinding((LinearLayout) rootView, tvTitle);
  }
}
