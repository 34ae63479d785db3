package com.jaldavik.mobile.android.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jaldavik.mobile.android.base.R;

import app.strings.StringTable;

/**
 * A view binding class for the layout file {@code
 * extended_actionbar_spinner_textview.xml}.
 */
public final class ExtendedActionbarSpinnerTextviewBinding implements ViewBinding {
  /**
   * rootView and text1 always refer to the same TextView instance.
   */
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text1;

  private ExtendedActionbarSpinnerTextviewBinding(@NonNull TextView rootView,
      @NonNull TextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  /**
   * Inflates an instance of this {@link ViewBinding} from the {@link LayoutInflater layoutInflater}
   * provided.
   */
  @NonNull
  public static ExtendedActionbarSpinnerTextviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates an instance of this {@link ViewBinding} from the {@link LayoutInflater layoutInflater}
   * provided, using the {@link R.layout#extended_actionbar_spinner_textview} layout file. Also
   * adds the inflated view to the {@link ViewGroup parent} when {@code attachToParent} is true.
   */
  @NonNull
  public static ExtendedActionbarSpinnerTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; attaching happens afterwards via addView.
    View root = inflater.inflate(R.layout.extended_actionbar_spinner_textview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Maps the view hierarchy of the layout file to the corresponding {@link View View}
   * references. The root view is also the {@code text1} view.
   */
  @NonNull
  public static ExtendedActionbarSpinnerTextviewBinding bind(@NonNull final View rootView) {
    // Casting null would succeed and leave both @NonNull fields null, so a null root is rejected
    // here with a fixed message.
    if (rootView == null) {
      throw new NullPointerException(StringTable.get(5118));
    }

    // Nothing is looked up, because the layout's root is the text view itself. Any other view type
    // throws ClassCastException.
    return new ExtendedActionbarSpinnerTextviewBinding((TextView) rootView,
             (TextView) rootView);
  }
}
