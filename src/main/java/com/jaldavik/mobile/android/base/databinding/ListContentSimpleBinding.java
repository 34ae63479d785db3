/*
 * Wraps a layout whose root is itself a ListView, so there are no children to look up. bind only
 * checks for null and casts the view, and inflate builds the layout and then delegates to bind.
 */
package com.jaldavik.mobile.android.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jaldavik.mobile.android.base.R;

import app.strings.StringTable;

public final class ListContentSimpleBinding implements ViewBinding {
  @NonNull
  private final ListView rootView;

  @NonNull
  public final ListView list;

  private ListContentSimpleBinding(@NonNull ListView rootView, @NonNull ListView list) {
    this.rootView = rootView;
    this.list = list;
  }

  @Override
  @NonNull
  public ListView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListContentSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListContentSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_content_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListContentSimpleBinding bind(@NonNull View rootView) {
    // The view is checked for null explicitly despite the annotation; the message is read from
    // StringTable by a numeric key.
    if (rootView == null) {
      throw new NullPointerException(StringTable.get(1057));
    }

    // rootView and list end up as the same ListView object; a root of any other type throws
    // ClassCastException here.
    ListView listView = (ListView) rootView;
    return new ListContentSimpleBinding((ListView) rootView, listView);
  }
}
