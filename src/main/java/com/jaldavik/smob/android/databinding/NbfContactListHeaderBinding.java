package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jaldavik.smob.android.R;

import app.strings.StringTable;

/**
 * A view-binding for the {@link R.layout#nbf_contact_list_header nbf_contact_list_header} layout file.
 */
public final class NbfContactListHeaderBinding implements ViewBinding {
  /**
   * The layout's root is itself the header TextView, so there are no child views to look up.
   */
  @NonNull
  private final TextView rootView;

  /**
   * A view with {@link R.id#tv_header_title} as its ID.
   */
  @NonNull
  public final TextView tvHeaderTitle;

  private NbfContactListHeaderBinding(@NonNull TextView rootView, @NonNull TextView tvHeaderTitle) {
    this.rootView = rootView;
    this.tvHeaderTitle = tvHeaderTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  /**
   * Inflate from the {@link R.layout#nbf_contact_list_header nbf_contact_list_header} layout file with
   * no parent, and <em>without</em> attaching that view to the layout's parent.
   */
  @NonNull
  public static NbfContactListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return NbfContactListHeaderBinding.inflate(inflater, null, false);
  }

  /**
   * Inflate from the {@link R.layout#nbf_contact_list_header nbf_contact_list_header} layout file with
   * the given parent and possibly attaching that view to the layout's parent.
   */
  @NonNull
  public static NbfContactListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nbf_contact_list_header, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return NbfContactListHeaderBinding.bind(root);
  }

  /**
   * Bind the views in the given {@code View} hierarchy.
   */
  @NonNull
  public static NbfContactListHeaderBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, so a null rootView is rejected here before the cast.
    if (rootView == null) {
      throw new NullPointerException(StringTable.get(12860));
    }
    // The root and tvHeaderTitle are the same view. A root of any other type throws
    // ClassCastException.
    TextView tvHeaderTitle = (TextView) rootView;
    return new NbfContactListHeaderBinding((TextView) rootView, tvHeaderTitle);
  }
}
