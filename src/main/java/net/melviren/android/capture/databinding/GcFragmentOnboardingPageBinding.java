/*
 * Binds one onboarding page layout: an injected icon container, a title and a message, all
 * required. bind throws a NullPointerException naming the first absent id. Otherwise the cast root
 * is kept both as getRoot's value and as the public rootView field.
 */
package net.melviren.android.capture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.melviren.android.capture.R;
import net.melviren.android.capture.view.InjectedViewContainer;

import app.strings.StringTable;

public final class GcFragmentOnboardingPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final InjectedViewContainer gcInjectedIconContainer;

  @NonNull
  public final TextView gcMessage;

  @NonNull
  public final TextView gcTitle;

  /**
   * Same object as rootView_; bind passes the cast root for both.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Only bind calls this, after all three child lookups succeeded.
   */
  private GcFragmentOnboardingPageBinding(@NonNull ConstraintLayout rootView_,
      @NonNull InjectedViewContainer gcInjectedIconContainer, @NonNull TextView gcMessage,
      @NonNull TextView gcTitle, @NonNull ConstraintLayout rootView) {
    this.rootView_ = rootView_;
    this.gcInjectedIconContainer = gcInjectedIconContainer;
    this.gcMessage = gcMessage;
    this.gcTitle = gcTitle;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static GcFragmentOnboardingPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GcFragmentOnboardingPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the page root; any attaching is done explicitly
    // next and needs a non-null parent.
    View root = inflater.inflate(R.layout.gc_fragment_onboarding_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is icon container, message, then title, and the first missing one is reported.
   */
  @NonNull
  public static GcFragmentOnboardingPageBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.gc_injected_icon_container;
      InjectedViewContainer gcInjectedIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (gcInjectedIconContainer == null) {
        break missingId;
      }

      id = R.id.gc_message;
      TextView gcMessage = ViewBindings.findChildViewById(rootView, id);
      if (gcMessage == null) {
        break missingId;
      }

      id = R.id.gc_title;
      TextView gcTitle = ViewBindings.findChildViewById(rootView, id);
      if (gcTitle == null) {
        break missingId;
      }

      // Both root arguments are the same cast; a root that is not a ConstraintLayout fails here
      // with ClassCastException.
      return new GcFragmentOnboardingPageBinding((ConstraintLayout) rootView,
          gcInjectedIconContainer, gcMessage, gcTitle, (ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The qualified resource name of the missing id follows a prefix taken from StringTable by
    // index.
    throw new NullPointerException(StringTable.get(14829).concat(missingId));
  }
}
