/*
 * Binds the fragment_empty_detail layout: a LinearLayout root with a detail TextView, a
 * RelativeLayout used as a button, and a product link TextView. inflate builds the view tree, and
 * bind resolves the three children, either returning a complete binding or throwing.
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

public final class FragmentEmptyDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyDetailTextview;

  @NonNull
  public final RelativeLayout extWebviewBtn;

  @NonNull
  public final TextView productLinkText;

  private FragmentEmptyDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView emptyDetailTextview, @NonNull RelativeLayout extWebviewBtn,
      @NonNull TextView productLinkText) {
    this.rootView = rootView;
    this.emptyDetailTextview = emptyDetailTextview;
    this.extWebviewBtn = extWebviewBtn;
    this.productLinkText = productLinkText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmptyDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmptyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root. Attaching to parent happens
    // below through addView when requested.
    View root = inflater.inflate(R.layout.fragment_empty_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmptyDetailBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order, and the block is left on the first null. For example, when
    // only product_link_text is absent, the first two lookups succeed and id ends as
    // R.id.product_link_text.
    missingId: {
      id = R.id.empty_detail_textview;
      TextView emptyDetailTextview = ViewBindings.findChildViewById(rootView, id);
      if (emptyDetailTextview == null) {
        break missingId;
      }

      id = R.id.ext_webview_btn;
      // The generic lookup casts to RelativeLayout. A view of another type with this id fails here
      // with a ClassCastException rather than returning null.
      RelativeLayout extWebviewBtn = ViewBindings.findChildViewById(rootView, id);
      if (extWebviewBtn == null) {
        break missingId;
      }

      id = R.id.product_link_text;
      TextView productLinkText = ViewBindings.findChildViewById(rootView, id);
      if (productLinkText == null) {
        break missingId;
      }

      return new FragmentEmptyDetailBinding((LinearLayout) rootView, emptyDetailTextview,
          extWebviewBtn, productLinkText);
    }
    // The message pairs a StringTable text with the full resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(12467).concat(missingId));
  }
}
