/*
 * Keeps the current bank branding (bank name and BLZ) in memory, saves it to branding preferences
 * and a key-value store, and builds a logo drawable. init loads the stored values and, if no
 * accounts exist and the app derivative hard-codes a BLZ, seeds branding from that BLZ.
 * autoUpdateBranding later picks the branding from the user list. updateBranding and
 * deleteBranding both reset banner and content-listener state before changing storage, then can
 * notify weakly held observers. An SFSQLiteException is caught inside each call, so it stops the
 * remaining steps of that call without reaching the caller.
 */
package com.jaldavik.smob.android.branding

import android.graphics.drawable.Drawable
import android.graphics.drawable.PictureDrawable
import android.util.Base64

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

import com.caverock.androidsvg.RenderOptions
import com.caverock.androidsvg.SVG
import com.caverock.androidsvg.SVGParseException
import com.jaldavik.mobile.android.base.app.SFApplication
import com.jaldavik.mobile.android.base.data.BrandingPreferences
import com.jaldavik.mobile.android.base.data.DefaultKeyValueDbAdapter
import com.jaldavik.mobile.android.base.data.PreferecenceKeyValueStorage
import com.jaldavik.mobile.android.base.data.SFSQLiteException
import com.jaldavik.mobile.android.base.interfaces.IBrandingChangeObserver
import com.jaldavik.mobile.android.base.interfaces.IBrandingService
import com.jaldavik.mobile.android.base.interfaces.IBrandingService.BrandingInfos
import com.jaldavik.mobile.android.base.service.ServiceManager
import com.jaldavik.mobile.android.base.tracking.TrackingUtils
import com.jaldavik.mobile.android.mkabanking.MkaBanking
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.data.BankingApplication
import com.jaldavik.smob.android.data.DataManager
import com.jaldavik.smob.android.data.PreferenceManager
import com.jaldavik.smob.android.extensions.toHexRgbColor
import com.jaldavik.smob.android.lib.HbciUtils
import com.jaldavik.smob.android.model.Benutzer

import java.io.ByteArrayInputStream
import java.io.InputStream
import java.util.WeakHashMap

class BrandingServiceImpl : IBrandingService {

  /**
   * Stays null until init succeeds and again after resetBrandingInfos. getBranding, getDisplayName
   * and autoUpdateBranding dereference it with !!, so init must run first.
   */
  private var branding: BrandingInfos? = null

  override fun getServiceType(): ServiceManager.ServiceType = ServiceManager.ServiceType.BRANDING

  override fun getServiceCycle(): ServiceManager.ServiceCycle = ServiceManager.ServiceCycle.MANUALLY

  /**
   * A WeakHashMap with null values acts as a weak set: registering does not keep an observer
   * alive, and adding the same observer twice keeps one entry.
   */
  private val observers: MutableMap<IBrandingChangeObserver, Void?> = WeakHashMap()

  override fun init() {

    try {
      // The field is assigned only after both reads succeed, so a failed read leaves the previous
      // object, or null, in place.
      val branding = BrandingInfos()

      branding.bankName = BrandingPreferences.getInstance().brandingBankname
      branding.blz = BrandingPreferences.getInstance().brandingBlz

      this.branding = branding
    } catch (e: SFSQLiteException) {/* ignore */
    }

    // set branding first time from hardcoded information:
    val appDerivativeConfig = BankingApplication.getInstance().appDerivativeConfig
    val hasAccounts = DataManager.getInstance().hasAccounts()

    // Seeding happens only before any account exists, and it passes false so observers are not
    // notified.
    if (!hasAccounts && appDerivativeConfig.hasCustomHardcodedKeaBlzForFirstAccount()) {
      updateBranding(
        DataManager.getInstance()
          .getBankName(appDerivativeConfig.customHardcodedKeaBlzForFirstAccount),
        appDerivativeConfig.customHardcodedKeaBlzForFirstAccount, false
      )
    }
  }

  override fun isBrandingSet(): Boolean {
    // A null or empty BLZ both count as not set, because the Elvis operator turns a null BLZ into
    // false.
    return branding != null && branding!!.blz?.isNotEmpty() ?: false
  }

