package com.jaldavik.mobile.android.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.strings.StringTable;

/**
 * Fragment that shows a blank white page with a single line of text on it.
 */
public class SfpEmptyFragment extends androidx.fragment.app.Fragment {

	/**
	 * The view is built in code without a layout resource. The container is ignored and the view
	 * is not attached here.
	 */
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		final ViewGroup layout = new FrameLayout(getActivity());
		// Opaque white in ARGB: alpha 0xff, then full red, green and blue.
		layout.setBackgroundColor(0xffffffff);
		final TextView tx = new TextView(getActivity());
		tx.setText(StringTable.get(2072));
		layout.addView(tx);
		
		return layout;
	}

}
