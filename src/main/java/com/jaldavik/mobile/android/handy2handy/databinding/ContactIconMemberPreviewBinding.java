/*
 * Holds the two parts of the contact_icon_member_preview layout: a nested ContactIconBinding for
 * the icon child and a TextView for the member name. inflate creates the tree unattached,
 * optionally adds it to parent, and always finishes in bind. bind resolves the children in a fixed
 * order and either builds the instance or throws with the resource name of the first missing one.
 */
package com.jaldavik.mobile.android.handy2handy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.handy2handy.R;

import app.strings.StringTable;

public final class ContactIconMemberPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Wraps the child with id contact_icon, so the icon's inner views are reached through this
   * nested binding.
   */
  @NonNull
  public final ContactIconBinding contactIcon;

  @NonNull
  public final TextView h2hMemberName;

  private ContactIconMemberPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull ContactIconBinding contactIcon, @NonNull TextView h2hMemberName) {
    this.rootView = rootView;
    this.contactIcon = contactIcon;
    this.h2hMemberName = h2hMemberName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactIconMemberPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactIconMemberPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false keeps the returned view as the layout root while
    // still sizing it for parent. A null parent together with attachToParent true makes addView
    // throw NullPointerException.
    View root = inflater.inflate(R.layout.contact_icon_member_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactIconMemberPreviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that was not found.
    int id;
    // The icon is looked up before the name. If both are absent, the error names contact_icon.
    missingId: {
      id = R.id.contact_icon;
      View contactIcon = ViewBindings.findChildViewById(rootView, id);
      if (contactIcon == null) {
        break missingId;
      }
      // The icon child is bound through ContactIconBinding.bind before the name lookup, so
      // anything that call throws comes first.
      ContactIconBinding binding_contactIcon = ContactIconBinding.bind(contactIcon);

      id = R.id.h2h_member_name;
      TextView h2hMemberName = ViewBindings.findChildViewById(rootView, id);
      if (h2hMemberName == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, which throws ClassCastException for any other root type.
      return new ContactIconMemberPreviewBinding((LinearLayout) rootView, binding_contactIcon,
          h2hMemberName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // id still holds the failed lookup's id here, because every assignment to id comes right
    // before its own lookup.
    throw new NullPointerException(StringTable.get(3561).concat(missingId));
  }
}
