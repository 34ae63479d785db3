/*
 * Holds typed references to the six views of the list_poi_entry layout so callers can reach them
 * without repeated lookups. Callers get an instance from an inflate overload, which inflates the
 * layout and passes the root to bind, or they call bind directly on a view that is already
 * inflated. bind looks up each child by id in a fixed order and throws on the first one it cannot
 * find, so a returned binding has every field set. The root must be a RelativeLayout, because bind
 * casts it.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class ListPoiEntryBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns the concrete RelativeLayout type
   * rather than a plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout layoutListPoiEntryDistance;

  @NonNull
  public final TextView textviewPoiAddress;

  @NonNull
  public final TextView textviewPoiDistance;

  @NonNull
  public final TextView textviewPoiName;

  @NonNull
  public final TextView textviewPoiSparkasse;

  @NonNull
  public final TextView textviewPoiTemporaryClosed;

  private ListPoiEntryBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout layoutListPoiEntryDistance, @NonNull TextView textviewPoiAddress,
      @NonNull TextView textviewPoiDistance, @NonNull TextView textviewPoiName,
      @NonNull TextView textviewPoiSparkasse, @NonNull TextView textviewPoiTemporaryClosed) {
    this.rootView = rootView;
    this.layoutListPoiEntryDistance = layoutListPoiEntryDistance;
    this.textviewPoiAddress = textviewPoiAddress;
    this.textviewPoiDistance = textviewPoiDistance;
    this.textviewPoiName = textviewPoiName;
    this.textviewPoiSparkasse = textviewPoiSparkasse;
    this.textviewPoiTemporaryClosed = textviewPoiTemporaryClosed;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached to one.
   */
  @NonNull
  public static ListPoiEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent while inflating with attach set to false lets the inflater build layout params
   * that suit that parent without adding the view. The view is added afterwards only when
   * attachToParent is true, so parent must then be non-null or addView throws
   * NullPointerException.
   */
  @NonNull
  public static ListPoiEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_poi_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListPoiEntryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path after the block.
    // The return inside is reached only when all six children are found.
    missingId: {
      id = R.id.layout_list_poi_entry_distance;
      LinearLayout layoutListPoiEntryDistance = ViewBindings.findChildViewById(rootView, id);
      if (layoutListPoiEntryDistance == null) {
        break missingId;
      }

      id = R.id.textview_poi_address;
      TextView textviewPoiAddress = ViewBindings.findChildViewById(rootView, id);
      if (textviewPoiAddress == null) {
        break missingId;
      }

      id = R.id.textview_poi_distance;
      TextView textviewPoiDistance = ViewBindings.findChildViewById(rootView, id);
      if (textviewPoiDistance == null) {
        break missingId;
      }

      id = R.id.textview_poi_name;
      TextView textviewPoiName = ViewBindings.findChildViewById(rootView, id);
      if (textviewPoiName == null) {
        break missingId;
      }

      id = R.id.textview_poi_sparkasse;
      TextView textviewPoiSparkasse = ViewBindings.findChildViewById(rootView, id);
      if (textviewPoiSparkasse == null) {
        break missingId;
      }

      id = R.id.textview_poi_temporary_closed;
      TextView textviewPoiTemporaryClosed = ViewBindings.findChildViewById(rootView, id);
      if (textviewPoiTemporaryClosed == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the given root is not a RelativeLayout, even when
      // every child was found.
      return new ListPoiEntryBinding((RelativeLayout) rootView, layoutListPoiEntryDistance,
          textviewPoiAddress, textviewPoiDistance, textviewPoiName, textviewPoiSparkasse,
          textviewPoiTemporaryClosed);
    }
    // id still holds the lookup that failed. For example, a missing address view reports the full
    // resource name of textview_poi_address, in the package:id/name form, after the string-table
    // prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(118).concat(missingId));
  }
}
