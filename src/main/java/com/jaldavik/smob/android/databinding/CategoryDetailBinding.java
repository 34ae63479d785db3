/*
 * Binds the R.layout.category_detail layout, a LinearLayout root with nine children looked up by
 * id: a ScrollView, two TextInputEditText fields each with a TextInputLayout, an ImageView, a
 * SpinnerWithHint, a LinearLayout named for the spinner and a LinearLayout named
 * transferButtonLayout. The two inflate overloads create the tree and pass it to bind. bind
 * resolves every child in a fixed order and builds the binding only if all nine exist. At the
 * first missing id it throws a NullPointerException carrying that id's resource name, so a layout
 * edit that drops or renames any of these ids fails at bind time.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.view.SpinnerWithHint;

import app.strings.StringTable;

public final class CategoryDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Keeps the capitalised name of its id R.id.ScrollView01, so callers write binding.ScrollView01.
   */
  @NonNull
  public final ScrollView ScrollView01;

  @NonNull
  public final TextInputEditText categoryDetailDescription;

  /**
   * The id spells it categoryDetailDescriptionlayout with a lower-case l, unlike
   * categoryDetailTitleLayout; a layout using the other spelling fails this lookup.
   */
  @NonNull
  public final TextInputLayout categoryDetailDescriptionlayout;

  @NonNull
  public final ImageView categoryDetailIcon;

  /**
   * SpinnerWithHint comes from the app's view package; the lookup is typed to it, so the view with
   * this id must be that class or a subclass.
   */
  @NonNull
  public final SpinnerWithHint categoryDetailParent;

  /**
   * Looked up on its own; bind does not check that the spinner sits inside it.
   */
  @NonNull
  public final LinearLayout categoryDetailParentContainer;

  @NonNull
  public final TextInputEditText categoryDetailTitle;

  @NonNull
  public final TextInputLayout categoryDetailTitleLayout;

  @NonNull
  public final LinearLayout transferButtonLayout;

  /**
   * Private, so instances come only from bind, which has already checked every child argument for
   * null.
   */
  private CategoryDetailBinding(@NonNull final LinearLayout rootView,
      @NonNull final ScrollView ScrollView01,
      @NonNull final TextInputEditText categoryDetailDescription,
      @NonNull final TextInputLayout categoryDetailDescriptionlayout,
      @NonNull final ImageView categoryDetailIcon,
      @NonNull final SpinnerWithHint categoryDetailParent,
      @NonNull final LinearLayout categoryDetailParentContainer,
      @NonNull final TextInputEditText categoryDetailTitle,
      @NonNull final TextInputLayout categoryDetailTitleLayout,
      @NonNull final LinearLayout transferButtonLayout) {
    this.rootView = rootView;
    this.ScrollView01 = ScrollView01;
    this.categoryDetailDescription = categoryDetailDescription;
    this.categoryDetailDescriptionlayout = categoryDetailDescriptionlayout;
    this.categoryDetailIcon = categoryDetailIcon;
    this.categoryDetailParent = categoryDetailParent;
    this.categoryDetailParentContainer = categoryDetailParentContainer;
    this.categoryDetailTitle = categoryDetailTitle;
    this.categoryDetailTitleLayout = categoryDetailTitleLayout;
    this.transferButtonLayout = transferButtonLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryDetailBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryDetailBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.category_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryDetailBinding bind(@NonNull final View rootView) {
    // Overwritten before each of the nine lookups, so after a break it still names the child whose
    // lookup failed.
    int id;
    // Lookup order is ScrollView01, description, description layout, icon, parent spinner, parent
    // container, title, title layout, transfer buttons; for a layout missing both the icon and the
    // title, only categoryDetailIcon is reported.
    missingId: {
      id = R.id.ScrollView01;
      ScrollView ScrollView01 = ViewBindings.findChildViewById(rootView, id);
      if (ScrollView01 == null) {
        break missingId;
      }

      id = R.id.categoryDetailDescription;
      TextInputEditText categoryDetailDescription = ViewBindings.findChildViewById(rootView, id);
      if (categoryDetailDescription == null) {
        break missingId;
      }

      id = R.id.categoryDetailDescriptionlayout;
      TextInputLayout categoryDetailDescriptionlayout = ViewBindings.findChildViewById(rootView, id);
      if (categoryDetailDescriptionlayout == null) {
        break missingId;
      }

      id = R.id.categoryDetailIcon;
      ImageView categoryDetailIcon = ViewBindings.findChildViewById(rootView, id);
      if (categoryDetailIcon == null) {
        break missingId;
      }

      id = R.id.categoryDetailParent;
      SpinnerWithHint categoryDetailParent = ViewBindings.findChildViewById(rootView, id);
      if (categoryDetailParent == null) {
        break missingId;
      }

      id = R.id.categoryDetailParentContainer;
      LinearLayout categoryDetailParentContainer = ViewBindings.findChildViewById(rootView, id);
      if (categoryDetailParentContainer == null) {
        break missingId;
      }

      id = R.id.categoryDetailTitle;
      TextInputEditText categoryDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (categoryDetailTitle == null) {
        break missingId;
      }

      id = R.id.categoryDetailTitleLayout;
      TextInputLayout categoryDetailTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (categoryDetailTitleLayout == null) {
        break missingId;
      }

      id = R.id.transferButtonLayout;
      LinearLayout transferButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (transferButtonLayout == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the root is cast here, after the children,
      // so a root that is not a LinearLayout passes the lookups and then throws
      // ClassCastException.
      return new CategoryDetailBinding((LinearLayout) rootView, ScrollView01,
          categoryDetailDescription, categoryDetailDescriptionlayout, categoryDetailIcon,
          categoryDetailParent, categoryDetailParentContainer, categoryDetailTitle,
          categoryDetailTitleLayout, transferButtonLayout);
    }
    // Appended to the StringTable prefix to name the missing child in the exception message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(3135).concat(missingId));
  }
}
