/*
 * Builds a two-item expandable help page every time the activity resumes. The page has an info
 * link and two items: one starts CloudConnectActivity with request 101, and the other opens a
 * registration web page with request 102. onActivityResult stops early for request 10102 when the
 * session result is already handled. It shows a license error when request 101 returns result 177,
 * and passes everything else to the superclass.
 */
package com.jaldavik.smob.android.flatintermediatepage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.jaldavik.mobile.android.base.app.WebViewActivity;
import com.jaldavik.smob.android.app.StarMoneyActivity;
import com.jaldavik.smob.android.cloud.CloudConnectActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.jaldavik.smob.android.R;
import unnamed.FlatIntermediatePageAdapter;
import unnamed.FlatIntermediatePageItem;
import unnamed.Log2;
import unnamed.ResultState;
import unnamed.SessionData;
import unnamed.SessionManager;

public class FlatIntermediatePageActivity extends StarMoneyActivity {

	private static final String LOG_TAG = Log2.getTag(FlatIntermediatePageActivity.class);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onResume() {
		super.onResume();

		setTitle(getString(R.string.flat_version_dialog_title));
		// The whole layout, listeners and item list are rebuilt on each resume, including the
		// return from any activity started here. Every item therefore starts collapsed again.
		setContentView(R.layout.intermediate_page);

		ImageView infoLink = (ImageView) findViewById(R.id.intermediate_page_info_link);
		// The info page goes through request code 0, which has no branch of its own in
		// onActivityResult and so reaches super.
		infoLink.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent loadflatInfoIntent = new Intent(FlatIntermediatePageActivity.this,
						WebViewActivity.class);
				loadflatInfoIntent.putExtra(
						"EXTRA_HOMEICON_AS_BACKBUTTON",
						true);
				loadflatInfoIntent.putExtra(
						"EXTRA_INTENT_TITLE",
						getString(R.string.flat_info_title));
				loadflatInfoIntent.putExtra(
						"EXTRA_INTENT_URL",
						getString(R.string.flat_info_url));
				startActivityForResult(loadflatInfoIntent, 0);
			}
		});

		final List<FlatIntermediatePageItem> items = new ArrayList<FlatIntermediatePageItem>();
		// Both items use the same arrow drawable.
		int res = R.drawable.ic_expandable_arrow;


		items.add(new FlatIntermediatePageItem(getString(R.string.id_input_title), getString(R.string.id_input_summary), res,
				getString(R.string.id_input_text_subtitle), getString(R.string.id_input_button_text), Arrays
						.asList(getResources().getStringArray(R.array.id_input_text)),
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent cloudConnectIntent = new Intent(getApplicationContext(),
								CloudConnectActivity.class);
						// Request 101 is the code onActivityResult checks together with result 177
						// to show the missing-cloud license error.
						startActivityForResult(cloudConnectIntent, 101);
					}
				}));

		items.add(new FlatIntermediatePageItem(getString(R.string.id_registration_title), getString(R.string.id_registration_summary),
				res, getString(R.string.id_registration_text_subtitle),
				getString(R.string.id_registration_button_text), Arrays.asList(getResources().getStringArray(
						R.array.id_registration_text)),
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent loadflatRegisterIntent = new Intent(getApplicationContext(),
								WebViewActivity.class);
						loadflatRegisterIntent.putExtra(
								"EXTRA_HOMEICON_AS_BACKBUTTON",
								true);
						loadflatRegisterIntent.putExtra(
								"EXTRA_INTENT_URL",
								getString(R.string.smid_register_url));
						loadflatRegisterIntent.putExtra(
								"EXTRA_INTENT_TITLE",
								getString(R.string.smid_register_title));
						// Request 102 has no dedicated branch, so its result only reaches
						// super.onActivityResult.
						startActivityForResult(loadflatRegisterIntent, 102);
					}
				}));

		FlatIntermediatePageAdapter adapter = new FlatIntermediatePageAdapter(this, items);
		// The layout must declare the custom list view for this cast to work; that view handles
		// expanding and collapsing the items on click.
		FlatIntermediatePageExpandingListView view = (FlatIntermediatePageExpandingListView) findViewById(R.id.intermediate_page_expanding_list_view);

		view.setAdapter(adapter);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// When the session's result state is already handled, this returns without calling
		// super.onActivityResult.
		if (requestCode == 10102) {
			SessionData dataHolder = SessionManager.getInstance().data;
			if (dataHolder.resultState.isHandled()) {
				return;
			}
		} else if (requestCode == 101 && resultCode == 177) {
			// errorHandler is inherited from StarMoneyActivity.
			errorHandler.show(getString(R.string.license_error_no_cloud));
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
