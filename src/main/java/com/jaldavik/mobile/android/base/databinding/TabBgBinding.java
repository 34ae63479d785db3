/*
 * Binds the tab_bg layout: a LinearLayout root, also exposed as tabsLayout, that holds an icon and
 * a text view. bind looks up each child by id. It either returns a binding in which every field is
 * set or throws, so a returned binding never has a null field.
 */
package com.jaldavik.mobile.android.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.base.R;

import app.strings.StringTable;

public final class TabBgBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView tabsIcon;

  public final LinearLayout tabsLayout;

  public final TextView tabsText;

  private TabBgBinding(LinearLayout rootView, ImageView tabsIcon,
      LinearLayout tabsLayout, TextView tabsText) {
    this.rootView = rootView;
    this.tabsIcon = tabsIcon;
    this.tabsLayout = tabsLayout;
    this.tabsText = tabsText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static TabBgBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TabBgBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.tab_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TabBgBinding bind(View rootView) {
    int id;
    // Leaving this block through break means a view was not found. id still holds the id of the
    // first missing view, with the icon checked before the text.
    missingId: {
      id = R.id.tabsIcon;
      ImageView tabsIcon = ViewBindings.findChildViewById(rootView, id);
      if (tabsIcon == null) {
        break missingId;
      }

      LinearLayout tabsLayout = (LinearLayout) rootView;

      id = R.id.tabsText;
      TextView tabsText = ViewBindings.findChildViewById(rootView, id);
      if (tabsText == null) {
        break missingId;
      }

      return new TabBgBinding((LinearLayout) rootView, tabsIcon, tabsLayout, tabsText);
    }
    // getResourceName gives a name such as package:id/tabsText, which is appended to the
    // string-table prefix to form the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(174).concat(missingId));
  }
}
