/*
 * Renders banner items as tappable images in a RecyclerView list. ListAdapter diffs submitted
 * lists with DiffCallback. Each bind picks the portrait or landscape image bytes for the current
 * orientation and decodes them into a drawable. For AEM assets with tracking information, it also
 * reports the banner as shown. A tap reports the click the same way, then sends the URL to
 * IntentResolver or WebViewUtils, depending on its scheme and the item's external-browser flag.
 * The activity passed in is the one used to start those actions.
 */
package com.jaldavik.mobile.android.widgets

import android.content.res.Configuration
import android.graphics.drawable.BitmapDrawable
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.jaldavik.mobile.android.base.sfchannel.client.model.ifasset.EtyElement
import com.jaldavik.mobile.android.widgets.repositories.banner.BannerDataItem
import com.jaldavik.mobile.android.widgets.utils.IntentResolver
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.data.BankingApplication
import com.jaldavik.smob.android.webviews.WebViewUtils
import java.io.ByteArrayInputStream

class BannerWidgetAdapter(val activity: FragmentActivity) :
    ListAdapter<BannerDataItem, BannerWidgetAdapter.ViewHolder>(DiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layout = R.layout.banner_widget_item
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(layout, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bannerDataItem = getItem(position)
        holder.bind(bannerDataItem)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The root view of banner_widget_item must be an AppCompatImageView, or this cast throws
         * when the holder is created.
         */
        private val bannerImage: AppCompatImageView = itemView as AppCompatImageView
        fun bind(item: BannerDataItem) {
            val bannerData = item.bannerData
            val bannerDataLandscape = item.bannerDataLandscape
            // Only items with both image variants are drawn. Otherwise the image and click
            // listener are cleared, so a recycled holder shows nothing left over from its previous
            // item.
            if (bannerData != null && bannerDataLandscape != null) {
                loadImage(item)
                setImageScale()
                bannerImage.setOnClickListener { handleBannerImageClick(item) }
            } else {
                bannerImage.setImageDrawable(null)
                bannerImage.setOnClickListener(null)
            }
        }

        private fun handleBannerImageClick(item: BannerDataItem) {
            if (item.isAemAsset) {
                val trackingInformation = item.trackingInformation
                if (trackingInformation != null)
                    BankingApplication.getInstance().getVkaTrackerUseCase()
                        .trackLinkClicked(trackingInformation) {
                            // do nothing
                        }
            }
            // mailto links are used unchanged. Any other URL goes through APPOVERVIEWBANNER's
            // addEtyQueryParameterToUrlIfNecessary with the value 1.
            val actionUri = if (item.url.startsWith("mailto:")) {
                item.url
            } else {
                EtyElement.APPOVERVIEWBANNER.addEtyQueryParameterToUrlIfNecessary(
                    item.url,
                    1
                )
            }
            if (actionUri.startsWith("http:")
                || actionUri.startsWith("mailto:")
                || item.isOpenExtBrowser) {
                IntentResolver.instance.startAction(
                    activity,
                    actionUri,
                    item.isOpenExtBrowser
                )
            } else if (item.isOpenExtBrowser) {
                IntentResolver.instance.startAction(
                    activity,
                    item.url,
                    item.isOpenExtBrowser
                )
            } else {
                WebViewUtils.handleRedirection(item.url, activity)
            }
        }

        private fun setImageScale() {
            val displayMetrics: DisplayMetrics = itemView.resources.displayMetrics
            // Either dimension at or below its limit triggers FIT_XY. A 480x800 screen qualifies,
            // while a 720x1280 one keeps the layout's scale type.
            if (displayMetrics.widthPixels <= 480 || displayMetrics.heightPixels <= 854) {
                bannerImage.scaleType = ImageView.ScaleType.FIT_XY
            }
        }

        private fun loadImage(item: BannerDataItem) {
            val imageData: ByteArray?
            imageData = when (itemView.getResources().getConfiguration().orientation) {
                Configuration.ORIENTATION_PORTRAIT -> item.bannerData
                Configuration.ORIENTATION_LANDSCAPE -> item.bannerDataLandscape
                else -> throw RuntimeException("Invalid orientation")
            }
            bannerImage.setImageDrawable(
                BitmapDrawable(itemView.resources, ByteArrayInputStream(imageData))
            )
            // This runs on every bind, so a banner scrolled back into view or rebound after a list
            // update is reported as shown again.
            if (item.isAemAsset) {
                val trackingInformation = item.trackingInformation
                if (trackingInformation != null) BankingApplication.getInstance()
                    .getVkaTrackerUseCase().trackCampaignShown(trackingInformation) {
                        // do nothing
                    }
            }
        }
    }

    class DiffCallback : DiffUtil.ItemCallback<BannerDataItem>() {
        override fun areItemsTheSame(oldItem: BannerDataItem, newItem: BannerDataItem): Boolean {
            // Items with equal ids count as the same item.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: BannerDataItem,
            newItem: BannerDataItem
        ): Boolean {
            // All banners of one asset share its id, so what a bind shows and opens is compared.
            return oldItem.id == newItem.id && oldItem.url == newItem.url &&
                oldItem.isOpenExtBrowser == newItem.isOpenExtBrowser && oldItem.isAemAsset == newItem.isAemAsset &&
                oldItem.trackingInformation == newItem.trackingInformation &&
                oldItem.bannerData.contentEquals(newItem.bannerData)
        }
    }
}
