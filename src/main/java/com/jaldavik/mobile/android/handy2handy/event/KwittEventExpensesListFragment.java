/*
 * Lists the expenses of the event held in the activity-scoped KwittEventViewModel, in the reverse
 * of the event's own order. onViewCreated builds an image loader that reads contact photos through
 * LocalContactDataProvider and creates the adapter once per fragment instance with both click
 * hooks overridden. It then observes the view model's change LiveData. On each change it copies
 * the expenses, switches between the list and the empty hint, reverses the copy and hands it to
 * the adapter. A row click stores the expense in the shared expense view model and moves the event
 * to the expense-details stage. A click on the conflict indicator forces a refresh of the event
 * from the server.
 */
package com.jaldavik.mobile.android.handy2handy.event;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldavik.mobile.android.base.app.BaseFragment;
import com.jaldavik.mobile.android.handy2handy.GiroPayManagerImpl;
import com.jaldavik.mobile.android.handy2handy.R;
import com.jaldavik.mobile.android.handy2handy.contact.LocalContactDataProvider;
import com.jaldavik.mobile.android.handy2handy.event.expense.KwittEventExpenseViewModel;
import com.jaldavik.mobile.android.handy2handy.model.H2HContact;
import com.jaldavik.mobile.android.handy2handy.model.KwittEvent;
import com.jaldavik.mobile.android.handy2handy.model.KwittEventExpense;
import com.jaldavik.mobile.android.handy2handy.utils.ImageLoader;
import com.jaldavik.mobile.android.handy2handy.view.DividerItemDecoration;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Shows the expenses of a kwitt event.
 */
public class KwittEventExpensesListFragment extends BaseFragment {

    public static final String TAG = KwittEventExpensesListFragment.class.getName();
    /**
     * Kept on the fragment instance, so a rebuilt view reuses the same adapter and the list it
     * already holds.
     */
    private KwittEventExpensesListAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_event_expenses, container, false);
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);

        final RecyclerView recyclerView = rootView.findViewById(R.id.expenses_list);
        final TextView noExpensesHint = rootView.findViewById(R.id.no_expenses_hint);

        // Scoped to the activity, so this fragment shares the event and its stage with the
        // activity and the other fragments.
        KwittEventViewModel kwittEventViewModel = new ViewModelProvider(getActivity()).get(KwittEventViewModel.class);
        final KwittEvent kwittEvent = kwittEventViewModel.getKwittEvent();

        // The cast requires the host to be a KwittEventActivity.
        LocalContactDataProvider localContactDataProvider = new LocalContactDataProvider((KwittEventActivity) getActivity());

        // processBitmap receives whatever object the adapter passed to loadImage, which is an
        // H2HContact.
        final ImageLoader imageLoader = new ImageLoader(getActivity()) {
            @Override
            protected Bitmap processBitmap(Object data) {
                return localContactDataProvider.loadPhoto((H2HContact) data, getImageSize());
            }
        };
        imageLoader.addImageCache(getActivity().getSupportFragmentManager(), 0.1f);

        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        // Created only on the first view creation, so later views reuse it instead of starting
        // with an empty list.
        if (adapter == null) {
            adapter = new KwittEventExpensesListAdapter(getActivity(), imageLoader) {
                @Override
                public void onExpenseConflictWithServerIndicatorClicked(KwittEventExpense expense) {
                    // Reads the event at click time instead of using the one captured above, so
                    // the current event id is sent.
                    KwittEvent currentKwittEvent = kwittEventViewModel.getKwittEvent();
                    GiroPayManagerImpl giroPayManager = GiroPayManagerImpl.getInstance();
                    giroPayManager.getKwittEventRepository().forceUpdateKwittEventFromServer(giroPayManager.getContactRepository(), giroPayManager.getRegistration(), currentKwittEvent.getEventId(), expense.getExpenseId(), getContext());
                }

                @Override
                protected void onExpenseClicked(KwittEventExpense expense) {
                    // Activity-scoped, so the expense-details stage reads the expense set here.
                    KwittEventExpenseViewModel expenseViewModel = new ViewModelProvider(getActivity()).get(KwittEventExpenseViewModel.class);
                    expenseViewModel.setExpense(kwittEventViewModel.getKwittEvent(), expense);
                    kwittEventViewModel.switchToStage(KwittEventViewModel.Stage.EXPENSE_DETAILS);
                }
            };
        }

        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 1));

        // Avoids resetting an adapter that is already attached, which would rebind every row.
        if (recyclerView.getAdapter() != adapter) {
            recyclerView.setAdapter(adapter);
        }

        kwittEventViewModel.getDataChangedLiveData().observe(getViewLifecycleOwner(), change -> {
            // A copy, so reversing it leaves the event's own list untouched and the adapter gets a
            // list distinct from the previous one to diff against.
            final ArrayList<KwittEventExpense> list = new ArrayList<>(kwittEventViewModel.getKwittEvent().getExpenses());

            if (list.isEmpty()) {
                recyclerView.setVisibility(View.GONE);
                noExpensesHint.setVisibility(View.VISIBLE);
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                noExpensesHint.setVisibility(View.GONE);
            }

            // Reversed so the last expense in the event's list appears at the top.
            Collections.reverse(list);

            // Checked before the update. If the top row was fully visible and a new expense
            // arrives at position 0, the list would otherwise keep the old first row in view at
            // position 1. Scrolling to 0 shows the new row.
            boolean oldItemVisible = layoutManager.findFirstCompletelyVisibleItemPosition() == 0;

            adapter.setExpenses(list);

            if (oldItemVisible) {
                recyclerView.scrollToPosition(0);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The fragment adds no options menu while it is shown.
        setHasOptionsMenu(false);
    }
}
