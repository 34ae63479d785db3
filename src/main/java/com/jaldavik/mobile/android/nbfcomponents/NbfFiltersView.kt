/*
 * Builds a TabLayout of filter tabs from TabViewModel items and reports each selection by position
 * through a callback. The view inflates its layout on construction; in the layout editor it shows
 * three sample tabs, otherwise tabs appear only after initFilters. Each call adds tabs and another
 * listener without removing earlier ones.
 */
package com.jaldavik.mobile.android.nbfcomponents

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.google.android.material.tabs.TabLayout
import com.jaldavik.mobile.android.nbfcomponents.databinding.NbfFiltersViewBinding

import app.strings.StringTable

class NbfFiltersView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private var binding: NbfFiltersViewBinding

    // Lazy, so sample tabs are built only in edit mode: tab 2 gets the looked-up string plus 2,
    // and only tab 0 is selected.
    private val editTabs by lazy {
        List(3) {
            TabViewModel(
                text = StringTable.get(8087) + it,
                isSelected = it == 0,
                position = it,
            )
        }
    }

    init {
        binding = NbfFiltersViewBinding.inflate(LayoutInflater.from(context), this, true)

        if (isInEditMode) {
            initTabs(editTabs)
        }
    }

    fun initFilters(viewModel: FiltersViewModel) {
        initTabs(viewModel.filters, viewModel.onFilterChanged)
    }

    private fun initTabs(tabsList: List<TabViewModel>, onTabSelected: (Int) -> Unit = {}) {
        val tabLayout = binding.tabLayout
        tabsList.forEach {
            with(tabLayout.newTab()) {
                text = it.text
                // Position must lie between zero and the current tab count, so the list needs
                // ascending positions.
                tabLayout.addTab(this, it.position, it.isSelected)
            }
        }
        tabLayout.addOnTabSelectedListener(
            object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // Null tabs are ignored; otherwise the tab's index is passed on.
                    if (tab != null) {
                        onTabSelected.invoke(tab.position)
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    // Empty
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                    // Empty
                }
            }
        )
    }

    class FiltersViewModel(val filters: List<TabViewModel>, val onFilterChanged: (Int) -> Unit)

    class TabViewModel(val text: String, val isSelected: Boolean, val position: Int)
}
