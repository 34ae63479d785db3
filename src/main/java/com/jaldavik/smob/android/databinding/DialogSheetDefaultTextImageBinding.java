/*
 * Gives typed access to the dialog_sheet_default_text_image layout: an info TextView, a
 * RecyclerView, a NestedScrollView and a handle view under a ConstraintLayout root. inflate
 * creates the layout and hands it to bind. bind resolves the four children by id in order and
 * builds the binding only when every one is present.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class DialogSheetDefaultTextImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final View vHandle;

  private DialogSheetDefaultTextImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView infoText, @NonNull RecyclerView recyclerView,
      @NonNull NestedScrollView scrollView, @NonNull View vHandle) {
    this.rootView = rootView;
    this.infoText = infoText;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.vHandle = vHandle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSheetDefaultTextImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSheetDefaultTextImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the layout's own root for bind, with parent used only for
    // layout params. When attachToParent is true, addView is called on parent, so it must not be
    // null.
    View root = inflater.inflate(R.layout.dialog_sheet_default_text_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSheetDefaultTextImageBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id set to that view's id, and later ids are not searched.
    // For example, a missing recycler_view leaves id as R.id.recycler_view, so scrollView and
    // v_handle are skipped.
    missingId: {
      id = R.id.info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // scrollView is a camelCase id, unlike the others here, and must match the layout exactly.
      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.v_handle;
      View vHandle = ViewBindings.findChildViewById(rootView, id);
      if (vHandle == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; another root type throws ClassCastException even
      // after all four lookups succeed.
      return new DialogSheetDefaultTextImageBinding((ConstraintLayout) rootView, infoText,
          recyclerView, scrollView, vHandle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName yields the full name of the missing id, which is appended to a StringTable
    // entry for the exception message.
    throw new NullPointerException(StringTable.get(19336).concat(missingId));
  }
}
