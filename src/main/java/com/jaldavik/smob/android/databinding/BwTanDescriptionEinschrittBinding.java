/*
 * Binds the R.layout.bw_tan_description_einschritt layout: a LinearLayout root with TextViews at
 * tan_tablerow_bwbank1 and tan_tablerow_bwbank3 and an ImageView at tan_tablerow_bwbank2. inflate
 * builds the tree and delegates to bind. bind looks up each child in turn and throws a
 * NullPointerException naming the first id it cannot find. The Zweischritt binding uses the same
 * ids with the same view types.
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

public final class BwTanDescriptionEinschrittBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tanTablerowBwbank1;

  /**
   * In the Etan binding the same id is a TextView, but here it must be an ImageView; the typed
   * lookup casts whatever view carries the id, so a layout with a different type there raises
   * ClassCastException in bind.
   */
  @NonNull
  public final ImageView tanTablerowBwbank2;

  @NonNull
  public final TextView tanTablerowBwbank3;

  private BwTanDescriptionEinschrittBinding(@NonNull final LinearLayout rootView,
      @NonNull final TextView tanTablerowBwbank1, @NonNull final ImageView tanTablerowBwbank2,
      @NonNull final TextView tanTablerowBwbank3) {
    this.rootView = rootView;
    this.tanTablerowBwbank1 = tanTablerowBwbank1;
    this.tanTablerowBwbank2 = tanTablerowBwbank2;
    this.tanTablerowBwbank3 = tanTablerowBwbank3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BwTanDescriptionEinschrittBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BwTanDescriptionEinschrittBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.bw_tan_description_einschritt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BwTanDescriptionEinschrittBinding bind(@NonNull final View rootView) {
    // Tracks the current id so the error path after the block reports the child that failed.
    int id;
    // Lookups run in id order 1, 2, 3; if both 2 and 3 are absent, the block exits at 2 and only
    // that name is reported.
    missingId: {
      id = R.id.tan_tablerow_bwbank1;
      TextView tanTablerowBwbank1 = ViewBindings.findChildViewById(rootView, id);
      if (tanTablerowBwbank1 == null) {
        break missingId;
      }

      id = R.id.tan_tablerow_bwbank2;
      ImageView tanTablerowBwbank2 = ViewBindings.findChildViewById(rootView, id);
      if (tanTablerowBwbank2 == null) {
        break missingId;
      }

      id = R.id.tan_tablerow_bwbank3;
      TextView tanTablerowBwbank3 = ViewBindings.findChildViewById(rootView, id);
      if (tanTablerowBwbank3 == null) {
        break missingId;
      }

      return new BwTanDescriptionEinschrittBinding((LinearLayout) rootView, tanTablerowBwbank1,
          tanTablerowBwbank2, tanTablerowBwbank3);
    }
    // Reached only by a break; the message is a StringTable prefix followed by the qualified
    // resource name of the missing id.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(9051).concat(missingId));
  }
}
