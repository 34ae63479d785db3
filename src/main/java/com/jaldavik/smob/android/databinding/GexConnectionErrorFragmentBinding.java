/*
 * Binds the connection-error screen, whose root is an NbfSwipeRefreshLayout holding a continue
 * button, a Lottie image, and title and text views. bind finds the children by id in order. The
 * refresh layout is not looked up but taken from the root itself, so connectionErrorRefresh and
 * getRoot return the same object. A missing child stops bind with a NullPointerException naming
 * that id.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.jaldavik.mobile.android.nbfcomponents.NbfSwipeRefreshLayout;
import com.jaldavik.mobile.android.nbfcomponents.buttons.PrimaryButton;
import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class GexConnectionErrorFragmentBinding implements ViewBinding {

	@NonNull
	private final NbfSwipeRefreshLayout rootView;

	@NonNull
	public final PrimaryButton btnConnectionErrorContinue;

	@NonNull
	public final LottieAnimationView connectionErrorImage;

	public final NbfSwipeRefreshLayout connectionErrorRefresh;

	@NonNull
	public final TextView connectionErrorText;

	@NonNull
	public final TextView connectionErrorTitle;

	private GexConnectionErrorFragmentBinding(@NonNull NbfSwipeRefreshLayout rootView,
			@NonNull PrimaryButton btnConnectionErrorContinue,
			@NonNull LottieAnimationView connectionErrorImage,
			NbfSwipeRefreshLayout connectionErrorRefresh,
			@NonNull TextView connectionErrorText, @NonNull TextView connectionErrorTitle) {
		this.rootView = rootView;
		this.btnConnectionErrorContinue = btnConnectionErrorContinue;
		this.connectionErrorImage = connectionErrorImage;
		this.connectionErrorRefresh = connectionErrorRefresh;
		this.connectionErrorText = connectionErrorText;
		this.connectionErrorTitle = connectionErrorTitle;
	}

	/**
	 * Returns the refresh layout; callers that attach this root attach the whole screen.
	 */
	@Override
	@NonNull
	public NbfSwipeRefreshLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static GexConnectionErrorFragmentBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static GexConnectionErrorFragmentBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Inflates detached so the returned view is the layout's root, which bind expects to be
		// the refresh layout; the parent only provides layout params.
		View root = inflater.inflate(R.layout.gex_connection_error_fragment, parent, false);
		if (attachToParent) {
			// Needs a non-null parent when attachToParent is true.
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static GexConnectionErrorFragmentBinding bind(@NonNull View rootView) {
		// Leaves the block with the id of the first missing child view.
		int id;
		missingId: {
			id = R.id.btn_connection_error_continue;
			PrimaryButton btnConnectionErrorContinue = ViewBindings.findChildViewById(rootView, id);
			if (btnConnectionErrorContinue == null) {
				break missingId;
			}

			id = R.id.connection_error_image;
			LottieAnimationView connectionErrorImage = ViewBindings.findChildViewById(rootView, id);
			if (connectionErrorImage == null) {
				break missingId;
			}

			// The root view itself is the refresh layout.
			NbfSwipeRefreshLayout connectionErrorRefresh = (NbfSwipeRefreshLayout) rootView;

			// The cast above runs after the first two lookups, so a root of another type throws
			// ClassCastException only once the button and image were found; the ids from here on
			// are checked after it.
			id = R.id.connection_error_text;
			TextView connectionErrorText = ViewBindings.findChildViewById(rootView, id);
			if (connectionErrorText == null) {
				break missingId;
			}

			id = R.id.connection_error_title;
			TextView connectionErrorTitle = ViewBindings.findChildViewById(rootView, id);
			if (connectionErrorTitle == null) {
				break missingId;
			}

			// Casts rootView a second time to the same type as connectionErrorRefresh, so these
			// two constructor arguments are one object.
			return new GexConnectionErrorFragmentBinding((NbfSwipeRefreshLayout) rootView, btnConnectionErrorContinue,
					connectionErrorImage, connectionErrorRefresh, connectionErrorText, connectionErrorTitle);
		}
		String missingId = rootView.getResources().getResourceName(id);
		// The message is a string-table prefix followed by the missing view's full resource name.
		throw new NullPointerException(StringTable.get(1318).concat(missingId));
	}
}
