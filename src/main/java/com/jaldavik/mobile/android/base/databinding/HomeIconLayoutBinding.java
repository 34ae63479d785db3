/*
 * Holds typed references to an icon ImageView and its badge TextView inside a LinearLayout root.
 * inflate builds the layout, optionally attaches it, and then calls bind; bind looks up both
 * children by id and fails with a NullPointerException naming the first missing one.
 */
package com.jaldavik.mobile.android.base.databinding;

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

import com.jaldavik.mobile.android.base.R;

import app.strings.StringTable;

public final class HomeIconLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView homeIcon;

  @NonNull
  public final TextView homeIconBadge;

  private HomeIconLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView homeIcon,
      @NonNull TextView homeIconBadge) {
    this.rootView = rootView;
    this.homeIcon = homeIcon;
    this.homeIconBadge = homeIconBadge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeIconLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeIconLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by the explicit addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.home_icon_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeIconLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.home_icon;
      ImageView homeIcon = ViewBindings.findChildViewById(rootView, id);
      if (homeIcon == null) {
        break missingId;
      }

      // Example: if home_icon is found but home_icon_badge is not, id is left as
      // R.id.home_icon_badge, and the message ends with that id's full resource name.
      id = R.id.home_icon_badge;
      TextView homeIconBadge = ViewBindings.findChildViewById(rootView, id);
      if (homeIconBadge == null) {
        break missingId;
      }

      return new HomeIconLayoutBinding((LinearLayout) rootView, homeIcon, homeIconBadge);
    }
    // getResourceName turns the numeric id into the package:type/entry form, so the exception
    // names the missing view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(15657)
        .concat(missingId));
  }
}
