/*
 * Hosts the branding migration navigation graph and wires the toolbar, TAN entry and security
 * method choice into it. onCreate must assign navController before it adds the destination
 * listener, and both resolver setups target the same nav host.
 */
package com.jaldavik.mobile.android.hybridbanking.brandingmigration

import android.os.Bundle
import com.jaldavik.mobile.android.hybridbanking.R
import com.jaldavik.mobile.android.mka.MkaLib
import com.jaldavik.mobile.android.mka.coredomain.model.login.SecurityMethodSelectionResolver
import com.jaldavik.mobile.android.mka.coredomain.model.login.TanResolver
import com.jaldavik.mobile.android.nbf.NbfBaseActivity
import com.jaldavik.mobile.android.nbf.ToolbarListener
import com.jaldavik.mobile.android.nbf.setupChooseSecurityMethodSelectionUi
import com.jaldavik.mobile.android.nbf.setupEnterTanUi
import com.jaldavik.smob.android.extensions.setupNavGraph

class BrandingMigrationActivity : NbfBaseActivity() {

    /**
     * Both resolvers are taken lazily from the MkaLib facade, so they are fetched on first use in
     * onCreate rather than when the activity is constructed.
     */
    private val securityMethodSelectionResolver: SecurityMethodSelectionResolver by lazy { MkaLib.facade.securityMethod.securityMethodSelectionResolver }

    private val tanResolver: TanResolver by lazy { MkaLib.facade.tan.tanResolver }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.navController =
            setupNavGraph(R.id.nav_host_fragment, R.navigation.nbf_branding_migration_nav_graph)

        // On each destination change the toolbar keeps the migration title and uses the
        // destination's label as the second part; the PIN entry screen shows no navigation icon,
        // and every other screen uses updateToolbar's default.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            val titleConfig =
                ToolbarListener.TitleConfig(getString(R.string.nbf_branding_migration_title), "${destination.label}")
            when (destination.id) {
                R.id.mkbEnterPinFragment ->
                    updateToolbar(titleConfig, ToolbarListener.NavigationIcon.NONE)

                else -> updateToolbar(titleConfig)
            }
        }
        setupEnterTanUi(tanResolver, R.id.nav_host_fragment)
        setupChooseSecurityMethodSelectionUi(securityMethodSelectionResolver, R.id.nav_host_fragment)
    }
}
