/*
 * Shows a content page in one of two modes: a page after logout, or a "disturber" page that
 * interrupts the app. createInstance stores the mode's ordinal in the arguments, onAttach reads it
 * back, onCreateView binds the views, and onViewCreated runs init. init loads the page asset,
 * fills in the image, headline and text, and adds up to three buttons and two text links to
 * linkContainer. Clicks can send tracking, open a URL, or end the activity with RESULT_OK, and the
 * no-interest link stores the campaign id so that campaign's page is not filled again. In LOGOUT
 * mode, onResume logs the user out if they are still logged in.
 */
package com.jaldavik.smob.android.login.impl

import android.app.Activity
import android.content.Context
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.Html
import android.util.Base64
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.fasterxml.jackson.databind.ObjectMapper
import com.jaldavik.mobile.android.base.app.BaseFragment
import com.jaldavik.mobile.android.base.app.LoginManager
import com.jaldavik.mobile.android.base.app.SFApplication
import com.jaldavik.mobile.android.base.data.BrandingPreferences
import com.jaldavik.mobile.android.base.data.PreferecenceKeyValueStorage
import com.jaldavik.mobile.android.base.data.SFSQLiteException
import com.jaldavik.mobile.android.base.interfaces.ILifecyclePrefService
import com.jaldavik.mobile.android.base.interfaces.LifecyclePrefConsumer
import com.jaldavik.mobile.android.base.sfchannel.client.model.ifasset.EtyElement
import com.jaldavik.mobile.android.base.sfchannel.client.model.ifasset.IFAsset
import com.jaldavik.mobile.android.base.sfchannel.client.model.ifasset.IFAssetTrackingInformation
import com.jaldavik.mobile.android.base.sfchannel.client.model.ifasset.IFLinkAsset
import com.jaldavik.mobile.android.base.sfchannel.client.model.ifasset.IFPageAsset
import com.jaldavik.mobile.android.core.vka.feedback.VkaTrackerData
import com.jaldavik.mobile.android.widgets.utils.IntentResolver
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.data.BankingApplication
import com.jaldavik.smob.android.data.DataManager
import com.jaldavik.smob.android.data.PreferenceManager
import com.jaldavik.smob.android.webviews.WebViewUtils
import java.io.IOException

class IfPageFragment : BaseFragment(), LifecyclePrefConsumer {

    private var pageImage: ImageView? = null
    private var pageTitle: TextView? = null
    private var pageText: TextView? = null
    private var reloginButton: TextView? = null
    private var linkContainer: LinearLayout? = null
    private var closeButton: ImageButton? = null
    private var reloginBox: LinearLayout? = null

