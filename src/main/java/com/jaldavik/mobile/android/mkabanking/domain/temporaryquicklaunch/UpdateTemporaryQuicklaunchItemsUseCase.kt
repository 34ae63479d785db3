/*
 * Reconciles stored temporary quicklaunch items with the ids the repository reports as active,
 * then keeps at most one. execute runs on the injected dispatcher. It deletes stored items whose
 * type is no longer active, creates items for new or changed content, keeps those active now and
 * sorts them by type priority. The top item is started, adjusted for app tour state and saved, and
 * the rest are deleted. Deeplinks are rebuilt after a save, or when previously active items are
 * all gone.
 */
package com.jaldavik.mobile.android.mkabanking.domain.temporaryquicklaunch

import com.jaldavik.mobile.android.core.types.SFClock
import com.jaldavik.mobile.android.mka.coredomain.model.contract.BrandingContractInfo
import com.jaldavik.mobile.android.mka.presentation.providers.ResourceProvider
import com.jaldavik.mobile.android.mkabanking.LegacyDependencies
import com.jaldavik.mobile.android.mkabanking.R
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateTemporaryQuicklaunchItemsUseCase(
    private val clock: SFClock,
    private val repository: TemporaryQuicklaunchItemRepositoryLocal,
    private val dependencies: LegacyDependencies,
    private val resourceProvider: ResourceProvider,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {

    /**
     * Returns the started item, or null when no item is active at the current time.
     */
    suspend fun execute(brandingContractInfo: BrandingContractInfo?): TemporaryQuicklaunchItem? {
        return withContext(dispatcher) {
            val partnertypName = "STDD_Q"
            val language = resourceProvider.getString(R.string.mkb_review_language_token)
            val activeIds = repository.activeIds(partnertypName, language, brandingContractInfo)

            val items = repository.all()
            // Read before any deletion, so an empty result can tell whether active items vanished
            // and deeplinks need rebuilding.
            val hasItems = items.any { it.isActive(clock.now) }

            // delete old items
            items.partition { item -> activeIds.any { id -> id.type == item.id.type } }
                .let { (valid, delete) ->
                    repository.delete(delete)
                    valid
                }
                // add items, which are new, or contentHash changed
                .let { list -> checkForNewItems(list, activeIds) }
                .let { list ->
                    val now = clock.now
                    // now is read once, so every item is checked against the same instant.
                    list.filter { it.isActive(now) }
                }
                .sortedBy { it.id.type.priority }
                .toMutableList()
                .let { list ->
                    if (list.isEmpty()) {
                        if (hasItems) {
                            dependencies.refreshDeeplinks()
                        }
                        null
                    } else {
                        // start first visible item
                        updateAppTourState(list.removeAt(0).start(clock.now))
                            .also { repository.save(it) }
                            // delete all other
                            .also { repository.delete(list) }
                            // rebuild deeplinks
                            .also { dependencies.refreshDeeplinks() }
                    }
                }
        }
    }

    /**
     * Matching is by type only. An active id gets a fresh item when no stored item shares its type
     * or the content hashes differ. For example, stored hash A against active hash B yields a new
     * item replacing the stored one. Unchanged stored items follow the new ones.
     */
    private fun checkForNewItems(
        list: List<TemporaryQuicklaunchItem>,
        activeIds: List<TemporaryQuicklaunchItem.Id>
    ) = activeIds
        .filter { id ->
            list.firstOrNull { item -> id.type == item.id.type }?.id?.contentHash != id.contentHash
        }
        .map(TemporaryQuicklaunchItem.Companion::create)
        .let { newItems ->
            newItems + (list.filter { item -> newItems.none { it.id.type == item.id.type } })
        }

    /**
     * Only an APP_TOUR item in HIGHLIGHT state becomes VISIBLE, and only once the app tour has
     * started.
     */
    fun updateAppTourState(item: TemporaryQuicklaunchItem): TemporaryQuicklaunchItem =
        when {
            item.id.type != TemporaryQuicklaunchItemType.APP_TOUR -> item
            item.state == TemporaryQuicklaunchItem.State.HIGHLIGHT && dependencies.appTourStarted ->
                item.copy(state = TemporaryQuicklaunchItem.State.VISIBLE)
            else -> item
        }
}
