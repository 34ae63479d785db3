/*
 * Binds the change-PIN information screen, which shows a title, body text, a Lottie animation and
 * a change-PIN button. bind resolves these four children by id in a fixed order and passes them
 * with the root to the private constructor. The two inflate methods only create the view tree and
 * defer to bind. Any missing id ends in a NullPointerException naming it.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.jaldavik.mobile.android.nbfcomponents.buttons.PrimaryButton;
import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class GexChangePinInformationFragmentBinding implements ViewBinding {

	@NonNull
	private final ConstraintLayout rootView;

	@NonNull
	public final PrimaryButton btnChangePin;

	@NonNull
	public final LottieAnimationView lavChangePinInformation;

	@NonNull
	public final TextView tvChangePinInformationText;

	@NonNull
	public final TextView tvChangePinInformationTitle;

	/**
	 * Private; bind is the only caller and has null-checked each view before calling.
	 */
	private GexChangePinInformationFragmentBinding(@NonNull ConstraintLayout rootView,
			@NonNull PrimaryButton btnChangePin,
			@NonNull LottieAnimationView lavChangePinInformation,
			@NonNull TextView tvChangePinInformationText,
			@NonNull TextView tvChangePinInformationTitle) {
		this.rootView = rootView;
		this.btnChangePin = btnChangePin;
		this.lavChangePinInformation = lavChangePinInformation;
		this.tvChangePinInformationText = tvChangePinInformationText;
		this.tvChangePinInformationTitle = tvChangePinInformationTitle;
	}

	/**
	 * Returns the same ConstraintLayout that bind was given, so adding it to a container also
	 * attaches all the bound children.
	 */
	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static GexChangePinInformationFragmentBinding inflate(
			@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static GexChangePinInformationFragmentBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Inflating detached and then calling addView keeps root as the layout's own root, which
		// bind needs; inflating attached would return the parent instead.
		View root = inflater.inflate(R.layout.gex_change_pin_information_fragment, parent, false);
		if (attachToParent) {
			// Requires a non-null parent when attachToParent is true.
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static GexChangePinInformationFragmentBinding bind(@NonNull View rootView) {
		// Leaves the block with the id of the first missing child view.
		int id;
		missingId: {
			// Checking stops at the first absent child, so only one missing id is reported per
			// call even if several are gone.
			id = R.id.btn_change_pin;
			PrimaryButton btnChangePin = ViewBindings.findChildViewById(rootView, id);
			if (btnChangePin == null) {
				break missingId;
			}

			id = R.id.lav_change_pin_information;
			LottieAnimationView lavChangePinInformation = ViewBindings.findChildViewById(rootView, id);
			if (lavChangePinInformation == null) {
				break missingId;
			}

			id = R.id.tv_change_pin_information_text;
			TextView tvChangePinInformationText = ViewBindings.findChildViewById(rootView, id);
			if (tvChangePinInformationText == null) {
				break missingId;
			}

			id = R.id.tv_change_pin_information_title;
			TextView tvChangePinInformationTitle = ViewBindings.findChildViewById(rootView, id);
			if (tvChangePinInformationTitle == null) {
				break missingId;
			}

			// The cast to ConstraintLayout fails with ClassCastException if the layout root is
			// another type.
			return new GexChangePinInformationFragmentBinding((ConstraintLayout) rootView, btnChangePin,
					lavChangePinInformation, tvChangePinInformationText, tvChangePinInformationTitle);
		}
		// Turns the numeric id left from the last assignment into its resource name for the
		// message.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException(StringTable.get(10908).concat(missingId));
	}
}
