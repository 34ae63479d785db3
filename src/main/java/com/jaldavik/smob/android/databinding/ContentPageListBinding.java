/*
 * Wraps the content_page_list layout, whose LinearLayout root holds a TextView and a ListView
 * under the framework ids android.R.id.empty and android.R.id.list. bind requires both views,
 * checking empty first, and returns a binding holding them with the root. A missing view ends in a
 * NullPointerException naming its resource.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jaldavik.smob.android.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.strings.StringTable;

public final class ContentPageListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView empty;

  @NonNull
  public final ListView list;

  private ContentPageListBinding(@NonNull LinearLayout rootView, @NonNull TextView empty,
      @NonNull ListView list) {
    this.rootView = rootView;
    this.empty = empty;
    this.list = list;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentPageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentPageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the LinearLayout root rather than the parent, which
    // is what bind casts.
    View root = inflater.inflate(R.layout.content_page_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentPageListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Framework ids mean the layout must use @android:id/empty and @android:id/list. The lookups
      // are typed by assignment, so a view of the wrong class here fails with a
      // ClassCastException.
      id = android.R.id.empty;
      TextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = android.R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The cast requires a LinearLayout at the top of the layout.
      return new ContentPageListBinding((LinearLayout) rootView, empty, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, with neither view present, the message names android:id/empty, since that
    // lookup runs first.
    throw new NullPointerException(StringTable.get(414).concat(missingId));
  }
}
