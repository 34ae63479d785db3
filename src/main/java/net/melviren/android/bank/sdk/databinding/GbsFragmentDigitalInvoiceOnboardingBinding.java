/*
 * Binds the gbs_fragment_digital_invoice_onboarding layout, giving typed access to its root and
 * five child views. inflate creates the tree and passes it to bind. bind looks up all five ids in
 * order and either builds the binding or throws naming the first missing one, so every exposed
 * field is non-null.
 */
package net.melviren.android.bank.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import net.melviren.android.bank.sdk.R;
import net.melviren.android.capture.view.InjectedViewContainer;

import app.strings.StringTable;

@SuppressWarnings("all")
public final class GbsFragmentDigitalInvoiceOnboardingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Two of the five views are InjectedViewContainer instances; the binding only finds them and
   * does nothing else with them.
   */
  @NonNull
  public final InjectedViewContainer digitalInvoiceImageContainer;

  @NonNull
  public final MaterialButton doneButton;

  @NonNull
  public final InjectedViewContainer gbsInjectedNavigationBarContainerBottom;

  @NonNull
  public final TextView onboardingText1;

  @NonNull
  public final TextView onboardingText2;

  /**
   * Only bind calls this, after all five lookups succeed.
   */
  private GbsFragmentDigitalInvoiceOnboardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull InjectedViewContainer digitalInvoiceImageContainer,
      @NonNull MaterialButton doneButton,
      @NonNull InjectedViewContainer gbsInjectedNavigationBarContainerBottom,
      @NonNull TextView onboardingText1, @NonNull TextView onboardingText2) {
    this.rootView = rootView;
    this.digitalInvoiceImageContainer = digitalInvoiceImageContainer;
    this.doneButton = doneButton;
    this.gbsInjectedNavigationBarContainerBottom = gbsInjectedNavigationBarContainerBottom;
    this.onboardingText1 = onboardingText1;
    this.onboardingText2 = onboardingText2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GbsFragmentDigitalInvoiceOnboardingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated detached and, if asked, added to parent afterwards; that path requires
   * parent to be non-null.
   */
  @NonNull
  public static GbsFragmentDigitalInvoiceOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gbs_fragment_digital_invoice_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any existing tree that has these ids; it creates no views, it only looks them up and
   * checks the root's type.
   */
  @NonNull
  public static GbsFragmentDigitalInvoiceOnboardingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Setting id before each lookup is what lets the error path below report the exact view that
      // failed.
      id = R.id.digital_invoice_image_container;
      InjectedViewContainer digitalInvoiceImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (digitalInvoiceImageContainer == null) {
        break missingId;
      }

      id = R.id.done_button;
      MaterialButton doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.gbs_injected_navigation_bar_container_bottom;
      InjectedViewContainer gbsInjectedNavigationBarContainerBottom = ViewBindings.findChildViewById(rootView, id);
      if (gbsInjectedNavigationBarContainerBottom == null) {
        break missingId;
      }

      id = R.id.onboarding_text_1;
      TextView onboardingText1 = ViewBindings.findChildViewById(rootView, id);
      if (onboardingText1 == null) {
        break missingId;
      }

      id = R.id.onboarding_text_2;
      TextView onboardingText2 = ViewBindings.findChildViewById(rootView, id);
      if (onboardingText2 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException even after all
      // lookups have passed.
      return new GbsFragmentDigitalInvoiceOnboardingBinding((ConstraintLayout) rootView,
          digitalInvoiceImageContainer, doneButton, gbsInjectedNavigationBarContainerBottom,
          onboardingText1, onboardingText2);
    }
    // Reports the missing view by its full resource name appended to a text from StringTable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(11971).concat(missingId));
  }
}
