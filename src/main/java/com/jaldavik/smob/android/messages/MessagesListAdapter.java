package com.jaldavik.smob.android.messages;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldavik.mobile.android.base.masterdetail.MasterDetailBaseListAdapter;
import com.jaldavik.mobile.android.nbf.NbfDependencies;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.messages.items.ESafeWrapperListItem;
import com.jaldavik.smob.android.messages.items.HeaderListItem;
import com.jaldavik.smob.android.messages.items.InboxWrapperListItem;
import com.jaldavik.smob.android.messages.items.MessageTypeWrapperListItem;
import com.jaldavik.smob.android.messages.items.WebViewListItem;

import app.strings.O;

/**
 * Master list of the postbox: header rows and selectable entries.
 */
public class MessagesListAdapter extends MasterDetailBaseListAdapter<ListItem> {
	private OpenWebViewCallback openWebViewCallback;

	public MessagesListAdapter(MessagesViewModel viewModel, OpenWebViewCallback aOpenWebViewCallback) {
		super(viewModel);
		openWebViewCallback = aOpenWebViewCallback;
	}

	@Override
	public int getItemViewType(int position) {
		// The view type is the layout resource itself, so onCreateViewHolder can inflate it
		// directly.
		final ListItem item = items.get(position);
		if (item instanceof HeaderListItem) {
			return R.layout.messages_master_header_item;
		}
		return R.layout.messages_master_list_item;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		View v = LayoutInflater.from(viewGroup.getContext()).inflate(viewType, viewGroup, false);
		// Header and list rows share one holder, so every view lookup in it may return null for a
		// header layout.
		return new ItemViewHolder(v);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		super.onBindViewHolder(holder, position);
		if (holder instanceof ItemViewHolder) {
			((ItemViewHolder)holder).bind(items.get(position));
		}
	}

	private class ItemViewHolder extends SelectableViewHolder {
		TextView title;
		ImageView icon;
		TextView unreadCountBadge;
		View unreadBadge;
		ListItem item;
		/**
		 * Stays false until bind runs, so clicks before binding do nothing.
		 */
		Boolean selectable = false;

		ItemViewHolder(View itemView) {
			super(itemView);
			title = itemView.findViewById(R.id.item_text);
			icon = itemView.findViewById(R.id.item_icon);
			unreadCountBadge = itemView.findViewById(R.id.unread_count_badge);
			unreadBadge = itemView.findViewById(R.id.unread_badge);
		}

		@Override
		protected View getClickTarget() {
			return itemView;
		}

		@Override
		public void onClick(View view) {
			// Web items go to the callback, all others to the view model. The position is read at
			// click time.
			if (getAdapterPosition() == RecyclerView.NO_POSITION) {
				return;
			}
			if (selectable) {
				if (item instanceof WebViewListItem) {
					openWebViewCallback.openWebView(items.get(getAdapterPosition()), getAdapterPosition());
				} else {
					viewModel.selectItem(items.get(getAdapterPosition()), getAdapterPosition(), true);
				}
			}
		}

		public void bind(ListItem item) {
			this.item = item;
			selectable = item.isSelectable();
			if (unreadCountBadge != null) {
				// Reset on every bind because holders are recycled and only unread message types
				// show a count.
				unreadCountBadge.setVisibility(View.GONE);
			}
			// A nonzero title resource takes precedence over the plain title text.
			if (this.item.getTitleResource() != 0) {
				title.setText(this.item.getTitleResource());
			} else {
				title.setText(this.item.getTitle());
			}
			if (this.item instanceof InboxWrapperListItem) {
				final boolean showBadge = NbfDependencies.INSTANCE.getNbfNavigationBadgeMarker()
						.showUnreadPostboxMessagesBadge(((InboxWrapperListItem) this.item).getBenutzer());
				unreadBadge.setVisibility(showBadge ? View.VISIBLE : View.GONE);
				icon.setVisibility(View.VISIBLE);
				icon.setImageDrawable(ContextCompat.getDrawable(itemView.getContext(), R.drawable.nbf_ic_mail_s));
			}
			if (this.item instanceof ESafeWrapperListItem) {
				icon.setVisibility(View.VISIBLE);
				icon.setImageDrawable(ContextCompat.getDrawable(itemView.getContext(), R.drawable.nbf_ic_lock_s));
			}
			if (this.item instanceof MessageTypeWrapperListItem) {
				icon.setVisibility(View.GONE);
				// The count badge shows only for counts above zero, for example 3 but never 0.
				if (unreadCountBadge != null && ((MessageTypeWrapperListItem)this.item).getUnreadCount() > 0) {
					unreadCountBadge.setVisibility(View.VISIBLE);
					unreadCountBadge.setText(String.format(O.a(11028), ((MessageTypeWrapperListItem)this.item).getUnreadCount()));
				}
			}
		}
	}

	public interface OpenWebViewCallback {
		void openWebView(ListItem item, int adapterPosition);
	}
}