    /**
     * Stays NONE unless the arguments say otherwise; with NONE, init loads no asset and only sets
     * up the close button.
     */
    private var type = Type.NONE

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.if_page_fragment, container, false)
        pageImage = view.findViewById(R.id.logout_page_image)
        pageTitle = view.findViewById(R.id.logout_page_title)
        pageText = view.findViewById(R.id.logout_page_text)
        reloginButton = view.findViewById(R.id.relogin_button)
        linkContainer = view.findViewById(R.id.logout_page_link_container)
        closeButton = view.findViewById(R.id.banner_close_icon)
        reloginBox = view.findViewById(R.id.relogin_box)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let {
            // Runs before onCreateView and onViewCreated, so init sees the final type. A missing
            // key reads as 0 (NONE), and an ordinal outside the enum's range throws.
            type = Type.values()[it.getInt(ARGUMENTS_EXTRA_TYPE)]
        }
    }

    private fun init() {
        // Only LOGOUT keeps the relogin box; every other type hides it and shows the close button
        // instead.
        if (type == Type.LOGOUT) {
            reloginButton?.setOnClickListener { reloginAfterLogout() }
        } else {
            reloginBox?.visibility = View.GONE
            closeButton?.visibility = View.VISIBLE
            closeButton?.setOnClickListener { closeDisturber() }
        }
        // A Jackson parse failure (IOException) stops filling the page part way, leaving the views
        // as inflated plus whatever was already set.
        try {
            var mainAsset: IFAssetTrackingInformation? = null
            val asset: IFPageAsset?
            var mkaAsset: IFAsset? = null
            if (type == Type.LOGOUT) {
                // Without a stored logout asset, the title is hidden and init returns, so no
                // buttons or links are added.
                val assetAsJson = PreferecenceKeyValueStorage.getInstance().get(PreferecenceKeyValueStorage.Keys.LOGOUT_PAGE_ASSET) ?: run {
                    pageTitle?.visibility = View.GONE
                    return
                }
                asset = ObjectMapper().readValue(assetAsJson, IFPageAsset::class.java)
                val deletedMkaId = PreferecenceKeyValueStorage.getInstance().get(PreferecenceKeyValueStorage.Keys.DELETED_MKA_ID)
                val mainAssetAsJson = PreferecenceKeyValueStorage.getInstance().get(PreferecenceKeyValueStorage.Keys.LOGOUT_PAGE_ASSET_TRACKINGINFORMATION)
                if (mainAssetAsJson != null) {
                    mainAsset = ObjectMapper().readValue(mainAssetAsJson, IFAssetTrackingInformation::class.java)
                    // The campaign whose tracking info is stored was dismissed through the
                    // no-interest link (see the put of DELETED_MKA_ID below), so its content is
                    // not shown.
                    if (deletedMkaId != null && mainAsset != null && deletedMkaId == mainAsset.mkaId) {
                        pageTitle?.visibility = View.GONE
                        return
                    }
                }
            } else if (type == Type.DISTURBER) {
                mkaAsset = DataManager.getInstance().jsonKeyValueDbAdapter.getIFAsset(true)
                asset = mkaAsset?.disrupter
                // A missing disrupter or a dismissed campaign closes the hosting activity instead
                // of showing an empty page.
                if (fragmentShouldNotBeShown(asset, mkaAsset?.mkaId)) {
                    finishActivity()
                    return
                }
            } else {
                asset = null
            }
            // asset is null only for NONE here, which skips all content and link setup.
            asset?.let {
                val imageAsBase64String = asset.image
                if (imageAsBase64String != null) {
                    // NO_WRAP decoding; if the bytes are not a valid image, decodeByteArray
                    // returns null and the view gets no bitmap.
                    val imageBytes = Base64.decode(imageAsBase64String.toByteArray(), Base64.NO_WRAP)
                    pageImage?.scaleType = ImageView.ScaleType.FIT_XY
                    pageImage?.setImageBitmap(BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size))
                }
                if (asset.headline != null) {
                    pageTitle?.text = Html.fromHtml(asset.headline, Html.FROM_HTML_MODE_COMPACT)
                    pageTitle?.visibility = View.VISIBLE
                } else {
                    pageTitle?.visibility = View.GONE
                }
                if (asset.text != null) {
                    pageText?.text = Html.fromHtml(asset.text, Html.FROM_HTML_MODE_COMPACT)
                    pageText?.visibility = View.VISIBLE
                } else {
                    pageText?.visibility = View.GONE
                }
                // For DISTURBER, no tracking info was loaded from storage, so it is built from the
                // MKA asset and the branding BLZ. A storage error gives a null BLZ, which then
                // stops every tracking call below, because they need all four fields.
                if (mainAsset == null && mkaAsset != null) {
                    val brandingBlz = try {
                        BrandingPreferences.getInstance().brandingBlz
                    } catch (e: SFSQLiteException) {
                        null
                    }
                    mainAsset = IFAssetTrackingInformation(mkaAsset, brandingBlz)
                }
                // Only the first link uses the primary button style. The numbers 1 to 3 are passed
                // on as linkClicked when the ety parameter is added to each URL.
                addButtonAsset(mainAsset, asset.getFirstLink(), true, asset.isAemAsset(), 1)
                addButtonAsset(mainAsset, asset.getSecondLink(), false, asset.isAemAsset(), 2)
                addButtonAsset(mainAsset, asset.getThirdLink(), false, asset.isAemAsset(), 3)
                // The forward link gets the default listener of addLinkAsset, which leaves the
                // page like the close button does.
                if (asset.getForwardLink() != null) {
                    addLinkAsset(asset.getForwardLink())
                }
                if (asset.getNoInterestLink() != null) {
                    addNotInterestedLinkAsset(mainAsset, asset.getNoInterestLink(), asset.isAemAsset())
                }

                // Shown feedback is sent only for AEM assets, the same condition the button clicks
                // check before tracking.
                if (asset.isAemAsset()) {
                    sendElementShownFeedback(mainAsset)
                }
            }
        } catch (e: IOException) {
            //Ignore
        }
    }

    /**
     * NONE returns the link unchanged; each of the other two types uses its own EtyElement.
     */
    private fun addEtyParameterToLink(oldLink: String, linkClicked: Int) = when (type) {
        Type.DISTURBER -> EtyElement.APPSTOERER.addEtyQueryParameterToUrlIfNecessary(oldLink, linkClicked)
        Type.LOGOUT -> EtyElement.APPLOGOUT.addEtyQueryParameterToUrlIfNecessary(oldLink, linkClicked)
        else -> oldLink
    }

    private fun fragmentShouldNotBeShown(ifPageAsset: IFPageAsset?, mkaId: String?): Boolean {
        // && binds tighter than ||, so this is true when the asset is null or when the stored
        // deleted campaign equals mkaId. Both sides being null counts as not deleted, because of
        // the non-null check.
        return ifPageAsset == null || PreferenceManager.getInstance().getDeletedIFCampaigns() != null && PreferenceManager.getInstance().getDeletedIFCampaigns() == mkaId
    }

    private fun sendElementShownFeedback(mainAsset: IFAssetTrackingInformation?) {
        if (mainAsset == null) return
        val mkaId = mainAsset.mkaId
        val eventId = mainAsset.eventId
        val persNr = mainAsset.persNr
        val blz = mainAsset.blz
        // Tracking is skipped silently unless all four fields are present; mkaId is passed as both
        // the first and the last argument, and the result callback is empty.
        if (mkaId != null && eventId != null && persNr != null && blz != null)
            BankingApplication.getInstance().vkaTrackerUseCase.trackCampaignShown(VkaTrackerData(mkaId, eventId, persNr, blz, mkaId)) {}
    }

    private fun finishActivity() {
        // Every way out of this page (close, relogin, no interest, suppressed disturber) reports
        // RESULT_OK to the caller.
        activity?.setResult(Activity.RESULT_OK)
        activity?.finish()
    }


    override fun onResume() {
        super.onResume()
        // Runs on every resume in LOGOUT mode, so a session that is still active when the page
        // returns to the front is ended.
        if (type == Type.LOGOUT && LoginManager.getInstance().isLoggedIn) {
            LoginManager.getInstance().logout(false, false)
        }
    }

    /**
     * A null link adds nothing. The layout is inflated without a parent, so its root's XML layout
     * params are dropped and the container's defaults apply when it is added.
     */
    private fun addButtonAsset(mainAsset : IFAssetTrackingInformation?, linkAsset: IFLinkAsset?, isPrimary : Boolean, isAEMAsset: Boolean, linkNr: Int) {
        var button: Button
        if (linkAsset == null) {
            return
        }
        val view: View = if (isPrimary) {
            layoutInflater.inflate(R.layout.if_page_primary_button, null)
        } else {
            layoutInflater.inflate(R.layout.if_page_secondary_button, null)
        }
        button = view.findViewById(R.id.buttonbar_btn1)
        // Falls back to altText when there is no title.
        button.text = if (linkAsset.title != null) linkAsset.title else linkAsset.altText
        button.setOnClickListener {
            if (mainAsset != null && isAEMAsset) {
                val mkaId = mainAsset.mkaId
                val eventId = mainAsset.eventId
                val persNr = mainAsset.persNr
                val blz = mainAsset.blz
                if (mkaId != null && eventId != null && persNr != null && blz != null)
                    BankingApplication.getInstance().vkaTrackerUseCase.trackLinkClicked(VkaTrackerData(mkaId, eventId, persNr, blz, mkaId)) {}
            }
            // The ety parameter is added at click time. URLs not marked for outside use stay in
            // the app through WebViewUtils; the rest go to IntentResolver.
            val ethUrl = addEtyParameterToLink(linkAsset.url, linkNr)
            if (!linkAsset.isOpenOutsideApp) {
                WebViewUtils.handleRedirection(ethUrl, requireActivity())
            } else {
                IntentResolver.instance.startAction(requireActivity(), ethUrl, linkAsset.title, null, linkAsset.isOpenOutsideApp)
            }
        }
        linkContainer?.addView(view)
    }

    private fun addNotInterestedLinkAsset(mainAsset : IFAssetTrackingInformation?, linkAsset: IFLinkAsset, isAEMAsset: Boolean) {
        val listener = View.OnClickListener {
            if (mainAsset != null) {
                if (isAEMAsset) {
                    val mkaId = mainAsset.mkaId
                    val eventId = mainAsset.eventId
                    val persNr = mainAsset.persNr
                    val blz = mainAsset.blz
                    if (mkaId != null && eventId != null && persNr != null && blz != null)
                        BankingApplication.getInstance().vkaTrackerUseCase.trackNotInterested(VkaTrackerData(mkaId, eventId, persNr, blz, mkaId)) {}
                }
                try {
                    // The id goes into two stores: PreferenceManager is checked for DISTURBER in
                    // fragmentShouldNotBeShown, and the key-value storage is checked for LOGOUT in
                    // init. A storage error is ignored, and navigation below still happens.
                    PreferenceManager.getInstance().setDeletedIFCampaigns(mainAsset.mkaId)
                    PreferecenceKeyValueStorage.getInstance().put(PreferecenceKeyValueStorage.Keys.DELETED_MKA_ID, mainAsset.mkaId)
                } catch (e : SFSQLiteException) {
                    /* Ignore */
                }
            }
            // Dismissing the campaign leaves the page the same way as the type's own close action.
            if(type == Type.LOGOUT) {
                reloginAfterLogout()
            } else {
                finishActivity()
            }
        }
        addLinkAsset(linkAsset, listener)
    }


    private fun reloginAfterLogout() {
        // Both flags are reset before the activity finishes.
        SFApplication.getInstance().isExiting = false
        BankingApplication.getInstance().showLogoutPage  = false
        finishActivity()
    }

    private fun closeDisturber() {
        finishActivity()
    }

    /**
     * The default listener does the same as the close or relogin button; only the forward link
     * uses it.
     */
    private fun addLinkAsset(linkAsset : IFLinkAsset?, listener: View.OnClickListener = View.OnClickListener {
        if(type == Type.LOGOUT) {
            reloginAfterLogout()
        } else {
            closeDisturber()
        }
    }) {
        if (linkAsset == null) {
            return
        }
        val textView = TextView(context)
        textView.text = linkAsset.title
        val changeLayoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        changeLayoutParams.gravity = Gravity.CENTER
        // These margins are raw pixels, not dp, so the spacing changes with screen density.
        changeLayoutParams.setMargins(0, 24, 0, 24)
        textView.layoutParams = changeLayoutParams
        textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.textcolor_textview_listempty))
        textView.gravity = Gravity.CENTER
        textView.isClickable = true
        textView.setOnClickListener(listener)
        // Resolves the theme's selectableItemBackground to give the text link touch feedback.
        // getResourceId returns 0 if the attribute is missing, and setBackgroundResource(0) then
        // clears the background. The TypedArray is recycled once the id has been read.
        val attrs = intArrayOf(com.jaldavik.mobile.android.base.R.attr.selectableItemBackground)
        val typedArray = requireContext().obtainStyledAttributes(attrs)
        val backgroundResource = typedArray.getResourceId(0, 0)
        typedArray.recycle()
        textView.setBackgroundResource(backgroundResource)
        linkContainer?.addView(textView)
    }

    /**
     * Returns the fixed LOG_LOGOUT_ASSET_SHOWN preference for every type, DISTURBER included.
     */
    override fun getConsumerPref(): ILifecyclePrefService.Pref {
        return ILifecyclePrefService.Pref.LOG_LOGOUT_ASSET_SHOWN
    }

    /**
     * Passed through the argument Bundle by ordinal, so reordering these constants changes what
     * the stored arguments mean.
     */
    enum class Type {
        NONE,
        LOGOUT,
        DISTURBER
    }

    companion object {

        private const val ARGUMENTS_EXTRA_TYPE = "ARGUMENTS_EXTRA_TYPE"

        @JvmStatic
        fun createInstance(type: Type): IfPageFragment {
            val fragment = IfPageFragment()
            val args = Bundle()
            args.putInt(ARGUMENTS_EXTRA_TYPE, type.ordinal)
            fragment.arguments = args
            return fragment
        }
    }

}
