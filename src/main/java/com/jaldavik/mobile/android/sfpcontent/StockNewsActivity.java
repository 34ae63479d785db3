/*
 * Shows stock market pages in an embedded WebView whose four page URLs are read from the key-value
 * store, then opens the market page. Button, search and initial loads go through
 * WebViewUtils.loadUrl and use a string resource when the stored URL is null or empty. Links
 * tapped in a page go through WebViewUtils.loadUrl with the link's own URL, and
 * ExtendedWebViewClient shows a progress bar while pages load.
 */
package com.jaldavik.mobile.android.sfpcontent;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import app.strings.StringTable;

import com.jaldavik.mobile.android.base.app.BaseFragmentActivity;
import com.jaldavik.mobile.android.base.data.DefaultKeyValueDbAdapter;
import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.mobile.android.base.tracking.TrackingScreen;
import com.jaldavik.mobile.android.base.tracking.TrackingUtils;
import com.jaldavik.mobile.android.base.view.quickactionbar.QuickActionBar;
import com.jaldavik.mobile.android.base.view.quickactionbar.QuickActionBarItem;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.webviews.WebViewUtils;

public class StockNewsActivity extends BaseFragmentActivity
{
	private WebView view;
	private String stockMarketUrl;
	private String stockSearchUrl;
	private String stockNewsUrl;
	private String stockCurrencyUrl;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// One StringTable value is the default for all four keys, so a key missing from the store
		// gets that value. Only a null or empty result leads to the resource fallbacks below.
		String defaultValue = StringTable.get(16614);
		super.onCreate(savedInstanceState);
		setContentViewWithoutAutoBorders(R.layout.stock_news);
		getSupportActionBar().setTitle(R.string.title_stock_news);
		
		// The empty catch leaves any URL not yet read as null. If the first read throws, all four
		// stay null and every load uses its resource URL.
		try
		{
			stockMarketUrl = DefaultKeyValueDbAdapter.getInstance().loadStringValue("stockMarketUrl", defaultValue);
			stockSearchUrl = DefaultKeyValueDbAdapter.getInstance().loadStringValue("stockSearchUrl", defaultValue);
			stockNewsUrl = DefaultKeyValueDbAdapter.getInstance().loadStringValue("stockNewsUrl", defaultValue);
			stockCurrencyUrl = DefaultKeyValueDbAdapter.getInstance().loadStringValue("stockCurrencyUrl", defaultValue);
		}
		catch (SFSQLiteException e)
		{
		}
		
		view = (WebView) findViewById(R.id.stock_news_webview);
		// The client is set before the first loadUrl, so the progress bar already follows the
		// initial page.
		view.setWebViewClient(new ExtendedWebViewClient((ProgressBar)findViewById(R.id.stock_news_progressbar)));
		view.getSettings().setSupportZoom(true);
		view.getSettings().setBuiltInZoomControls(true);
		view.getSettings().setDisplayZoomControls(false);
		view.getSettings().setJavaScriptEnabled(true);
		
		setUpQuickActionBar();
		
		WebViewUtils.loadUrl(view, (stockMarketUrl == null || stockMarketUrl.isEmpty()) ? getString(R.string.stock_news_market_url) : stockMarketUrl, this);
	}
	
	private void setUpQuickActionBar()
	{
		QuickActionBar quickActionBar = (QuickActionBar) findViewById(R.id.quick_action_bar_stock_news);
		// Children 0 to 3 of the bar hold back, market, news and currency, and each item is looked
		// up inside its child. Moving a child in the layout means changing these indexes, or
		// findViewById returns null and setting its listener fails.
		QuickActionBarItem buttonBo = (QuickActionBarItem)quickActionBar.getSubChildAt(1).findViewById(R.id.imageview_stock_news_market);
		QuickActionBarItem buttonNews = (QuickActionBarItem)quickActionBar.getSubChildAt(2).findViewById(R.id.imageview_stock_news_news);
		QuickActionBarItem buttonChart = (QuickActionBarItem)quickActionBar.getSubChildAt(3).findViewById(R.id.imageview_stock_news_currency);
		QuickActionBarItem buttonBack = (QuickActionBarItem)quickActionBar.getSubChildAt(0).findViewById(R.id.imageview_stock_news_back);
		
		// With no history, back does nothing and the activity stays open.
		buttonBack.setOnClickListener(v -> {if (view.canGoBack()) view.goBack();});
		// These handlers fall back when the stored value is null or empty.
		buttonBo.setOnClickListener(v -> {WebViewUtils.loadUrl(view, (stockMarketUrl == null || stockMarketUrl.isEmpty()) ? getString(R.string.stock_news_market_url) : stockMarketUrl, StockNewsActivity.this);});
		buttonNews.setOnClickListener(v -> {WebViewUtils.loadUrl(view, (stockNewsUrl == null || stockNewsUrl.isEmpty()) ? getString(R.string.stock_news_news_url) : stockNewsUrl, StockNewsActivity.this);});
		buttonChart.setOnClickListener(v -> {WebViewUtils.loadUrl(view, (stockCurrencyUrl == null || stockCurrencyUrl.isEmpty()) ? getString(R.string.stock_news_currency_url) : stockCurrencyUrl, StockNewsActivity.this);});
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.stock_news, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Reload repeats the current page, which can be a followed link rather than one of the
		// four URLs.
		if (item.getItemId() == R.id.menu_stock_news_refresh)
		{
			view.reload();
			return true;
		}
		else if (item.getItemId() == R.id.menu_stock_news_search)
		{
			// The search URL is only reachable from this menu item.
			WebViewUtils.loadUrl(view, (stockSearchUrl == null || stockSearchUrl.isEmpty()) ? getString(R.string.stock_news_search_url) : stockSearchUrl, StockNewsActivity.this);
			return true;
		}
		else
		{
			return super.onOptionsItemSelected(item);
		}
	}
	
	private class ExtendedWebViewClient extends WebViewClient
	{
		ProgressBar bar;
		
		private ExtendedWebViewClient(ProgressBar bar)
		{
			this.bar = bar;
		}
		
		@Override
		public void onPageFinished(WebView view, String url)
		{
			// INVISIBLE keeps the bar's layout space, so the page does not shift when loading
			// ends.
			bar.setVisibility(View.INVISIBLE);
			super.onPageFinished(view, url);
		}
		
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon)
		{
			bar.setVisibility(View.VISIBLE);
			super.onPageStarted(view, url, favicon);
		}
		
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url)
		{
			WebViewUtils.loadUrl(view, url, StockNewsActivity.this);
			// Returning true tells the WebView not to load url itself, since the WebViewUtils call
			// has already loaded it.
			return true;
		}
	}
	
	@Override
	protected void onStart()
	{
		super.onStart();
		// Runs on each start, so returning to the activity is tracked again, not only its
		// creation.
		TrackingUtils.track(TrackingScreen.SFP_BOERSENINFO);
	}
}
