/*
 * Binds the gbs_fragment_return_reason_dialog layout, whose single required child is a ListView
 * under a LinearLayout root; inflate always finishes by calling bind.
 */
package net.melviren.android.bank.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.melviren.android.bank.sdk.R;

import app.strings.StringTable;

@SuppressWarnings("all")
public final class GbsFragmentReturnReasonDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView gbsReturnReasonsList;

  private GbsFragmentReturnReasonDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ListView gbsReturnReasonsList) {
    this.rootView = rootView;
    this.gbsReturnReasonsList = gbsReturnReasonsList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GbsFragmentReturnReasonDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params to the inflater, and it must be non-null when
   * attachToParent is true.
   */
  @NonNull
  public static GbsFragmentReturnReasonDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gbs_fragment_return_reason_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With only one view to find, the check throws directly instead of using a labeled block to
   * carry the missing id.
   */
  @NonNull
  public static GbsFragmentReturnReasonDialogBinding bind(@NonNull View rootView) {
    int id = R.id.gbs_return_reasons_list;
    ListView gbsReturnReasonsList = ViewBindings.findChildViewById(rootView, id);
    if (gbsReturnReasonsList == null) {
      // Converts the id to its full resource name so the exception text, prefixed by a StringTable
      // entry, names the missing view.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException(StringTable.get(17838).concat(missingId));
    }

    // The cast throws ClassCastException if the root is not a LinearLayout.
    return new GbsFragmentReturnReasonDialogBinding((LinearLayout) rootView, gbsReturnReasonsList);
  }
}
