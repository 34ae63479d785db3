/*
 * Gives typed access to the tan_input_include_qr layout, a LinearLayout root with the same three
 * child ids as the phototan binding: ll_tan_medium, tan_imageview and tv_card_number. inflate
 * builds the tree and passes its root to bind. bind resolves the children in that order and throws
 * a NullPointerException with the name of the first id it cannot find.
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

public final class TanInputIncludeQrBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llTanMedium;

  @NonNull
  public final ImageView tanImageview;

  @NonNull
  public final TextView tvCardNumber;

  private TanInputIncludeQrBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llTanMedium, @NonNull ImageView tanImageview,
      @NonNull TextView tvCardNumber) {
    this.rootView = rootView;
    this.llTanMedium = llTanMedium;
    this.tanImageview = tanImageview;
    this.tvCardNumber = tvCardNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TanInputIncludeQrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TanInputIncludeQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the qr layout root, which bind needs; attachment to
    // parent follows only on request and requires a non-null parent.
    View root = inflater.inflate(R.layout.tan_input_include_qr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TanInputIncludeQrBinding bind(@NonNull View rootView) {

    // After a break, id is the failing step's id; e.g. if ll_tan_medium and tan_imageview are
    // found but tv_card_number is not, the message ends with tv_card_number's resource name.
    int id;
    missingId: {
      id = R.id.ll_tan_medium;
      LinearLayout llTanMedium = ViewBindings.findChildViewById(rootView, id);
      if (llTanMedium == null) {
        break missingId;
      }

      id = R.id.tan_imageview;
      ImageView tanImageview = ViewBindings.findChildViewById(rootView, id);
      if (tanImageview == null) {
        break missingId;
      }

      id = R.id.tv_card_number;
      TextView tvCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCardNumber == null) {
        break missingId;
      }

      return new TanInputIncludeQrBinding((LinearLayout) rootView, llTanMedium, tanImageview,
          tvCardNumber);
    }
    // getResourceName maps that int id to its resource name, which is appended to the StringTable
    // text to form the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(332).concat(missingId));
  }
}
