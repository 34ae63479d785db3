/*
 * Binds content list rows to four view types: plain top section, clickable top section, sub
 * section and page entry. getItemViewType picks the type from the item's kind and whether it has a
 * teaser, onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it in. Page
 * rows and clickable-section rows show a new badge based on content batches read once from the
 * database, and page rows also load a teaser image through the asset manager. Taps on either
 * clickable holder go to the callback with the item and its adapter position.
 */
package com.jaldavik.mobile.android.sfpcontent.masterdetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldavik.mobile.android.base.masterdetail.MasterDetailBaseListAdapter;
import com.jaldavik.mobile.android.sfpcontent.SfpContentBatch;
import com.jaldavik.mobile.android.sfpcontent.SfpPageTeaser;
import com.jaldavik.mobile.android.sfpcontent.connector.SfmAssetBackgroundManager;
import com.jaldavik.mobile.android.sfpcontent.db.SfmContentDataHelper;
import com.jaldavik.mobile.android.sfpcontent.request.RequestBuilder;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.data.DataManager;

import java.lang.ref.WeakReference;
import java.util.List;

import app.strings.StringTable;

public class SfpContentListAdapter extends MasterDetailBaseListAdapter<SfpContentItem> {

	/**
	 * Receives taps on page rows and clickable-section rows; the activity implements it to open
	 * the item.
	 */
	public interface Callback {
		void openUserSelectedWebView(SfpContentItem item, int position);
	}

	/**
	 * View type ids returned by getItemViewType and switched on in onCreateViewHolder; a page row
	 * is the default case in both.
	 */
	protected static final int VIEW_TYPE_TOP_SECTION = 0;
	protected static final int VIEW_TYPE_TOP_SECTION_CLICKABLE = 1;
	protected static final int VIEW_TYPE_SUB_SECTION = 2;
	protected static final int VIEW_TYPE_PAGE = 3;

	private final List<SfpContentBatch> batches;
	private final Context context;
	private final SfmAssetBackgroundManager imageManager;
	private final Callback callback;

	public SfpContentListAdapter(Context context, SfmAssetBackgroundManager imageManager, SfpContentViewModel viewModel, Callback callback) {
		super(viewModel);

		this.context = context;
		this.imageManager = imageManager;
		this.callback = callback;
		// Read once here, so the badges reflect the batches that existed when the adapter was
		// created; a null or empty list leaves page badges hidden.
		this.batches = DataManager.getInstance().getContentBatchDbAdapter().getContentBatch(null);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		switch (viewType) {
			case VIEW_TYPE_TOP_SECTION:
				return new SectionViewHolder(LayoutInflater.from(parent.getContext())
						.inflate(R.layout.sfp_content_list_section_header, parent, false));

			case VIEW_TYPE_TOP_SECTION_CLICKABLE:
				return new ClickableSectionViewHolder(LayoutInflater.from(parent.getContext())
						.inflate(R.layout.sfp_content_list_clickable_section, parent, false));

			case VIEW_TYPE_SUB_SECTION:
				return new SectionViewHolder(LayoutInflater.from(parent.getContext())
						.inflate(R.layout.sfp_content_list_section, parent, false));

			default:
				return new EntryViewHolder(LayoutInflater.from(parent.getContext())
						.inflate(R.layout.sfp_content_list_entry, parent, false));
		}
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		super.onBindViewHolder(holder, position);

		SfpContentItem item = items.get(position);
		SfpPageTeaser pageTeaser = item.getPageTeaser();

		if (holder instanceof EntryViewHolder) {
			EntryViewHolder entryHolder = (EntryViewHolder) holder;
			entryHolder.title.setText(item.getTitle());
			entryHolder.subtitle.setText(pageTeaser.getTeaserText());

			// If no batch has the teaser's uuid, the badge stays hidden.
			entryHolder.badge.setVisibility(View.GONE);
			// The first batch with the teaser's uuid decides: the badge shows only if the teaser
			// is marked new and that batch is set to show, and later batches are not checked.
			if (batches != null && !batches.isEmpty()) {
				for (SfpContentBatch batch : batches) {
					if (batch.getUuid().equals(pageTeaser.getUuid())) {
						if (pageTeaser.isMarkAsNew() && batch.isShowBatch()) {
							entryHolder.badge.setVisibility(View.VISIBLE);
						} else {
							entryHolder.badge.setVisibility(View.GONE);
						}
						break;
					}
				}
			}

			if (pageTeaser.isHasTeaser()) {
				// An inner-class instance of the manager; the fields below name the teaser asset
				// to fetch.
				SfmAssetBackgroundManager.AssetProperties assetProperties = imageManager.new AssetProperties();
				assetProperties.bankcode = SfmContentDataHelper.getInstance().getInterface().getBankcodeForSfmRequest();
				// The hash is looked up in StringTable by number.
				assetProperties.hash = StringTable.get(4112);
				assetProperties.pageId = pageTeaser.getPageId();
				assetProperties.spec = RequestBuilder.getAssetSpec(context);
				assetProperties.type = "TEASER";

				// The view carries its asset properties as a tag, and it is passed by weak
				// reference so that a pending load does not keep the view alive.
				entryHolder.image.setTag(assetProperties);
				imageManager.displayImage(assetProperties, context, new WeakReference<View>(entryHolder.image), entryHolder.progressBar);
			} else {
				// INVISIBLE keeps the image's space in the layout while hiding it.
				entryHolder.image.setVisibility(View.INVISIBLE);
				entryHolder.progressBar.setVisibility(View.GONE);
			}
		} else if (holder instanceof ClickableSectionViewHolder) {
			ClickableSectionViewHolder clickableSectionViewHolder = (ClickableSectionViewHolder) holder;
			clickableSectionViewHolder.title.setText(item.getTitle());

			// Unlike page rows, this badge is not reset first, so with no matching batch it keeps
			// the visibility the layout or an earlier binding gave it.
			if (batches != null && !batches.isEmpty()) {
				for (SfpContentBatch batch : batches) {
					if (batch.getUuid().equals(pageTeaser.getUuid())) {
						if (pageTeaser.isMarkAsNew() && batch.isShowBatch()) {
							clickableSectionViewHolder.badge.setVisibility(View.VISIBLE);
						} else {
							clickableSectionViewHolder.badge.setVisibility(View.GONE);
						}
						break;
					}
				}
			}
		} else {
			((SectionViewHolder) holder).title.setText(item.getTitle());
		}

		// In two-pane mode only the row at the current master position is highlighted, and no row
		// is highlighted while reselectable is set.
		if (viewModel.isTwoPane() && item.isSelectable()) {
			holder.itemView.setSelected(viewModel.getCurrentMasterPosition() == position && !((SfpContentViewModel) viewModel).reselectable);
		}
	}

