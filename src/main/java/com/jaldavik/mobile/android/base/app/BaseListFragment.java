/*
 * Base list fragment that tracks a single activated row, keeps the scroll position across pauses
 * and rotation, and can auto-select the first row. onCreate restores state saved by
 * onSaveInstanceState and queues a one-time auto-select handler; onResume, run only while logged
 * in, reapplies choice mode, activated row and scroll position and fires queued handlers. Clicks
 * go to an optional Callbacks target and update the activated row. The fragment is registered with
 * the default EventBus from onStart to onStop.
 */
package com.jaldavik.mobile.android.base.app;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.ListFragment;

import app.strings.StringTable;

import com.jaldavik.mobile.android.base.R;
import com.jaldavik.mobile.android.base.interfaces.IFragmentBackPressedListener;
import com.jaldavik.mobile.android.commons.logging.LogUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.EventBusException;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListFragment extends ListFragment implements IFragmentBackPressedListener {

	private static final String STATE_ACTIVATED_POSITION = "activated_position";
	private static final String STATE_ACTIVATE_ON_CLICK = "com.jaldavik.mobile.android.base.app.BaseListFragment.STATE_ACTIVATE_ON_CLICK";
	private static final String STATE_SCROLL_POSITION = "com.jaldavik.mobile.android.base.app.BaseListFragment.STATE_SCROLL_POSITION";
	public static final String CUSTOM_EMPTY_VIEW = "com.jaldavik.mobile.android.base.app.BaseListFragment.CUSTOM_EMPTY_VIEW";

	private static final String TAG = LogUtils.getLogTag(BaseListFragment.class);

	/**
	 * Static, so one value applies to every instance; onCreate reads it into setHasOptionsMenu.
	 */
	public static boolean showOptionsMenu = true;

	/**
	 * Called on item clicks only when useDefaultCallback is true, so it must be set before then.
	 */
	protected Callbacks callback;

	/**
	 * AdapterView.INVALID_POSITION means no row is activated.
	 */
	private int mActivatedPosition = AdapterView.INVALID_POSITION;

	public boolean activateFirstItem = false;
	public boolean activateOnClick = false;

	/**
	 * store the last visible position to get scroll mechanics working after
	 * rotation of device.
	 */
	private int lastVisiblePosition = 0;

	protected boolean useDefaultCallback = false;

	/**
	 * Handlers that onResume fires once and then drops; if the user is not logged in on resume
	 * they stay queued for a later resume.
	 */
	private List<Handler> runeOnceOnResumeTasks = new ArrayList<Handler>();

	public interface Callbacks {
		void onBaseListItemSelected(Object item, int pos,
				long id, BaseListFragment baseListFragment);
	} //Callbacks

	public interface CallbacksWithExtras extends Callbacks {
		boolean onBaseListItemSelected(Object item, int pos,
				long id, BaseListFragment baseListFragment, Bundle extras);
	} //CallbacksWithExtras

	public void onListDataChanged() {
		// Has no effect when the adapter is missing or not a BaseAdapter.
		BaseAdapter adapter = getBaseAdapter();
		if (null != adapter) {
			adapter.notifyDataSetChanged();
		} //if
	} //onListDataChanged


	public abstract void resetList();


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.generic_fragment_list_view, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ListView listView = getListView();
		Bundle args = getArguments();
		if (args != null) {
			// getInt yields 0 when the key is missing; the custom empty view is looked up in the
			// activity, not in this fragment's layout.
			int customEmptyViewId = args.getInt(CUSTOM_EMPTY_VIEW);
			View customEmptyView = getActivity().findViewById(customEmptyViewId);
			if (customEmptyView != null) {
				listView.setEmptyView(customEmptyView);
				// The layout's default empty view is hidden only when another view took its place,
				// so the two never show together.
				if (customEmptyViewId != android.R.id.empty) {
					View emptyView = view.findViewById(android.R.id.empty);
					if (emptyView != null) {
						emptyView.setVisibility(View.GONE);
					}
				}
			}
		}
	}

	@Override
	public void setEmptyText(CharSequence text) {
		// Text is set only if it is non-empty and the empty view is a TextView; any exception
		// while reaching the list view is swallowed.
		try {
			View emptyView = getListView().getEmptyView();
			if (emptyView instanceof TextView && null != text && text.length() > 0)
				((TextView) emptyView).setText(text);
		} catch (Exception ex) { }
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set whether fragment has options menu items.
		setHasOptionsMenu(showOptionsMenu);
		if (savedInstanceState == null) {
			// Selects the first item when it is to be activated.
			Handler fragmentOnCreateTaskStartAutoSelectFirstItem = new Handler() {

				@Override
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
					if (activateFirstItem && BaseListFragment.this.mActivatedPosition == 0) {

						ListAdapter adapter = getListAdapter();
						ListView listView = getListView();
						onListItemClick(listView,
								adapter.getView(
										BaseListFragment.this.mActivatedPosition, null,
										listView),
								BaseListFragment.this.mActivatedPosition,
								adapter.getItemId(BaseListFragment.this.mActivatedPosition));
					}
				}
			};

			runeOnceOnResumeTasks.add(fragmentOnCreateTaskStartAutoSelectFirstItem);
			
		}

		if (savedInstanceState != null) {
			// Without a saved value the scroll position stays 0 and activateOnClick keeps its
			// current value.
			lastVisiblePosition = savedInstanceState.getInt(STATE_SCROLL_POSITION, 0);
			activateOnClick = savedInstanceState.getBoolean(STATE_ACTIVATE_ON_CLICK, activateOnClick);
		}

		restoreLastActivatedPosition(savedInstanceState);
	} //onCreate

	private void restoreLastActivatedPosition(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			String key = StringTable.get(9748);
			if (savedInstanceState.containsKey(key)) {
				mActivatedPosition = savedInstanceState.getInt(key);
			}
		}
	}

	@Override
	public void onListItemClick(ListView listView, View view, int position,
			long id) {
		super.onListItemClick(listView, view, position, id);

		// The row's adapter item, position and id go to the callback before the row is marked
		// activated.
		if (useDefaultCallback) {
			callback.onBaseListItemSelected(getListAdapter().getItem(position),
						position, id, BaseListFragment.this);
		}// if
		setActivatedPosition(position);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Check if the user is logged in before setting up the view,
		// otherwise it can happen, that there are some null points exceptions
		if (LoginManager.getInstance().isLoggedIn()) {
			setActivateOnItemClick(activateOnClick);
			
		
			// With activateFirstItem and no restored position, row 0 becomes the target, which
			// also lets the queued auto-select handler fire.
			if (activateFirstItem && mActivatedPosition == AdapterView.INVALID_POSITION) {
				mActivatedPosition = 0;
			}
			if (getListAdapter() instanceof BaseAdapter) {
				((BaseAdapter) getListAdapter()).notifyDataSetChanged();
			}
			if (mActivatedPosition != AdapterView.INVALID_POSITION) {
				setActivatedPosition(mActivatedPosition);
			}
	
			// Scroll is restored only if the list sits at the top, so a position the list already
			// holds is not overridden; for example a saved 12 with the new list at 0 jumps to row
			// 12.
			if (lastVisiblePosition > 0 && getListView().getFirstVisiblePosition() <= 0) {
				getListView().setSelectionFromTop(lastVisiblePosition, 0);
			}

			for (Handler task : runeOnceOnResumeTasks) {
				task.sendEmptyMessage(0);
			}
			runeOnceOnResumeTasks.clear();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		// Scroll position and activateOnClick are always saved, the activated row only when one is
		// set.
		if (mActivatedPosition != AdapterView.INVALID_POSITION) {
			// Serialize and persist the activated item position.
			outState.putInt(STATE_ACTIVATED_POSITION, mActivatedPosition);
		} //if
		outState.putInt(STATE_SCROLL_POSITION, getListView().getFirstVisiblePosition());

		outState.putBoolean(STATE_ACTIVATE_ON_CLICK, activateOnClick);
	} //onSaveInstanceState

	@Override
	public void onPause() {
		super.onPause();
		
		// Kept here so onResume can restore the scroll when the fragment returns without a saved
		// state.
		lastVisiblePosition = getListView().getFirstVisiblePosition();
	} //onPause


	protected void setActivateOnItemClick(boolean activateOnItemClick) {
		// When setting CHOICE_MODE_SINGLE, ListView will automatically
		// give items the 'activated' state when touched.
		this.activateOnClick = activateOnItemClick;
		final ListView listView = getListView();

		if (!activateOnItemClick) {
			resetChoiceMode(AbsListView.CHOICE_MODE_NONE);
		} else {
			listView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
		} //else
	}// setActivateOnItemClick

	protected void resetChoiceMode(final int newChoiceMode) {
		final ListView lv = getListView();
		int choiceMode = lv.getChoiceMode();

		if (choiceMode == newChoiceMode) {
			// Allready in wished choice mode.
			return;
		}

		// Choice modes are ordered NONE 0, SINGLE 1, MULTIPLE 2, so moving down, such as from
		// SINGLE to NONE, clears highlights first.
		if (newChoiceMode < choiceMode) {
			clearSelectedItemsHighlighting();
		} //if

		// The mode change is posted to the list's message queue instead of being applied at once.
		lv.post(new Runnable() {

			@Override
			public void run() {
				lv.setChoiceMode(newChoiceMode);
			} //run
		});
	} //resetChoiceMode


	protected void clearSelectedItemsHighlighting() {
		ListView lv = getListView();
		lv.clearChoices();
		// Only indexes from 0 up to the current child count are unchecked.
		for (int i = 0; i < lv.getChildCount(); i++)
			lv.setItemChecked(i, false);
	}

	public void setActivatedPosition(int position) {
		// The position is always stored, but the row is checked only with activateOnClick on and a
		// view present; INVALID_POSITION checks row 0.
		mActivatedPosition = position;
		if (!activateOnClick) {
			return;
		}// if
		if (getView() != null) {
			if (position == AdapterView.INVALID_POSITION) {
				position = 0;
			} //if
			getListView().setItemChecked(position, true);
		} //if
	}

	public BaseAdapter getBaseAdapter() {
		ListAdapter listAdapter = getListAdapter();
		// Returns null for no adapter or an adapter that is not a BaseAdapter.
		if (listAdapter instanceof BaseAdapter) {
			return (BaseAdapter) listAdapter;
		} //if

		return null;
	}

	@Override
	public void onStart() {
		super.onStart();
		// An EventBusException on register here or unregister in onStop is swallowed, so the
		// lifecycle call still finishes.
		try { EventBus.getDefault().register(this); } catch (EventBusException e) { /* ignore */ }
	}
	
	@Override
	public void onStop() {
		super.onStop();
		try { EventBus.getDefault().unregister(this); } catch (EventBusException e) { /* ignore */ }
	}

	@Override
	public void onBackPressed() {

	}
} // BaseListFragment
