/*
 * Binds a LinearLayout list item that pairs the shared text block with a sticker image. inflate
 * creates the layout and passes its root to bind. bind finds the included block and the sticker
 * image by id, binds the block through NbfActionListTextBinding, and returns a binding that holds
 * both. It throws a NullPointerException naming the first id it could not find.
 */
package com.jaldavik.mobile.android.nbfcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.nbfcomponents.R;

import app.strings.StringTable;

/**
 * This class is a viewBinding of the nbf_action_list_sticker_item.xml
 */
public final class NbfActionListStickerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Binding of the included nbf_action_list_text layout, which reaches its title, subtitle, action
   * image and badge.
   */
  @NonNull
  public final NbfActionListTextBinding includeNbfActionListText;

  @NonNull
  public final ImageView ivSticker;

  private NbfActionListStickerItemBinding(@NonNull LinearLayout rootView,
      @NonNull NbfActionListTextBinding includeNbfActionListText, @NonNull ImageView ivSticker) {
    this.rootView = rootView;
    this.includeNbfActionListText = includeNbfActionListText;
    this.ivSticker = ivSticker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfActionListStickerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfActionListStickerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, then added to parent only on request; attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.nbf_action_list_sticker_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfActionListStickerItemBinding bind(@NonNull View rootView) {
    // The labeled block lets every failed lookup jump to one shared error path, with id still
    // holding the id that was not found. Lookup order: the included block, then the sticker.
    int id;
    missingId: {
      id = R.id.include_nbf_action_list_text;
      View includeNbfActionListText = ViewBindings.findChildViewById(rootView, id);
      if (includeNbfActionListText == null) {
        break missingId;
      }
      // Binding the nested layout checks its four children, so an incomplete include fails here
      // rather than later.
      NbfActionListTextBinding binding_includeNbfActionListText = NbfActionListTextBinding.bind(includeNbfActionListText);

      id = R.id.iv_sticker;
      // A view with this id but a type other than ImageView causes a ClassCastException instead of
      // the missing-id error.
      ImageView ivSticker = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSticker == null) {
        break missingId;
      }

      return new NbfActionListStickerItemBinding((LinearLayout) rootView,
          binding_includeNbfActionListText, ivSticker);
    }
    // Converts the failed id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(10302).concat(missingId));
  }
}
