/*
 * Shows each event member's balance next to the transaction that settles it, if any. The fragment
 * reads the event from the activity-scoped view model, calculates and sorts the balances, and
 * finds a matching transaction for each one by list position. It passes both lists to an adapter
 * subclass whose hooks open the transaction screens or ask the view model to mark a balance paid
 * or delete a transaction. The data-changed live data and onResume both rebuild the two lists
 * through refreshList, which uses the same sort-and-match steps.
 */
package com.jaldavik.mobile.android.handy2handy.event;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldavik.mobile.android.base.app.BaseFragment;
import com.jaldavik.mobile.android.handy2handy.GiroPayManagerImpl;
import com.jaldavik.mobile.android.handy2handy.MemberComparator;
import com.jaldavik.mobile.android.handy2handy.R;
import com.jaldavik.mobile.android.handy2handy.contact.LocalContactDataProvider;
import com.jaldavik.mobile.android.handy2handy.model.H2HContact;
import com.jaldavik.mobile.android.handy2handy.model.KwittEvent;
import com.jaldavik.mobile.android.handy2handy.model.KwittEvent.MemberBalance;
import com.jaldavik.mobile.android.handy2handy.model.Transaction;
import com.jaldavik.mobile.android.handy2handy.transaction.TransactionActivity;
import com.jaldavik.mobile.android.handy2handy.transaction.TransactionDetailActivity;
import com.jaldavik.mobile.android.handy2handy.utils.ImageLoader;
import com.jaldavik.mobile.android.handy2handy.view.DividerItemDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Fragment shows a list of all members of a group with the balance of every member.
 */
public class KwittEventBalanceFragment extends BaseFragment {

    public static final String TAG = KwittEventBalanceFragment.class.getName();
    private KwittEventBalancesListAdapter adapter;
    /**
     * Assigned in onViewCreated, so refreshList and the click hooks only work after the view has
     * been created.
     */
    private KwittEventViewModel kwittEventViewModel;
    private GiroPayManagerImpl handy2HandyManager;
    /**
     * Kept so refreshList sorts with the same comparator that was used to build the first list.
     */
    private MemberComparator sortComparator;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_balance, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView listView = view.findViewById(R.id.members_balances_list);

        // Scoped to the activity, so the adapter gets the same view model instance from its own
        // ViewModelProvider call.
        kwittEventViewModel = new ViewModelProvider(getActivity()).get(KwittEventViewModel.class);
        KwittEvent kwittEvent = kwittEventViewModel.getKwittEvent();

        handy2HandyManager = GiroPayManagerImpl.getInstance();
        sortComparator = new MemberComparator(handy2HandyManager.getPersistanceProvider().isContactSortModeLastName(), handy2HandyManager.getOwnContact());

        // The cast throws ClassCastException unless the hosting activity is a KwittEventActivity.
        final LocalContactDataProvider localContactDataProvider = new LocalContactDataProvider((KwittEventActivity) getActivity());
        // processBitmap casts its argument to H2HContact, so only contacts may be passed to
        // loadImage; the adapter passes members.
        ImageLoader mImageLoader = new ImageLoader(getActivity()) {

            @Override
            protected Bitmap processBitmap(Object data) {
                return localContactDataProvider.loadPhoto((H2HContact) data, getImageSize());
            }
        };
        mImageLoader.addImageCache(getActivity().getSupportFragmentManager(), 0.1f);

        listView.setHasFixedSize(true);
        listView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Copied into a new list so that sorting reorders this copy and not the collection
        // calculateBalances returned.
        ArrayList<MemberBalance> memberBalances = new ArrayList<>(kwittEvent.calculateBalances());
        Collections.sort(memberBalances, sortComparator);

        // Must run after sorting: the result is matched to the balances by index, and the adapter
        // reads both lists at the same position.
        ArrayList<Transaction> balanceTansactions = findBalanceTransactions(memberBalances);
        // Only this first list is stored in the view model; refreshList gives its lists to the
        // adapter alone.
        kwittEventViewModel.setShownTransactions(balanceTansactions);

