/*
 * Gives typed access to the gex_zalvenex_image_duplicate_fragment layout: an image, abort and
 * continue buttons, and text and title views. Callers either inflate through an inflate overload
 * or pass an existing root to bind; both inflate overloads finish in bind. bind resolves the
 * children in declaration order and constructs the binding only after every lookup returns a view.
 * Otherwise it throws with the resource name of the first id that could not be found.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.nbfcomponents.buttons.PrimaryButton;
import com.jaldavik.mobile.android.nbfcomponents.buttons.SecondaryButton;
import com.jaldavik.smob.android.R;

import app.strings.StringTable;

/**
 * Binds gex_zalvenex_image_duplicate_fragment. The root must be a ConstraintLayout, and all five
 * child views must exist.
 */
public final class GexZalvenexImageDuplicateFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivZalvenexImageDuplicateId;

  @NonNull
  public final SecondaryButton mbtnZalvenexImageDuplicateAbort;

  @NonNull
  public final PrimaryButton mbtnZalvenexImageDuplicateContinue;

  @NonNull
  public final TextView tvZalvenexImageDuplicateText;

  @NonNull
  public final TextView tvZalvenexImageDuplicateTitle;

  private GexZalvenexImageDuplicateFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivZalvenexImageDuplicateId,
      @NonNull SecondaryButton mbtnZalvenexImageDuplicateAbort,
      @NonNull PrimaryButton mbtnZalvenexImageDuplicateContinue,
      @NonNull TextView tvZalvenexImageDuplicateText,
      @NonNull TextView tvZalvenexImageDuplicateTitle) {
    this.rootView = rootView;
    this.ivZalvenexImageDuplicateId = ivZalvenexImageDuplicateId;
    this.mbtnZalvenexImageDuplicateAbort = mbtnZalvenexImageDuplicateAbort;
    this.mbtnZalvenexImageDuplicateContinue = mbtnZalvenexImageDuplicateContinue;
    this.tvZalvenexImageDuplicateText = tvZalvenexImageDuplicateText;
    this.tvZalvenexImageDuplicateTitle = tvZalvenexImageDuplicateTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GexZalvenexImageDuplicateFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the returned root is detached and carries
    // no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GexZalvenexImageDuplicateFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as this layout's root rather than
    // parent. The separate addView call then attaches it, and that call needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.gex_zalvenex_image_duplicate_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GexZalvenexImageDuplicateFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named.
    int id;
    missingId: {
      id = R.id.iv_zalvenex_image_duplicate_id;
      ImageView ivZalvenexImageDuplicateId = ViewBindings.findChildViewById(rootView, id);
      if (ivZalvenexImageDuplicateId == null) {
        break missingId;
      }

      id = R.id.mbtn_zalvenex_image_duplicate_abort;
      // findChildViewById is generic, so the cast to SecondaryButton happens at this assignment. A
      // view of another class under this id throws ClassCastException instead of taking the break
      // below.
      SecondaryButton mbtnZalvenexImageDuplicateAbort = ViewBindings.findChildViewById(rootView, id);
      if (mbtnZalvenexImageDuplicateAbort == null) {
        break missingId;
      }

      id = R.id.mbtn_zalvenex_image_duplicate_continue;
      PrimaryButton mbtnZalvenexImageDuplicateContinue = ViewBindings.findChildViewById(rootView, id);
      if (mbtnZalvenexImageDuplicateContinue == null) {
        break missingId;
      }

      id = R.id.tv_zalvenex_image_duplicate_text;
      TextView tvZalvenexImageDuplicateText = ViewBindings.findChildViewById(rootView, id);
      if (tvZalvenexImageDuplicateText == null) {
        break missingId;
      }

      id = R.id.tv_zalvenex_image_duplicate_title;
      TextView tvZalvenexImageDuplicateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvZalvenexImageDuplicateTitle == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; the child lookups above do
      // not check the root's own type.
      return new GexZalvenexImageDuplicateFragmentBinding((ConstraintLayout) rootView,
          ivZalvenexImageDuplicateId, mbtnZalvenexImageDuplicateAbort,
          mbtnZalvenexImageDuplicateContinue, tvZalvenexImageDuplicateText,
          tvZalvenexImageDuplicateTitle);
    }
    // If the image and abort button are found but the continue button is not, id still holds
    // mbtn_zalvenex_image_duplicate_continue here, and the two text views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(8575).concat(missingId));
  }
}
