/*
 * Gives typed access to the five TextViews of the deka_freistellungsdaten_item layout, whose root
 * is a LinearLayout. inflate creates the layout, optionally adds it to a parent and delegates to
 * bind. bind resolves the five ids in a fixed order and stops at the first one absent. All fields
 * are final and set once, so a binding always refers to the views it was built from.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class DekaFreistellungsdatenItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView freistellungBetrag;

  @NonNull
  public final TextView freistellungGueltigVon;

  @NonNull
  public final TextView freistellungInAnspruchGenommen;

  @NonNull
  public final TextView freistellungRestbetrag;

  @NonNull
  public final TextView freistellungStatus;

  /**
   * Private, so instances come only from bind, which has already confirmed that every argument is
   * non-null.
   */
  private DekaFreistellungsdatenItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView freistellungBetrag, @NonNull TextView freistellungGueltigVon,
      @NonNull TextView freistellungInAnspruchGenommen, @NonNull TextView freistellungRestbetrag,
      @NonNull TextView freistellungStatus) {
    this.rootView = rootView;
    this.freistellungBetrag = freistellungBetrag;
    this.freistellungGueltigVon = freistellungGueltigVon;
    this.freistellungInAnspruchGenommen = freistellungInAnspruchGenommen;
    this.freistellungRestbetrag = freistellungRestbetrag;
    this.freistellungStatus = freistellungStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DekaFreistellungsdatenItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DekaFreistellungsdatenItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated root itself rather than parent, which bind needs, while
    // parent still provides layout params. The manual addView afterwards needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.deka_freistellungsdaten_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DekaFreistellungsdatenItemBinding bind(@NonNull View rootView) {
    int id;
    // Ids are checked in the order betrag, gueltig_von, in_anspruch_genommen, restbetrag, status.
    // If betrag and gueltig_von are found but in_anspruch_genommen is not, id ends as
    // R.id.freistellung_in_anspruch_genommen, and the last two are never searched.
    missingId: {
      id = R.id.freistellung_betrag;
      TextView freistellungBetrag = ViewBindings.findChildViewById(rootView, id);
      if (freistellungBetrag == null) {
        break missingId;
      }

      id = R.id.freistellung_gueltig_von;
      TextView freistellungGueltigVon = ViewBindings.findChildViewById(rootView, id);
      if (freistellungGueltigVon == null) {
        break missingId;
      }

      id = R.id.freistellung_in_anspruch_genommen;
      TextView freistellungInAnspruchGenommen = ViewBindings.findChildViewById(rootView, id);
      if (freistellungInAnspruchGenommen == null) {
        break missingId;
      }

      id = R.id.freistellung_restbetrag;
      TextView freistellungRestbetrag = ViewBindings.findChildViewById(rootView, id);
      if (freistellungRestbetrag == null) {
        break missingId;
      }

      id = R.id.freistellung_status;
      TextView freistellungStatus = ViewBindings.findChildViewById(rootView, id);
      if (freistellungStatus == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout. A different root type that still contains
      // all five ids passes the lookups and then fails here with ClassCastException.
      return new DekaFreistellungsdatenItemBinding((LinearLayout) rootView, freistellungBetrag,
          freistellungGueltigVon, freistellungInAnspruchGenommen, freistellungRestbetrag,
          freistellungStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is a StringTable entry joined to the resource name of the first missing id.
    throw new NullPointerException(StringTable.get(16978).concat(missingId));
  }
}
