/*
 * Inflates or wraps the file import layout: a ConstraintLayout root with four text views, two
 * injected navigation bar containers and several illustrations. bind looks up seven required views
 * in a fixed order and breaks out at the first one missing, so the exception names that view. It
 * then looks up three more views without checking them and passes everything to the private
 * constructor. The root itself serves as gcFileImportConstraintLayout. The three @Nullable fields
 * are the unchecked views and are null when the inflated layout lacks their ids.
 */
package net.melviren.android.capture.databinding;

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

import app.strings.StringTable;
import net.melviren.android.capture.R;
import net.melviren.android.capture.view.InjectedViewContainer;

public final class GcActivityFileImportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView customFontTextView;

  @NonNull
  public final TextView customFontTextView5;

  @NonNull
  public final TextView customFontTextView6;

  @NonNull
  public final TextView customFontTextView7;

  @NonNull
  public final ConstraintLayout gcFileImportConstraintLayout;

  @NonNull
  public final InjectedViewContainer gcInjectedNavigationBarContainerBottom;

  @NonNull
  public final InjectedViewContainer gcInjectedNavigationBarContainerTop;

  @NonNull
  public final ImageView gcSection1Illustration;

  @Nullable
  public final ImageView gcSection2Illustration;

  /**
   * Follows the same rule as gcSection2Illustration: it is null if the id is absent from the
   * layout.
   */
  @Nullable
  public final ImageView imageView;

  @Nullable
  public final ImageView imageView3;

  private GcActivityFileImportBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView customFontTextView, @NonNull TextView customFontTextView5,
      @NonNull TextView customFontTextView6, @NonNull TextView customFontTextView7,
      @NonNull ConstraintLayout gcFileImportConstraintLayout,
      @NonNull InjectedViewContainer gcInjectedNavigationBarContainerBottom,
      @NonNull InjectedViewContainer gcInjectedNavigationBarContainerTop,
      @NonNull ImageView gcSection1Illustration, @Nullable ImageView gcSection2Illustration,
      @Nullable ImageView imageView, @Nullable ImageView imageView3) {
    this.rootView = rootView;
    this.customFontTextView = customFontTextView;
    this.customFontTextView5 = customFontTextView5;
    this.customFontTextView6 = customFontTextView6;
    this.customFontTextView7 = customFontTextView7;
    this.gcFileImportConstraintLayout = gcFileImportConstraintLayout;
    this.gcInjectedNavigationBarContainerBottom = gcInjectedNavigationBarContainerBottom;
    this.gcInjectedNavigationBarContainerTop = gcInjectedNavigationBarContainerTop;
    this.gcSection1Illustration = gcSection1Illustration;
    this.gcSection2Illustration = gcSection2Illustration;
    this.imageView = imageView;
    this.imageView3 = imageView3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GcActivityFileImportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GcActivityFileImportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params. The manual addView keeps the binding's root
    // equal to the inflated view, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.gc_activity_file_import, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GcActivityFileImportBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id is assigned before its lookup, so after a break id names the first absent view in
      // this order: the four text views, the bottom container, the top container, then the section
      // 1 illustration.
      id = R.id.customFontTextView;
      TextView customFontTextView = ViewBindings.findChildViewById(rootView, id);
      if (customFontTextView == null) {
        break missingId;
      }

      id = R.id.customFontTextView5;
      TextView customFontTextView5 = ViewBindings.findChildViewById(rootView, id);
      if (customFontTextView5 == null) {
        break missingId;
      }

      id = R.id.customFontTextView6;
      TextView customFontTextView6 = ViewBindings.findChildViewById(rootView, id);
      if (customFontTextView6 == null) {
        break missingId;
      }

      id = R.id.customFontTextView7;
      TextView customFontTextView7 = ViewBindings.findChildViewById(rootView, id);
      if (customFontTextView7 == null) {
        break missingId;
      }

      // Taken from a cast of the root, not from a lookup, so it cannot be missing. A root that is
      // not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout gcFileImportConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.gc_injected_navigation_bar_container_bottom;
      InjectedViewContainer gcInjectedNavigationBarContainerBottom = ViewBindings.findChildViewById(rootView, id);
      if (gcInjectedNavigationBarContainerBottom == null) {
        break missingId;
      }

      id = R.id.gc_injected_navigation_bar_container_top;
      InjectedViewContainer gcInjectedNavigationBarContainerTop = ViewBindings.findChildViewById(rootView, id);
      if (gcInjectedNavigationBarContainerTop == null) {
        break missingId;
      }

      id = R.id.gc_section_1_illustration;
      ImageView gcSection1Illustration = ViewBindings.findChildViewById(rootView, id);
      if (gcSection1Illustration == null) {
        break missingId;
      }

      // Optional views, not checked for null.
      ImageView gcSection2Illustration = ViewBindings.findChildViewById(rootView, R.id.gc_section_2_illustration);

      // These lookups pass their ids inline and leave id untouched, so the exception can only name
      // one of the required views. An absent optional view just leaves its field null.
      ImageView imageView = ViewBindings.findChildViewById(rootView, R.id.imageView);

      ImageView imageView3 = ViewBindings.findChildViewById(rootView, R.id.imageView3);

      // The argument order must match the constructor's parameter order. Neighbouring arguments
      // share types (four TextViews, two InjectedViewContainers, four ImageViews), so swapping two
      // of them would still compile but bind the wrong view to a field.
      return new GcActivityFileImportBinding((ConstraintLayout) rootView, customFontTextView, customFontTextView5, customFontTextView6, customFontTextView7, gcFileImportConstraintLayout, gcInjectedNavigationBarContainerBottom, gcInjectedNavigationBarContainerTop, gcSection1Illustration, gcSection2Illustration, imageView, imageView3);
    }
    // Reached only through a break. getResourceName converts the failed id to its resource name,
    // which is appended to a StringTable text and thrown as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(7151).concat(missingId));
  }
}
