/*
 * Base list fragment for the master pane: it builds a vertical RecyclerView with dividers and
 * fills it from the view model's list LiveData. It also mirrors the view model's selection, scroll
 * position and empty flag onto the adapter, layout manager and empty view. The view model comes
 * from the host activity's ViewModelProvider with the application's factory, so its state is
 * scoped to the activity rather than to the fragment.
 */
package com.jaldavik.mobile.android.base.masterdetail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldavik.mobile.android.base.R;
import com.jaldavik.mobile.android.base.app.SFApplication;

public abstract class MasterDetailBaseListFragment<U extends MasterDetailListItem, T extends MasterDetailBaseViewModel<U>> extends Fragment {
    protected abstract Class<T> getViewModelClass();
    protected abstract MasterDetailBaseListAdapter createAdapter();

    /**
     * Observing getListItems starts the load on first use. Because setItems clears the highlight,
     * the current master selection is reapplied after each new list. Each call adds another
     * observer.
     */
    public void reloadList() {
        getViewModel().getListItems().observe(getViewLifecycleOwner(), items -> {
            adapter.setItems(items);
            if (getViewModel().getMasterSelectionChanged().getValue() != null) {
                adapter.setSelectedPosition(getViewModel().getMasterSelectionChanged().getValue().second);
            }
        });
    }

    private RecyclerView.LayoutManager layoutManager;
    protected MasterDetailBaseListAdapter adapter;
    private View emptyView;

    private T viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        final RecyclerView mRecyclerView = view.findViewById(R.id.recycler_view);

        layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);

        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));

        // The adapter must exist before reloadList, whose observer writes to it.
        adapter = createAdapter();
        mRecyclerView.setAdapter(adapter);
        emptyView = view.findViewById(getEmptyViewId());
        getViewModel().getMasterEmptyViewVisible().observe(getViewLifecycleOwner(), visible -> {
            if (emptyView != null) {
                emptyView.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        });
        reloadList();

        getViewModel().getMasterSelectionChanged().observe(getViewLifecycleOwner(), pair -> {
            adapter.setSelectedPosition(pair.second);
        });

        getViewModel().getScrollPosition().observe(getViewLifecycleOwner(), pos -> {
            layoutManager.scrollToPosition(pos);
        });
        // Replaces whatever view model createAdapter passed with the activity-scoped one, which
        // the getViewModel calls above have already set.
        if (adapter != null) {
            adapter.setViewModel(viewModel);
        }

        return view;
    }

    @Override public void onResume() {
        super.onResume();
        // Rebinds every row so the highlight and row contents reflect changes made while the
        // fragment was paused.
        refreshAdapter();
    }

    /**
     * Created lazily on first access and scoped to the activity; the two-pane flag is set from the
     * same resource the activity reads.
     */
    protected T getViewModel() {
        if (viewModel == null) {
            viewModel = new ViewModelProvider(getActivity(), SFApplication.getInstance().getViewModelFactory()).get(
                    getViewModelClass());
            viewModel.setTwoPane(getResources().getBoolean(R.bool.isTwoPane));
        }
        return viewModel;
    }

    protected int getLayoutId() {
        return R.layout.recycler_view_layout;
    }

    /**
     * If the layout lacks this id, the empty view is null and the empty flag is ignored.
     */
    protected int getEmptyViewId() {
        return R.id.empty;
    }

    public void refreshAdapter() {
        adapter.notifyDataSetChanged();
    }
}
