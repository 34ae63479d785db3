package com.jaldavik.mobile.android.nbfcomponents.lists

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jaldavik.mobile.android.nbfcomponents.R
import com.jaldavik.smob.android.icon.ImageId
import com.jaldavik.smob.android.icon.ImageLoader
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.channels.Channel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named

/** [NbfActionList]
 *
 * Xml usage
 *  xmlns:nbfXmlns="http://schemas.android.com/apk/res-auto"
 *  <com.jaldavik.mobile.android.nbfcomponents.lists.NbfActionList
 *  android:layout_width="match_parent"
 *  android:layout_height="match_parent"
 *  nbfXmlns:imageLoader="TestImageIconLoader"
 *  nbfXmlns:clickMode="none" />
 *
 *  <a http://schemas.android.com/apk/res-auto">res-auto</a>
 *   The <b>res-auto</b> name can be used by library projects to refer to their own
 *   resources when building release versions of libraries. When an application
 *   is built, its name for libraries is automatically resolved to the library package name.
 *   @see ImageLoader
 */

class NbfActionList @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    RecyclerView(context, attrs, defStyle), KoinComponent {

    /**
     * Without replay, collectors see only clicks made while they are collecting.
     */
    private val _clickFlow = MutableSharedFlow<NbfActionListItem>(extraBufferCapacity = Channel.UNLIMITED)
    val onItemClick: Flow<NbfActionListItem> = _clickFlow

    private val nbfAdapter: NbfActionListAdapter

    init {
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.NbfActionList, 0, 0)
        val imageLoaderName: String?
        val clickMode: ClickMode
        try {
            imageLoaderName = typedArray.getString(R.styleable.NbfActionList_imageLoader)

            // Maps the clickMode attribute; 0 and any unknown value fall back to None.
            clickMode = when (typedArray.getInt(R.styleable.NbfActionList_clickMode, 0)) {
                // The SharedFlow buffers emissions for current collectors, so tryEmit never blocks
                // the clicking thread; with no collector the item is dropped.
                1 -> ClickMode.ItemClick { _clickFlow.tryEmit(it) }
                2 -> ClickMode.MultiSelection
                3 -> ClickMode.SingleSelection
                else -> ClickMode.None
            }
        } finally {
            // Recycled in finally so the TypedArray is returned even if reading an attribute
            // throws.
            typedArray.recycle()
        }

        nbfAdapter = NbfActionListAdapter(clickMode)
        adapter = nbfAdapter
        layoutManager = LinearLayoutManager(context)

        // The attribute is a Koin qualifier name and the loader is resolved right away, so a name
        // without a matching definition throws during inflation.
        imageLoaderName?.let {
            setImageLoader(inject<ImageLoader>(named(it)).value)
        }
    }

    /**
     * A sealed class for defining different other modes of items  e.g. Single-Selection with checkbox
     */
    sealed class ClickMode {
        /**
         * True only for the two checkbox modes; None and ItemClick do not select.
         */
        fun isSelection(): Boolean = when (this) {
            is MultiSelection -> true
            is SingleSelection -> true
            else -> false
        }

        /**
         * No specific mode for the list. Clicks and selections are not processed
         */
        object None : ClickMode()

        /**
         * Click handling via NbfActionList#onItemClick()
         */
        class ItemClick(val clickListener: (item: NbfActionListItem) -> Unit) : ClickMode()

        /**
         * Multi-Selection with checkbox
         */
        object MultiSelection : ClickMode()

        /**
         * Single-Selection with checkbox
         */
        object SingleSelection : ClickMode()
    }

    fun getSelectedItemPositions(): Set<Int> = nbfAdapter.selectedItemPositions

    fun getSelectedItems(): List<NbfActionListItem> = nbfAdapter.selectedItems

    fun getItems(): List<NbfActionListItem> = nbfAdapter.items

    fun setItems(value: List<NbfActionListItem>) {
        nbfAdapter.items = value
    }

    fun setImageLoader(value: ImageLoader) {
        nbfAdapter.imageLoader = value
    }

    fun getImageLoader(): ImageLoader = nbfAdapter.imageLoader

    fun setFallbackIconId(value: ImageId.ResourceId?) {
        nbfAdapter.fallbackIconId = value
    }

    fun getFallbackIconId(): ImageId.ResourceId? = nbfAdapter.fallbackIconId

}
