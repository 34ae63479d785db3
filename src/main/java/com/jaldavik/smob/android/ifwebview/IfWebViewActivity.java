/*
 * Shows one of two web-view fragments in a fragment container and titles the screen from the
 * EXTRA_INTENT_TITLE extra. The integer extra INTENT_CALL_VIEW_ID picks the fragment type. The
 * title, URL and user extras go to the fragment factory, and the bank variant also gets the bank
 * code. The fragment is kept in a field so onBackPressed can send back presses to the web view's
 * history.
 */
package com.jaldavik.smob.android.ifwebview;

import android.os.Bundle;
import androidx.fragment.app.Fragment;

import com.jaldavik.mobile.android.base.app.BaseFragmentActivity;

import com.jaldavik.smob.android.R;
import unnamed.BankWebViewFragment;
import unnamed.WebViewFragment;

public class IfWebViewActivity extends BaseFragmentActivity {
	
	private String title = null;
	private String url = null;
	private String user = null;
	private String bankCode = null;
	private Fragment fragment=null;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.fragment_container_root);
		title = getIntent().getExtras().getString("EXTRA_INTENT_TITLE");
		url = getIntent().getExtras().getString("EXTRA_INTENT_URL");
		user = getIntent().getExtras().getString("EXTRA_INTENT_USER");
		bankCode = getIntent().getExtras().getString("EXTRA_INTENT_BANKCODE");
		int ifViewId = getIntent().getExtras().getInt("INTENT_CALL_VIEW_ID");
		setTitle(title);
		
		String tag=null;
		// Value 1 selects the plain web view and 2 the bank web view with the bank code; any other
		// value leaves both fragment and tag null.
		if (ifViewId == 1){
			tag= WebViewFragment.TAG;
			fragment= WebViewFragment.newInstance(title,url,user);						
		}else if (ifViewId == 2){
			tag= BankWebViewFragment.TAG;
			fragment = BankWebViewFragment.newInstance(title,url,user,bankCode);	
		}
		getSupportFragmentManager().beginTransaction().replace(R.id.main_fragment_container_id, fragment, tag).commit();
		
		
		getSupportFragmentManager().beginTransaction().replace(R.id.main_fragment_container_id, fragment, WebViewFragment.TAG).commit();
		
	}
	
	@Override
	public void onBackPressed() {
		// With no fragment created, the press is consumed and nothing happens; otherwise the web
		// view steps back through its history first, and only an empty history closes the
		// activity.
		if (fragment!=null) {
		if (WebViewFragment.canGoBack()) {
			WebViewFragment.goBack();
		} else {
			super.onBackPressed();
		}
	}
	}

}
