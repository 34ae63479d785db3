/*
 * A fragment that only inflates one layout resource. It reads the layout id from its argument
 * bundle in onCreate, falling back to empty_fragment when the key is absent, and inflates it in
 * onCreateView. It is meant to be created through newInstance, which sets those arguments.
 */
package com.jaldavik.smob.android.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public class StaticContentFragment extends Fragment {
	private static final String ARG_LAYOUT = "ARG_LAYOUT";
	private int layout;

	public static StaticContentFragment newInstance(int layout) {
		Bundle args = new Bundle();
		args.putInt(StringTable.get(1339), layout);
		
		StaticContentFragment fragment = new StaticContentFragment();
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * onCreate overwrites this value from the arguments, so a value set before onCreate runs is
	 * replaced.
	 */
	public void setLayout(int layout) {
		this.layout = layout;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		
		// getArguments() must not be null here, so the fragment needs arguments set before
		// onCreate.
		layout = args.getInt(ARG_LAYOUT, R.layout.empty_fragment);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(layout, container, false);
	}
}
