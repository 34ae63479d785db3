/*
 * Binds the R.layout.banner_widget_item layout, whose root is itself the AppCompatImageView, so no
 * child lookup takes place. inflate creates the view and hands it to bind, which casts the root
 * and stores it in both fields.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class BannerWidgetItemBinding implements ViewBinding {
  @NonNull
  private final AppCompatImageView rootView;

  @NonNull
  public final AppCompatImageView bannerImage;

  private BannerWidgetItemBinding(@NonNull final AppCompatImageView rootView,
      @NonNull final AppCompatImageView bannerImage) {
    this.rootView = rootView;
    this.bannerImage = bannerImage;
  }

  @Override
  @NonNull
  public AppCompatImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerWidgetItemBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerWidgetItemBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.banner_widget_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerWidgetItemBinding bind(@NonNull final View rootView) {
    // A null root is rejected here with a NullPointerException whose message comes from
    // StringTable; casting null would otherwise succeed and store null.
    if (rootView == null) {
      throw new NullPointerException(StringTable.get(16339));
    }

    // Throws ClassCastException if the layout root is any other view type; afterwards bannerImage
    // and getRoot return the same object.
    final AppCompatImageView view = (AppCompatImageView) rootView;

    return new BannerWidgetItemBinding((AppCompatImageView) rootView, view);
  }
}
