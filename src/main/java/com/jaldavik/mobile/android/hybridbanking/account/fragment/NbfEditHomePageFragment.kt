/*
 * Shows an editable, drag-sortable list of home-page entries and writes the chosen widget order
 * back to the local repository. getItems publishes two fixed entries at once, then loads the saved
 * widgets on the IO dispatcher and posts a merged list: fixed entries, then saved widgets in
 * stored order, then the remaining widget kinds marked as not visible in home. onViewCreated hands
 * each emitted list to the adapter and attaches the drag helper, whose callbacks reorder
 * editAdapter.items in place. Saving replaces every stored record with the visible widget entries
 * in list order, then returns to the dashboard.
 */
package com.jaldavik.mobile.android.hybridbanking.account.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.MaterialToolbar
import com.jaldavik.mobile.android.hybridbanking.R
import com.jaldavik.mobile.android.hybridbanking.account.EditHomeAdapter
import com.jaldavik.mobile.android.hybridbanking.account.EditHomeListItem
import com.jaldavik.mobile.android.hybridbanking.databinding.NbfEditHomePageFragmentBinding
import com.jaldavik.mobile.android.hybridbanking.setup.SetupActivity
import com.jaldavik.mobile.android.hybridbanking.setup.UserIntention
import com.jaldavik.mobile.android.mkabanking.domain.customizedwidgets.CustomizableWidgets
import com.jaldavik.mobile.android.mkabanking.domain.customizedwidgets.CustomizedWidget
import com.jaldavik.mobile.android.mkabanking.domain.customizedwidgets.CustomizedWidgetRepositoryLocal
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import com.jaldavik.mobile.android.widgets.EditAccountListBottomSheetFragment
import com.jaldavik.smob.android.data.AppDerivativeConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject

class NbfEditHomePageFragment : Fragment(R.layout.nbf_edit_home_page_fragment) {
    private val binding: NbfEditHomePageFragmentBinding by viewBinding(NbfEditHomePageFragmentBinding::class.java)
    private val customizedWidgetRepositoryLocal: CustomizedWidgetRepositoryLocal by inject()

    /**
     * The click callback receives an item's id: EDIT_OVERVIEW_ID opens the account-list bottom
     * sheet, and any other value is passed to the NavController as a destination or action id.
     */
    private val editAdapter = EditHomeAdapter {
        if (it == EDIT_OVERVIEW_ID) openHomeBottomSheet()
        else Navigation.findNavController(requireView()).navigate(it)
    }

    private val appDerivativeConfig: AppDerivativeConfig by inject()

