/*
 * Base activity for screens with a master pane and an optional detail pane, each paired with its
 * own QuickActionBar. Subclasses can rely on onCreate having set the layout, the pane ids and both
 * bar references first.
 */
package com.jaldavik.mobile.android.banking;

import android.os.Bundle;

import com.jaldavik.mobile.android.base.view.quickactionbar.QuickActionBar;
import com.jaldavik.smob.android.app.StarMoneyFragmentActivity;

import com.jaldavik.smob.android.R;

public abstract class QuickActionBarActivity extends StarMoneyFragmentActivity {
	
	protected QuickActionBar masterBar;
	protected QuickActionBar detailBar;
	
	protected int masterPaneId;
	protected int detailPaneId;
	
	protected boolean hasDetailPane;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.quick_action_bar_activity_layout);
		
		masterPaneId = R.id.master;
		detailPaneId = R.id.detail;

		// True only when the layout resource picked for the current configuration contains a view
		// with the detail id.
		hasDetailPane = findViewById(detailPaneId) != null;

		masterBar = (QuickActionBar) findViewById(R.id.quick_action_bar_master);
		detailBar = (QuickActionBar) findViewById(R.id.quick_action_bar_detail);
	}	
	
}