	@Override
	public int getItemViewType(int position) {
		SfpContentItem item = items.get(position);
		switch (item.getType()) {
			case TOP_SECTION:
				// A top section with a teaser is clickable, and one without a teaser is a plain
				// header. For example, TOP_SECTION with a teaser gives 1 and without one gives 0,
				// SUB_SECTION gives 2, and PAGE gives 3.
				return item.isSelectable() ? VIEW_TYPE_TOP_SECTION_CLICKABLE : VIEW_TYPE_TOP_SECTION;

			case SUB_SECTION:
				return VIEW_TYPE_SUB_SECTION;

			default:
				return VIEW_TYPE_PAGE;
		}
	}

	/**
	 * Holder for section rows that are not clickable; only the title is bound.
	 */
	class SectionViewHolder extends RecyclerView.ViewHolder {
		TextView title;

		public SectionViewHolder(View itemView) {
			super(itemView);
			title = itemView.findViewById(R.id.title);
		}
	}

	// the whole item view is the click target and opens the item's web view
	class SelectableViewHolderSfpContent extends MasterDetailBaseListAdapter.SelectableViewHolder {

		public SelectableViewHolderSfpContent(View itemView) {
			super(itemView);
		}

		@Override
		protected View getClickTarget() {
			return itemView;
		}

		@Override
		public void onClick(View v) {
			// getBindingAdapterPosition gives the row's current position in this adapter, which is
			// used both to fetch the item and as the position reported to the callback.
			SfpContentItem item = items.get(getBindingAdapterPosition());
			callback.openUserSelectedWebView(item, getBindingAdapterPosition());
		}
	}

	class EntryViewHolder extends SelectableViewHolderSfpContent {
		TextView title;
		TextView subtitle;
		ImageView image;
		ProgressBar progressBar;
		View badge;

		/**
		 * Looks up the page row's views once, so that binding only sets their content.
		 */
		public EntryViewHolder(View itemView) {
			super(itemView);
			title = itemView.findViewById(R.id.title);
			subtitle = itemView.findViewById(R.id.subtitle);
			image = itemView.findViewById(R.id.image);
			progressBar = itemView.findViewById(R.id.progressBar);
			badge = itemView.findViewById(R.id.v_new_item_badge);
		}
	}

	class ClickableSectionViewHolder extends SelectableViewHolderSfpContent {
		TextView title;
		View badge;

		public ClickableSectionViewHolder(View itemView) {
			super(itemView);
			title = itemView.findViewById(R.id.title);
			badge = itemView.findViewById(R.id.v_new_item_badge);
		}
	}
}
