package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.nbfcomponents.buttons.PrimaryButton;
import com.jaldavik.smob.android.R;

import app.strings.StringTable;

/**
 * A view-binding for the {@link R.layout#nbf_date_transfer_fragment nbf_date_transfer_fragment} layout file.
 */
public final class NbfDateTransferFragmentBinding implements ViewBinding {
  /**
   * Root of the layout, cast to LinearLayout in bind after all three children are found.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A view with {@link R.id#btn_next_transfer_date} as its ID.
   */
  @NonNull
  public final PrimaryButton btnNextTransferDate;

  /**
   * A view with {@link R.id#rv_transfer_date} as its ID.
   */
  @NonNull
  public final RecyclerView rvTransferDate;

  /**
   * A view with {@link R.id#tv_transfer_date_title} as its ID.
   */
  @NonNull
  public final TextView tvTransferDateTitle;

  /**
   * Called only from bind, once all three lookups returned views, so the fields are never null.
   */
  private NbfDateTransferFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull PrimaryButton btnNextTransferDate, @NonNull RecyclerView rvTransferDate,
      @NonNull TextView tvTransferDateTitle) {
    this.rootView = rootView;
    this.btnNextTransferDate = btnNextTransferDate;
    this.rvTransferDate = rvTransferDate;
    this.tvTransferDateTitle = tvTransferDateTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate from the {@link R.layout#nbf_date_transfer_fragment nbf_date_transfer_fragment} layout file with
   * no parent, and <em>without</em> attaching that view to the layout's parent.
   */
  @NonNull
  public static NbfDateTransferFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return NbfDateTransferFragmentBinding.inflate(inflater, null, false);
  }

  /**
   * Inflate from the {@link R.layout#nbf_date_transfer_fragment nbf_date_transfer_fragment} layout file with
   * the given parent and possibly attaching that view to the layout's parent.
   */
  @NonNull
  public static NbfDateTransferFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams for the root. Attaching manually keeps the returned view
    // the layout root.
    View root = inflater.inflate(R.layout.nbf_date_transfer_fragment, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null.
      parent.addView(root);
    }
    return NbfDateTransferFragmentBinding.bind(root);
  }

  /**
   * Bind the views in the given {@code View} hierarchy.
   */
  @NonNull
  public static NbfDateTransferFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so the exception names the first missing view in the
    // order button, list, title.
    missingId: {
      id = R.id.btn_next_transfer_date;
      // A view with this id but of another class throws ClassCastException here rather than the
      // NullPointerException below.
      PrimaryButton btnNextTransferDate = ViewBindings.findChildViewById(rootView, id);
      if (btnNextTransferDate == null) {
        break missingId;
      }

      id = R.id.rv_transfer_date;
      RecyclerView rvTransferDate = ViewBindings.findChildViewById(rootView, id);
      if (rvTransferDate == null) {
        break missingId;
      }

      id = R.id.tv_transfer_date_title;
      TextView tvTransferDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTransferDateTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new NbfDateTransferFragmentBinding((LinearLayout) rootView, btnNextTransferDate,
          rvTransferDate, tvTransferDateTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(12901).concat(missingId));
  }
}
