package com.jaldavik.mobile.android.nbf.navigation

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import androidx.core.view.forEach
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavDestination
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import androidx.navigation.ui.setupWithNavController

import com.jaldavik.mobile.android.base.app.BaseFragmentActivity
import com.jaldavik.mobile.android.base.app.SFApplication
import com.jaldavik.mobile.android.sfpcontent.ContactSupportActivity
import com.jaldavik.mobile.android.sfpcontent.masterdetail.SfpContentListFragment
import com.jaldavik.smob.android.data.BankingApplication
import com.jaldavik.smob.android.databinding.NbfNavigationActivityBinding
import com.jaldavik.smob.android.preferences.account.activity.AccountListUpdateSwitchActivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import androidx.lifecycle.lifecycleScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder as DialogBuilder
import com.jaldavik.mobile.android.base.data.SFSQLiteException as DatabaseException
import com.jaldavik.mobile.android.base.widgets.RepositoryManager
import com.jaldavik.mobile.android.core.inappreview.implementation.InAppReviewUseCaseImpl
import com.jaldavik.mobile.android.core.types.SFClock as Deserializers
import com.jaldavik.mobile.android.hybridbanking.NbfNavigationDirections as NavGraphDirections
import com.jaldavik.mobile.android.hybridbanking.nbf.bottomsheet.pushtanactivation.setupPushTanActivationUi
import com.jaldavik.mobile.android.mka.MkaLib
import com.jaldavik.mobile.android.nbf.createNbfNavigationViewModel as createProvider
import com.jaldavik.mobile.android.nbf.setupChooseSecurityMethodSelectionUi
import com.jaldavik.mobile.android.nbf.setupEnterPinUi
import com.jaldavik.mobile.android.nbf.setupEnterTanUi
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.inappreview.InAppReviewInitializer
import org.koin.android.ext.android.getKoin
import sf.ContentManager
import sf.ContentRequest
import sf.SfpContent
import com.jaldavik.mobile.android.nbf.injectViewModels as viewModelOf

class NbfNavigationActivity : NbfNavigationActivityJavaBase() {
	private lateinit var binding: NbfNavigationActivityBinding
	private lateinit var appBarConfiguration: AppBarConfiguration
	private val fragmentLifecycleCallbacks = FragmentCallbacks()

	protected val provider: NbfNavigationViewModel by viewModelOf { createProvider() }
	private val clock: Deserializers by lazy {
		getKoin()
			.get<Deserializers>(Deserializers::class, null, null)
	}
	private val appDeserializer by lazy {
		MkaLib.facade.pin.brandingPinResolver
	}
	private val dbHelper by lazy {
		MkaLib.facade.securityMethod.securityMethodSelectionResolver
	}
	private val loader by lazy {
		MkaLib.facade.tan.tanResolver
	}

	override fun getSettingsProvider(): NbfNavigationViewModel = provider

	private val fullScreenIds = listOf(
		R.id.nbfAccountDetailsFragment,
		R.id.nbfTurnoverDetailsFragment,
		R.id.nbfTurnoverSearchFragment,
		R.id.nbfNotificationsFragment,
		R.id.mkbEnterPinFragment,
		R.id.templateListFragment,
		R.id.tanReleaseFragment,
		R.id.tanFlickerFragment,
		R.id.tanQRFragment,
		R.id.chooseTanFragment
	)

	private val hiddenBottomNavIds = listOf(
		R.id.mkbEnterPinFragment
	)

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		// Infla el layout utilizando View Binding
		binding = NbfNavigationActivityBinding.inflate(layoutInflater)
		setContentView(binding.root)
		setSupportActionBar(binding.tToolbar)
		// The activity label is cleared, and titles go to tvToolbarTitle instead.
		title = null

		setupBottomNav()

		// Configura el listener que actualiza los elementos de navegación
		ContentManager.getInstance().setOnUpdateListener {
			refreshNavigationItems()
		}

		// Carga la información de contenido
		ContentManager.getInstance().load(ContentRequest(getActivity()))

		// Registra el callback del ciclo de vida del fragmento
		supportFragmentManager.registerFragmentLifecycleCallbacks(fragmentLifecycleCallbacks, true)

		provider.onCreate()

		// Conecta los eventos con el NavHost
		setupEnterPinUi(appDeserializer, R.id.main_nav_host_fragment)
		setupEnterTanUi(loader, R.id.main_nav_host_fragment)
		setupChooseSecurityMethodSelectionUi(dbHelper, R.id.main_nav_host_fragment)
		setupPushTanActivationUi(R.id.main_nav_host_fragment)

