/*
 * Gives typed access to the transfer_error_view layout: its root LinearLayout and the one content
 * TextView inside it. Either inflate overload builds the view tree and passes it to bind, which
 * finds the child, casts the root and returns the holder. bind also works on a tree that was
 * inflated elsewhere.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class TransferErrorViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView transferErrorViewContent;

  private TransferErrorViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView transferErrorViewContent) {
    this.rootView = rootView;
    this.transferErrorViewContent = transferErrorViewContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransferErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is always the layout's own root, which bind
    // needs. parent only supplies layout params here, and it must be non-null when attachToParent
    // is true, or addView throws.
    View root = inflater.inflate(R.layout.transfer_error_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransferErrorViewBinding bind(@NonNull View rootView) {
    // Breaks out to the error below as soon as a required child view is missing.
    int id;
    missingId: {
      id = R.id.transfer_error_view_content;
      TextView transferErrorViewContent = ViewBindings.findChildViewById(rootView, id);
      if (transferErrorViewContent == null) {
        break missingId;
      }

      return new TransferErrorViewBinding((LinearLayout) rootView, transferErrorViewContent);
    }
    // id still holds the lookup that failed, so the message is the StringTable text followed by
    // that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    String StringTable_1178 = StringTable.get(1178);
    throw new NullPointerException(StringTable_1178.concat(missingId));
  }
}
