/*
 * Runs the list side of a master-detail screen for content items, using SfpContentViewModel as its
 * view model and SfpContentListAdapter as its adapter. onAttach takes both callbacks from the host
 * context and hands one to the view model. createAdapter hands the other to the adapter along with
 * the view model. onViewCreated sets the screen title and replaces the list's first item
 * decoration with the inset divider. onStart marks content batches as read, but only for a
 * logged-in user.
 */
package com.jaldavik.mobile.android.sfpcontent.masterdetail

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.jaldavik.mobile.android.base.app.LoginManager
import com.jaldavik.mobile.android.base.masterdetail.MasterDetailBaseListFragment
import com.jaldavik.mobile.android.sfpcontent.connector.SfmAssetBackgroundManager
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.data.DataManager

class SfpContentListFragment :
    MasterDetailBaseListFragment<SfpContentItem, SfpContentViewModel>() {

    private var listAdapterCallback: SfpContentListAdapter.Callback? = null
    private var viewModelCallback: SfpContentViewModel.Callback? = null

    companion object {
        @JvmStatic
        fun createInstance(): SfpContentListFragment {
            return SfpContentListFragment()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host context must implement both callback interfaces, or attaching throws
        // IllegalStateException before any callback is stored.
        if (context is SfpContentListAdapter.Callback) {
            listAdapterCallback = context
        } else {
            throw IllegalStateException("Context must implement SfpContentListAdapter.Callback")
        }
        if (context is SfpContentViewModel.Callback) {
            viewModelCallback = context
        } else {
            throw IllegalStateException("Context must implement SfpContentViewModel.Callback")
        }
        // The view model may not exist yet when attaching, in which case the ?. call does nothing.
        viewModel?.setCallback(viewModelCallback)
    }

    override fun getViewModelClass() = SfpContentViewModel::class.java

    /**
     * Uses the adapter callback stored in onAttach, so it is null if this runs before attach.
     */
    override fun createAdapter() =
        SfpContentListAdapter(
            activity,
            SfmAssetBackgroundManager(activity, null),
            viewModel,
            listAdapterCallback
        )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().setTitle(getString(R.string.nbf_bottom_navigation_sfp_content))

        val recyclerView = view.findViewById<View>(R.id.recycler_view) as RecyclerView

        // removeItemDecorationAt(0) to remove default divider, then add
        // divider with margins
        recyclerView.removeItemDecorationAt(0)
        // Adds the tinted divider, inset by the default margin, drawn only below rows of view type
        // 3.
        recyclerView.applyProductsDividerWithMargin()
    }

    override fun onStart() {
        super.onStart()
        if (LoginManager.getInstance().isLoggedIn) {
            // Skipped when no user is logged in.
            DataManager.getInstance().contentBatchDbAdapter.markAsRead()
        }
    }
}