		CoroutineScope(Dispatchers.Default).launch {
			MkaLib.facade.login.loginUseCase
		}
	}

	private fun setupBottomNav() {
		val menu = binding.bnvNavigation.menu
		// Every bottom-menu item id counts as a top-level destination, so the toolbar shows no Up
		// arrow there. The fallback returns false, so Up past the graph's start does nothing more.
		appBarConfiguration = AppBarConfiguration.Builder(menu).setOpenableLayout(null).setFallbackOnNavigateUpListener {
			false
		}.build()

		val navController = findNavController(R.id.main_nav_host_fragment)
		binding.bnvNavigation.setupWithNavController(navController)
		// Replaces the listener set by setupWithNavController. After navigating to the tab, pops
		// everything above that tab's destination so that reselecting a tab returns to its root.
		// Returning true keeps the item marked as selected.
		binding.bnvNavigation.setOnItemSelectedListener { item ->
			NavigationUI.onNavDestinationSelected(item, navController)
			navController.popBackStack(item.itemId, false)
			true
		}
		binding.tToolbar.setupWithNavController(navController, appBarConfiguration)
		// Set after setupWithNavController so that it replaces that click handler. Up then behaves
		// exactly like Back.
		binding.tToolbar.setNavigationOnClickListener { onBackPressed() }
		navController.addOnDestinationChangedListener { _, destination, arguments ->
			val isFullScreen = isFullScreen(destination)
			val fragmentTitle = if (arguments != null && arguments.containsKey("fragmentTitle")) {
				arguments.getString("fragmentTitle")
			} else {
				null
			}
			// The toolbar shows only on top-level or full-screen destinations and is gone
			// everywhere else.
			binding.tToolbar.visibility = if (appBarConfiguration.topLevelDestinations.contains(destination.id) || isFullScreen) {
				View.VISIBLE
			} else {
				View.GONE
			}
			binding.tToolbar.title = null
			// The graph label wins, and the "fragmentTitle" argument is used only when the label
			// is null.
			binding.tvToolbarTitle.text = destination.label ?: fragmentTitle
			binding.ivToolbarIcon.visibility = if (destination.id == R.id.dashboardFragment) {
				View.VISIBLE
			} else {
				View.GONE
			}
			// mkbEnterPinFragment is also in fullScreenIds, so it keeps the toolbar but loses the
			// bottom bar.
			binding.bnvNavigation.visibility = if (hiddenBottomNavIds.contains(destination.id)) {
				View.GONE
			} else {
				View.VISIBLE
			}
			val toolbarMenu = binding.tToolbar.menu
			// On full-screen destinations every toolbar action is hidden.
			for (i in 0 until toolbarMenu.size()) {
				val menuItem = toolbarMenu.getItem(i)
				menuItem.isVisible = !isFullScreen
			}
			handleProfileDestination(destination)
		}
	}

	private fun handleProfileDestination(destination: NavDestination) {
		if (listOf<Any?>(R.id.profileFragment, R.id.servicesFragment).contains(destination.id)) {
			InAppReviewInitializer.WAS_ACTION_EXECUTED = true
		}
	}

	private fun NbfNavigationActivity.isFullScreen(destination: NavDestination): Boolean {
		return fullScreenIds.contains(destination.id)
	}

	override fun onResume() {
		super.onResume()
		// Re-checks the badges, because content may have been read while this activity was in the
		// background.
		refreshNavigationItems()
		showPendingDialog()
	}

	private fun showPendingDialog() {
		val signonMethod = BankingApplication.getInstance().featureManager.isRatingSupported

		// All three must hold. The interaction flag is set only by the profile and services
		// destinations and by the help and notifications menu items.
		if (signonMethod && InAppReviewInitializer.WAS_ACTION_EXECUTED && isCurrentDestination(R.id.dashboardFragment)) {
			InAppReviewUseCaseImpl(applicationContext).triggerShowInAppReview(this, this, false)
		}
	}

	override fun onDestroy() {
		// Unregisters the callbacks registered in onCreate, before the base teardown runs.
		supportFragmentManager.unregisterFragmentLifecycleCallbacks(fragmentLifecycleCallbacks)
		super.onDestroy()
	}

	/**
	 * displayUp is ignored, and the same toolbar id is always returned.
	 */
	override fun getToolbarConfig(displayUp: Boolean): BaseFragmentActivity.ToolbarConfig {
		return BaseFragmentActivity.ToolbarConfig(R.id.t_toolbar)
	}

	private fun refreshNavigationItems() {

		val informationItem = ContentManager.getInstance().hasUnread(SfpContent.Section.INFORMATIONEN.getId())
		binding.bnvNavigation.getOrCreateBadge(R.id.sfpContentListFragment).setVisible(informationItem)
		binding.bnvNavigation.getOrCreateBadge(R.id.sfpContentListFragment).setBackgroundColor(
			getColor(R.color.nbf_notification_01)
		)
		if (ContentManager.getInstance().isNotepadEnabled()) {
			val accountsItemText = ContentManager.getInstance().hasUnread(SfpContent.Section.NOTEPAD.getId())
			binding.bnvNavigation.getOrCreateBadge(R.id.profileFragment).setVisible(accountsItemText)
			binding.bnvNavigation.getOrCreateBadge(R.id.profileFragment).setBackgroundColor(
				getColor(R.color.nbf_notification_01)
			)
		} else {
			// With the notepad disabled, the profile badge is forced off.
			binding.bnvNavigation.getOrCreateBadge(R.id.profileFragment).setVisible(false)
		}
	}

	override fun onCreateOptionsMenu(menu: Menu): Boolean {
		menuInflater.inflate(R.menu.nbf_navigation_menu, menu)
		return super.onCreateOptionsMenu(menu)
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		return when (item.itemId) {
			R.id.nbf_item_help -> {
				InAppReviewInitializer.WAS_ACTION_EXECUTED = true
				startActivity(Intent(this, ContactSupportActivity::class.java))
				true
			}

			R.id.nbf_item_notifications -> {
				InAppReviewInitializer.WAS_ACTION_EXECUTED = true
				findNavController().navigate(NavGraphDirections.toNbfNotificationsFragment())
				true
			}

			else -> super.onOptionsItemSelected(item)
		}
	}

	override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
		super.onPrepareOptionsMenu(menu)
		// Actions appear only on top-level destinations. A null current destination is never in
		// the set, so the items are hidden then.
		menu?.forEach { item ->

			item.isVisible =
				appBarConfiguration.topLevelDestinations.contains(findNavController().currentDestination?.id)
		}
		// Always true, so the menu is always displayed, even when every item in it is hidden.
		return true
	}

	override fun onRequestFinished() {
		// The refresh runs on IO and does not block the dialog below. Sync runs only when its flag
		// is on, and only after both repository calls succeed.
		lifecycleScope.launch(Dispatchers.IO) {
			try {
				SFApplication.getInstance().getRepositoryManager().getRepository(RepositoryManager.RepoType.ACCOUNTS).refresh()
				SFApplication.getInstance().getRepositoryManager().getRepository(RepositoryManager.RepoType.CONTRACTLIST).refresh()
			} catch (e: Exception) {
				// Los errores de actualización se ignoran
			}
		}

		// The dialog is shown at once and does not wait for the refresh to finish.
		if (provider.shouldAlertAfterP2R()) {
			DialogBuilder(this)
				.setTitle(R.string.nbf_p2r_dialog_title)
				.setMessage(R.string.nbf_p2r_dialog_content)
				.setPositiveButton(R.string.nbf_p2r_dialog_positive_btn) { dialogInterface: DialogInterface, /* which */
				                                                               _: Int ->
					provider.saveStringValue("P2R_LAST_ALERT_DATE", clock.today.toString())
					dialogInterface.dismiss()
				}
				.setNeutralButton(R.string.nbf_p2r_dialog_neutral_btn) { dialogInterface: DialogInterface, /* which */
				                                                                  _: Int ->
					startActivity(Intent(this, AccountListUpdateSwitchActivity::class.java))
					dialogInterface.dismiss()
				}
				.setNegativeButton(R.string.nbf_p2r_dialog_negative_btn) { dialogInterface: DialogInterface, /* which */
				                                                          _: Int ->
					provider.saveBooleanValue("P2R_REMINDER", true)
					dialogInterface.dismiss()
				}.show()
		}
	}

	companion object {
	}

	inner class FragmentCallbacks : FragmentManager.FragmentLifecycleCallbacks() {
		override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
			super.onFragmentCreated(fm, f, savedInstanceState)
			// Opening the content list marks the information section as read.
			if (f is SfpContentListFragment) {
				loadSection(SfpContent.Section.INFORMATIONEN.getId())
			}
		}

		private fun loadSection(sectionId: Int) {
			try {
				ContentManager.getInstance().markAsRead(sectionId)
			} catch (dbe: DatabaseException) {
				Toast.makeText(
					SFApplication.getContext(), getString(R.string.hinweis_database_error), Toast.LENGTH_SHORT
				).show()
			}
		}
	}
}
