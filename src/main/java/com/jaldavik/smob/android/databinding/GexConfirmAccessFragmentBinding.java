/*
 * Binds the confirm-access screen: a ConstraintLayout root holding a continue button, an
 * illustration and a title. bind checks the three ids in turn and builds the instance, while
 * inflate creates the tree first and then calls bind.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.nbfcomponents.buttons.PrimaryButton;
import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class GexConfirmAccessFragmentBinding implements ViewBinding {

	@NonNull
	private final ConstraintLayout rootView;

	@NonNull
	public final PrimaryButton btnContinue;

	@NonNull
	public final ImageView illustration;

	@NonNull
	public final TextView tvTitle;

	/**
	 * Called only from bind after all three lookups succeeded.
	 */
	private GexConfirmAccessFragmentBinding(@NonNull ConstraintLayout rootView,
			@NonNull PrimaryButton btnContinue, @NonNull ImageView illustration,
			@NonNull TextView tvTitle) {
		this.rootView = rootView;
		this.btnContinue = btnContinue;
		this.illustration = illustration;
		this.tvTitle = tvTitle;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static GexConfirmAccessFragmentBinding inflate(@NonNull LayoutInflater inflater) {
		// Delegates with a null parent and no attaching, so the result stands alone until a caller
		// adds getRoot to a container.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static GexConfirmAccessFragmentBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// The parent, if any, only supplies layout params here; attaching is left to the next
		// step.
		View root = inflater.inflate(R.layout.gex_confirm_access_fragment, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static GexConfirmAccessFragmentBinding bind(@NonNull View rootView) {
		// Leaves the block with the id of the first missing child view.
		int id;
		missingId: {
			// Each id is set before its lookup, so a null result leaves id on the absent view,
			// e.g. illustration when only that one is missing.
			id = R.id.btn_continue;
			PrimaryButton btnContinue = ViewBindings.findChildViewById(rootView, id);
			if (btnContinue == null) {
				break missingId;
			}

			id = R.id.illustration;
			ImageView illustration = ViewBindings.findChildViewById(rootView, id);
			if (illustration == null) {
				break missingId;
			}

			id = R.id.tv_title;
			TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
			if (tvTitle == null) {
				break missingId;
			}

			return new GexConfirmAccessFragmentBinding((ConstraintLayout) rootView, btnContinue,
					illustration, tvTitle);
		}
		String missingId = rootView.getResources().getResourceName(id);
		// The message is a string-table prefix joined with the missing view's full resource name.
		throw new NullPointerException(StringTable.get(8348).concat(missingId));
	}
}
