/*
 * Wraps the certification-information screen's inflated view tree so callers reach its seven child
 * views through typed final fields instead of repeated id lookups. Both inflate overloads end in
 * bind, which looks up each child by id in a fixed order. When all are found, bind passes them
 * with the root to the private constructor, and the instance then only hands back those
 * references. If any child is missing, bind names the first absent id in a NullPointerException,
 * so a layout edit that drops or renames an id fails on the first bind rather than later at use.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.jaldavik.mobile.android.nbfcomponents.buttons.PrimaryButton;
import com.jaldavik.mobile.android.nbfcomponents.buttons.TextButton;
import com.jaldavik.smob.android.R;

import app.strings.StringTable;

/**
 * Holds no state besides the view references taken at bind time; each field points into the same
 * tree that getRoot returns.
 */
public final class GexCertificationInformationFragmentBinding implements ViewBinding {

	@NonNull
	private final ConstraintLayout rootView;

	@NonNull
	public final TextButton btnCertificationInformation;

	@NonNull
	public final PrimaryButton btnContinue;

	@NonNull
	public final ImageView imgCertificationInformation;

	@NonNull
	public final LottieAnimationView lottiePermissionsError;

	@NonNull
	public final ProgressBar pbCertificateLoadingIndicator;

	@NonNull
	public final TextView tvCertificationInformationText;

	@NonNull
	public final TextView tvCertificationInformationTitle;

	/**
	 * Private so that instances come only from bind, which has already checked every argument for
	 * null.
	 */
	private GexCertificationInformationFragmentBinding(@NonNull ConstraintLayout rootView,
			@NonNull TextButton btnCertificationInformation, @NonNull PrimaryButton btnContinue,
			@NonNull ImageView imgCertificationInformation,
			@NonNull LottieAnimationView lottiePermissionsError,
			@NonNull ProgressBar pbCertificateLoadingIndicator,
			@NonNull TextView tvCertificationInformationText,
			@NonNull TextView tvCertificationInformationTitle) {
		this.rootView = rootView;
		this.btnCertificationInformation = btnCertificationInformation;
		this.btnContinue = btnContinue;
		this.imgCertificationInformation = imgCertificationInformation;
		this.lottiePermissionsError = lottiePermissionsError;
		this.pbCertificateLoadingIndicator = pbCertificateLoadingIndicator;
		this.tvCertificationInformationText = tvCertificationInformationText;
		this.tvCertificationInformationTitle = tvCertificationInformationTitle;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	/**
	 * Inflates without a parent, so the root gets no layout params from a container and is not
	 * attached anywhere.
	 */
	@NonNull
	public static GexCertificationInformationFragmentBinding inflate(
			@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static GexCertificationInformationFragmentBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent,
			boolean attachToParent) {
		// Passes parent with attach false so the parent only supplies layout params; attaching is
		// done below so the returned view is the layout's own root, not the parent.
		View root = inflater.inflate(R.layout.gex_certification_information_fragment, parent, false);
		if (attachToParent) {
			// When attachToParent is true, parent must be non-null, or this call throws.
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static GexCertificationInformationFragmentBinding bind(@NonNull View rootView) {
		// Leaves the block with the id of the first missing child view.
		int id;
		missingId: {
			// Setting id before each lookup is what lets the code after the block name the missing
			// view; the order here only decides which id is reported when several are absent.
			id = R.id.btn_certification_information;
			TextButton btnCertificationInformation = ViewBindings.findChildViewById(rootView, id);
			if (btnCertificationInformation == null) {
				break missingId;
			}

			id = R.id.btn_continue;
			PrimaryButton btnContinue = ViewBindings.findChildViewById(rootView, id);
			if (btnContinue == null) {
				break missingId;
			}

			id = R.id.img_certification_information;
			ImageView imgCertificationInformation = ViewBindings.findChildViewById(rootView, id);
			if (imgCertificationInformation == null) {
				break missingId;
			}

			id = R.id.lottie_permissions_error;
			LottieAnimationView lottiePermissionsError = ViewBindings.findChildViewById(rootView, id);
			if (lottiePermissionsError == null) {
				break missingId;
			}

			id = R.id.pb_certificate_loading_indicator;
			ProgressBar pbCertificateLoadingIndicator = ViewBindings.findChildViewById(rootView, id);
			if (pbCertificateLoadingIndicator == null) {
				break missingId;
			}

			id = R.id.tv_certification_information_text;
			TextView tvCertificationInformationText = ViewBindings.findChildViewById(rootView, id);
			if (tvCertificationInformationText == null) {
				break missingId;
			}

			id = R.id.tv_certification_information_title;
			TextView tvCertificationInformationTitle = ViewBindings.findChildViewById(rootView, id);
			if (tvCertificationInformationTitle == null) {
				break missingId;
			}

			// The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
			return new GexCertificationInformationFragmentBinding((ConstraintLayout) rootView,
					btnCertificationInformation, btnContinue, imgCertificationInformation,
					lottiePermissionsError, pbCertificateLoadingIndicator,
					tvCertificationInformationText, tvCertificationInformationTitle);
		}
		// getResourceName yields the full resource name in the package:type/entry form, e.g.
		// ending in btn_continue when only the continue button is missing.
		String missingId = rootView.getResources().getResourceName(id);
		// The message is a string-table prefix joined with that resource name.
		throw new NullPointerException(StringTable.get(9852).concat(missingId));
	}
}
