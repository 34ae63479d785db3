/*
 * Binds base_preference_layout, a LinearLayout root with one FrameLayout child named content.
 * inflate delegates to bind. bind performs the single lookup and throws naming the id if it is
 * absent; otherwise it returns a binding whose content field is non-null.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jaldavik.smob.android.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.strings.StringTable;

public final class BasePreferenceLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout content;

  private BasePreferenceLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BasePreferenceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BasePreferenceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; adding to it happens afterwards, when requested.
    View root = inflater.inflate(R.layout.base_preference_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BasePreferenceLayoutBinding bind(@NonNull View rootView) {
    // This id comes from the app's own R class, not android.R.id.content, so it does not match the
    // system content frame.
    int id = R.id.content;
    FrameLayout content = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
    if (content == null) {
      // A name of the form package:id/content is appended to the StringTable text.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException(StringTable.get(7181).concat(missingId));
    }
    // The root cast throws ClassCastException if the top element is not a LinearLayout.
    return new BasePreferenceLayoutBinding((LinearLayout) rootView, content);
  }
}
