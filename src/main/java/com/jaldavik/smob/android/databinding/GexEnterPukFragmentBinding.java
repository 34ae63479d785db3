/*
 * Binds the gex_enter_puk_fragment layout: the inflate methods create the view hierarchy and
 * delegate to bind, which resolves four child views by id. The result is returned as an immutable
 * holder. If any view is missing, no holder is built and a NullPointerException reports the
 * missing resource name. Callers reach the views through the public fields and the root through
 * getRoot.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jaldavik.mobile.android.nbfcomponents.buttons.PrimaryButton;
import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class GexEnterPukFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This lookup uses the same R.id.btn_continue as the other continue-button layouts; it resolves
   * within this root only.
   */
  @NonNull
  public final PrimaryButton btnContinue;

  @NonNull
  public final TextInputEditText tietEnterPuk;

  @NonNull
  public final TextInputLayout tilEnterPuk;

  @NonNull
  public final TextView tvEnterPukTitle;

  /**
   * Reached only from bind after all four lookups have succeeded.
   */
  private GexEnterPukFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull PrimaryButton btnContinue, @NonNull TextInputEditText tietEnterPuk,
      @NonNull TextInputLayout tilEnterPuk, @NonNull TextView tvEnterPukTitle) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.tietEnterPuk = tietEnterPuk;
    this.tilEnterPuk = tilEnterPuk;
    this.tvEnterPukTitle = tvEnterPukTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GexEnterPukFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GexEnterPukFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root, not parent. The optional addView
    // that follows attaches it, and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.gex_enter_puk_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GexEnterPukFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so when a break happens it still holds the id of the
    // view that was not found.
    missingId: {
      id = R.id.btn_continue;
      PrimaryButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.tiet_enter_puk;
      TextInputEditText tietEnterPuk = ViewBindings.findChildViewById(rootView, id);
      if (tietEnterPuk == null) {
        break missingId;
      }

      // If this lookup fails after the two before it succeeded, the error names til_enter_puk.
      id = R.id.til_enter_puk;
      TextInputLayout tilEnterPuk = ViewBindings.findChildViewById(rootView, id);
      if (tilEnterPuk == null) {
        break missingId;
      }

      id = R.id.tv_enter_puk_title;
      TextView tvEnterPukTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterPukTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout, otherwise
      // ClassCastException.
      return new GexEnterPukFragmentBinding((ConstraintLayout) rootView, btnContinue, tietEnterPuk,
          tilEnterPuk, tvEnterPukTitle);
    }
    // The looked-up message text is concatenated with the full resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.lookup(6811).concat(missingId));
  }
}
