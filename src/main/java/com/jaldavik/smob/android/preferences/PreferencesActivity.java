/*
 * Shows one settings page as a list, taking the page from the launching intent's extra and falling
 * back to the root page. Titles and entries come from a view model that receives this activity as
 * both refresh listener and resource provider. The adapter is refilled on resume (except for the
 * backup page), after a result with request code 1, and whenever refreshPreferencePage is called.
 * Failed resource lookups return an empty string or null instead of throwing.
 */
package com.jaldavik.smob.android.preferences;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldavik.mobile.android.base.app.BaseDialogFragment;
import com.jaldavik.mobile.android.base.app.BaseFragmentActivity;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.kontodetails.SettingsAdapter;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

import app.strings.StringTable;

public class PreferencesActivity extends BaseFragmentActivity implements PreferencesPageViewModel.OnRefreshListener, ResourceProvider {

	public static final String PAGE_EXTRA = "pref_page";

	private PreferencesPage page;
	private SettingsAdapter adapter;

	/**
	 * Resolved on the first getValue call, after which every getValue in this class returns the
	 * same view model.
	 */
	private final Lazy<PreferencesPageViewModel> preferencesPageManager = KoinJavaComponent.inject(PreferencesPageViewModel.class);

	public static void startNewInstance(PreferencesPage page, Context origin) {
		Intent intent = new Intent(origin, PreferencesActivity.class);
		// Passes the enum name, which onCreate turns back into a constant with
		// PreferencesPage.valueOf.
		intent.putExtra(PAGE_EXTRA, page.name());
		origin.startActivity(intent);
	}

	public static void start(PreferencesPage page, Activity activity) {
		Intent intent = new Intent(activity, PreferencesActivity.class);
		intent.putExtra(StringTable.get(12148), page.name());
		activity.startActivity(intent);
	}

	/**
	 * A page set here is replaced by the intent extra in onCreate when that extra is present;
	 * after onCreate it changes which entries a refresh loads, but not the title.
	 */
	public void setPage(PreferencesPage page) {
		this.page = page;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// For request code 1 the result code and data are ignored and the entries are simply
		// reloaded; any other request code goes to the base class.
		if (requestCode == 1) {
			refreshPreferencePage();
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Registers this activity with the view model before the view model is asked for the title
		// and entries below.
		preferencesPageManager.getValue().setCurrentActivity(this, this);

		if (getIntent().hasExtra(PAGE_EXTRA)) {
			// valueOf throws IllegalArgumentException for a name that matches no constant.
			page = PreferencesPage.valueOf(
					getIntent().getStringExtra(PAGE_EXTRA));
		}

		if (page == null) {
			page = PreferencesPage.ROOT;
		}

		setContentView(R.layout.preferences_page_activity);
		setTitle(preferencesPageManager.getValue().getTitle(page));

		RecyclerView recyclerView = findViewById(R.id.preferences_page_recycler_view);
		preferencesPageManager.getValue().setUpTanServiceSettings();
		adapter = new SettingsAdapter();
		adapter.setEntries(preferencesPageManager.getValue().entriesForPage(page));
		recyclerView.setAdapter(adapter);
	}

	@Override
	public void refreshPreferencePage() {
		BaseDialogFragment.removeExisting(getSupportFragmentManager(), 0);
		// adapter stays null until onCreate has built the list, so a refresh before that only
		// removes the dialog.
		if (adapter != null) {
			adapter.setEntries(preferencesPageManager.getValue().entriesForPage(page));
		}
	}

	@Override
	public String getStringResource(int resId) {
		try {
			return getString(resId);
		} catch(Resources.NotFoundException e) {
			// A missing string resource yields an empty string rather than an exception.
			return "";
		}
	}

	@Override
	public String getStringResource(int resId, Object... formatArgs) {
		try {
			return getString(resId, formatArgs);
		} catch(Resources.NotFoundException e) {
			return "";
		}
	}

	@Override
	public Drawable getDrawableResource(int resId) {
		try {
			return ContextCompat.getDrawable(this, resId);
		} catch(Resources.NotFoundException e) {
			// A missing drawable yields null, so callers must handle a null result.
			return null;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		// The backup page is not refreshed on resume
		if (page != PreferencesPage.BACKUP) {
			refreshPreferencePage();
		}
	}

	@Override
	public BaseFragmentActivity getActivity() {
		return this;
	}
}