  override fun getBranding(): BrandingInfos {
    return branding!!
  }

  override fun updateBranding(bankName: String?, blz: String?, notifyObserver: Boolean) {
    // A null name or BLZ makes the call a no-op: nothing is reset, saved or notified.
    if (null == bankName || null == blz) return

    try {
      // Banners and listeners are reset on every branding change, even when the same BLZ is saved
      // again.
      resetBrandingContent()

      saveBranding(bankName, blz)

      // update User Information for Tracking since new Bank is updated
      TrackingUtils.getTracker().setUserInformationToTracker()

      if (notifyObserver) {
        notifyBrandingObserver()
      }

      // This runs only if no earlier step threw SFSQLiteException.
      MkaBanking.blockingJavaInteropFacade
        .temporaryQuicklaunch
        .updateTemporaryQuicklaunchItemsForBrandingUserUseCase()
    } catch (e: SFSQLiteException) {/* ignore */
    }
  }

  override fun saveBranding(bankName: String, blz: String) {
    try {
      BrandingPreferences.getInstance().saveBrandingBankName(bankName)
      BrandingPreferences.getInstance().saveBrandingBlz(blz)
      // The BLZ is written to two stores, and deleteBranding removes it from both.
      PreferecenceKeyValueStorage.getInstance().put(PreferecenceKeyValueStorage.Keys.BRANDING_BLZ, blz)

      // When branding is null, the values are stored but not kept in memory until init reloads
      // them.
      branding?.apply {
        this.bankName = bankName
        this.blz = blz
      }
    } catch (e: SFSQLiteException) {/* ignore */
    }
  }

  override fun deleteBranding(notifyObserver: Boolean) {
    try {
      resetBrandingContent()

      BrandingPreferences.getInstance().deleteBrandingBankname()
      BrandingPreferences.getInstance().deleteBrandingBlz()
      PreferecenceKeyValueStorage.getInstance().delete(PreferecenceKeyValueStorage.Keys.BRANDING_BLZ)

      // branding neu einlesen
      init()

      if (notifyObserver) {
        notifyBrandingObserver()
      }
    } catch (e: SFSQLiteException) {/* ignore */
    }
  }

  private fun notifyBrandingObserver() {
    // Only SFSQLiteException is caught for each observer, so an observer failing that way does not
    // stop the rest; other exceptions propagate.
    for (observerObj in observers.entries) {
      val currentObserver = observerObj.key
      try {
        currentObserver.brandingChanged()
      } catch (e: SFSQLiteException) {/* ignore */
      }
    }
  }

  /**
   * Updates the branding from the user accounts.
   *
   * If the app derivative has a hard coded BLZ, use it for a matching user account
   * whose login name differs from the stored advisor user name.
   *
   * Otherwise use Banking logic.
   */
  override fun autoUpdateBranding() {

    if (!DataManager.getInstance().hasAccounts()) {
      return
    }

    val appDerivativeConfig = BankingApplication.getInstance().appDerivativeConfig
    val hasCustomHardcodedKeaBlzForFirstAccount =
      appDerivativeConfig.hasCustomHardcodedKeaBlzForFirstAccount()

    if (hasCustomHardcodedKeaBlzForFirstAccount) {
      val hardcodedBlz = appDerivativeConfig.customHardcodedKeaBlzForFirstAccount

      val userNameSfc: String?
      try {
        userNameSfc =
            DefaultKeyValueDbAdapter.getInstance().loadStringValue("BERATER_DATA_USERNAME")
      } catch (e: SFSQLiteException) {
        return
      }
      val users = DataManager.getInstance().mBenutzer

      for (currentUser in users) {
        // A user qualifies if its bank code equals the hard-coded BLZ and its login name differs
        // from the stored advisor user name. With users (BLZ X, advisor name) and (BLZ X, other
        // name), the second one triggers the update.
        if (currentUser.bankCodeNumber != hardcodedBlz || currentUser.loginName == userNameSfc) continue

        updateBranding(
          DataManager.getInstance().getBankName(hardcodedBlz), hardcodedBlz,
          true
        )
        break
      }

      // The method returns even if no user qualified, so derivatives with a hard-coded BLZ never
      // reach the fallback below.
      return
    }

    // otherwise, keep the current branding if a user matches it, else use the first Sparkasse user:

    val actualBlz = if (branding!!.blz == null) "" else branding!!.blz
    val users = DataManager.getInstance().mBenutzer
    var sparkassenuser: Benutzer? = null
    // If the current BLZ is empty and the users are [non-Sparkasse A, Sparkasse B, Sparkasse C], B
    // is chosen. If any user has the current BLZ, the method returns with no change.
    for (currentUser in users) {
      if (actualBlz.isNotEmpty() && actualBlz == currentUser.bankCodeNumber) {
        return
      }
      if (null == sparkassenuser && HbciUtils.isSparkasse(
          currentUser.rzId,
          currentUser.bankCodeNumber
        )
      ) {
        sparkassenuser = currentUser
      }
    }
    if (null != sparkassenuser) {
      updateBranding(sparkassenuser.bankname, sparkassenuser.bankCodeNumber, true)
    } else {
      // With no matching user and no Sparkasse user, the branding is removed and observers are
      // notified.
      deleteBranding(true)
    }
  }

