/*
 * Holds references to the seven views of the gex_exception_fragment layout: three buttons, an
 * animation view, a scroll container and two text views. inflate builds the layout and delegates
 * to bind. bind looks up each child by id in declaration order. Construction happens only after
 * all seven lookups succeed, so every public field is non-null. Otherwise a NullPointerException
 * names the resource id of the first view not found. Nothing here is mutable after construction;
 * the fields are final references to views owned by the root.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.jaldavik.mobile.android.nbfcomponents.buttons.PrimaryButton;
import com.jaldavik.mobile.android.nbfcomponents.buttons.SecondaryButton;
import com.jaldavik.mobile.android.nbfcomponents.buttons.TextButton;
import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class GexExceptionFragmentBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to ConstraintLayout and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * All three buttons are distinct types from the same component package; each field's type must
   * match the view declared under its id.
   */
  @NonNull
  public final SecondaryButton btnExceptionNavigate;

  @NonNull
  public final PrimaryButton btnExceptionNext;

  @NonNull
  public final TextButton btnMoreInformation;

  @NonNull
  public final LottieAnimationView lavException;

  /**
   * The scroll container is bound like any other child, so a layout without R.id.nestedScrollView
   * cannot be bound even if nothing uses it.
   */
  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextView tvExceptionDescription;

  @NonNull
  public final TextView tvExceptionHeadline;

  /**
   * Invoked only by bind once every view is found; it stores the references as given.
   */
  private GexExceptionFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull SecondaryButton btnExceptionNavigate, @NonNull PrimaryButton btnExceptionNext,
      @NonNull TextButton btnMoreInformation, @NonNull LottieAnimationView lavException,
      @NonNull NestedScrollView nestedScrollView, @NonNull TextView tvExceptionDescription,
      @NonNull TextView tvExceptionHeadline) {
    this.rootView = rootView;
    this.btnExceptionNavigate = btnExceptionNavigate;
    this.btnExceptionNext = btnExceptionNext;
    this.btnMoreInformation = btnMoreInformation;
    this.lavException = lavException;
    this.nestedScrollView = nestedScrollView;
    this.tvExceptionDescription = tvExceptionDescription;
    this.tvExceptionHeadline = tvExceptionHeadline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GexExceptionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent; the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GexExceptionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout root. Attaching separately keeps
    // the return value correct, and a non-null parent is needed when attachToParent is true.
    View root = inflater.inflate(R.layout.gex_exception_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GexExceptionFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block provides one exit for all seven checks. id is updated before each lookup
    // so it identifies whichever one failed.
    missingId: {
      id = R.id.btn_exception_navigate;
      SecondaryButton btnExceptionNavigate = ViewBindings.findChildViewById(rootView, id);
      if (btnExceptionNavigate == null) {
        break missingId;
      }

      // Reached only if the navigate button was found; each later lookup likewise depends on all
      // earlier ones succeeding.
      id = R.id.btn_exception_next;
      PrimaryButton btnExceptionNext = ViewBindings.findChildViewById(rootView, id);
      if (btnExceptionNext == null) {
        break missingId;
      }

      id = R.id.btn_more_information;
      TextButton btnMoreInformation = ViewBindings.findChildViewById(rootView, id);
      if (btnMoreInformation == null) {
        break missingId;
      }

      id = R.id.lav_exception;
      LottieAnimationView lavException = ViewBindings.findChildViewById(rootView, id);
      if (lavException == null) {
        break missingId;
      }

      // Unlike the other ids, this one uses camel case, so it must match the layout exactly as
      // written.
      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.tv_exception_description;
      TextView tvExceptionDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvExceptionDescription == null) {
        break missingId;
      }

      id = R.id.tv_exception_headline;
      TextView tvExceptionHeadline = ViewBindings.findChildViewById(rootView, id);
      if (tvExceptionHeadline == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; any other root type fails this cast with
      // ClassCastException.
      return new GexExceptionFragmentBinding((ConstraintLayout) rootView, btnExceptionNavigate,
          btnExceptionNext, btnMoreInformation, lavException, nestedScrollView,
          tvExceptionDescription, tvExceptionHeadline);
    }
    // Built only on the break path. If, say, the description view is missing, the message ends
    // with the resource name for R.id.tv_exception_description.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.lookup(9921).concat(missingId));
  }
}
