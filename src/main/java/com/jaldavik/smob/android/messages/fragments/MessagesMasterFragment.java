/*
 * Master list fragment for messages: it plugs MessagesListAdapter and MessagesViewModel into the
 * generic master-detail list base and adds a way to force a full reload.
 */
package com.jaldavik.smob.android.messages.fragments;

import android.os.Bundle;

import com.jaldavik.mobile.android.base.masterdetail.MasterDetailBaseListAdapter;
import com.jaldavik.mobile.android.base.masterdetail.MasterDetailBaseListFragment;
import com.jaldavik.smob.android.messages.ListItem;
import com.jaldavik.smob.android.messages.MessagesListAdapter;
import com.jaldavik.smob.android.messages.MessagesViewModel;

public class MessagesMasterFragment extends MasterDetailBaseListFragment<ListItem, MessagesViewModel> {


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Lets this fragment take part in the options menu.
        setHasOptionsMenu(true);
    }

    @Override
    protected MasterDetailBaseListAdapter createAdapter() {
        // The host activity must implement OpenWebViewCallback, or this cast throws
        // ClassCastException.
        MessagesListAdapter.OpenWebViewCallback callback = (MessagesListAdapter.OpenWebViewCallback) getActivity();
        return new MessagesListAdapter(getViewModel(), callback);
    }

    @Override
    protected Class<MessagesViewModel> getViewModelClass() {
        return MessagesViewModel.class;
    }

    /**
     * Empties the view model's items before reloading, so the list is built again from scratch
     * rather than from what it already holds.
     */
    public void forceReloadList(){
        getViewModel().clearItems();
        reloadList();
    }
}
