/*
 * Binds one protocol session row, a LinearLayout root with a single title text view. It has the
 * same shape as the TAN selection entry binding, apart from the root type.
 */
package com.jaldavik.mobile.android.mka.sharedpresentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.mka.sharedpresentation.R;

import app.strings.StringTable;

public final class ProtocolSessionsEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  private ProtocolSessionsEntryBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProtocolSessionsEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProtocolSessionsEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the row's own root, which bind needs. The
    // parent only contributes layout params unless attachToParent adds the view afterwards.
    View root = inflater.inflate(R.layout.protocol_sessions_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProtocolSessionsEntryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // With a single lookup, a failure always reports tv_title.
    missingId: {
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast comes after the lookup, so a missing title is reported first. A root that is not
      // a LinearLayout but still has tv_title throws ClassCastException.
      return new ProtocolSessionsEntryBinding((LinearLayout) rootView, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is a StringTable entry with the missing resource name appended.
    throw new NullPointerException(StringTable.get(1674).concat(missingId));
  }
}
