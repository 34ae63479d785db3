/*
 * Binds the change-PIN screen: a title, a text input layout with its edit field, and a continue
 * button, all under a ConstraintLayout root. Callers either inflate the layout or hand an already
 * inflated view to bind. Either way, bind looks up four ids in order and builds the instance only
 * when all of them exist.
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

public final class GexChangePinFragmentBinding implements ViewBinding {

	@NonNull
	private final ConstraintLayout rootView;

	@NonNull
	public final PrimaryButton btnContinue;

	@NonNull
	public final TextInputEditText tietPassportPin;

	@NonNull
	public final TextInputLayout tilChangePin;

	@NonNull
	public final TextView tvChangePinTitle;

	/**
	 * Only reachable through bind, so every field is non-null once an instance exists.
	 */
	private GexChangePinFragmentBinding(@NonNull ConstraintLayout rootView,
			@NonNull PrimaryButton btnContinue, @NonNull TextInputEditText tietPassportPin,
			@NonNull TextInputLayout tilChangePin, @NonNull TextView tvChangePinTitle) {
		this.rootView = rootView;
		this.btnContinue = btnContinue;
		this.tietPassportPin = tietPassportPin;
		this.tilChangePin = tilChangePin;
		this.tvChangePinTitle = tvChangePinTitle;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static GexChangePinFragmentBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static GexChangePinFragmentBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Inflates detached even when a parent is given; the parent only shapes layout params, and
		// attaching happens explicitly so bind receives the layout's root.
		View root = inflater.inflate(R.layout.gex_change_pin_fragment, parent, false);
		// A true flag with a null parent throws here, so attaching needs a parent.
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static GexChangePinFragmentBinding bind(@NonNull View rootView) {
		// Leaves the block with the id of the first missing child view.
		int id;
		missingId: {
			// id is updated before each lookup; when a lookup returns null the break leaves id
			// naming that view, e.g. a missing til_change_pin stops at its check after the first
			// two lookups succeeded.
			id = R.id.btn_continue;
			PrimaryButton btnContinue = ViewBindings.findChildViewById(rootView, id);
			if (btnContinue == null) {
				break missingId;
			}

			id = R.id.tiet_passport_pin;
			TextInputEditText tietPassportPin = ViewBindings.findChildViewById(rootView, id);
			if (tietPassportPin == null) {
				break missingId;
			}

			id = R.id.til_change_pin;
			TextInputLayout tilChangePin = ViewBindings.findChildViewById(rootView, id);
			if (tilChangePin == null) {
				break missingId;
			}

			id = R.id.tv_change_pin_title;
			TextView tvChangePinTitle = ViewBindings.findChildViewById(rootView, id);
			if (tvChangePinTitle == null) {
				break missingId;
			}

			// Throws ClassCastException if the root is some other view type.
			return new GexChangePinFragmentBinding((ConstraintLayout) rootView, btnContinue,
					tietPassportPin, tilChangePin, tvChangePinTitle);
		}
		String missingId = rootView.getResources().getResourceName(id);
		// The exception message is a string-table prefix followed by the full resource name of the
		// missing id.
		throw new NullPointerException(StringTable.get(10831).concat(missingId));
	}
}
