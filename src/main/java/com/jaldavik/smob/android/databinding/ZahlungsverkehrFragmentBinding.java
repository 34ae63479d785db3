/*
 * Binds the zahlungsverkehr_fragment layout, a LinearLayout root holding a container for item
 * entries, a BetterScrollView and a warning TextView. Inflating delegates to bind. bind resolves
 * the three children by id and either returns a complete binding or throws a NullPointerException
 * naming the first id it could not find.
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
import com.jaldavik.smob.android.view.BetterScrollView;

import app.strings.StringTable;

public final class ZahlungsverkehrFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout zvItemEntryContainer;

  /**
   * Typed as BetterScrollView, so a layout that puts another view class under this id fails with
   * ClassCastException at the assignment in bind instead of yielding null.
   */
  @NonNull
  public final BetterScrollView zvmenuLayout;

  @NonNull
  public final TextView zvmenuWarning;

  private ZahlungsverkehrFragmentBinding(@NonNull final LinearLayout rootView,
      @NonNull final LinearLayout zvItemEntryContainer,
      @NonNull final BetterScrollView zvmenuLayout, @NonNull final TextView zvmenuWarning) {
    this.rootView = rootView;
    this.zvItemEntryContainer = zvItemEntryContainer;
    this.zvmenuLayout = zvmenuLayout;
    this.zvmenuWarning = zvmenuWarning;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZahlungsverkehrFragmentBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZahlungsverkehrFragmentBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The inflater never attaches here; attachToParent alone decides below whether the root is
    // added to parent.
    final View root = inflater.inflate(R.layout.zahlungsverkehr_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZahlungsverkehrFragmentBinding bind(@NonNull final View rootView) {
    int id;
    // A missing id jumps to the throw after this block, with id still set to the id whose lookup
    // failed.
    missingId: {
      id = R.id.zv_item_entry_container;
      final LinearLayout zvItemEntryContainer = ViewBindings.findChildViewById(rootView, id);
      if (zvItemEntryContainer == null) {
        break missingId;
      }

      id = R.id.zvmenu_layout;
      final BetterScrollView zvmenuLayout = ViewBindings.findChildViewById(rootView, id);
      if (zvmenuLayout == null) {
        break missingId;
      }

      id = R.id.zvmenu_warning;
      final TextView zvmenuWarning = ViewBindings.findChildViewById(rootView, id);
      if (zvmenuWarning == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; all three children were already checked non-null above.
      return new ZahlungsverkehrFragmentBinding((LinearLayout) rootView, zvItemEntryContainer,
          zvmenuLayout, zvmenuWarning);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    // The message is StringTable entry 18086 followed by the resource name of the missing view.
    throw new NullPointerException(StringTable.get(18086).concat(missingId));
  }
}
