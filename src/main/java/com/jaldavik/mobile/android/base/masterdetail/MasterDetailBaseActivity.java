/*
 * Hosts a master list and its detail screens, either side by side in two panes or stacked in one
 * pane, depending on the isTwoPane resource. onCreate connects the view model's LiveData to
 * fragment transactions: a master selection rebuilds the whole detail chain from the view model's
 * detail stack, a detail selection pushes one fragment, and the empty flag adds or removes a
 * placeholder in the detail container. Detail fragments are tagged by level, -1 for the master
 * item's detail and 0 upward for stacked details. Fragments restored by the system are kept in
 * pendingFragments so that the rebuild can reuse them.
 */
package com.jaldavik.mobile.android.base.masterdetail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.jaldavik.mobile.android.base.R;
import com.jaldavik.mobile.android.base.app.BaseFragmentActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

import app.strings.StringTable;

public abstract class MasterDetailBaseActivity<U extends MasterDetailListItem, T extends MasterDetailBaseViewModel<U>> extends BaseFragmentActivity {
    public static final String TAG_MASTER = "TAG_MASTER";
    public static final String EXTRA_TITLE = "EXTRA_TITLE";

    private static final String TAG_DETAIL = "TAG_DETAIL_%s";
    /**
     * Restored detail fragments keyed by level tag, filled in handleFragments and read by
     * getFragment; a tag maps to null when nothing was restored. The map is cleared after each
     * master rebuild, so later rebuilds create fresh fragments.
     */
    public final Map<String, Fragment> pendingFragments = new HashMap<>();
    protected T viewModel;
    private ViewGroup detailContainer;
    private View emptyDetailView;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithoutAutoBorders(R.layout.master_detail_activity);
        detailContainer = findViewById(R.id.detail);
        // The view model and its two-pane flag must be set before any observer below can run or
        // start is called.
        viewModel = obtainViewModel();
        viewModel.setTwoPane(getResources().getBoolean(R.bool.isTwoPane));
        viewModel.setMasterTitle(getIntent().getStringExtra(EXTRA_TITLE));
        viewModel.getTitle().observe(this, this::setTitle);
        viewModel.getMasterSelectionChanged().observe(this, pair -> {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

            final FragmentManager supportFragmentManager = getSupportFragmentManager();
            // The back stack is emptied first so the rebuild starts from the master list alone;
            // popBackStackImmediate performs each pop synchronously.
            while (supportFragmentManager.getBackStackEntryCount() > 0) {
                supportFragmentManager.popBackStackImmediate();
            }
            final String tagDetail = getDetailTag(-1);
            Fragment fragment = getFragment(tagDetail, pair.first);
            if (fragment != null) {
                // In two-pane mode the master item's detail replaces the detail container and the
                // list is refreshed so the highlight moves. In single-pane mode the detail opens
                // over the list only when the user chose the item, so an automatic first selection
                // leaves the list visible.
                if (viewModel.isTwoPane()) {
                    transaction.replace(R.id.detail, fragment, tagDetail);
                    refreshAdapter();
                } else if (viewModel.isUserSelected()) {
                    transaction.add(R.id.master, fragment, tagDetail).addToBackStack(null);
                }
            }
            int containerId = R.id.master;
            if (viewModel.isTwoPane()) {
                containerId = R.id.detail;
            }
            // Re-adds one fragment per stacked detail at levels 0, 1, 2 and so on, the same levels
            // selectDetailItem gave each item, so tags and back stack entries line up with the
            // stack after a rebuild.
            Stack<U> detailStack = viewModel.getDetailStack();
            int currentPosition = 0;
            for (U item : detailStack) {
                transaction.add(containerId, getFragment(getDetailTag(currentPosition), item), getDetailTag(currentPosition)).addToBackStack(null);
                currentPosition++;
            }
            transaction.commit();
            pendingFragments.clear();
        });

