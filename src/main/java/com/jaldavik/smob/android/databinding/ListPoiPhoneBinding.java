/*
 * Binds the list_poi_phone layout, a RelativeLayout holding an empty-list text view, a progress
 * bar and an overlay view, and gives callers typed access to them. The inflate overloads inflate
 * the layout and hand the root to bind. bind finds the three children by id and throws, naming the
 * missing one, as soon as a lookup returns null.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class ListPoiPhoneBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView listEmpty;

  @NonNull
  public final ProgressBar progressbarList;

  /**
   * Held as a plain View, so bind accepts any view type under this id.
   */
  @NonNull
  public final View viewOverlayList;

  private ListPoiPhoneBinding(@NonNull RelativeLayout rootView, @NonNull TextView listEmpty,
      @NonNull ProgressBar progressbarList, @NonNull View viewOverlayList) {
    this.rootView = rootView;
    this.listEmpty = listEmpty;
    this.progressbarList = progressbarList;
    this.viewOverlayList = viewOverlayList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListPoiPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListPoiPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done here, not by the inflater. If attachToParent is true and parent is null,
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.list_poi_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListPoiPhoneBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in this order: empty text, progress bar, overlay. The first null exits the
    // block, so the later children are never searched.
    missingId: {
      id = R.id.list_empty;
      TextView listEmpty = ViewBindings.findChildViewById(rootView, id);
      if (listEmpty == null) {
        break missingId;
      }

      id = R.id.progressbar_list;
      ProgressBar progressbarList = ViewBindings.findChildViewById(rootView, id);
      if (progressbarList == null) {
        break missingId;
      }

      id = R.id.view_overlay_list;
      View viewOverlayList = ViewBindings.findChildViewById(rootView, id);
      if (viewOverlayList == null) {
        break missingId;
      }

      return new ListPoiPhoneBinding((RelativeLayout) rootView, listEmpty, progressbarList,
          viewOverlayList);
    }
    // Builds the error message from the resource name of the failed id, appended to the prefix
    // from the string table.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(2765).concat(missingId));
  }
}
