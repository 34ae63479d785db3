/*
 * Wraps a TabLayout whose tabs come from a FilterViewModel through bindViewModel; in the layout
 * editor it shows three placeholder tabs instead. Selecting a tab sends that tab's position to the
 * view model's callback.
 */
package com.jaldavik.mobile.android.nbfresources

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.google.android.material.tabs.TabLayout
import com.jaldavik.mobile.android.nbf_styles.databinding.NbfFiltersViewBinding
import app.strings.StringTable

class NbfFiltersView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val defaultFilters by lazy {
        // The first tab is selected; each tab's text is the table string followed by its index, 0,
        // 1 or 2.
        List(3) { FilterTab(StringTable.get(13089) + it, it == 0, it) }
    }

    private val binding = NbfFiltersViewBinding.inflate(LayoutInflater.from(context), this, true)

    @Suppress("unused")
    fun bindViewModel(viewModel: FilterViewModel) {
        renderTabs(viewModel.filters, viewModel.onFilterChanged)
    }

    init {
        // isInEditMode is true only in the layout preview, so at runtime no tabs appear until
        // bindViewModel is called.
        if (isInEditMode) renderTabs(defaultFilters)
    }

    private fun renderTabs(
        tabs: List<FilterTab>,
        onFilterChanged: (Int) -> Unit = {}
    ) = with (binding.tabLayout) {
        // filter.position must not exceed the current tab count, so the tabs should be given in
        // order, for example 0, 1, 2.
        tabs.forEach { filter -> addTab(newTab().apply { text = filter.text }, filter.position, filter.isSelected) }
        // Added after the tabs, so the initial selection does not fire the callback; only later
        // user selections do.
        addOnTabSelectedListener(TabSelectionListener(onFilterChanged))
    }

    class FilterTab(val text: String, val isSelected: Boolean, val position: Int)
    class FilterViewModel(val filters: List<FilterTab>, val onFilterChanged: (Int) -> Unit)

    private class TabSelectionListener(private val onFilterChanged: (Int) -> Unit) : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            // Only a new selection is reported; reselecting or unselecting a tab does nothing.
            tab?.let { onFilterChanged(it.position) }
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {}

        override fun onTabReselected(tab: TabLayout.Tab?) {}
    }
}
