/*
 * Binds a LinearLayout list item that has an image frame, a ShapeableImageView inside it, and the
 * shared text block included from another layout. inflate builds the views and calls bind. bind
 * looks up the frame, then the included block, then the image, and wraps the included block in its
 * own NbfActionListTextBinding. The first child it cannot find stops binding and is reported by
 * resource name in a NullPointerException.
 */
package com.jaldavik.mobile.android.nbfcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.jaldavik.mobile.android.nbfcomponents.R;

import app.strings.StringTable;

/**
 * This class is a ViewBinding of the nbf_action_list_large_icon_item.xml
 */
public final class NbfActionListLargeIconItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Container found by the fl_image id; sivImage is looked up separately, not through this field.
   */
  @NonNull
  public final FrameLayout flImage;

  @NonNull
  public final NbfActionListTextBinding includeNbfActionListText;

  @NonNull
  public final ShapeableImageView sivImage;

  private NbfActionListLargeIconItemBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flImage,
      @NonNull NbfActionListTextBinding includeNbfActionListText,
      @NonNull ShapeableImageView sivImage) {
    this.rootView = rootView;
    this.flImage = flImage;
    this.includeNbfActionListText = includeNbfActionListText;
    this.sivImage = sivImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfActionListLargeIconItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfActionListLargeIconItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the view joins parent below when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.nbf_action_list_large_icon_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfActionListLargeIconItemBinding bind(@NonNull View rootView) {
    // Set before each lookup so that the exception after the block reports the id that failed. For
    // example, if the frame exists but the include does not, id is left at
    // include_nbf_action_list_text.
    int id;
    missingId: {
      id = R.id.fl_image;
      FrameLayout flImage = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flImage == null) {
        break missingId;
      }

      id = R.id.include_nbf_action_list_text;
      View includeNbfActionListText = ViewBindings.findChildViewById(rootView, id);
      if (includeNbfActionListText == null) {
        break missingId;
      }
      // The nested bind can throw its own NullPointerException for a child missing inside the
      // included text layout.
      NbfActionListTextBinding binding_includeNbfActionListText = NbfActionListTextBinding.bind(includeNbfActionListText);

      id = R.id.siv_image;
      // The cast raises a ClassCastException if the view with this id is not a ShapeableImageView.
      ShapeableImageView sivImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (sivImage == null) {
        break missingId;
      }

      return new NbfActionListLargeIconItemBinding((LinearLayout) rootView, flImage,
          binding_includeNbfActionListText, sivImage);
    }
    // Reached only through a break; a successful bind returns inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(12540).concat(missingId));
  }
}
