/*
 * Binds the views of a new turnover entry layout rooted in a FrameLayout. These are the amount as
 * a SaldoViewUpperCase, a category image and a photo indicator image, the day, month and year
 * texts in a RelativeLayout, and the title and type texts. Unlike the earmarked entry binding, it
 * has these two images and no divider. inflate creates the layout and passes its root to bind, and
 * bind can also wrap a view inflated elsewhere. Each of the nine views must be present: bind
 * throws a NullPointerException naming the first missing id and builds the binding only otherwise.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaldavik.mobile.android.base.view.SaldoViewUpperCase;

import app.strings.StringTable;

import com.jaldavik.smob.android.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GiroTurnoverNewEntryBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final SaldoViewUpperCase giroTurnoverAmount;

  /**
   * Like every field here, it is final, set once by bind, and never null.
   */
  public final ImageView giroTurnoverCategory;

  public final RelativeLayout giroTurnoverDateLayout;

  public final TextView giroTurnoverDay;

  public final TextView giroTurnoverMonth;

  public final ImageView giroTurnoverPhotoIndicator;

  public final TextView giroTurnoverTitle;

  public final TextView giroTurnoverType;

  public final TextView giroTurnoverYear;

  /**
   * Private, so bind is its only caller, passing views already checked for null.
   */
  private GiroTurnoverNewEntryBinding(FrameLayout rootView, SaldoViewUpperCase giroTurnoverAmount,
      ImageView giroTurnoverCategory, RelativeLayout giroTurnoverDateLayout,
      TextView giroTurnoverDay, TextView giroTurnoverMonth, ImageView giroTurnoverPhotoIndicator,
      TextView giroTurnoverTitle, TextView giroTurnoverType, TextView giroTurnoverYear) {
    this.rootView = rootView;
    this.giroTurnoverAmount = giroTurnoverAmount;
    this.giroTurnoverCategory = giroTurnoverCategory;
    this.giroTurnoverDateLayout = giroTurnoverDateLayout;
    this.giroTurnoverDay = giroTurnoverDay;
    this.giroTurnoverMonth = giroTurnoverMonth;
    this.giroTurnoverPhotoIndicator = giroTurnoverPhotoIndicator;
    this.giroTurnoverTitle = giroTurnoverTitle;
    this.giroTurnoverType = giroTurnoverType;
    this.giroTurnoverYear = giroTurnoverYear;
  }

  /**
   * Returns the FrameLayout root, which is the view to add to a container when the binding comes
   * from inflate(inflater).
   */
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate with no parent and no attaching, so the caller must add the returned
   * root to a container itself.
   */
  public static GiroTurnoverNewEntryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static GiroTurnoverNewEntryBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToRoot) {
    // Inflates without attaching, so the layout root is returned even when a parent is given; the
    // parent still supplies layout params. addView below attaches the root only when attachToRoot
    // is true, and in that case parent must not be null.
    View root = inflater.inflate(R.layout.giro_turnover_new_entry, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Walks the nine ids in order, setting id before each lookup, so a null result breaks out of the
   * labelled block with id still on that view. Example: if the first five views are found but
   * giro_turnover_photo_indicator is missing, id is R.id.giro_turnover_photo_indicator at the
   * break, and the title, type and year lookups are skipped.
   */
  public static GiroTurnoverNewEntryBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.giro_turnover_amount;
      SaldoViewUpperCase giroTurnoverAmount = ViewBindings.findChildViewById(rootView, id);
      if (giroTurnoverAmount == null) {
        break missingId;
      }

      id = R.id.giro_turnover_category;
      // Cast to ImageView on assignment, so a view of an unrelated class under this id throws
      // ClassCastException instead of being reported as missing.
      ImageView giroTurnoverCategory = ViewBindings.findChildViewById(rootView, id);
      if (giroTurnoverCategory == null) {
        break missingId;
      }

      id = R.id.giro_turnover_date_layout;
      RelativeLayout giroTurnoverDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (giroTurnoverDateLayout == null) {
        break missingId;
      }

      id = R.id.giro_turnover_day;
      TextView giroTurnoverDay = ViewBindings.findChildViewById(rootView, id);
      if (giroTurnoverDay == null) {
        break missingId;
      }

      id = R.id.giro_turnover_month;
      TextView giroTurnoverMonth = ViewBindings.findChildViewById(rootView, id);
      if (giroTurnoverMonth == null) {
        break missingId;
      }

      id = R.id.giro_turnover_photo_indicator;
      ImageView giroTurnoverPhotoIndicator = ViewBindings.findChildViewById(rootView, id);
      if (giroTurnoverPhotoIndicator == null) {
        break missingId;
      }

      id = R.id.giro_turnover_title;
      TextView giroTurnoverTitle = ViewBindings.findChildViewById(rootView, id);
      if (giroTurnoverTitle == null) {
        break missingId;
      }

      id = R.id.giro_turnover_type;
      TextView giroTurnoverType = ViewBindings.findChildViewById(rootView, id);
      if (giroTurnoverType == null) {
        break missingId;
      }

      id = R.id.giro_turnover_year;
      TextView giroTurnoverYear = ViewBindings.findChildViewById(rootView, id);
      if (giroTurnoverYear == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeeded, and the cast requires the layout root to be
      // a FrameLayout.
      return new GiroTurnoverNewEntryBinding((FrameLayout) rootView, giroTurnoverAmount,
          giroTurnoverCategory, giroTurnoverDateLayout, giroTurnoverDay, giroTurnoverMonth,
          giroTurnoverPhotoIndicator, giroTurnoverTitle, giroTurnoverType, giroTurnoverYear);
    }
    // Resolves the missing id to its full resource name and throws it appended to a StringTable
    // message; no binding is returned in this case.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(12548).concat(missingId));
  }
}
