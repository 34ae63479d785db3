/*
 * Shows a horizontally scrolling row of shortcut tiles that a view model supplies as live data. It
 * spaces the tiles so that the last visible one is cut partway, which shows the row can scroll.
 * The constructor starts the fetch, and getView must run before any data arrives, because onData
 * and the adapter use the inflated binding and view. Each observed update goes through onData,
 * which recomputes the spacing decoration and then hands the data to the inner adapter. The
 * adapter measures the tallest label so that all tiles share one label height. A tile click marks
 * an unread entry as read, refetches, then chooses one of three navigation routes.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.deeplinks

import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.Resources
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jaldavik.mobile.android.base.app.SFApplication
import com.jaldavik.mobile.android.base.data.SFSQLiteException
import com.jaldavik.mobile.android.hybridbanking.R
import com.jaldavik.mobile.android.mka.presentation.dipToPx
import com.jaldavik.mobile.android.nbf.quicklaunch.NbfQuickLaunchTarget
import com.jaldavik.mobile.android.widgets.Widget
import com.jaldavik.mobile.android.widgets.repositories.deeplinks.CustomNavigationDeeplink
import com.jaldavik.mobile.android.widgets.repositories.deeplinks.Deeplink
import com.jaldavik.mobile.android.widgets.repositories.deeplinks.DeeplinksData
import com.jaldavik.mobile.android.widgets.utils.DeeplinkConfiguration
import com.jaldavik.mobile.android.widgets.utils.DeeplinkItemSpacingDecoration
import com.jaldavik.mobile.android.widgets.utils.IntentResolver
import com.jaldavik.smob.android.databinding.DeeplinksWidgetBinding
import com.jaldavik.smob.android.databinding.DeeplinksWidgetEntryBinding

/**
 * When overrideClickListener is given, it takes over clicks only for tiles that are not
 * CustomNavigationDeeplink. The viewModel is fetched once here and observed once getView runs.
 */
