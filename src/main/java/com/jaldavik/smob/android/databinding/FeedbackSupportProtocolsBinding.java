/*
 * Binds the feedback_support_protocols layout, a LinearLayout holding a RecyclerView and a
 * TextView. bind looks both up by id and either returns the binding or throws a
 * NullPointerException naming the first one missing. The inflate overloads only inflate the layout
 * and delegate to bind.
 */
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

import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class FeedbackSupportProtocolsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView supportTvChooseProtocols;

  private FeedbackSupportProtocolsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView list, @NonNull TextView supportTvChooseProtocols) {
    this.rootView = rootView;
    this.list = list;
    this.supportTvChooseProtocols = supportTvChooseProtocols;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackSupportProtocolsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackSupportProtocolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the new root. The root is added to parent
    // afterwards only if attachToParent is true.
    View root = inflater.inflate(R.layout.feedback_support_protocols, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackSupportProtocolsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The list is looked up by the platform id android.R.id.list, not an app id. The layout must
      // declare the RecyclerView with that framework id for this lookup to succeed.
      id = android.R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.support_tv_choose_protocols;
      TextView supportTvChooseProtocols = ViewBindings.findChildViewById(rootView, id);
      if (supportTvChooseProtocols == null) {
        break missingId;
      }

      return new FeedbackSupportProtocolsBinding((LinearLayout) rootView, list,
          supportTvChooseProtocols);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If the list is the missing view, getResourceName resolves the framework id, giving a name in
    // the android package.
    throw new NullPointerException(StringTable.get(303).concat(missingId));
  }
}
