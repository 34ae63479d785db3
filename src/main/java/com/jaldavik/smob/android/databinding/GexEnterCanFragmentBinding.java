/*
 * Binds the enter-CAN screen: a title, a continue button, and a text input layout with its
 * tiet_can edit field, all under a ConstraintLayout root. bind looks up the four ids in a fixed
 * order and passes them to the private constructor only when all are present. inflate builds the
 * view tree and then hands its root to bind.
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

public final class GexEnterCanFragmentBinding implements ViewBinding {

	@NonNull
	private final ConstraintLayout rootView;

	@NonNull
	public final PrimaryButton btnContinue;

	@NonNull
	public final TextInputEditText tietCan;

	@NonNull
	public final TextInputLayout tilEnterCan;

	@NonNull
	public final TextView tvEnterPinTitle;

	/**
	 * Private; bind calls it only after every lookup returned a view.
	 */
	private GexEnterCanFragmentBinding(@NonNull ConstraintLayout rootView,
			@NonNull PrimaryButton btnContinue, @NonNull TextInputEditText tietCan,
			@NonNull TextInputLayout tilEnterCan, @NonNull TextView tvEnterPinTitle) {
		this.rootView = rootView;
		this.btnContinue = btnContinue;
		this.tietCan = tietCan;
		this.tilEnterCan = tilEnterCan;
		this.tvEnterPinTitle = tvEnterPinTitle;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	/**
	 * Inflates with no parent and without attaching, leaving placement to the caller through
	 * getRoot.
	 */
	@NonNull
	public static GexEnterCanFragmentBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static GexEnterCanFragmentBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Detached inflation keeps root as the layout's own root for bind; any parent only
		// supplies layout params.
		View root = inflater.inflate(R.layout.gex_enter_can_fragment, parent, false);
		if (attachToParent) {
			// attachToParent true with a null parent throws here.
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static GexEnterCanFragmentBinding bind(@NonNull View rootView) {
		// Leaves the block with the id of the first missing child view.
		int id;
		missingId: {
			// Each id is assigned before its lookup, so a failed lookup leaves id on that view,
			// e.g. til_enter_can when only the layout is missing.
			id = R.id.btn_continue;
			PrimaryButton btnContinue = ViewBindings.findChildViewById(rootView, id);
			if (btnContinue == null) {
				break missingId;
			}

			id = R.id.tiet_can;
			TextInputEditText tietCan = ViewBindings.findChildViewById(rootView, id);
			if (tietCan == null) {
				break missingId;
			}

			id = R.id.til_enter_can;
			TextInputLayout tilEnterCan = ViewBindings.findChildViewById(rootView, id);
			if (tilEnterCan == null) {
				break missingId;
			}

			id = R.id.tv_enter_pin_title;
			TextView tvEnterPinTitle = ViewBindings.findChildViewById(rootView, id);
			if (tvEnterPinTitle == null) {
				break missingId;
			}

			// Throws ClassCastException if the root is not a ConstraintLayout.
			return new GexEnterCanFragmentBinding((ConstraintLayout) rootView, btnContinue, tietCan,
					tilEnterCan, tvEnterPinTitle);
		}
		String missingId = rootView.getResources().getResourceName(id);
		// The exception text is a string-table prefix followed by the missing id's resource name.
		throw new NullPointerException(StringTable.get(13045).concat(missingId));
	}
}
