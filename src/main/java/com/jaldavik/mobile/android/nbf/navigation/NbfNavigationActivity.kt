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

import sf.AppModules
import sf.CameraSource
import sf.ContentManager
import sf.ContentRequest
import sf.ContextPendingDialog
import sf.DataHolderResult
import sf.DatabaseException
import sf.DefaultAccessorNamingStrategy
import sf.Deserializers
import sf.DialogBuilder
import sf.InteractionTracker
import sf.NavGraphDirections
import sf.NavigationEventBinder
import sf.NavigationViewModel
import sf.PendingDialog
import com.jaldavik.smob.android.R
import sf.SfpContent
import sf.StdKeyDeserializer
import sf.createFromParcel
import sf.createProvider
import sf.viewModelOf

class NbfNavigationActivity : NbfNavigationActivityJavaBase() {
	private lateinit var binding: NbfNavigationActivityBinding
	private lateinit var appBarConfiguration: AppBarConfiguration
	private val fragmentLifecycleCallbacks = FragmentCallbacks()

	protected val provider: DefaultAccessorNamingStrategy.Provider by viewModelOf { createProvider() }
	private val clock: Deserializers by lazy {
		CameraSource.ShutterCallback.getRoot(this).c().b()
			.a<Deserializers>(Deserializers::class, null, null)
	}
	private val appDeserializer by lazy {
		AppModules.getInstance().getAppModule().getAppDeserializer()
	}
	private val dbHelper by lazy {
		AppModules.getInstance().getDatabaseModule().getDbHelper()
	}
	private val loader by lazy {
		AppModules.getInstance().getLoaderModule().getLoader()
	}

	private val viewModel: NavigationViewModel by lazy {
		CameraSource.ShutterCallback.getRoot(this).c().b()
			.a<NavigationViewModel>(NavigationViewModel::class, null, null)
	}

	override fun getSettingsProvider(): DefaultAccessorNamingStrategy.Provider = provider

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
		DataHolderResult.c()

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

		provider.read()

		// Conecta los eventos con el NavHost
		NavigationEventBinder.bindAppEvents(this, appDeserializer, R.id.main_nav_host_fragment)
		NavigationEventBinder.bindLoaderEvents(this, loader, R.id.main_nav_host_fragment)
		NavigationEventBinder.bindDatabaseEvents(this, dbHelper, R.id.main_nav_host_fragment)
		NavigationEventBinder.bindViewModelEvents(this, viewModel, R.id.main_nav_host_fragment)

		CoroutineScope(Dispatchers.Default).launch {
			AppModules.getInstance().getStartupModule().run()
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
			InteractionTracker.setInteracted(true)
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
		val signonMethod = BankingApplication.getInstance().getFeatureFlags().hasSignonMethod()

		// All three must hold. The interaction flag is set only by the profile and services
		// destinations and by the help and notifications menu items.
		if (signonMethod && InteractionTracker.hasInteracted() && isCurrentDestination(R.id.dashboardFragment)) {
			PendingDialog.show(ContextPendingDialog(applicationContext), this, this, listener = null)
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
		binding.bnvNavigation.b(R.id.sfpContentListFragment).fromBundle(informationItem)
		binding.bnvNavigation.b(R.id.sfpContentListFragment).getRoot(
			getColor(R.color.nbf_notification_01)
		)
		if (ContentManager.getInstance().isNotepadEnabled()) {
			val accountsItemText = ContentManager.getInstance().hasUnread(SfpContent.Section.NOTEPAD.getId())
			binding.bnvNavigation.b(R.id.profileFragment).fromBundle(accountsItemText)
			binding.bnvNavigation.b(R.id.profileFragment).getRoot(
				getColor(R.color.nbf_notification_01)
			)
		} else {
			// With the notepad disabled, the profile badge is forced off.
			binding.bnvNavigation.b(R.id.profileFragment).fromBundle(false)
		}
	}

	override fun onCreateOptionsMenu(menu: Menu): Boolean {
		menuInflater.inflate(R.menu.nbf_navigation_menu, menu)
		return super.onCreateOptionsMenu(menu)
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		return when (item.itemId) {
			R.id.nbf_item_help -> {
				InteractionTracker.setInteracted(true)
				startActivity(Intent(this, ContactSupportActivity::class.java))
				true
			}

			R.id.nbf_item_notifications -> {
				InteractionTracker.setInteracted(true)
				getNavController().navigate(NavGraphDirections.toNbfNotificationsFragment())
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
				appBarConfiguration.topLevelDestinations.contains(getNavController().currentDestination?.id)
		}
		// Always true, so the menu is always displayed, even when every item in it is hidden.
		return true
	}

	override fun onPullToRefresh() {
		// The refresh runs on IO and does not block the dialog below. Sync runs only when its flag
		// is on, and only after both repository calls succeed.
		createFromParcel.getRoot(this).launch(Dispatchers.IO) {
			try {
				StdKeyDeserializer.StringCtorKeyDeserializer.fromBundle.getInstance().getRepositories().getRefreshableRepository().refresh()
				StdKeyDeserializer.StringCtorKeyDeserializer.fromBundle.getInstance().getRepositories().getStringArrayDeserializer().getRoot()
				if (BankingApplication.getInstance().getFeatureFlags().isSyncEnabled()) {
					StdKeyDeserializer.StringCtorKeyDeserializer.fromBundle.getInstance().getServices().getSyncService().sync()
				}
			} catch (e: Exception) {
				// Los errores de actualización se ignoran
			}
		}

		// The dialog is shown at once and does not wait for the refresh to finish.
		if (provider.`MediaBrowserCompat$ItemReceiver`()) {
			DialogBuilder(this)
				.setTitle(R.string.nbf_p2r_dialog_title)
				.setMessage(R.string.nbf_p2r_dialog_content)
				.setPositiveButton(R.string.nbf_p2r_dialog_positive_btn) { dialogInterface: DialogInterface, /* which */
				                                                               _: Int ->
					provider.c("P2R_LAST_ALERT_DATE", clock.today.toString())
					dialogInterface.dismiss()
				}
				.setNeutralButton(R.string.nbf_p2r_dialog_neutral_btn) { dialogInterface: DialogInterface, /* which */
				                                                                  _: Int ->
					startActivity(Intent(this, AccountListUpdateSwitchActivity::class.java))
					dialogInterface.dismiss()
				}
				.setNegativeButton(R.string.nbf_p2r_dialog_negative_btn) { dialogInterface: DialogInterface, /* which */
				                                                          _: Int ->
					provider.b("P2R_REMINDER", true)
					dialogInterface.dismiss()
				}.show()
		}
	}

	companion object {
	}

	inner class FragmentCallbacks : FragmentManager.FragmentLifecycleCallbacks() {
		override fun a(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
			super.a(fm, f, savedInstanceState)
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
