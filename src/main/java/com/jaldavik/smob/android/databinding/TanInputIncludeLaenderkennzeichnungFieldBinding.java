/*
 * Gives typed access to the tan_input_include_laenderkennzeichnung_field layout, a TableRow root
 * carrying two TextViews, taninput_label and taninput_content, plus the ImageView
 * taninput_laenderkennzeichnung_image. The inflate overloads build the row and pass its root to
 * bind. bind resolves the three children and throws a NullPointerException with the resource name
 * of the first missing one.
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

public final class TanInputIncludeLaenderkennzeichnungFieldBinding implements ViewBinding {
  @NonNull
  private final TableRow rootView;

  @NonNull
  public final TextView taninputContent;

  @NonNull
  public final TextView taninputLabel;

  @NonNull
  public final ImageView taninputLaenderkennzeichnungImage;

  private TanInputIncludeLaenderkennzeichnungFieldBinding(@NonNull TableRow rootView,
      @NonNull TextView taninputContent, @NonNull TextView taninputLabel,
      @NonNull ImageView taninputLaenderkennzeichnungImage) {
    this.rootView = rootView;
    this.taninputContent = taninputContent;
    this.taninputLabel = taninputLabel;
    this.taninputLaenderkennzeichnungImage = taninputLaenderkennzeichnungImage;
  }

  @Override
  @NonNull
  public TableRow getRoot() {
    return rootView;
  }

  @NonNull
  public static TanInputIncludeLaenderkennzeichnungFieldBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TanInputIncludeLaenderkennzeichnungFieldBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so it returns the TableRow root rather than parent; parent still
    // provides layout params, and manual attachment follows only when asked, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.tan_input_include_laenderkennzeichnung_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TanInputIncludeLaenderkennzeichnungFieldBinding bind(@NonNull View rootView) {

    // Holds the id of the lookup in progress so the failure path can name it; if only the image is
    // missing, both text lookups pass and the message names taninput_laenderkennzeichnung_image.
    int id;
    missingId: {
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

      id = R.id.taninput_laenderkennzeichnung_image;
      ImageView taninputLaenderkennzeichnungImage = ViewBindings.findChildViewById(rootView, id);
      if (taninputLaenderkennzeichnungImage == null) {
        break missingId;
      }

      // The root must be a TableRow, or this cast throws ClassCastException even after all three
      // children were found.
      return new TanInputIncludeLaenderkennzeichnungFieldBinding((TableRow) rootView,
          taninputContent, taninputLabel, taninputLaenderkennzeichnungImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(18629).concat(missingId));
  }
}
