/*
 * Binds fifteen final fields to the gex_process_onboarding layout: a header, a continue button, a
 * scroll view, and four steps numbered 2 to 5 that each have a header, an image and a text. The
 * inflate overloads create the layout and delegate to bind, which resolves each child by id in the
 * order the fields are declared. bind returns a binding only when all fifteen views are found. At
 * the first missing one it stops and throws with that view's resource name, so partial bindings
 * never escape. The fields are assigned once in the private constructor and never change.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.nbfcomponents.buttons.PrimaryButton;
import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class GexProcessOnboardingBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; bind sets it from the cast of the view it received.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PrimaryButton gexContinueButton;

  @NonNull
  public final TextView gexOnbHeader;

  /**
   * Steps 2 through 5 each have a header, image and text field; this binding has no field for a
   * step 1.
   */
  @NonNull
  public final TextView gexOnbStep2Header;

  @NonNull
  public final ImageView gexOnbStep2Image;

  @NonNull
  public final TextView gexOnbStep2Text;

  @NonNull
  public final TextView gexOnbStep3Header;

  @NonNull
  public final ImageView gexOnbStep3Image;

  @NonNull
  public final TextView gexOnbStep3Text;

  @NonNull
  public final TextView gexOnbStep4Header;

  @NonNull
  public final ImageView gexOnbStep4Image;

  @NonNull
  public final TextView gexOnbStep4Text;

  @NonNull
  public final TextView gexOnbStep5Header;

  @NonNull
  public final ImageView gexOnbStep5Image;

  @NonNull
  public final TextView gexOnbStep5Text;

  /**
   * Looked up like the other children rather than taken from the root, so the root itself is a
   * ConstraintLayout, not this ScrollView.
   */
  @NonNull
  public final ScrollView scrollView2;

  private GexProcessOnboardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull PrimaryButton gexContinueButton, @NonNull TextView gexOnbHeader,
      @NonNull TextView gexOnbStep2Header, @NonNull ImageView gexOnbStep2Image,
      @NonNull TextView gexOnbStep2Text, @NonNull TextView gexOnbStep3Header,
      @NonNull ImageView gexOnbStep3Image, @NonNull TextView gexOnbStep3Text,
      @NonNull TextView gexOnbStep4Header, @NonNull ImageView gexOnbStep4Image,
      @NonNull TextView gexOnbStep4Text, @NonNull TextView gexOnbStep5Header,
      @NonNull ImageView gexOnbStep5Image, @NonNull TextView gexOnbStep5Text,
      @NonNull ScrollView scrollView2) {
    this.rootView = rootView;
    this.gexContinueButton = gexContinueButton;
    this.gexOnbHeader = gexOnbHeader;
    this.gexOnbStep2Header = gexOnbStep2Header;
    this.gexOnbStep2Image = gexOnbStep2Image;
    this.gexOnbStep2Text = gexOnbStep2Text;
    this.gexOnbStep3Header = gexOnbStep3Header;
    this.gexOnbStep3Image = gexOnbStep3Image;
    this.gexOnbStep3Text = gexOnbStep3Text;
    this.gexOnbStep4Header = gexOnbStep4Header;
    this.gexOnbStep4Image = gexOnbStep4Image;
    this.gexOnbStep4Text = gexOnbStep4Text;
    this.gexOnbStep5Header = gexOnbStep5Header;
    this.gexOnbStep5Image = gexOnbStep5Image;
    this.gexOnbStep5Text = gexOnbStep5Text;
    this.scrollView2 = scrollView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GexProcessOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GexProcessOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the attach flag false lets parent supply layout params without attaching. The
    // addView below attaches instead and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.gex_process_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GexProcessOnboardingBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // Lookups run top to bottom and break at the first null. For example, a layout missing both
      // the header and the step 3 image reports only gex_onb_header.
      id = R.id.gex_continue_button;
      PrimaryButton gexContinueButton = ViewBindings.findChildViewById(rootView, id);
      if (gexContinueButton == null) {
        break missingId;
      }

      id = R.id.gex_onb_header;
      TextView gexOnbHeader = ViewBindings.findChildViewById(rootView, id);
      if (gexOnbHeader == null) {
        break missingId;
      }

      // Each step is checked in header, image, text order before the next step starts, so a
      // missing step 2 image is reported before any step 3 view is examined.
      id = R.id.gex_onb_step2_header;
      TextView gexOnbStep2Header = ViewBindings.findChildViewById(rootView, id);
      if (gexOnbStep2Header == null) {
        break missingId;
      }

      id = R.id.gex_onb_step2_image;
      ImageView gexOnbStep2Image = ViewBindings.findChildViewById(rootView, id);
      if (gexOnbStep2Image == null) {
        break missingId;
      }

      id = R.id.gex_onb_step2_text;
      TextView gexOnbStep2Text = ViewBindings.findChildViewById(rootView, id);
      if (gexOnbStep2Text == null) {
        break missingId;
      }

      id = R.id.gex_onb_step3_header;
      TextView gexOnbStep3Header = ViewBindings.findChildViewById(rootView, id);
      if (gexOnbStep3Header == null) {
        break missingId;
      }

      id = R.id.gex_onb_step3_image;
      ImageView gexOnbStep3Image = ViewBindings.findChildViewById(rootView, id);
      if (gexOnbStep3Image == null) {
        break missingId;
      }

      id = R.id.gex_onb_step3_text;
      TextView gexOnbStep3Text = ViewBindings.findChildViewById(rootView, id);
      if (gexOnbStep3Text == null) {
        break missingId;
      }

      id = R.id.gex_onb_step4_header;
      TextView gexOnbStep4Header = ViewBindings.findChildViewById(rootView, id);
      if (gexOnbStep4Header == null) {
        break missingId;
      }

      id = R.id.gex_onb_step4_image;
      ImageView gexOnbStep4Image = ViewBindings.findChildViewById(rootView, id);
      if (gexOnbStep4Image == null) {
        break missingId;
      }

      id = R.id.gex_onb_step4_text;
      TextView gexOnbStep4Text = ViewBindings.findChildViewById(rootView, id);
      if (gexOnbStep4Text == null) {
        break missingId;
      }

      id = R.id.gex_onb_step5_header;
      TextView gexOnbStep5Header = ViewBindings.findChildViewById(rootView, id);
      if (gexOnbStep5Header == null) {
        break missingId;
      }

      id = R.id.gex_onb_step5_image;
      ImageView gexOnbStep5Image = ViewBindings.findChildViewById(rootView, id);
      if (gexOnbStep5Image == null) {
        break missingId;
      }

      id = R.id.gex_onb_step5_text;
      TextView gexOnbStep5Text = ViewBindings.findChildViewById(rootView, id);
      if (gexOnbStep5Text == null) {
        break missingId;
      }

      // Checked last, so this view is only looked for once all fourteen earlier views were found.
      id = R.id.scrollView2;
      ScrollView scrollView2 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView2 == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException instead of the missing-view error.
      return new GexProcessOnboardingBinding((ConstraintLayout) rootView, gexContinueButton,
          gexOnbHeader, gexOnbStep2Header, gexOnbStep2Image, gexOnbStep2Text, gexOnbStep3Header,
          gexOnbStep3Image, gexOnbStep3Text, gexOnbStep4Header, gexOnbStep4Image, gexOnbStep4Text,
          gexOnbStep5Header, gexOnbStep5Image, gexOnbStep5Text, scrollView2);
    }
    // id is the one whose lookup returned null; getResourceName turns it into the
    // package-qualified name appended to the StringTable prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(1425).concat(missingId));
  }
}
