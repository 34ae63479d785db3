/*
 * Wraps the views of the R.layout.banner_widget layout in typed final fields, so callers reach the
 * close icon, the ViewPager2 and the TabLayout without looking them up. Both inflate overloads end
 * in bind. bind searches the inflated tree by id and builds the object only when every child is
 * found; otherwise it throws with the missing resource name. The root must be a CardView, because
 * bind casts it to one.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class BannerWidgetBinding implements ViewBinding {
  /**
   * Kept apart from the public children and exposed only through getRoot, which narrows the
   * ViewBinding return type to CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView bannerCloseIcon;

  @NonNull
  public final ViewPager2 bannerPager;

  @NonNull
  public final TabLayout bannerTabs;

  private BannerWidgetBinding(@NonNull final CardView rootView,
      @NonNull final AppCompatImageView bannerCloseIcon, @NonNull final ViewPager2 bannerPager,
      @NonNull final TabLayout bannerTabs) {
    this.rootView = rootView;
    this.bannerCloseIcon = bannerCloseIcon;
    this.bannerPager = bannerPager;
    this.bannerTabs = bannerTabs;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerWidgetBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerWidgetBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflates with attachToParent false, so the parent only supplies layout params and the
    // addView below does any attaching; passing true with a null parent fails at that addView with
    // a NullPointerException.
    final View root = inflater.inflate(R.layout.banner_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerWidgetBinding bind(@NonNull final View rootView) {
    // Holds the id of the lookup in progress, so the code after the labeled block knows which
    // child was absent.
    int id;
    // Each failed lookup breaks out of this block and skips the constructor; the order close icon,
    // pager, tabs decides which id is reported when several are absent.
    missingId: {
      id = R.id.banner_close_icon;
      AppCompatImageView bannerCloseIcon = ViewBindings.findChildViewById(rootView, id);
      if (bannerCloseIcon == null) {
        break missingId;
      }

      id = R.id.banner_pager;
      ViewPager2 bannerPager = ViewBindings.findChildViewById(rootView, id);
      if (bannerPager == null) {
        break missingId;
      }

      id = R.id.banner_tabs;
      TabLayout bannerTabs = ViewBindings.findChildViewById(rootView, id);
      if (bannerTabs == null) {
        break missingId;
      }

      return new BannerWidgetBinding((CardView) rootView, bannerCloseIcon, bannerPager, bannerTabs);
    }
    // getResourceName turns the int id into its qualified package:type/entry name, which is
    // appended to the StringTable prefix of the message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(9461).concat(missingId));
  }
}