class HybridDeeplinksWidget(
    activity: FragmentActivity,
    private val viewLifecycleOwner: LifecycleOwner,
    private val configuration: DeeplinkConfiguration,
    val overrideClickListener: OverrideClickListener? = null,
    private val viewModel: AbstractDeeplinksViewModel
) : Widget<DeeplinksData>() {
    /**
     * Replaces the default IntentResolver navigation, but it is never called for a
     * CustomNavigationDeeplink, which always handles its own click.
     */
    interface OverrideClickListener {
        fun onDeeplinkClick(deeplink: Deeplink)
    }

    /**
     * Set on every onData call before the empty and validity checks, so it can hold data that the
     * adapter never received.
     */
    private var deeplinksData: DeeplinksData? = null
    private lateinit var binding: DeeplinksWidgetBinding
    /**
     * Written by calculateMargin. It is true only when every tile fits whole on screen, and it
     * stays false until the first non-empty valid data arrives.
     */
    private var fitItemsInWidth: Boolean = false
    private lateinit var deeplinksAdapter: DeeplinksAdapter

    /**
     * The adapter must exist before getView attaches it. The fetch starts at construction, but
     * results reach onData only after getView registers the observer.
     */
    init {
        deeplinksAdapter = DeeplinksAdapter(activity)
        viewModel.fetchData()
    }

    /**
     * Leaves overrideClickListener null, so clicks fall back to IntentResolver unless the deeplink
     * navigates itself.
     */
    constructor(
        activity: FragmentActivity,
        viewLifecycleOwner: LifecycleOwner,
        configuration: DeeplinkConfiguration,
        viewModel: AbstractDeeplinksViewModel
    ) : this(activity, viewLifecycleOwner, configuration, null, viewModel)

    override fun getLayoutId(): Int {
        return R.layout.deeplinks_widget
    }

    /**
     * Copies the container's current layout params so that the left and right margins are kept and
     * only the top and bottom margins come from the configuration.
     */
    private fun prepareLayout(rootView: ConstraintLayout) {
        val params = ConstraintLayout.LayoutParams(rootView.layoutParams)
        params.setMargins(
            params.leftMargin,
            configuration.topMargin,
            params.rightMargin,
            configuration.bottomMargin
        )

        rootView.layoutParams = params
    }

    /**
     * Must be called before onData, because binding is lateinit and onData reads it. Observing
     * with viewLifecycleOwner stops updates once that owner's lifecycle is destroyed.
     */
    override fun getView(inflater: LayoutInflater, parent: ViewGroup): View {
        binding = DeeplinksWidgetBinding.inflate(inflater, parent, false)
        view = binding.root

        binding.apply {
            recyclerView.layoutManager = LinearLayoutManager(
                view.context, LinearLayoutManager.HORIZONTAL, false
            )
            recyclerView.adapter = deeplinksAdapter

            prepareLayout(clContainer)
        }

        viewModel.deeplinksData.observe(viewLifecycleOwner) {
            onData(it)
        }

        return view
    }

    /**
     * Offsets are given in dp and converted to pixels. The list moves 0, -9.75, 2.13, -0.47, 0.1,
     * 0 dp, a shrinking left-right shake played linearly over 800 ms after an 800 ms delay. It
     * reads binding, so getView must have run first.
     */
    fun startWiggleAnimation(context: Context) {
        val rotationGreatMoveOffset =
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                -9.75f,
                context.resources.displayMetrics
            )
        val rotationBigMoveOffset =
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                2.13f,
                context.resources.displayMetrics
            )
        val rotationSmallMoveOffset =
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                -0.47f,
                context.resources.displayMetrics
            )
        val rotationTinyMoveOffset =
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                0.1f,
                context.resources.displayMetrics
            )

        // When all tiles fit there is nothing off screen to hint at, so no shake is played.
        if (fitItemsInWidth) {
            return
        }

        val translateLeftRight = ObjectAnimator.ofFloat(
            binding.recyclerView, View.TRANSLATION_X, 0f, rotationGreatMoveOffset,
            rotationBigMoveOffset, rotationSmallMoveOffset, rotationTinyMoveOffset, 0f
        )
        translateLeftRight.interpolator = LinearInterpolator()
        translateLeftRight.startDelay = 800
        translateLeftRight.duration = 800

        translateLeftRight.start()
    }

    /**
     * Works in dp (pixels divided by density). Example at 360 dp: (360-24+12)/(90+12)=3.41 tiles,
     * fraction 0.41, inside 0.33..0.66, so the margin is 12. At 411 dp with 5 tiles: 399/102=3.91,
     * fraction 0.91 is outside the band and 5>3.91, so calculatePadding is used. The local
     * itemsFitInWidth also accepts a good cut, but the field counts only whole fits.
     */
    private fun calculateMargin(numberOfItems: Int, resources: Resources): Float {
        val displayMetrics = resources.displayMetrics
        val width = displayMetrics.widthPixels.toFloat() / displayMetrics.density
        val maxFullItems =
            calculateMaxItems(width, defaultItemWidth, minimalMargin)
        val maxFullItemsDecimalPlaces = maxFullItems % 1
        val itemsFitInWidth =
            numberOfItems <= maxFullItems ||
                (
                    (minCutPercentage <= maxFullItemsDecimalPlaces) &&
                        (
                            maxFullItemsDecimalPlaces <=
                                maxCutPercentage
                            )
                    )

        fitItemsInWidth = numberOfItems <= maxFullItems

        return when (itemsFitInWidth) {
            true -> minimalMargin
            else -> calculatePadding(
                width,
                defaultItemWidth
            )
        }
    }

    /**
     * Solves n·itemWidth+(n-1)·margin ≤ width-startMargin for n. The fractional part shows roughly
     * how much of the next tile is visible.
     */
    private fun calculateMaxItems(width: Float, itemWidth: Float, margin: Float): Float {
        return (width - defaultStartMargin + margin) / (itemWidth + margin)
    }

    /**
     * Starts at 13 dp and widens the gap 1 dp at a time until the fraction falls within the cut
     * band. Example at 411 dp: margin 21 gives 408/111=3.676 (fraction too large), and margin 22
     * gives 409/112=3.652, so it returns 22.
     */
    private fun calculatePadding(width: Float, itemWidth: Float): Float {
        var dynamicMargin = minimalMargin + 1

        while (true) {
            val maxItems = calculateMaxItems(width, itemWidth, dynamicMargin)
            val maxFullItemsDecimalPlaces = maxItems % 1
            val itemsFitInWidth =
                minCutPercentage <= maxFullItemsDecimalPlaces &&
                    maxFullItemsDecimalPlaces <= maxCutPercentage

            if (itemsFitInWidth) break

            dynamicMargin += 1
        }
        return dynamicMargin
    }

    /**
     * Empty data hides the whole row. Invalid data keeps the row visible, and the adapter keeps
     * showing its previous content.
     */
    override fun onData(data: DeeplinksData) {
        deeplinksData = data
        binding.root.visibility = when {
            data.deeplinks.isEmpty() -> View.GONE
            else -> View.VISIBLE
        }

        if (data.deeplinks.isEmpty()) {
            return
        }

        if (!data.isValid) {
            return
        }

        // The spacing decoration is replaced before the adapter refreshes, so the rebound tiles
        // use the new gaps.
        updateMargins(data.deeplinks.size)

        deeplinksAdapter.deeplinksData = data
        deeplinksAdapter.notifyDataSetChanged()
    }

    /**
     * Both values are converted from dp to pixels and then truncated by toInt. For example, 22 dp
     * at density 2.0 gives 44 px, and the 24 dp start margin gives 48 px.
     */
    private fun updateMargins(numberOfItems: Int) {
        val margin = calculateMargin(numberOfItems, getView().resources)
        val dpMargin =
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                margin,
                getView().resources.displayMetrics
            )
        val dpStartMargin =
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                defaultStartMargin,
                getView().resources.displayMetrics
            )

        binding.apply {
            // Removes the decoration from the previous update so that spacing does not pile up. It
            // removes index 0, so it relies on this widget adding the only decoration to the list.
            if (recyclerView.itemDecorationCount > 0) {
                recyclerView.removeItemDecorationAt(0)
            }

            recyclerView.addItemDecoration(
                DeeplinkItemSpacingDecoration(
                    dpStartMargin.toInt(),
                    dpMargin.toInt(),
                    numberOfItems
                )
            )
        }
    }

    /**
     * Exposes the root view assigned in getView.
     */
    fun getInternalView(): View? = view

    /**
     * Declared inner so it can reach configuration, viewModel and overrideClickListener from the
     * widget.
     */
    inner class DeeplinksAdapter(
        val activity: FragmentActivity
    ) : RecyclerView.Adapter<DeeplinksAdapter.DeeplinksViewHolder>() {
        /**
         * Each assignment recomputes the shared label height before onData calls
         * notifyDataSetChanged, so rebinding uses the new height.
         */
        var deeplinksData: DeeplinksData? = null
            set(value) {
                field = value
                maxTvHeight = getMaxTvHeight()
            }
        /**
         * Null when there is no data or the list is empty, and then labels keep their
         * layout-defined height.
         */
        private var maxTvHeight: Int? = null

        inner class DeeplinksViewHolder(
            private val activity: FragmentActivity,
            private val view: View,
            private val configuration: DeeplinkConfiguration
        ) : RecyclerView.ViewHolder(view) {
            private val label: TextView = itemView.findViewById(R.id.label)
            private val image: ImageView = itemView.findViewById(R.id.image)
            private val widget: FrameLayout = itemView.findViewById(R.id.widget)
            private val highlight: FrameLayout = itemView.findViewById(R.id.fl_highlight)

            /**
             * The icon is tinted and set only when the drawable resolves to non-null.
             */
            fun bind(deeplink: Deeplink) {
                AppCompatResources.getDrawable(
                    image.context,
                    deeplink.imageResourceId
                )?.let { drawable ->
                    DrawableCompat.wrap(drawable)
                    DrawableCompat.setTint(
                        drawable,
                        ContextCompat.getColor(
                            view.context,
                            deeplink.tintColorRes
                        )
                    )
                    image.setImageDrawable(drawable)
                }

                // Resizes the icon frame on each bind by writing its existing layout params
                // directly.
                widget.layoutParams.height = configuration.imageViewSize
                widget.layoutParams.width = configuration.imageViewSize

                // Forces every label to the tallest measured height so that the tiles line up
                // whatever the line count.
                maxTvHeight?.let { label.height = it }
                label.text = deeplink.label
                // The else branch clears the highlight, because recycled holders may still carry
                // it from a new item bound earlier.
                if (deeplink.isNew) {
                    highlight.setBackgroundResource(R.drawable.nbf_quicklaunch_image_highlight)
                } else {
                    highlight.background = null
                }

                // The tile whose uniqueId equals the CUSTOMIZE target's name gets its own
                // background.
                if (deeplink.uniqueId == NbfQuickLaunchTarget.CUSTOMIZE.name) {
                    widget.setBackgroundResource(com.jaldavik.smob.android.R.drawable.nbf_quicklaunch_image_background_customize)
                } else {
                    widget.setBackgroundResource(com.jaldavik.smob.android.R.drawable.nbf_quicklaunch_image_background)
                }

                // A failed mark-as-read is swallowed, and navigation still runs. A successful mark
                // refetches, so the update flows back through the observer to onData.
                view.setOnClickListener {
                    if (!TextUtils.isEmpty(deeplink.uniqueId)) {
                        val menuDataManager = SFApplication.getInstance().menuDataManager
                        if (menuDataManager.isMenuItemMarkedAsUnread(deeplink.uniqueId)) {
                            try {
                                menuDataManager.markMenuItemAsRead(deeplink.uniqueId)
                                viewModel.fetchData()
                            } catch (sfsqle: SFSQLiteException) {
                                // We cannot do anything here
                            }
                        }
                    }
                    // Navigation priority: a CustomNavigationDeeplink opens its own item, then the
                    // override listener runs if present, otherwise IntentResolver starts the
                    // action from the url, label and tracking event.
                    if (deeplink is CustomNavigationDeeplink) {
                        val item = deeplink.item
                        item.onClick(it.context)
                    } else if (overrideClickListener != null) {
                        overrideClickListener.onDeeplinkClick(deeplink)
                    } else {
                        IntentResolver.instance.startAction(
                            activity, deeplink.url, deeplink.label, deeplink.trackingEvent
                        )
                    }
                }
            }
        }

        /**
         * Inflates with the parent so that layout params resolve, without attaching the view,
         * which RecyclerView does itself.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeeplinksViewHolder {
            val view = LayoutInflater
                .from(parent.context)
                .inflate(R.layout.deeplinks_widget_entry, parent, false)

            return DeeplinksViewHolder(activity, view, configuration)
        }

        /**
         * The null check is only a guard, since getItemCount is 0 whenever the data is null.
         */
        override fun onBindViewHolder(viewHolder: DeeplinksViewHolder, position: Int) {
            if (deeplinksData != null) {
                val deeplink = deeplinksData!!.deeplinks[position]
                viewHolder.bind(deeplink)
            }
        }

        override fun getItemCount() = if (deeplinksData != null) deeplinksData!!.deeplinks.size else 0

        /**
         * Inflates one detached entry layout per call and measures every label at the exact tile
         * width with unbounded height, keeping the maximum. For example, one-line and two-line
         * labels yield the two-line height for all tiles. It uses the widget's view context, so
         * getView must have run.
         */
        private fun getMaxTvHeight(): Int? {
            val binding = DeeplinksWidgetEntryBinding.inflate(
                LayoutInflater.from(view.context)
            )

            return deeplinksData?.deeplinks?.let {
                it.iterator().let {
                    if (it.hasNext()) {
                        binding.label.text = it.next().label
                        // An exact width makes the text wrap the same way it will inside a 90 dp
                        // tile.
                        binding.label.measure(
                            View.MeasureSpec.makeMeasureSpec(
                                defaultItemWidth.dipToPx(view.context.resources).toInt(),
                                View.MeasureSpec.EXACTLY
                            ),
                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                        )
                        var maxTvHeight = binding.label.measuredHeight
                        while (it.hasNext()) {
                            binding.label.text = it.next().label

                            binding.label.measure(
                                View.MeasureSpec.makeMeasureSpec(
                                    defaultItemWidth.dipToPx(view.context.resources).toInt(),
                                    View.MeasureSpec.EXACTLY
                                ),
                                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                            )
                            val oldHeight = maxTvHeight
                            val measuredHeight = binding.label.measuredHeight
                            if (oldHeight < measuredHeight) {
                                maxTvHeight = measuredHeight
                            }
                        }

                        return maxTvHeight
                    }
                }

                return null
            }
        }
    }

    /**
     * All sizes are in dp. The cut percentages bound the visible fraction of the last partly shown
     * tile.
     */
    companion object {
        private const val defaultItemWidth = 90f
        private const val defaultStartMargin = 24f
        private const val minimalMargin = 12f
        private const val minCutPercentage = 0.33f
        private const val maxCutPercentage = 0.66f
    }
}
