/*
 * Binds the fragment_chat layout, whose LinearLayout root also serves as the fragment container.
 * It exposes a RecyclerView list, a status box with a SaldoViewUpperCase amount, date and state
 * TextViews, and a timeout info TextView. inflate builds the tree unattached, adds it to parent if
 * asked, and calls bind. bind takes the container from the root without a lookup, then resolves
 * the other six ids in order, and either builds the instance or throws with the first missing id's
 * name. Two fields, rootView and h2hChatFragmentContainer, hold the same object.
 */
package com.jaldavik.mobile.android.handy2handy.databinding;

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

import com.jaldavik.mobile.android.core.ui.saldoview.SaldoViewUpperCase;
import com.jaldavik.mobile.android.handy2handy.R;

import app.strings.StringTable;

public final class FragmentChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, since bind fills it by casting the root rather than by searching for
   * a child.
   */
  @NonNull
  public final LinearLayout h2hChatFragmentContainer;

  @NonNull
  public final RecyclerView h2hChatFragmentList;

  /**
   * Found by id h2h_chat_status_amount and typed as SaldoViewUpperCase, so that view in the layout
   * must be of that class.
   */
  @NonNull
  public final SaldoViewUpperCase h2hChatStatusAmount;

  /**
   * Status container found by id. The amount, date and state views are still looked up from the
   * root on their own.
   */
  @NonNull
  public final LinearLayout h2hChatStatusBox;

  @NonNull
  public final TextView h2hChatStatusDate;

  @NonNull
  public final TextView h2hChatStatusState;

  @NonNull
  public final TextView h2hTimeoutInfoText;

  private FragmentChatBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout h2hChatFragmentContainer, @NonNull RecyclerView h2hChatFragmentList,
      @NonNull SaldoViewUpperCase h2hChatStatusAmount, @NonNull LinearLayout h2hChatStatusBox,
      @NonNull TextView h2hChatStatusDate, @NonNull TextView h2hChatStatusState,
      @NonNull TextView h2hTimeoutInfoText) {
    this.rootView = rootView;
    this.h2hChatFragmentContainer = h2hChatFragmentContainer;
    this.h2hChatFragmentList = h2hChatFragmentList;
    this.h2hChatStatusAmount = h2hChatStatusAmount;
    this.h2hChatStatusBox = h2hChatStatusBox;
    this.h2hChatStatusDate = h2hChatStatusDate;
    this.h2hChatStatusState = h2hChatStatusState;
    this.h2hTimeoutInfoText = h2hTimeoutInfoText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the root gets no LayoutParams until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the returned view stays the layout root while
    // parent supplies LayoutParams.
    View root = inflater.inflate(R.layout.fragment_chat, parent, false);
    // parent must be non-null when attachToParent is true, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that was not found.
    int id;
    missingId: {
      // Runs before any id is assigned. A root that is not a LinearLayout fails here with
      // ClassCastException, not with the missing-view exception.
      LinearLayout h2hChatFragmentContainer = (LinearLayout) rootView;

      // From here on, id is reassigned before each lookup, so a break always leaves the failing id
      // behind. If only h2h_chat_status_date is absent, id holds that id when the block exits.
      id = R.id.h2h_chat_fragment_list;
      RecyclerView h2hChatFragmentList = ViewBindings.findChildViewById(rootView, id);
      if (h2hChatFragmentList == null) {
        break missingId;
      }

      id = R.id.h2h_chat_status_amount;
      SaldoViewUpperCase h2hChatStatusAmount = ViewBindings.findChildViewById(rootView, id);
      if (h2hChatStatusAmount == null) {
        break missingId;
      }

      id = R.id.h2h_chat_status_box;
      LinearLayout h2hChatStatusBox = ViewBindings.findChildViewById(rootView, id);
      if (h2hChatStatusBox == null) {
        break missingId;
      }

      id = R.id.h2h_chat_status_date;
      TextView h2hChatStatusDate = ViewBindings.findChildViewById(rootView, id);
      if (h2hChatStatusDate == null) {
        break missingId;
      }

      id = R.id.h2h_chat_status_state;
      TextView h2hChatStatusState = ViewBindings.findChildViewById(rootView, id);
      if (h2hChatStatusState == null) {
        break missingId;
      }

      id = R.id.h2h_timeout_info_text;
      TextView h2hTimeoutInfoText = ViewBindings.findChildViewById(rootView, id);
      if (h2hTimeoutInfoText == null) {
        break missingId;
      }

      // Reached only if all six lookups succeeded. rootView is passed twice, once as the root and
      // once as the container.
      return new FragmentChatBinding((LinearLayout) rootView, h2hChatFragmentContainer,
          h2hChatFragmentList, h2hChatStatusAmount, h2hChatStatusBox, h2hChatStatusDate,
          h2hChatStatusState, h2hTimeoutInfoText);
    }
    // id here is the first id whose lookup returned null, turned into a package:id/name string.
    String missingId = rootView.getResources().getResourceName(id);
    // A StringTable message comes before the resource name in the thrown exception's text.
    throw new NullPointerException(StringTable.get(12157).concat(missingId));
  }
}
