/*
 * Binds the R.layout.bw_tan_description_zweischritt layout with the same three child ids and view
 * types as the Einschritt binding: TextViews at tan_tablerow_bwbank1 and tan_tablerow_bwbank3 and
 * an ImageView at tan_tablerow_bwbank2. inflate delegates to bind. bind checks each id in order
 * and either returns a fully populated binding or throws, naming the first absent id. Only the
 * layout resource and the StringTable key of the error prefix differ from that binding.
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

public final class BwTanDescriptionZweischrittBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tanTablerowBwbank1;

  @NonNull
  public final ImageView tanTablerowBwbank2;

  @NonNull
  public final TextView tanTablerowBwbank3;

  private BwTanDescriptionZweischrittBinding(@NonNull final LinearLayout rootView,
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
  public static BwTanDescriptionZweischrittBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BwTanDescriptionZweischrittBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Passing false here means this call never adds the view, so it is added once at most, by the
    // addView below when attachToParent is true.
    final View root = inflater.inflate(R.layout.bw_tan_description_zweischritt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BwTanDescriptionZweischrittBinding bind(@NonNull final View rootView) {
    int id;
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

      // A TextView again, so the three lookups go TextView, ImageView, TextView; a view of the
      // wrong type under any id raises ClassCastException at the assignment.
      id = R.id.tan_tablerow_bwbank3;
      TextView tanTablerowBwbank3 = ViewBindings.findChildViewById(rootView, id);
      if (tanTablerowBwbank3 == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every child is found, so a missing child is
      // reported before a wrong root type would be.
      return new BwTanDescriptionZweischrittBinding((LinearLayout) rootView, tanTablerowBwbank1,
          tanTablerowBwbank2, tanTablerowBwbank3);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(17435).concat(missingId));
  }
}
