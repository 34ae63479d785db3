/*
 * Shows content sections as a scrolling list, with a header row for each section followed by its
 * visible teaser rows, and opens the matching page, web view or external link when a teaser is
 * tapped. On resume, when the content key from AppConfig differs from the one last used, a
 * ContentLoader thread fetches a ContentResponse away from the UI thread. Back on the UI thread,
 * the subclass's loadSections picks the sections, buildEntries flattens them into rows and a
 * ContentAdapter renders them. The entries field and the adapter are both built from the same
 * sections by buildEntries, so a list position points to the same row in each. Saved state keeps
 * only the sections, and the rows and adapter are rebuilt from them.
 */
package com.jaldavik.mobile.android.sfpcontent;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jaldavik.mobile.android.base.app.BaseListActivity;
import com.jaldavik.mobile.android.base.app.SFApplication;
import com.jaldavik.mobile.android.base.app.WebViewActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppConfig;
import unnamed.AppContext;
import unnamed.ContentItem;
import unnamed.ContentResponse;
import unnamed.ContentSection;
import unnamed.DeviceUtil;
import unnamed.ImageLoader;
import unnamed.ListEntry;
import unnamed.Log2;
import com.jaldavik.smob.android.R;
import unnamed.SectionEntry;
import unnamed.SectionLoader;
import unnamed.TeaserEntry;

/**
 * Subclasses supply loadSections, which chooses the sections of a response to show, and may extend
 * addDetailExtras to pass more data to the detail screen.
 */
public abstract class ContentPageList extends BaseListActivity {

	private static final String TAG = Log2.getTag(ContentPageList.class);

	/**
	 * Created in onCreate and shut down in onPause when the activity is finishing; it fetches the
	 * teaser images for the rows.
	 */
	private ImageLoader imageLoader;

	private ArrayList<ContentSection> sections;

	/**
	 * Rows flattened from sections in the same order as the adapter's rows; onListItemClick uses
	 * them to resolve a tapped position.
	 */
	private List<ListEntry> entries;

	/**
	 * Content key in effect at the last load; while it is null, the first onResume always loads.
	 */
	private String cacheKey;

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if(imageLoader == null) {
			imageLoader = new ImageLoader(getApplicationContext(), R.id.sfp_content_content_page_image_progressbar);
        }

