/*
 * Binds the announcement_activity layout, a RelativeLayout holding a WebView, a bottom
 * LinearLayout and a next button, to typed fields. inflate builds the tree and passes it to bind,
 * which resolves the three children by id and throws a NullPointerException naming the first one
 * absent. The root appears twice: as the private rootView_ returned by getRoot and as the public
 * rootView field.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class AnnouncementActivityBinding implements ViewBinding {
  /**
   * Backs getRoot; the public rootView field refers to the same object.
   */
  @NonNull
  private final RelativeLayout rootView_;

  @NonNull
  public final WebView announcementWebview;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final AppCompatButton next;

  @NonNull
  public final RelativeLayout rootView;

  private AnnouncementActivityBinding(@NonNull RelativeLayout rootView_,
      @NonNull WebView announcementWebview, @NonNull LinearLayout bottomBar,
      @NonNull AppCompatButton next, @NonNull RelativeLayout rootView) {
    this.rootView_ = rootView_;
    this.announcementWebview = announcementWebview;
    this.bottomBar = bottomBar;
    this.next = next;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static AnnouncementActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnnouncementActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is only used for layout params; the root is attached by hand below when asked.
    View root = inflater.inflate(R.layout.announcement_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnnouncementActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.announcement_webview;
      WebView announcementWebview = ViewBindings.findChildViewById(rootView, id);
      if (announcementWebview == null) {
        break missingId;
      }

      id = R.id.bottom_bar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      // A break here leaves id at next, which getResourceName then names in the message.
      id = R.id.next;
      AppCompatButton next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      // The root itself is not looked up by id; it is cast once more and passed as the rootView
      // field, so both root fields refer to one view.
      RelativeLayout rootView_ = (RelativeLayout) rootView;

      return new AnnouncementActivityBinding((RelativeLayout) rootView, announcementWebview,
          bottomBar, next, rootView_);
    }
    // getResourceName throws Resources.NotFoundException if id is not known to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(8845).concat(missingId));
  }
}
