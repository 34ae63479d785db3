/*
 * Binds the three child views of the warning-field table row to typed fields, so callers can reach
 * them without repeated lookups. Callers either inflate the layout through one of the two inflate
 * methods, which always end in bind, or pass an already inflated root to bind directly. bind looks
 * up each child by id in a fixed order and stops at the first one that is absent, reporting that
 * id's resource name.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class TanInputIncludeWarningFieldBinding implements ViewBinding {
  @NonNull
  private final TableRow rootView;

  @NonNull
  public final TextView taninputClickableLink;

  @NonNull
  public final TextView taninputContent;

  @NonNull
  public final ImageView taninputImage;

  private TanInputIncludeWarningFieldBinding(@NonNull TableRow rootView,
      @NonNull TextView taninputClickableLink, @NonNull TextView taninputContent,
      @NonNull ImageView taninputImage) {
    this.rootView = rootView;
    this.taninputClickableLink = taninputClickableLink;
    this.taninputContent = taninputContent;
    this.taninputImage = taninputImage;
  }

  @Override
  @NonNull
  public TableRow getRoot() {
    return rootView;
  }

  @NonNull
  public static TanInputIncludeWarningFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TanInputIncludeWarningFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and only added by hand below, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.tan_input_include_warning_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TanInputIncludeWarningFieldBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets every failed lookup jump to the shared error path, with id still
    // holding the id being searched.
    missingId: {
      id = R.id.taninput_clickable_link;
      TextView taninputClickableLink = ViewBindings.findChildViewById(rootView, id);
      if (taninputClickableLink == null) {
        break missingId;
      }

      id = R.id.taninput_content;
      TextView taninputContent = ViewBindings.findChildViewById(rootView, id);
      if (taninputContent == null) {
        break missingId;
      }

      id = R.id.taninput_image;
      ImageView taninputImage = ViewBindings.findChildViewById(rootView, id);
      if (taninputImage == null) {
        break missingId;
      }

      // The root must itself be a TableRow, or this cast throws ClassCastException.
      return new TanInputIncludeWarningFieldBinding((TableRow) rootView, taninputClickableLink,
          taninputContent, taninputImage);
    }
    // Reached only when a lookup returned null; the message is a string-table entry followed by
    // the missing view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(12249).concat(missingId));
  }
}
