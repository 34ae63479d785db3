/*
 * Builds a placeholder detail pane with a message, an optional title and a button that hands a
 * stored URL to another activity through an intent. The static factory packs text, URL and title
 * into the fragment's argument bundle, and onCreateView reads them back while inflating the
 * layout. A null URL hides the button, and a null title leaves the layout's own title text in
 * place. Without arguments the bare layout is returned unchanged.
 */
package com.jaldavik.mobile.android.sfpcontent.masterdetail;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.strings.StringTable;

import com.jaldavik.mobile.android.commons.logging.LogUtils;
import com.jaldavik.smob.android.R;

public class EmptyDetailFragment extends Fragment {

	public static final String TAG = LogUtils.getLogTag(EmptyDetailFragment.class);
	/**
	 * Bundle keys under which newInstance stores the values that onCreateView reads back.
	 */
	private static final String ARG_LAYOUT_TEXT = "ARG_LAYOUT_TEXT";
	private static final String ARG_LAYOUT_URL = "ARG_LAYOUT_URL";
	private static final String ARG_LAYOUT_TITLE = "ARG_LAYOUT_TITLE";

	/**
	 * Use this factory method to create a new instance of this fragment using the provided parameters.
	 *
	 * @param emptyViewText
	 *            view text.
	 * @param url
	 *            if the url is set the open external webview button is shown if not hidden.
	 * @return A new instance of fragment EmptyDetailFragment.
	 */
	public static EmptyDetailFragment newInstance(String emptyViewText, String url, String title) {
		EmptyDetailFragment fragment = new EmptyDetailFragment();
		Bundle args = new Bundle();
		args.putString(ARG_LAYOUT_TEXT, emptyViewText);
		args.putString(ARG_LAYOUT_URL, url);
		args.putString(ARG_LAYOUT_TITLE, title);
		// The values travel in the argument bundle rather than in fields, so the framework can
		// restore them when it recreates the fragment, for example after a rotation.
		fragment.setArguments(args);

		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// A fragment created without newInstance has no arguments and falls through to the plain
		// layout at the end.
		if (getArguments() != null ) {
			String layoutText = getArguments().getString(ARG_LAYOUT_TEXT);
			String url = getArguments().getString(ARG_LAYOUT_URL);
			String title = getArguments().getString(ARG_LAYOUT_TITLE);

			View emptyDetailLayout = inflater.inflate(R.layout.fragment_empty_detail, container,
					false);

			View openExternWebViewButton = emptyDetailLayout.findViewById(R.id.ext_webview_btn);
			TextView layoutTextView = emptyDetailLayout.findViewById(R.id.empty_detail_textview);
			TextView articleTitleTextView = emptyDetailLayout.findViewById(R.id.product_link_text);

			// mutate() gives this button its own drawable state, so tinting it does not change
			// other views that share the same background drawable.
			openExternWebViewButton.getBackground().mutate().setColorFilter(getResources().getColor(R.color.button_background_active), PorterDuff.Mode.SRC_ATOP);

			// A null URL removes the button from the layout with GONE, although the click listener
			// below is still attached.
			if (url == null) {
				openExternWebViewButton.setVisibility(View.GONE);
			}

			if (title != null) {
				articleTitleTextView.setText(title);
			}

			// The intent action is looked up in StringTable by number, and the lambda captures the
			// url read when the view was created.
			openExternWebViewButton.setOnClickListener(v -> {
				Intent intent = new Intent(StringTable.get(3305), Uri.parse(url));
				startActivity(intent);
			});
			layoutTextView.setText(layoutText);

			return emptyDetailLayout;
		}
		return inflater.inflate(R.layout.fragment_empty_detail, container, false);
	}

}