        viewModel.getDetailSelectionChanged().observe(this, pair -> {
            // pair.second is the stack size before the push, so the first detail gets the tag
            // "TAG_DETAIL_0".
            int containerId = R.id.master;
            if (viewModel.isTwoPane()) {
                containerId = R.id.detail;
            }
            getSupportFragmentManager().beginTransaction()
                                       .add(containerId, getFragment(getDetailTag(pair.second), pair.first), getDetailTag(pair.second))
                                       .addToBackStack(null).commit();
        });
        viewModel.getMasterEmptyViewVisible().observe(this, visible -> {
            // Ignored when no placeholder layout was given or the layout has no detail container.
            if (detailContainer == null || emptyDetailView == null || visible == null) {
                return;
            }

            if (visible) {

                // The parent check keeps the placeholder from being added twice, which addView
                // would reject with an exception.
                if (emptyDetailView.getParent() == null) {
                    detailContainer.addView(emptyDetailView);
                }
            }
            else {
                detailContainer.removeView(emptyDetailView);
            }

        });
        // The view is inflated after the observers are registered, which still comes before any
        // delivery, because LiveData observers receive values only once the activity is started.
        int emptyDetailLayoutId = getEmptyDetailViewLayoutId();
        if (emptyDetailLayoutId != -1) {
            emptyDetailView = LayoutInflater.from(this).inflate(emptyDetailLayoutId, null);
        }
        // Runs before start so that restored fragments are collected before any selection can be
        // re-delivered.
        handleFragments();
        viewModel.start();
    }

    protected void refreshAdapter() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(TAG_MASTER);
        if (fragment instanceof MasterDetailBaseListFragment) {
            ((MasterDetailBaseListFragment)fragment).refreshAdapter();
        }
    }

    /**
     * Subclasses return a layout id to show a placeholder in the detail container while the list
     * is empty; -1 means there is no placeholder.
     */
    protected int getEmptyDetailViewLayoutId() {
        return -1;
    }

    /**
     * Level -1 gives "TAG_DETAIL_-1" and level 2 gives "TAG_DETAIL_2".
     */
    public String getDetailTag(int level) {
        return String.format(TAG_DETAIL, level);
    }

    /**
     * Reuses a restored fragment for the tag if there is one, ignoring item; otherwise asks the
     * subclass for a new fragment.
     */
    public Fragment getFragment(String tag, U item) {

        Fragment fragment = pendingFragments.get(tag);

        if (fragment == null) {
            fragment = createDetailFragment(item);
        }
        return fragment;
    }

    private void handleFragments() {
        pendingFragments.clear();
        FragmentManager supFragmentManager = getSupportFragmentManager();
        // Restored fragments are looked up for levels -1 up to the stack size minus 1, the same
        // levels the master observer rebuilds.
        pendingFragments.put(getDetailTag(-1), supFragmentManager.findFragmentByTag(getDetailTag(-1)));
        for (int i = 0, n = viewModel.getDetailStack().size(); i < n; i++) {
            pendingFragments.put(getDetailTag(i), supFragmentManager.findFragmentByTag(getDetailTag(i)));
        }
        while (supFragmentManager.getBackStackEntryCount() > 0) {
            supFragmentManager.popBackStackImmediate();
        }

        FragmentTransaction transaction = supFragmentManager.beginTransaction();
        // The master fragment is created only when none was restored under this tag, so a
        // recreated activity keeps its existing list fragment.
        String tagMaster = StringTable.get(3045);
        if (supFragmentManager.findFragmentByTag(tagMaster) == null) {
            Fragment fragment = createMasterFragment();
            transaction.replace(R.id.master, fragment, tagMaster);
        }
        // The restored top-level detail is removed here, and the master selection observer adds it
        // back from pendingFragments into the container that fits the current pane mode.
        if (pendingFragments.get(getDetailTag(-1)) != null) {
            transaction.remove(pendingFragments.get(getDetailTag(-1)));
        }
        transaction.commit();
    }

    @Override public void onBackPressed() {
        // super pops the top fragment back stack entry, and the view model then drops the matching
        // detail item and recomputes the title.
        super.onBackPressed();
        viewModel.onBackPress();
    }

    protected abstract T obtainViewModel();

    /**
     * @return List fragment to be used as the MasterFragment
     */
    protected abstract Fragment createMasterFragment();

    protected abstract Fragment createDetailFragment(U item);
}
