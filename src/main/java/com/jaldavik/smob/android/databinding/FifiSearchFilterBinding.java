/*
 * Binds the fifi_search_filter layout: two image views and an AutoCompleteSearchInputField under a
 * LinearLayout root. Both inflate overloads end in bind, which resolves the three ids in order and
 * returns a holder only when every one is found. A missing one raises a NullPointerException
 * carrying its resource name.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jaldavik.mobile.android.base.view.AutoCompleteSearchInputField;

import com.jaldavik.smob.android.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.strings.StringTable;

public final class FifiSearchFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnSearchClose;

  @NonNull
  public final ImageView btnVoiceSearch;

  @NonNull
  public final AutoCompleteSearchInputField tvSearchInput;

  private FifiSearchFilterBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnSearchClose, @NonNull ImageView btnVoiceSearch,
      @NonNull AutoCompleteSearchInputField tvSearchInput) {
    this.rootView = rootView;
    this.btnSearchClose = btnSearchClose;
    this.btnVoiceSearch = btnVoiceSearch;
    this.tvSearchInput = tvSearchInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FifiSearchFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FifiSearchFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fifi_search_filter, parent, false);
    // With the one-argument inflate the parent is null, so the inflater creates no layout params
    // for the root and nothing is attached. addView is reached only with attachToParent true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FifiSearchFilterBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = R.id.btn_search_close;
      ImageView btnSearchClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnSearchClose == null) {
        break missingId;
      }

      id = R.id.btn_voice_search;
      ImageView btnVoiceSearch = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnVoiceSearch == null) {
        break missingId;
      }

      id = R.id.tv_search_input;
      // The cast throws ClassCastException if the view under this id has another type; a null
      // result passes the cast and is caught by the check below.
      AutoCompleteSearchInputField tvSearchInput =
          (AutoCompleteSearchInputField) ViewBindings.findChildViewById(rootView, id);
      if (tvSearchInput == null) {
        break missingId;
      }

      return new FifiSearchFilterBinding((LinearLayout) rootView, btnSearchClose, btnVoiceSearch,
          tvSearchInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is a string fetched from StringTable by index with the resource name appended,
    // which has the form package:id/entry, for example ending in id/tv_search_input.
    throw new NullPointerException(StringTable.get(1960).concat(missingId));
  }
}
