/*
 * Binds the anhang_eintrag layout: a LinearLayout row holding two image views, two nested
 * LinearLayouts and a filename text view. inflate creates the row and hands it to bind. bind finds
 * the five children by id and passes them, with the root, to the private constructor. If a child
 * is absent, it throws with that id's resource name instead. All fields are final and non-null
 * once constructed, so the binding can be kept for as long as the row lives.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jaldavik.smob.android.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.strings.StringTable;

public final class AnhangEintragBinding implements ViewBinding {
  /**
   * Outer row; getRoot returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageviewAttachmentOpen;

  @NonNull
  public final ImageView imageviewAttachmentSave;

  @NonNull
  public final LinearLayout layoutAttachmentButtons;

  @NonNull
  public final LinearLayout layoutAttachmentThinline;

  @NonNull
  public final TextView textviewAttachmentFilename;

  /**
   * Only bind calls this, after it has found every argument.
   */
  private AnhangEintragBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageviewAttachmentOpen, @NonNull ImageView imageviewAttachmentSave,
      @NonNull LinearLayout layoutAttachmentButtons, @NonNull LinearLayout layoutAttachmentThinline,
      @NonNull TextView textviewAttachmentFilename) {
    this.rootView = rootView;
    this.imageviewAttachmentOpen = imageviewAttachmentOpen;
    this.imageviewAttachmentSave = imageviewAttachmentSave;
    this.layoutAttachmentButtons = layoutAttachmentButtons;
    this.layoutAttachmentThinline = layoutAttachmentThinline;
    this.textviewAttachmentFilename = textviewAttachmentFilename;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the row is inflated with no parent layout params and left detached.
   */
  @NonNull
  public static AnhangEintragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnhangEintragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater derive layout params from it while still
    // returning the row itself.
    View root = inflater.inflate(R.layout.anhang_eintrag, parent, false);
    // A true flag needs a non-null parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order; the first missing id stops the search and is the one named.
   */
  @NonNull
  public static AnhangEintragBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be named in the exception.
    int id;
    // break missingId jumps past the return to the throw, with id still set.
    missingId: {
      id = R.id.imageview_attachment_open;
      ImageView imageviewAttachmentOpen = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageviewAttachmentOpen == null) {
        break missingId;
      }

      id = R.id.imageview_attachment_save;
      ImageView imageviewAttachmentSave = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageviewAttachmentSave == null) {
        break missingId;
      }

      id = R.id.layout_attachment_buttons;
      LinearLayout layoutAttachmentButtons = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutAttachmentButtons == null) {
        break missingId;
      }

      id = R.id.layout_attachment_thinline;
      LinearLayout layoutAttachmentThinline = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutAttachmentThinline == null) {
        break missingId;
      }

      id = R.id.textview_attachment_filename;
      TextView textviewAttachmentFilename = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textviewAttachmentFilename == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top element is not a LinearLayout.
      return new AnhangEintragBinding((LinearLayout) rootView, imageviewAttachmentOpen,
          imageviewAttachmentSave, layoutAttachmentButtons, layoutAttachmentThinline,
          textviewAttachmentFilename);
    }
    // Example: a missing textview_attachment_filename gives a name like
    // package:id/textview_attachment_filename.
    String missingId = rootView.getResources().getResourceName(id);
    // StringTable text with that name appended forms the message.
    throw new NullPointerException(StringTable.get(2601).concat(missingId));
  }
}