		setContentView(R.layout.content_page_list);
	}

	/**
	 * Fetches content on a background thread, then applies it on the UI thread, where the
	 * sections, the entries and the list adapter are set. A null response leaves the current list
	 * unchanged.
	 */
	final class ContentLoader extends Thread {

		@Override
		public final void run() {
			final ContentResponse response = new SectionLoader(getApplicationContext()).load();

			if(response != null) {
				runOnUiThread(new Runnable() {
					@Override
					public final void run() {
						sections = loadSections(response);
						entries = buildEntries(sections);
						setListAdapter(new ContentAdapter(ContentPageList.this, sections));
					}
				});
			}
		}
	}

	/**
	 * Renders section headers and teasers from one row layout, showing one of its two sublayouts
	 * per row.
	 */
	final class ContentAdapter extends BaseAdapter {

		private List<ListEntry> entries;
		private LayoutInflater inflater;
		private Activity activity;

		public ContentAdapter(Activity activity, List<ContentSection> list) {
			inflater = LayoutInflater.from(activity);
			this.activity = activity;
			entries = buildEntries(list);
		}

		@Override
		public final int getCount() {
			return entries == null ? 0 : entries.size();
		}

		@Override
		public final Object getItem(int position) {
			// Returns the position itself rather than a row object; rows are looked up by position
			// in the entries list.
			return position;
		}

		@Override
		public final long getItemId(int position) {
			return position;
		}

		@Override
		public final View getView(int position, View convertView, ViewGroup parent) {
			final ViewHolder holder;
			final ListEntry current = entries.get(position);

			// New views are inflated once and keep their child views in a ViewHolder tag, so
			// recycled rows skip the findViewById lookups.
			if(convertView == null) {
				convertView = inflater.inflate(R.layout.content_page_list_entry, null);

				holder = new ViewHolder();
				holder.titleView = (TextView) convertView.findViewById(R.id.sfp_content_content_page_teaser_title);
				holder.textView = (TextView) convertView.findViewById(R.id.sfp_content_content_page_teaser_text);
				holder.imageView = (ImageView) convertView.findViewById(R.id.sfp_content_content_page_imageview_image);
				holder.sectionView = (TextView) convertView.findViewById(R.id.sfp_content_content_page_section_title);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			if(current instanceof TeaserEntry) {
				final ImageLoader.ImageRequest imageRequest;

				// Both sublayouts are set on every call because a recycled view may last have
				// shown the other kind of row.
				convertView.findViewById(R.id.sfp_content_content_page_layout_teaser).setVisibility(View.VISIBLE);
				convertView.findViewById(R.id.sfp_content_content_page_layout_section).setVisibility(View.GONE);
				holder.titleView.setText(((TeaserEntry) current).title);
				holder.textView.setText(((TeaserEntry) current).text);

				if(((TeaserEntry) current).hasImage) {
					imageRequest = imageLoader.new ImageRequest();
					imageRequest.baseUrl = AppContext.getInstance().getSettings().getBaseUrl();
					imageRequest.variant = "";
					imageRequest.pageId = ((TeaserEntry) current).pageId;
					imageRequest.density = getDensityTag(activity);
					imageRequest.imageType = "TEASER";

					// The request is tagged onto the image view, and the view reaches the loader
					// only through a weak reference, so a pending load does not by itself keep the
					// row view reachable.
					holder.imageView.setTag(imageRequest);
					imageLoader.load(imageRequest, new WeakReference<View>(
						holder.imageView), (ProgressBar) convertView.findViewById(R.id.sfp_content_content_page_image_progressbar));
				} else {
					holder.imageView.setVisibility(View.GONE);
					convertView.findViewById(R.id.sfp_content_content_page_image_progressbar).setVisibility(View.GONE);
				}
			} else {
				convertView.findViewById(R.id.sfp_content_content_page_layout_teaser).setVisibility(View.GONE);
				convertView.findViewById(R.id.sfp_content_content_page_layout_section).setVisibility(View.VISIBLE);
				holder.sectionView.setText(((SectionEntry) current).title);
			}

			return convertView;
		}

		final class ViewHolder {

			ImageView imageView;
			TextView textView;
			TextView titleView;
			TextView sectionView;
		}
	}

	/**
	 * Emits a SectionEntry header for a section only when the section is visible, has a non-empty
	 * item list and reports valid content items. The header is followed by a TeaserEntry for each
	 * visible item, and other sections add nothing. For example, a qualifying section with three
	 * items, one of them hidden, yields one header and two teasers. A null list gives an empty
	 * result.
	 */
	private static List<ListEntry> buildEntries(List<ContentSection> sections) {
		final List<ListEntry> entries = new ArrayList<ListEntry>();

		if(sections != null) {
			for(ContentSection section : sections) {
				boolean sectionHasValidContentItems = false;

				if(section.visible && section.items != null && section.items.size() > 0) {
					sectionHasValidContentItems = section.hasValidContentItems();

					if(sectionHasValidContentItems) {
						final SectionEntry sEntry = new SectionEntry();
						sEntry.title = section.title;
						entries.add(sEntry);

						if(section.items != null) {
							for(ContentItem item : section.items) {
								final TeaserEntry tEntry = new TeaserEntry();
								tEntry.hasImage = item.hasImage;
								tEntry.text = item.text;
								tEntry.title = item.title;
								tEntry.pageId = item.pageId;
								tEntry.sectionId = section.id;
								tEntry.showNavigation = item.showNavigation;
								tEntry.url = item.url;
								tEntry.linkTitle = item.linkTitle;
								tEntry.type = item.type;
								tEntry.openInApp = item.openInApp;

								if(item.visible) {
									entries.add(tEntry);
								}
							}
						}
					}
				}
			}
		}

		return entries;
	}

	/**
	 * Builds an image variant tag from the device class and the screen density; a phone at
	 * DENSITY_HIGH (240 dpi), for example, gives ANDROID_PHONE_HDPI. Low and medium densities map
	 * to MDPI, and extra-high, extra-extra-high and any unlisted density map to XHDPI. A null
	 * activity falls back to ANDROID_PHONE_HDPI.
	 */
	public static String getDensityTag(Activity activity) {
		if(activity == null) {
			return "ANDROID_PHONE_HDPI";
		}

		final DisplayMetrics displayMetrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		final String device = DeviceUtil.isTablet(activity) ? "TABLET" : "PHONE";
		String density;

		switch(displayMetrics.densityDpi) {
			case DisplayMetrics.DENSITY_LOW:
				density = "MDPI";
				break;
			case DisplayMetrics.DENSITY_MEDIUM:
				density = "MDPI";
				break;
			case DisplayMetrics.DENSITY_HIGH:
				density = "HDPI";
				break;
			case DisplayMetrics.DENSITY_XHIGH:
				density = "XHDPI";
				break;
			case DisplayMetrics.DENSITY_XXHIGH:
				density = "XHDPI";
				break;
			default:
				density = "XHDPI";
				break;
		}

		return "ANDROID_" + device + "_" + density;
	}

	protected abstract ArrayList<ContentSection> loadSections(ContentResponse response);

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Only a non-empty section list is saved, so after an empty load the key is absent and
		// onRestoreInstanceState restores nothing.
		if(sections != null && sections.size() > 0) {
			outState.putSerializable("sectionData", sections);
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// Rebuilds the rows and adapter from the saved sections without a new fetch, and does so
		// before the superclass restores its own state.
		if(savedInstanceState != null
			&& savedInstanceState.containsKey("sectionData")) {
			sections = (ArrayList<ContentSection>) savedInstanceState.getSerializable("sectionData");
			entries = buildEntries(sections);
			setListAdapter(new ContentAdapter(this, sections));
		}

		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();

		// Reloads on the first resume and whenever the content key changes. The new key is stored
		// before the thread starts, so a later resume with the same key does not start another
		// load.
		if(cacheKey == null ||
			!cacheKey.equals(AppConfig.getContentKey())) {
			cacheKey = AppConfig.getContentKey();
			new ContentLoader().start();
		}
	}

	@Override
	public void onPause() {
		super.onPause();

		// The image loader is shut down only when the activity is finishing, not on an ordinary
		// pause.
		if(isFinishing() && imageLoader != null) {
			imageLoader.shutdown();
		}
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		Intent intent = null;

		// Taps on section headers do nothing. A URL teaser opens in WebViewActivity when openInApp
		// is set and otherwise through ACTION_VIEW; every other type opens ContentDetailActivity
		// with extras from addDetailExtras.
		if(sections != null && !(entries.get(position) instanceof SectionEntry)) {
			final TeaserEntry tEntry = (TeaserEntry) entries.get(position);

			if(tEntry.type != null && "URL".equals(tEntry.type)) {
				if(tEntry.openInApp) {
					intent = new Intent(SFApplication.getContext(), WebViewActivity.class);
					intent.putExtra("EXTRA_INTENT_TITLE", tEntry.linkTitle);
					intent.putExtra("EXTRA_INTENT_URL", tEntry.url);
					intent.putExtra("EXTRA_INTENT_SHOW_NAV", Boolean.valueOf(tEntry.showNavigation));
				} else {
					intent = new Intent(Intent.ACTION_VIEW, Uri.parse(tEntry.url));
				}
			} else {
				intent = new Intent(this, ContentDetailActivity.class);
				addDetailExtras(tEntry, intent);
			}
			startActivityForResult(intent, 0);
		}
	}

	/**
	 * Passes the page id; subclasses may override this to add their own extras after calling it.
	 */
	protected void addDetailExtras(TeaserEntry tEntry, final Intent intent) {
		intent.putExtra("pageId", tEntry.pageId);
	}

	@Override
	protected void onNewIntent(final Intent intent) {
		super.onNewIntent(intent);
		// A new intent always starts a reload, whatever the content key.
		new ContentLoader().start();
	}
}
