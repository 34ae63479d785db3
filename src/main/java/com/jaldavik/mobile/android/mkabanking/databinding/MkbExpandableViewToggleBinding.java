/*
 * Gives typed access to the expandable-view toggle layout, a LinearLayout root holding an
 * ImageView and a second LinearLayout. Both inflate overloads pass the inflated root to bind. bind
 * finds the two children, reuses the root as llExpandableView and constructs the instance; a
 * missing child ends in a NullPointerException naming its id.
 */
package com.jaldavik.mobile.android.mkabanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.mkabanking.R;

import app.strings.StringTable;

public final class MkbExpandableViewToggleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llCustomizableHeader;

  /**
   * Same object as rootView: bind assigns the root here instead of looking up a child.
   */
  @NonNull
  public final LinearLayout llExpandableView;

  private MkbExpandableViewToggleBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull LinearLayout llCustomizableHeader, @NonNull LinearLayout llExpandableView) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.llCustomizableHeader = llCustomizableHeader;
    this.llExpandableView = llExpandableView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MkbExpandableViewToggleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MkbExpandableViewToggleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root for bind; when attachToParent is true the root is
    // then added to parent, which must be non-null.
    View root = inflater.inflate(R.layout.mkb_expandable_view_toggle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MkbExpandableViewToggleBinding bind(@NonNull View rootView) {
    int id;
    // id records the lookup in progress, so the code after the block can name whichever of the two
    // children was missing first.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ll_customizable_header;
      LinearLayout llCustomizableHeader = ViewBindings.findChildViewById(rootView, id);
      if (llCustomizableHeader == null) {
        break missingId;
      }

      // Cast, not looked up; throws ClassCastException if the root is not a LinearLayout.
      LinearLayout llExpandableView = (LinearLayout) rootView;

      return new MkbExpandableViewToggleBinding((LinearLayout) rootView, ivIcon,
          llCustomizableHeader, llExpandableView);
    }
    // Reached only via break; the resource name of the missing id is appended to a StringTable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(11639).concat(missingId));
  }
}