  override fun getBrandingLogo(@ColorRes colorResId: Int?): Drawable? {
    val context = SFApplication.getContext()
    // The tint falls back to nbf_brand_01 when no colour resource is given.
    val color = ContextCompat.getColor(context, colorResId ?: R.color.nbf_brand_01)
    // The logo comes from the JSON key-value store's branding, not from the in-memory field.
    val branding = DataManager.getInstance().jsonKeyValueDbAdapter.branding
    return if (branding != null && branding.getLogoImage() != null) {
      var logoImage = branding.getLogoImage()
      val imageBytes: ByteArray = logoImage!!.toByteArray(Charsets.UTF_8)
      // The stored logo is Base64 text of an SVG. The decoded bytes are parsed, and the CSS fills
      // every path with the tint colour.
      val resultByteArray: ByteArray = Base64.decode(imageBytes, Base64.NO_WRAP)
      val inputStream: InputStream = ByteArrayInputStream(resultByteArray)
      try {
        val svg: SVG = SVG.getFromInputStream(inputStream)
        val options = RenderOptions()
        options.css("path { fill: ${toHexRgbColor(color)} }")
        PictureDrawable(svg.renderToPicture(options))
      } catch (e: SVGParseException) {
        // A parse failure returns null and does not fall back to the bundled icon.
        null
      }
    } else {
      var brandingIcon: Drawable? = null
      // With no stored logo, the bundled icon is used only for this one BLZ of the in-memory
      // branding. Any other BLZ gives null.
      if (this.branding?.blz == "60050101") {
        brandingIcon = ContextCompat.getDrawable(context, R.drawable.nbf_ic_title_logo_m)

        brandingIcon?.setTint(color)
      }
      brandingIcon
    }
  }

  override fun addBrandingChangeObserver(observer: IBrandingChangeObserver) {
    observers[observer] = null
  }

  override fun clearBrandingChangeObserver() {
    observers.clear()
  }

  override fun resetBrandingInfos() {
    branding = null
  }

  override fun getDisplayName(): String {
    // An empty branding gives "". Otherwise a non-null, non-empty bank name is preferred, and if
    // there is none the BLZ is shown.
    return if (branding!!.isEmpty) ""
    else if (branding!!.bankName == null) branding!!.blz else if (branding!!.bankName.isNotEmpty()) branding!!.bankName else branding!!.blz
  }

  /**
   * Callers catch the declared exception, which ends their remaining steps.
   */
  @Throws(SFSQLiteException::class)
  private fun resetBrandingContent() {
    // reset the content listeners
    BankingApplication.getInstance().resetSfpContentListener()
    BankingApplication.getInstance().resetBeraterDatenListener()
    BankingApplication.getInstance().resetSFCContentListener()

    // reset to show all banner
    PreferenceManager.getInstance().closedBannerId = -1
    DataManager.getInstance().bannerDbAdapter.deleteBanner()
  }

}
