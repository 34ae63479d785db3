/*
 * Binds the app tour start screen: a FrameLayout root with a close button, a next button, an
 * image, and title and subtitle texts. inflate builds the tree and passes it to bind. bind fetches
 * each child by id in declared order and returns a binding only when all five are present;
 * otherwise it throws a NullPointerException naming the first id that failed.
 */
package com.jaldavik.mobile.android.mkabanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.mkabanking.R;
import com.jaldavik.mobile.android.nbfcomponents.buttons.PrimaryButton;
import com.jaldavik.mobile.android.nbfcomponents.buttons.TertiaryButton;

import app.strings.StringTable;

public final class MkbAppTourStartFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as TertiaryButton, while btnNext is a PrimaryButton. The lookup result is cast to the
   * variable's type, so a view of another class under this id fails with a ClassCastException
   * rather than a NullPointerException.
   */
  @NonNull
  public final TertiaryButton btnClose;

  @NonNull
  public final PrimaryButton btnNext;

  @NonNull
  public final ImageView ivElement;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private MkbAppTourStartFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull TertiaryButton btnClose, @NonNull PrimaryButton btnNext,
      @NonNull ImageView ivElement, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnNext = btnNext;
    this.ivElement = ivElement;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MkbAppTourStartFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MkbAppTourStartFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and attaching afterwards keeps the inflated root as
    // bind's input. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.mkb_app_tour_start_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MkbAppTourStartFragmentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a failed lookup can name the missing view.
    int id;
    // Suppose btn_close and btn_next are found but iv_element is absent. Then id holds
    // R.id.iv_element at the break, the message ends with that resource's name, and tv_subtitle
    // and tv_title are never looked up.
    missingId: {
      id = R.id.btn_close;
      TertiaryButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_next;
      PrimaryButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.iv_element;
      ImageView ivElement = ViewBindings.findChildViewById(rootView, id);
      if (ivElement == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups are non-null. The cast requires the root to be a
      // FrameLayout.
      return new MkbAppTourStartFragmentBinding((FrameLayout) rootView, btnClose, btnNext, ivElement,
          tvSubtitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is a StringTable entry with the missing resource's package-qualified name
    // appended.
    throw new NullPointerException(StringTable.getString(0x1e68).concat(missingId));
  }
}
