/*
 * Binds the gbs_help_navigation_bar_bottom layout, a ConstraintLayout root with one required
 * ImageButton. inflate produces the tree and hands it to bind, which either finds the button or
 * throws.
 */
package net.melviren.android.bank.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.melviren.android.bank.sdk.R;

import app.strings.StringTable;

@SuppressWarnings("all")
public final class GbsHelpNavigationBarBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton gbsGoBack;

  private GbsHelpNavigationBarBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton gbsGoBack) {
    this.rootView = rootView;
    this.gbsGoBack = gbsGoBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GbsHelpNavigationBarBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and attaches afterwards only on request, so a non-null parent is required in
   * that case.
   */
  @NonNull
  public static GbsHelpNavigationBarBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gbs_help_navigation_bar_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A single lookup, so failure is handled inline rather than through a labeled block.
   */
  @NonNull
  public static GbsHelpNavigationBarBottomBinding bind(@NonNull View rootView) {
    int id = R.id.gbs_go_back;
    ImageButton gbsGoBack = ViewBindings.findChildViewById(rootView, id);
    if (gbsGoBack == null) {
      String missingId = rootView.getResources().getResourceName(id);
      // The message is a StringTable text followed by the missing view's full resource name.
      throw new NullPointerException(StringTable.get(18009).concat(missingId));
    }

    // Requires the root to be a ConstraintLayout; otherwise the cast throws ClassCastException.
    return new GbsHelpNavigationBarBottomBinding((ConstraintLayout) rootView, gbsGoBack);
  }
}
