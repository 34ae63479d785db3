/*
 * Binds the sendeprotokoll_eintraege layout, a LinearLayout root holding one
 * ComProtocolExpandingListView, to a typed field. Both inflate methods end in bind, which throws
 * if that list view is absent and otherwise wraps the root and the list.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.sendeprotokoll.ComProtocolExpandingListView;

import app.strings.StringTable;

public final class SendeprotokollEintraegeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ComProtocolExpandingListView sendeprotokollEintraegeExpandingListView;

  private SendeprotokollEintraegeBinding(@NonNull LinearLayout rootView,
      @NonNull ComProtocolExpandingListView sendeprotokollEintraegeExpandingListView) {
    this.rootView = rootView;
    this.sendeprotokollEintraegeExpandingListView = sendeprotokollEintraegeExpandingListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SendeprotokollEintraegeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SendeprotokollEintraegeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the root is returned; attaching to parent, which then
    // must be non-null, is done below.
    View root = inflater.inflate(R.layout.sendeprotokoll_eintraege, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SendeprotokollEintraegeBinding bind(@NonNull View rootView) {
    int id = R.id.sendeprotokoll_eintraege_expanding_list_view;
    ComProtocolExpandingListView sendeprotokollEintraegeExpandingListView = ViewBindings.findChildViewById(rootView, id);
    // With a single lookup no labeled block is needed; the missing id's resource name is appended
    // to the StringTable message in the NullPointerException.
    if (sendeprotokollEintraegeExpandingListView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException(StringTable.get(5650).concat(missingId));
    }

    // The cast throws ClassCastException if the root is not a LinearLayout.
    return new SendeprotokollEintraegeBinding((LinearLayout) rootView,
        sendeprotokollEintraegeExpandingListView);
  }
}
