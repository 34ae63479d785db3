/*
 * App bar that can be locked collapsed. It mirrors every offset listener registered through it in
 * a set, so locking can detach them all and attach its own listener, and unlocking reverses this.
 * The bar starts unlocked, and the set keeps each listener once.
 */
package com.jaldavik.mobile.android.handy2handy.view;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.appbar.AppBarLayout;

import java.util.HashSet;
import java.util.Set;

public class LockableAppBarLayout extends AppBarLayout {

	private final Set<OnOffsetChangedListener> listeners = new HashSet<OnOffsetChangedListener>();
	private boolean locked = false;
	private final OnOffsetChangedListener lockedListener = new OnOffsetChangedListener() {
		boolean isShow = false;
		// Cached on the first callback, so later changes to the scroll range are not picked up.
		int scrollRange = -1;

		@Override
		public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
			if (scrollRange == -1) {
				scrollRange = appBarLayout.getTotalScrollRange();
			}
			// verticalOffset runs from 0 when expanded to -scrollRange when collapsed; with a
			// range of 200 and an offset of -150 the ratio is 0.25, so the bar snaps shut without
			// animation.
			if ((verticalOffset + scrollRange) / (scrollRange * 1f) > 0f) {
				appBarLayout.setExpanded(false, false);
			}
		}
	};

	public LockableAppBarLayout(Context context) {
		this(context, null);
	}

	public LockableAppBarLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void addOnOffsetChangedListener(OnOffsetChangedListener listener) {
		listeners.add(listener);
		super.addOnOffsetChangedListener(listener);
	}

	@Override
	public void removeOnOffsetChangedListener(OnOffsetChangedListener listener) {
		listeners.remove(listener);
		super.removeOnOffsetChangedListener(listener);
	}

	public void clearOnOffsetChangedListeners() {
		// Only listeners added through this class are removed; the lock listener is never in the
		// set.
		for (OnOffsetChangedListener listener : listeners) {
			super.removeOnOffsetChangedListener(listener);
		}
		listeners.clear();
	}

	public void setAppBarLocked(boolean locked) {
		// Repeating the current state returns early, so listeners are never detached or attached
		// twice.
		if (locked == this.locked)
			return;
		this.locked = locked;
		if (locked) {
			for (OnOffsetChangedListener listener : listeners) {
				super.removeOnOffsetChangedListener(listener);
			}
			super.addOnOffsetChangedListener(lockedListener);
		} else {
			super.removeOnOffsetChangedListener(lockedListener);
			for (OnOffsetChangedListener listener : listeners) {
				super.addOnOffsetChangedListener(listener);
			}
		}
	}
}
