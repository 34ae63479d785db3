/*
 * Gives typed access to the tan_input_include_main_field layout, a TableRow root holding three
 * TextViews: taninput_clickable_link, taninput_content and taninput_label. inflate creates the row
 * and passes its root to bind. bind resolves the three views in that order and throws a
 * NullPointerException naming the first id not found.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class TanInputIncludeMainFieldBinding implements ViewBinding {
  @NonNull
  private final TableRow rootView;

  @NonNull
  public final TextView taninputClickableLink;

  @NonNull
  public final TextView taninputContent;

  @NonNull
  public final TextView taninputLabel;

  private TanInputIncludeMainFieldBinding(@NonNull TableRow rootView,
      @NonNull TextView taninputClickableLink, @NonNull TextView taninputContent,
      @NonNull TextView taninputLabel) {
    this.rootView = rootView;
    this.taninputClickableLink = taninputClickableLink;
    this.taninputContent = taninputContent;
    this.taninputLabel = taninputLabel;
  }

  @Override
  @NonNull
  public TableRow getRoot() {
    return rootView;
  }

  @NonNull
  public static TanInputIncludeMainFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TanInputIncludeMainFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the TableRow itself rather than parent, so bind gets the right root; a
    // manual addView follows only if attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.tan_input_include_main_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TanInputIncludeMainFieldBinding bind(@NonNull View rootView) {

    // Tracks the id being looked up; e.g. if taninput_clickable_link exists but taninput_content
    // does not, the break leaves id at taninput_content and that name is reported.
    int id;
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

      id = R.id.taninput_label;
      TextView taninputLabel = ViewBindings.findChildViewById(rootView, id);
      if (taninputLabel == null) {
        break missingId;
      }

      return new TanInputIncludeMainFieldBinding((TableRow) rootView, taninputClickableLink,
          taninputContent, taninputLabel);
    }
    // Reached only after a break; the message is the StringTable text followed by the resource
    // name of id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(9226).concat(missingId));
  }
}
