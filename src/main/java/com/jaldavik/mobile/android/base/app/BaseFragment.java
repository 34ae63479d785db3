package com.jaldavik.mobile.android.base.app;

import androidx.annotation.LayoutRes;
import androidx.fragment.app.Fragment;

import com.jaldavik.mobile.android.base.interfaces.IFragmentBackPressedListener;

/**
 * Base of the app's plain fragments, as {@link BaseListFragment} is of its list fragments: the
 * host activity hands back presses on to it.
 */
public class BaseFragment extends Fragment implements IFragmentBackPressedListener {

	public BaseFragment() {
	}

	/** A fragment that inflates this layout as its view. */
	public BaseFragment(@LayoutRes int contentLayoutId) {
		super(contentLayoutId);
	}

	/**
	 * Does nothing by default, so subclasses override it to react to back presses.
	 */
	@Override
	public void onBackPressed() {
	}
}
