/*
 * Binds one slide-menu entry row: a RelativeLayout root with a badge text, an icon inside an icon
 * frame, and a label text. inflate builds the row and delegates to bind, which finds the four
 * children by id in a fixed order and throws a NullPointerException naming the first that is
 * missing. Once construction succeeds, every field refers to a view that was found.
 */
package com.jaldavik.mobile.android.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.base.R;

import app.strings.StringTable;

public final class MenuEntryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView slidemenuEntryBadge;

  @NonNull
  public final ImageView slidemenuEntryIcon;

  @NonNull
  public final FrameLayout slidemenuEntryIconFrame;

  @NonNull
  public final TextView slidemenuEntryText;

  /**
   * Private, so a MenuEntryBinding can only be obtained through bind or inflate, both of which
   * validate every child first.
   */
  private MenuEntryBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView slidemenuEntryBadge, @NonNull ImageView slidemenuEntryIcon,
      @NonNull FrameLayout slidemenuEntryIconFrame, @NonNull TextView slidemenuEntryText) {
    this.rootView = rootView;
    this.slidemenuEntryBadge = slidemenuEntryBadge;
    this.slidemenuEntryIcon = slidemenuEntryIcon;
    this.slidemenuEntryIconFrame = slidemenuEntryIconFrame;
    this.slidemenuEntryText = slidemenuEntryText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the row the parent's layout params;
    // adding is done explicitly and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.menu_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuEntryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first child view that is missing.
    int id;
    // The order here decides which id is reported when more than one view is missing: badge first,
    // then icon, icon frame and text.
    missingId: {
      id = R.id.slidemenu_entry_badge;
      TextView slidemenuEntryBadge = ViewBindings.findChildViewById(rootView, id);
      if (slidemenuEntryBadge == null) {
        break missingId;
      }

      id = R.id.slidemenu_entry_icon;
      ImageView slidemenuEntryIcon = ViewBindings.findChildViewById(rootView, id);
      if (slidemenuEntryIcon == null) {
        break missingId;
      }

      id = R.id.slidemenu_entry_icon_frame;
      FrameLayout slidemenuEntryIconFrame = ViewBindings.findChildViewById(rootView, id);
      if (slidemenuEntryIconFrame == null) {
        break missingId;
      }

      // Example: with badge, icon and frame present but text absent, the block is left with id
      // equal to R.id.slidemenu_entry_text.
      id = R.id.slidemenu_entry_text;
      TextView slidemenuEntryText = ViewBindings.findChildViewById(rootView, id);
      if (slidemenuEntryText == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, which is also the type returned by getRoot, so a
      // layout whose root has any other type throws ClassCastException here.
      return new MenuEntryBinding((RelativeLayout) rootView, slidemenuEntryBadge, slidemenuEntryIcon,
          slidemenuEntryIconFrame, slidemenuEntryText);
    }
    // Resolves the remembered id to its resource name, so the error identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(15556)
        .concat(missingId));
  }
}
