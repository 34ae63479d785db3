package com.jaldavik.mobile.android.base.app;

import androidx.fragment.app.Fragment;

import com.jaldavik.mobile.android.base.interfaces.IFragmentBackPressedListener;

/**
 * Base of the app's plain fragments, as {@link BaseListFragment} is of its list fragments: the
 * host activity hands back presses on to it.
 */
public class BaseFragment extends Fragment implements IFragmentBackPressedListener {

	/**
	 * Does nothing by default, so subclasses override it to react to back presses.
	 */
	@Override
	public void onBackPressed() {
	}
}
