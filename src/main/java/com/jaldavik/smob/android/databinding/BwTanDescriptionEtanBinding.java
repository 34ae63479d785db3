/*
 * Binds the R.layout.bw_tan_description_etan layout, a LinearLayout root with three TextViews:
 * tan_tablerow_bwbank1, tan_tablerow_bwbank2 and tan_tablerow_bwbank_title. inflate creates the
 * tree and passes it to bind. bind resolves the children one by one and builds the object only
 * when all three exist; otherwise it throws a NullPointerException with the missing name.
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

public final class BwTanDescriptionEtanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tanTablerowBwbank1;

  /**
   * Shares its id with the ImageView field in the Einschritt and Zweischritt bindings, but this
   * layout must hold a TextView under it.
   */
  @NonNull
  public final TextView tanTablerowBwbank2;

  /**
   * Looked up last in bind, so it is checked only once both numbered rows are present.
   */
  @NonNull
  public final TextView tanTablerowBwbankTitle;

  private BwTanDescriptionEtanBinding(@NonNull final LinearLayout rootView,
      @NonNull final TextView tanTablerowBwbank1, @NonNull final TextView tanTablerowBwbank2,
      @NonNull final TextView tanTablerowBwbankTitle) {
    this.rootView = rootView;
    this.tanTablerowBwbank1 = tanTablerowBwbank1;
    this.tanTablerowBwbank2 = tanTablerowBwbank2;
    this.tanTablerowBwbankTitle = tanTablerowBwbankTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BwTanDescriptionEtanBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BwTanDescriptionEtanBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The parent supplies layout params only; attaching happens in the next step, which needs a
    // non-null parent whenever attachToParent is true.
    final View root = inflater.inflate(R.layout.bw_tan_description_etan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BwTanDescriptionEtanBinding bind(@NonNull final View rootView) {
    int id;
    missingId: {
      id = R.id.tan_tablerow_bwbank1;
      TextView tanTablerowBwbank1 = ViewBindings.findChildViewById(rootView, id);
      if (tanTablerowBwbank1 == null) {
        break missingId;
      }

      id = R.id.tan_tablerow_bwbank2;
      TextView tanTablerowBwbank2 = ViewBindings.findChildViewById(rootView, id);
      if (tanTablerowBwbank2 == null) {
        break missingId;
      }

      id = R.id.tan_tablerow_bwbank_title;
      TextView tanTablerowBwbankTitle = ViewBindings.findChildViewById(rootView, id);
      if (tanTablerowBwbankTitle == null) {
        break missingId;
      }

      return new BwTanDescriptionEtanBinding((LinearLayout) rootView, tanTablerowBwbank1,
          tanTablerowBwbank2, tanTablerowBwbankTitle);
    }
    // Converts the int id to its qualified name and appends it to the StringTable prefix; if only
    // the title is absent, the message ends in tan_tablerow_bwbank_title.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(13529).concat(missingId));
  }
}
