package com.jaldavik.smob.android;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldavik.mobile.android.base.app.BaseFragmentActivity;
import com.jaldavik.mobile.android.base.app.ServerType;
import com.jaldavik.mobile.android.base.tracking.TrackingScreen;
import com.jaldavik.mobile.android.base.tracking.TrackingUtils;
import com.jaldavik.mobile.android.commons.logging.LogUtils;
import com.jaldavik.mobile.android.sfpcontent.ContactSupportActivity;
import com.jaldavik.smob.android.data.BankingApplication;

import app.strings.StringTable;

import sf.BrandingPreference;
import sf.CustomBranding;
import sf.PreferenceRegistry;
import com.jaldavik.smob.android.R;
import sf.ResourceLookup;

/**
 * Zeigt die Impressum-Infos.
 */

public class Info extends BaseFragmentActivity {

	private static final String TAG = LogUtils.getLogTag(Info.class);
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setTitle(getString(R.string.impressum));
		// The layout must be inflated before populateViews, because every findViewById lookup
		// there resolves against it.
		setContentView(R.layout.info);
		
		populateViews();
	}
	
	/**
	 * Befuellt die Views mit Daten. (Hauptsaechlich Versionsinfos, Logo, Impressum)
	 */
	private void populateViews() {
		// Fallback values: if the package lookup fails, the version name stays this string-table
		// text and the build number stays 0.
		String sVersion = StringTable.get(13500);
		int iVersion = 0;
		try {
			// Both values come from the app's own package info, with flags 0.
			sVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
			iVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
		} catch(PackageManager.NameNotFoundException e) {
			// Standardwerte bleiben erhalten
		}

		// Copyright befuellen...
		TextView disclaimer1 = findViewById(R.id.DialogInfoCopyright);
		// Html.fromHtml turns the markup of the string resource into spans, and LinkMovementMethod
		// makes the anchor spans clickable.
		disclaimer1.setText(Html.fromHtml(getString(R.string.dialog_info_copyright_part_one), Html.FROM_HTML_MODE_COMPACT));
		disclaimer1.setMovementMethod(LinkMovementMethod.getInstance());
		
		TextView disclaimer2 = findViewById(R.id.DialogInfoCopyrightPartTwo);
		disclaimer2.setText(Html.fromHtml(getString(R.string.dialog_info_copyright_part_two), Html.FROM_HTML_MODE_COMPACT));
		disclaimer2.setMovementMethod(LinkMovementMethod.getInstance());
		
		// The button opens the contact-support screen on top of this activity.
		findViewById(R.id.btn_copyright).setOnClickListener(view -> {
			Intent intent = new Intent(Info.this, ContactSupportActivity.class);
			startActivity(intent);
		});

		// Logo und Impressum des Herstellers befuellen...
		CustomBranding brandingService = BankingApplication.getInstance().getCustomBranding();
		// The logo view is made visible only when the branding defines a logo; otherwise it keeps
		// the visibility set in the layout.
		if(brandingService.hasCustomLogo()) {
			findViewById(R.id.DialogInfoCustomLogo).setVisibility(View.VISIBLE);
			((ImageView)findViewById(R.id.DialogInfoCustomLogo)).setImageResource(ResourceLookup.getDrawableId(brandingService.getCustomLogo()));
		}
		
		if(brandingService.hasCustomCopyright()) {
			findViewById(R.id.DialogInfoCustomCopyright).setVisibility(View.VISIBLE);
			((TextView)findViewById(R.id.DialogInfoCustomCopyright)).setText(ResourceLookup.getText(brandingService.getCustomCopyright()));
			// Linkify runs after setText because it scans the text already in the view and adds
			// spans for web URLs.
			Linkify.addLinks((TextView) findViewById(R.id.DialogInfoCustomCopyright), Linkify.WEB_URLS);
		}

		// Versionsinfo befuellen...
		ServerType st = ServerType.getType(getString(R.string.server_type));
		StringBuilder sb = new StringBuilder();
		// Example: with version name "5.1" and version code 51, this gives "<version label> 5.1
		// (<build label>: 51)". For a non-Prod server type, a newline and the type's name follow.
		sb.append(getString(R.string.dialog_info_version)).append(" ").append(sVersion).append(" (");
		sb.append(getString(R.string.build)).append(": ").append(iVersion).append(")");
		if (st != ServerType.Prod) {
			sb.append("\n").append(st.toString());
		}
		((TextView)findViewById(R.id.DialogInfoVersion)).setText(sb.toString());	
		
		// BLZ Branding befuellen bzw. Branding-Anzeige im Falle keines Brandings verstecken.
		String brandingBLZ = ((BrandingPreference) PreferenceRegistry.getInstance()
				.get(PreferenceRegistry.Key.BRANDING)).getBranding().blz;		
		TextView blzBrandingTextView = findViewById(R.id.DialogInfoBranding);
		// A null or empty bank code hides the line with GONE, so it takes no space in the layout.
		if (brandingBLZ != null && brandingBLZ.length() > 0) {
			blzBrandingTextView.setText(getString(R.string.branding_blz) + ": " + brandingBLZ);
			blzBrandingTextView.setVisibility(View.VISIBLE);
		} else {
			blzBrandingTextView.setVisibility(View.GONE);
		}					
	}
	

	
	@Override
	public void onResume() {
		super.onResume();
		
		// The views are filled again on every resume, so the shown values follow the current
		// branding and preferences.
		populateViews();
		TrackingUtils.track(TrackingScreen.IMPRESSUM);
	}	
	
}
