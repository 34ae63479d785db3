/*
 * Holds typed references to the views of the poi_detail_adress_cell layout: a LinearLayout root,
 * two ImageViews, three nested LinearLayouts and five TextViews. Both inflate overloads lead to
 * bind, which looks up each child by id in a fixed order and builds the instance only once all ten
 * are found. The constructor is private, so every instance comes from bind with every field
 * already set. Callers then read or fill the public view fields and use getRoot to place the whole
 * cell.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class PoiDetailAdressCellBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. bind casts the view it receives to
   * LinearLayout, so a root of another type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public child field is final and set once by the constructor. It holds the view that bind
   * found under the id with matching spelling, here imageview_poi_detail_arrow.
   */
  @NonNull
  public final ImageView imageviewPoiDetailArrow;

  @NonNull
  public final ImageView imageviewPoiDetailIcon;

  @NonNull
  public final LinearLayout layoutPoiDetailEntry;

  @NonNull
  public final LinearLayout layoutPoiDetailSection;

  @NonNull
  public final LinearLayout layoutPoiDetailThinline;

  /**
   * The matching id, textView_poi_detail_alert, has a capital V, unlike the other text view ids,
   * and the field name follows it; renaming one means renaming the other.
   */
  @NonNull
  public final TextView textViewPoiDetailAlert;

  @NonNull
  public final TextView textviewPoiDetailCellcontent1;

  @NonNull
  public final TextView textviewPoiDetailCellcontent2;

  @NonNull
  public final TextView textviewPoiDetailCellheader;

  @NonNull
  public final TextView textviewPoiDetailSectionheader;

  /**
   * Only stores views that bind has already checked; it does no lookups or null checks itself.
   * Because it is private, no caller can create a half-filled binding.
   */
  private PoiDetailAdressCellBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageviewPoiDetailArrow, @NonNull ImageView imageviewPoiDetailIcon,
      @NonNull LinearLayout layoutPoiDetailEntry, @NonNull LinearLayout layoutPoiDetailSection,
      @NonNull LinearLayout layoutPoiDetailThinline, @NonNull TextView textViewPoiDetailAlert,
      @NonNull TextView textviewPoiDetailCellcontent1,
      @NonNull TextView textviewPoiDetailCellcontent2, @NonNull TextView textviewPoiDetailCellheader,
      @NonNull TextView textviewPoiDetailSectionheader) {
    this.rootView = rootView;
    this.imageviewPoiDetailArrow = imageviewPoiDetailArrow;
    this.imageviewPoiDetailIcon = imageviewPoiDetailIcon;
    this.layoutPoiDetailEntry = layoutPoiDetailEntry;
    this.layoutPoiDetailSection = layoutPoiDetailSection;
    this.layoutPoiDetailThinline = layoutPoiDetailThinline;
    this.textViewPoiDetailAlert = textViewPoiDetailAlert;
    this.textviewPoiDetailCellcontent1 = textviewPoiDetailCellcontent1;
    this.textviewPoiDetailCellcontent2 = textviewPoiDetailCellcontent2;
    this.textviewPoiDetailCellheader = textviewPoiDetailCellheader;
    this.textviewPoiDetailSectionheader = textviewPoiDetailSectionheader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater cannot turn the root's layout_width and layout_height
   * attributes into layout params, so the root carries none until it is added somewhere.
   */
  @NonNull
  public static PoiDetailAdressCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoiDetailAdressCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params, but attachment is always
    // false. That way the returned view is the layout's own root, which bind needs; inflating with
    // attach true would return the parent instead.
    View root = inflater.inflate(R.layout.poi_detail_adress_cell, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly. The view is added before bind runs, so it stays attached even if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoiDetailAdressCellBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported by its resource name.
    int id;
    // Every lookup sets id before it searches, so on any break id names exactly the view that was
    // not found. The return at the end of the block means the code after the block runs only on
    // failure.
    missingId: {
      id = R.id.imageview_poi_detail_arrow;
      ImageView imageviewPoiDetailArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageviewPoiDetailArrow == null) {
        break missingId;
      }

      // Example: if the arrow is found but no view carries imageview_poi_detail_icon, the break
      // below leaves id at that value. The exception message then ends with a name of the form
      // package:id/imageview_poi_detail_icon.
      id = R.id.imageview_poi_detail_icon;
      ImageView imageviewPoiDetailIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageviewPoiDetailIcon == null) {
        break missingId;
      }

      id = R.id.layout_poi_detail_entry;
      LinearLayout layoutPoiDetailEntry = ViewBindings.findChildViewById(rootView, id);
      if (layoutPoiDetailEntry == null) {
        break missingId;
      }

      id = R.id.layout_poi_detail_section;
      LinearLayout layoutPoiDetailSection = ViewBindings.findChildViewById(rootView, id);
      if (layoutPoiDetailSection == null) {
        break missingId;
      }

      id = R.id.layout_poi_detail_thinline;
      LinearLayout layoutPoiDetailThinline = ViewBindings.findChildViewById(rootView, id);
      if (layoutPoiDetailThinline == null) {
        break missingId;
      }

      id = R.id.textView_poi_detail_alert;
      TextView textViewPoiDetailAlert = ViewBindings.findChildViewById(rootView, id);
      if (textViewPoiDetailAlert == null) {
        break missingId;
      }

      id = R.id.textview_poi_detail_cellcontent1;
      TextView textviewPoiDetailCellcontent1 = ViewBindings.findChildViewById(rootView, id);
      if (textviewPoiDetailCellcontent1 == null) {
        break missingId;
      }

      id = R.id.textview_poi_detail_cellcontent2;
      TextView textviewPoiDetailCellcontent2 = ViewBindings.findChildViewById(rootView, id);
      if (textviewPoiDetailCellcontent2 == null) {
        break missingId;
      }

      id = R.id.textview_poi_detail_cellheader;
      TextView textviewPoiDetailCellheader = ViewBindings.findChildViewById(rootView, id);
      if (textviewPoiDetailCellheader == null) {
        break missingId;
      }

      id = R.id.textview_poi_detail_sectionheader;
      TextView textviewPoiDetailSectionheader = ViewBindings.findChildViewById(rootView, id);
      if (textviewPoiDetailSectionheader == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null. The root cast runs here, after the
      // lookups, so a wrong root type is reported as a ClassCastException rather than a missing
      // id.
      return new PoiDetailAdressCellBinding((LinearLayout) rootView, imageviewPoiDetailArrow,
          imageviewPoiDetailIcon, layoutPoiDetailEntry, layoutPoiDetailSection,
          layoutPoiDetailThinline, textViewPoiDetailAlert, textviewPoiDetailCellcontent1,
          textviewPoiDetailCellcontent2, textviewPoiDetailCellheader,
          textviewPoiDetailSectionheader);
    }
    // getResourceName turns the id into its full package:type/entry name. It throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException whose message is a StringTable entry followed
    // by the resource name.
    throw new NullPointerException(StringTable.get(8841).concat(missingId));
  }
}
