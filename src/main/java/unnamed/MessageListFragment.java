/*
 * Builds a plain list in code over the messages field, which the adapter shares. Each resume
 * refills that field from the message store and redraws the rows. A tap passes the chosen message
 * to the host activity, if it implements ContainerHost.Listener. openItem then opens the detail
 * screen for a message and gives it the message's id.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.jaldavik.smob.android.MessageDetail;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.data.DataManager;
import com.jaldavik.smob.android.messages.IMessage;
import com.jaldavik.smob.android.messages.model.MessagesModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The older mailbox's list: the stored messages that are not deleted and no reply (bank and channel
 * messages name parent 0, a reply its message), newest first (sender,
 * subject, date, a mark while unread); a chosen one goes to the screen, which opens its detail.
 */
public class MessageListFragment extends Fragment implements ContainerHost {

	/**
	 * The adapter's backing list: onResume changes it in place, so the adapter must be told after
	 * each refill.
	 */
	private final List<IMessage> messages = new ArrayList<>();
	private ArrayAdapter<IMessage> adapter;

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final ListView list = new ListView(inflater.getContext());
		list.setId(android.R.id.list);
		adapter = new ArrayAdapter<IMessage>(inflater.getContext(), R.layout.message_list_entry, messages) {
			@NonNull
			@Override
			public View getView(int position, View convertView, @NonNull ViewGroup parent) {
				// Reuses a recycled row when the list offers one, so rows are inflated only when
				// needed.
				final View row = convertView != null ? convertView : inflater.inflate(R.layout.message_list_entry, parent, false);
				final IMessage message = getItem(position);
				((TextView) row.findViewById(R.id.message_sender)).setText(message.getSender());
				((TextView) row.findViewById(R.id.message_subject)).setText(message.getTitle());
				((TextView) row.findViewById(R.id.message_timestamp)).setText(message.getFormattedDate());
				// INVISIBLE rather than GONE keeps the mark's space, so read and unread rows line
				// up the same.
				row.findViewById(R.id.UmsatzNewIndicator).setVisibility(message.isRead() ? View.INVISIBLE : View.VISIBLE);
				return row;
			}
		};
		list.setAdapter(adapter);
		list.setOnItemClickListener((parent, view, position, id) -> {
			// If the activity does not implement the listener, a tap does nothing; the position
			// indexes messages directly, since the list has no header rows.
			if (getActivity() instanceof ContainerHost.Listener) {
				((ContainerHost.Listener) getActivity()).onItemSelected(messages.get(position), 0, id, this);
			}
		});
		return list;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Cleared first so repeated resumes do not add the same messages twice; with no open store
		// the list stays empty.
		messages.clear();
		if (DataManager.getInstance().getMessagesDbAdapter() != null) {
			final List<IMessage> stored = new MessagesModel(DataManager.getInstance().getMessagesDbAdapter())
					.getNotDeletedMessages();
			for (final IMessage message : stored) {
				// The null check comes first, so the unboxing in the zero comparison cannot fail.
				if (message.getParentId() == null || message.getParentId() == 0L) {
					messages.add(message);
				}
			}
			// Arguments are reversed for newest first: times 200 and 100 compare as 100 against
			// 200, which puts 200 first.
			Collections.sort(messages, (a, b) -> Long.compare(b.getReceivedTimeInMillis(), a.getReceivedTimeInMillis()));
		}
		// Safe to call here: onCreateView has already set the adapter by the time the fragment
		// resumes.
		adapter.notifyDataSetChanged();
	}

	/** Opens a chosen message's detail; anything else is not opened here. */
	public boolean openItem(final Object item, final ContainerHost host, final Bundle extras) {
		// Also false once the fragment is detached, because there is then no context to start the
		// screen from.
		if (!(item instanceof IMessage) || getContext() == null) {
			return false;
		}
		// Clears the previous choice; a null item is not added to the store's items, and the
		// detail screen gets the message through the messageId extra.
		MessageStore.select(null);
		startActivity(new Intent(getContext(), MessageDetail.class).putExtras(extras)
				.putExtra("messageId", ((IMessage) item).getId()));
		return true;
	}
}