        adapter = new KwittEventBalancesListAdapter(getActivity(), mImageLoader, memberBalances, balanceTansactions, handy2HandyManager.getClientConfigurationManager().getClientConfiguration()) {

            @Override
            protected void onSendRequestButtonClicked(MemberBalance balance) {
                super.onSendRequestButtonClicked(balance);
                // Uses the event the view model holds at click
                // time.
                TransactionActivity.openActivityForKwittEventTransaction(getActivity(), kwittEventViewModel.getKwittEvent(), balance);
            }

            @Override
            protected void onTransactionClicked(H2HContact contact, Transaction tx) {
                super.onTransactionClicked(contact, tx);
                // If the tapped row is the user's own, the detail screen is opened with the event
                // owner as the other party. The owner comes from the event captured when the view
                // was created.
                H2HContact other = contact.equals(handy2HandyManager.getOwnContact()) ? kwittEvent.getOwner() : contact;
                TransactionDetailActivity.openActivityShowTransaction(getActivity(), other, tx);
            }

            @Override
            protected void onMarkPaidButtonClicked(MemberBalance mb) {
                kwittEventViewModel.markBalancePaid(mb, getString(R.string.h2h_message_text_manually_set_to_paid));
            }

            @Override
            protected void onDeleteTransactionClicked(Transaction tx) {
                kwittEventViewModel.deleteBalanceTransaction(tx);
            }
        };

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), 1);
        listView.addItemDecoration(dividerItemDecoration);

        listView.setAdapter(adapter);

        // Tied to the view lifecycle, so updates stop once the view is destroyed; each emission
        // recalculates everything.
        kwittEventViewModel.getDataChangedLiveData().observe(getViewLifecycleOwner(), t -> refreshList());

        setHasOptionsMenu(false);
    }

    private void refreshList() {
        ArrayList<MemberBalance> memberBalances = new ArrayList<>(kwittEventViewModel.getKwittEvent().calculateBalances());
        Collections.sort(memberBalances, sortComparator);
        ArrayList<Transaction> newTransactions = findBalanceTransactions(memberBalances);
        adapter.setNewData(memberBalances, newTransactions);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refresh every balance amount and status
        refreshList();
    }

    private ArrayList<Transaction> findBalanceTransactions(ArrayList<MemberBalance> memberBalances) {
        return findBalanceTransactionsForEvent(kwittEventViewModel.getKwittEvent(), handy2HandyManager, memberBalances);
    }

    static ArrayList<Transaction> findBalanceTransactionsForEvent(KwittEvent kwittEvent, GiroPayManagerImpl handy2HandyManager, ArrayList<MemberBalance> memberBalances) {
        List<Transaction> transactionsOfKwittEvent = handy2HandyManager.getPersistanceProvider().findAllTransactionsOfKwittEvent(kwittEvent.getEventId());
        H2HContact ownContact = handy2HandyManager.getOwnContact();
        boolean isOwnerMe = kwittEvent.getOwner().equals(ownContact);

        ArrayList<Transaction> transactions = new ArrayList<>(memberBalances.size());
        for (MemberBalance mb : memberBalances) {
            // balances can be done: owner with any member or person with me
            boolean isMemberMe = mb.getMember().equals(ownContact);
            Transaction txBalanceFound = null;
            for (Transaction tx : transactionsOfKwittEvent) {
                if (!isOwnerMe && !isMemberMe) {
                    continue;
                }
                // The receiver is resolved from the lookup key, receiver id and phone hash stored
                // on the transaction.
                H2HContact contact = handy2HandyManager.getContactRepository().resolveContact(tx.getGoogleLookUpKey(), tx.getReceiverId(), tx.getReceiverPhoneHash());
                if (mb.getMember().equals(contact)) {
                    txBalanceFound = tx;
                    break;
                }
            }

            transactions.add(txBalanceFound);
        }
        return transactions;
    }
}