    /**
     * Created lazily, so every list emission reattaches the same helper instance.
     */
    private val itemTouchHelper by lazy {
        // Drag is allowed in all four directions and the swipe flags are 0, so onSwiped is never
        // reached through a swipe.
        ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(
            ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.START or ItemTouchHelper.END,
            0
        ) {
            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                // Both items and the target index are read before the list changes, so they refer
                // to the positions from before the move.
                val current = editAdapter.items[viewHolder.bindingAdapterPosition]
                val targetItem = editAdapter.items[target.bindingAdapterPosition]
                var targetPosition = target.bindingAdapterPosition

                // move if conditions allow it
                // an item can not be moved in front of an unmovable item, it is placed right after the last unmovable one
                if (!targetItem.movable) {
                    // Example with [Q fixed, A fixed, R, F, X hidden]: dragging F (3) onto A (1)
                    // gives indexOfLast = 1, target 2; removing F and inserting at 2 yields [Q, A,
                    // F, R, X].
                    targetPosition = editAdapter.items.indexOfLast { !it.movable && it.visibleInHome } + 1
                    // an item dropped on an item hidden from home is placed right before the first hidden item
                } else if (!targetItem.visibleInHome) {
                    // Dragging R (2) onto X (4) gives first hidden index 4, target 3; removing R
                    // shifts X to 3, and inserting at 3 yields [Q, A, F, R, X], keeping hidden
                    // items last.
                    targetPosition = editAdapter.items.indexOfFirst { !it.visibleInHome } - 1
                }

                editAdapter.items.apply {
                    remove(current)
                    add(targetPosition, current)

                    //re-set the position of the item - otherwise position is incorrect after move
                    forEachIndexed { index, item -> item.adapterPosition = index }
                }
                // Notify the adapter of the move
                editAdapter.notifyItemMoved(viewHolder.bindingAdapterPosition, targetPosition)

                (viewHolder as EditHomeAdapter.EditItemViewHolder).handleBackground()
                (target as EditHomeAdapter.EditItemViewHolder).handleBackground()
                // Returning true tells ItemTouchHelper the move was applied to the data.
                return true
            }

            override fun getMovementFlags(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
            ): Int {
                val item = editAdapter.items[viewHolder.bindingAdapterPosition]
                // Only movable items that are visible in home can be dragged; returning 0 disables
                // both drag and swipe for fixed and hidden entries.
                return if (item.movable && item.visibleInHome) {
                    super.getMovementFlags(recyclerView, viewHolder)
                } else {
                    0
                }
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                // NOOP
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.mtToolbar.setupToolbar()

        // The observer fires first with the two defaults and then with the merged list;
        // toMutableList gives the adapter its own copy, so drags never change the list held by the
        // LiveData.
        getItems().observe(viewLifecycleOwner) { items ->
            binding.homeRv.apply {
                layoutManager = LinearLayoutManager(context)
                adapter = editAdapter.apply {
                    this.items = items.toMutableList()
                }
                itemTouchHelper.attachToRecyclerView(this)
            }
        }
    }

    private fun getItems(): MutableLiveData<List<EditHomeListItem>> {
        val defaultItems =
            MutableLiveData<List<EditHomeListItem>>(mutableListOf(
                EditHomeListItem(
                    R.string.nbf_quick_launch_widget_title,
                    R.drawable.nbf_widget_thumb_quick_launch,
                    false,
                    NbfEditHomePageFragmentDirections.actionEditHomeFragmentToDeeplinkCustomizationFragment().actionId,
                    0,
                    true
                ),
                EditHomeListItem(
                    R.string.nbf_account_List_widget_title,
                    R.drawable.nbf_widget_thumb_account_list,
                    false,
                    EDIT_OVERVIEW_ID,
                    1,
                    true
                )
            ))
        // The repository is read off the main thread; every CustomizableWidgets value except
        // NO_WIDGETS is a candidate entry.
        lifecycleScope.launch(Dispatchers.IO) {
            val items = CustomizableWidgets.values().toMutableList().apply {
                remove(CustomizableWidgets.NO_WIDGETS)
            }
            val savedWidgets = customizedWidgetRepositoryLocal.all()
            // A NO_WIDGETS record maps to null and is dropped, and the remaining saved items keep
            // their stored order.
            val savedItems = savedWidgets
                .mapNotNull { it.mapToEditHomeItem() }
                .sortedBy { it.adapterPosition }
                .toMutableList()
            // Widget kinds that have no saved record are appended as items hidden from home; their
            // positions are replaced by the renumbering below.
            val otherItems = items.filter { widget ->
                savedWidgets.none {
                    it.widget == widget
                }
            }.mapIndexedNotNull { index, item ->
                CustomizedWidget(item, index).mapToEditHomeItem(false)
            }
            savedItems.addAll(otherItems)
            // Merge with the current items on the main thread
            withContext(Dispatchers.Main) {
                // Example: saved [FIND_STORES_AND_ATM at 0] produces quick launch 0, account list
                // 1, near you 2, recent turnovers (hidden) 3.
                val existing = defaultItems.value ?: emptyList()
                existing.toMutableList().apply {
                    addAll(savedItems)
                    //re-set the position of each item
                    forEachIndexed { index, item -> item.adapterPosition = index }
                }.let(defaultItems::postValue)
            }
        }
        return defaultItems
    }

    /**
     * Widget entries use -1 as their click id, and linkedDao keeps the source record so
     * saveHomePage can tell widget entries apart from the fixed ones.
     */
    private fun CustomizedWidget.mapToEditHomeItem(inHome: Boolean = true): EditHomeListItem? =
        when (widget) {
            CustomizableWidgets.RECENT_TURNOVERS -> EditHomeListItem(
                R.string.nbf_widget_title_last_turnovers,
                R.drawable.nbf_widget_thumb_recent_turnovers,
                true,
                -1,
                position,
                inHome,
                linkedDao = this,
            )

            CustomizableWidgets.FIND_STORES_AND_ATM -> EditHomeListItem(
                R.string.nbf_widget_title_near_you,
                R.drawable.nbf_widget_thumb_near_you,
                movable = (appDerivativeConfig.isSparkassenApp || appDerivativeConfig.isSBSApp),
                -1,
                position,
                inHome,
                R.string.nbf_widget_sub_title_near_you,
                linkedDao = this,
            )

            // NO_WIDGETS is only a marker for an empty home page and has no list entry.
            CustomizableWidgets.NO_WIDGETS -> null
        }


    /**
     * Closing pops the back stack without saving; only the tv_save view inside the toolbar saves.
     */
    private fun MaterialToolbar.setupToolbar() {
        setNavigationIcon(R.drawable.nbf_ic_close)
        setNavigationOnClickListener {
            findNavController().popBackStack()
        }
        setTitle(R.string.nbf_edit_home_page)

        findViewById<TextView>(R.id.tv_save).setOnClickListener {
            saveHomePage()
        }
    }

    /**
     * Stored positions come from the index among the persisted items, so they start at 0 whatever
     * fixed entries come before them.
     */
    private fun saveHomePage() {
        lifecycleScope.launch(Dispatchers.IO) {
            // Clear all once, then save what the user sees
            customizedWidgetRepositoryLocal.deleteAll()

            val orderedPersistHomeItems = editAdapter.items
                .filter { it.linkedDao != null && it.visibleInHome }
            // Saving only a NO_WIDGETS record means a reload finds no widget kind recorded, so
            // every widget shows up as hidden.
            if (orderedPersistHomeItems.isEmpty())
                customizedWidgetRepositoryLocal.save(
                    CustomizedWidget(CustomizableWidgets.NO_WIDGETS, 0)
                )

            orderedPersistHomeItems.forEachIndexed { index, item ->
                item.linkedDao?.let { linkedDao ->
                    customizedWidgetRepositoryLocal.save(
                        CustomizedWidget(linkedDao.widget, index)
                    )
                }
            }
            // Navigation runs on the main thread, and popping up to the dashboard inclusively
            // leaves a single fresh dashboard entry.
            withContext(Dispatchers.Main) {
                findNavController().navigate(R.id.dashboardFragment, null, NavOptions.Builder()
                    .setPopUpTo(R.id.dashboardFragment, true).build())
            }
        }
    }

    private fun openHomeBottomSheet() {
        // Each of the first three callbacks pops this screen before opening its account-list
        // editor; the fourth pops it and starts SetupActivity for further setup.
        EditAccountListBottomSheetFragment({
            with(findNavController()) {
                popBackStack()
                navigate(R.id.nbfAccountsSortingGroupingFragment)
            }
        }, {
            with(findNavController()) {
                popBackStack()
                navigate(R.id.nbfAccountsEditBalanceFragment)
            }
        }, {
            with(findNavController()) {
                popBackStack()
                navigate(R.id.nbfAccountsEditVisibilityFrgment)
            }
        }, {
            findNavController().popBackStack()
            val activity = requireActivity()
            activity.startActivity(SetupActivity.createSetupIntent(activity, UserIntention.FurtherSetup))
        }).show(requireActivity().supportFragmentManager, "edit_account_list_bottom_sheet_fragment")
    }

    companion object {
        /**
         * The account-list item carries this value as its click id so the adapter callback opens
         * the bottom sheet instead of navigating.
         */
        private const val EDIT_OVERVIEW_ID = 99
    }
}
