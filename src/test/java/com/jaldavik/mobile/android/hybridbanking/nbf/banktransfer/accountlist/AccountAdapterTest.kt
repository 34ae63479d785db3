/*
 * Checks that setting rows on an AccountAdapter reaches a RecyclerView observer registered on it.
 * A stub icon repository ignores store and delete and finds no icon for any id, which is enough to
 * build the icon loader the adapter takes. The observer keeps a running row count from the change,
 * insert and remove notices it receives.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.accountlist

import androidx.recyclerview.widget.RecyclerView
import com.jaldavik.mobile.android.hybridbanking.nbf.icons.MkaIconLoader
import com.jaldavik.mobile.android.hybridbanking.nbf.icons.SVGMemoryCache
import com.jaldavik.mobile.android.mka.domain.model.icon.Icon
import com.jaldavik.mobile.android.mka.domain.repository.IconRepositoryLocal
import com.jaldavik.mobile.android.mka.domain.usecase.icon.GetIconByIdUseCase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The account list of a transfer: the list view is told of every row set. */
@RunWith(RobolectricTestRunner::class)
class AccountAdapterTest {

    /**
     * findById returns null for every id, so the adapter can be built without any stored icons.
     */
    private val icons = object : IconRepositoryLocal {
        override suspend fun storeIconList(iconList: List<Icon>) = Unit
        override suspend fun deleteAll() = Unit
        override suspend fun findById(id: String): Icon? = null
    }

    @Test
    fun theFirstAccountsAfterTheEmptyListAreAnnounced() {
        val adapter = AccountAdapter(MkaIconLoader(GetIconByIdUseCase(icons), SVGMemoryCache(1))) {}
        var rowsKnown = 0
        // rowsKnown follows whichever notice the adapter sends: onChanged resets it to itemCount,
        // range inserts add to it and range removes subtract from it. Starting at 0, either style
        // of notice ends at 1 after one entry is set.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() { rowsKnown = adapter.itemCount }
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { rowsKnown += itemCount }
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) { rowsKnown -= itemCount }
        })

        // Setting items on the empty adapter must send some notice; if it sends none, rowsKnown
        // stays 0 and the assert fails.
        adapter.items = listOf(AccountItemView.Entry("a1", "Giro", "Max", "DE02120300000000202051", null, null, null))

        assertEquals(1, rowsKnown)
    }
}
