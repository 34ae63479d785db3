/*
 * Binds the confirm-PIN screen: a title, a continue button, and a text input layout with its edit
 * field, all under a ConstraintLayout root. bind resolves the four children in a fixed order and
 * builds the instance only if every one is found. Both inflate methods end in bind, so the
 * missing-view check runs on each creation path.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jaldavik.mobile.android.nbfcomponents.buttons.PrimaryButton;
import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class GexConfirmPinFragmentBinding implements ViewBinding {

	@NonNull
	private final ConstraintLayout rootView;

	@NonNull
	public final PrimaryButton btnContinue;

	@NonNull
	public final TextInputEditText tietConfirmPin;

	@NonNull
	public final TextInputLayout tilConfirmPin;

	@NonNull
	public final TextView tvConfirmPinTitle;

	/**
	 * Private; the non-null contract on each field comes from the null checks in bind.
	 */
	private GexConfirmPinFragmentBinding(@NonNull ConstraintLayout rootView,
			@NonNull PrimaryButton btnContinue, @NonNull TextInputEditText tietConfirmPin,
			@NonNull TextInputLayout tilConfirmPin, @NonNull TextView tvConfirmPinTitle) {
		this.rootView = rootView;
		this.btnContinue = btnContinue;
		this.tietConfirmPin = tietConfirmPin;
		this.tilConfirmPin = tilConfirmPin;
		this.tvConfirmPinTitle = tvConfirmPinTitle;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	/**
	 * Shorthand for inflating with no parent and without attaching.
	 */
	@NonNull
	public static GexConfirmPinFragmentBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static GexConfirmPinFragmentBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Inflates detached so the returned view is the layout root even when a parent is given;
		// the parent only shapes layout params.
		View root = inflater.inflate(R.layout.gex_confirm_pin_fragment, parent, false);
		if (attachToParent) {
			// Throws if attachToParent is true while parent is null.
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static GexConfirmPinFragmentBinding bind(@NonNull View rootView) {
		// Leaves the block with the id of the first missing child view.
		int id;
		missingId: {
			id = R.id.btn_continue;
			PrimaryButton btnContinue = ViewBindings.findChildViewById(rootView, id);
			if (btnContinue == null) {
				break missingId;
			}

			// tiet_confirm_pin and til_confirm_pin are looked up separately, so the edit field is
			// found by its own id rather than through its enclosing layout.
			id = R.id.tiet_confirm_pin;
			TextInputEditText tietConfirmPin = ViewBindings.findChildViewById(rootView, id);
			if (tietConfirmPin == null) {
				break missingId;
			}

			id = R.id.til_confirm_pin;
			TextInputLayout tilConfirmPin = ViewBindings.findChildViewById(rootView, id);
			if (tilConfirmPin == null) {
				break missingId;
			}

			id = R.id.tv_confirm_pin_title;
			TextView tvConfirmPinTitle = ViewBindings.findChildViewById(rootView, id);
			if (tvConfirmPinTitle == null) {
				break missingId;
			}

			// The cast throws ClassCastException if the root is not a ConstraintLayout.
			return new GexConfirmPinFragmentBinding((ConstraintLayout) rootView, btnContinue,
					tietConfirmPin, tilConfirmPin, tvConfirmPinTitle);
		}
		String missingId = rootView.getResources().getResourceName(id);
		// getResourceName returns the package:type/entry form, and the string-table text is
		// prepended to it.
		throw new NullPointerException(StringTable.get(4232).concat(missingId));
	}
}
