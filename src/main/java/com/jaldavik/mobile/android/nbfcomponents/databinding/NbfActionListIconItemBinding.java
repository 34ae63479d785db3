/*
 * Binds a LinearLayout list item made of an included text block and an icon image. inflate creates
 * the view tree and passes its root to bind. bind finds each child by id, binds the included block
 * through NbfActionListTextBinding.bind, and stores everything in final fields. If a child cannot
 * be found, binding ends with a NullPointerException that names that child's resource id.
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
 * This class is a viewBinding of the nbf_action_list_icon_item.xml
 */
public final class NbfActionListIconItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the included block, giving access to its title, subtitle, action image and
   * badge views.
   */
  @NonNull
  public final NbfActionListTextBinding includeNbfActionListText;

  @NonNull
  public final ImageView ivIcon;

  private NbfActionListIconItemBinding(@NonNull LinearLayout rootView,
      @NonNull NbfActionListTextBinding includeNbfActionListText, @NonNull ImageView ivIcon) {
    this.rootView = rootView;
    this.includeNbfActionListText = includeNbfActionListText;
    this.ivIcon = ivIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfActionListIconItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfActionListIconItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; it is added to parent only if attachToParent is true, which then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.nbf_action_list_icon_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfActionListIconItemBinding bind(@NonNull View rootView) {
    // id always holds the id being searched for, so after a break it names the first child that
    // was missing. The search order is the text block first, then the icon.
    int id;
    missingId: {
      id = R.id.include_nbf_action_list_text;
      View includeNbfActionListText = ViewBindings.findChildViewById(rootView, id);
      if (includeNbfActionListText == null) {
        break missingId;
      }
      // The nested bind throws on its own if the included layout lacks one of its children, before
      // the icon is searched for.
      NbfActionListTextBinding binding_includeNbfActionListText = NbfActionListTextBinding.bind(includeNbfActionListText);

      id = R.id.iv_icon;
      ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      return new NbfActionListIconItemBinding((LinearLayout) rootView,
          binding_includeNbfActionListText, ivIcon);
    }
    // getResourceName turns the int id into a name such as package:id/iv_icon, which is appended
    // to the StringTable text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(10332).concat(missingId));
  }
}
