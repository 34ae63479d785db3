/*
 * Binds a toolbar layout that holds a back image and a title text, where the layout's root view is
 * itself the toolbar. The inflate overloads build the view tree and hand it to bind. bind resolves
 * the two children by id and either returns a binding holding all three references or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.jaldavik.mobile.android.mkabanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.mkabanking.R;

import app.strings.StringTable;

public final class MkbAccountingToolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageView ivToolbarBack;

  /**
   * Refers to the same Toolbar object as rootView, because bind casts the root rather than
   * searching for it.
   */
  @NonNull
  public final Toolbar tAccountingToolbar;

  @NonNull
  public final TextView tvToolbarTitle;

  private MkbAccountingToolbarBinding(@NonNull Toolbar rootView, @NonNull ImageView ivToolbarBack,
      @NonNull Toolbar tAccountingToolbar, @NonNull TextView tvToolbarTitle) {
    this.rootView = rootView;
    this.ivToolbarBack = ivToolbarBack;
    this.tAccountingToolbar = tAccountingToolbar;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static MkbAccountingToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MkbAccountingToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it. Attaching happens
    // separately so that bind receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.mkb_accounting_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MkbAccountingToolbarBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a failed lookup can name the missing view.
    int id;
    missingId: {
      id = R.id.iv_toolbar_back;
      ImageView ivToolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (ivToolbarBack == null) {
        break missingId;
      }

      // The root itself is the toolbar, since a search by ViewBindings.findChildViewById covers
      // only views below the root. A root that is not a Toolbar fails here with a
      // ClassCastException.
      Toolbar tAccountingToolbar = (Toolbar) rootView;

      id = R.id.tv_toolbar_title;
      TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      return new MkbAccountingToolbarBinding((Toolbar) rootView, ivToolbarBack, tAccountingToolbar,
          tvToolbarTitle);
    }
    // Reached only through a break, with id still holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.getString(0x2332).concat(missingId));
  }
}
