/*
 * Builds a services screen made of cards whose visibility comes from feature flags, card control
 * settings and a service assistant URL. Each card's click opens something different: an in-app web
 * view, an external browser, a map activity, a card control chat, or a navigation graph.
 * onCreateView inflates the binding and adds a contact widget. onViewCreated works out the service
 * center banner's title and URL, either from the first topic of the navigation menu or from the
 * quick launch links. The banner is shown and clickable only when that URL ends up non-empty.
 */
package com.jaldavik.mobile.android.services

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.jaldavik.mobile.android.base.app.SFApplication
import com.jaldavik.connector.channel.client.model.nav.Menu
import com.jaldavik.mobile.android.filialfinder.MapActivityV2
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.data.BankingApplication
import com.jaldavik.smob.android.databinding.NbfServicesFragmentBinding
import com.jaldavik.smob.android.webviews.WebViewActivity
import kotlin.collections.first
import sf.BrowserIntents
import sf.CardControlDataSource
import sf.CardInfo
import sf.CardProvider
import sf.CardStore
import sf.ChannelClient
import sf.ChatLauncher
import sf.ChatStartMode
import sf.ContactProvider
import sf.ContactWidget
import sf.QuickLaunchLinks
import sf.ServiceAssistantUrl
import com.jaldavik.mobile.android.hybridbanking.nbf.services.ServicesFragmentDirections
import sf.SessionStore

class ServicesFragment : Fragment() {

    private lateinit var contactWidget: ContactWidget

    private var _binding: NbfServicesFragmentBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = NbfServicesFragmentBinding.inflate(inflater, container, false)
        // A new widget is created and appended to the container on every onCreateView. This also
        // initialises the lateinit field.
        contactWidget =
            ContactWidget(
                BankingApplication.appComponent().contactProvider()
                    .contactsFor(ContactProvider.Type.CONTACT)
            )
                .also {
                    binding.llContactWidgetContainer.addView(
                        it.create(
                            inflater = inflater,
                            container = binding.llContactWidgetContainer
                        )
                    )
                }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Empty defaults mean that a path which sets neither value leaves the banner hidden.
        var serviceCenterUrl = ""
        var serviceCenterTitle = ""
        var hasServiceMenu = false

        if (BankingApplication.appComponent().featureFlags().isLoggedIn() ||
            BankingApplication.appComponent().featureFlags().hasServiceCenter()
        ) {
            // A null menu keeps the title and URL empty, yet hasServiceMenu still becomes true
            // below.
            val serviceMenu: Menu? =
                ChannelClient.getInstance().navigationService().loadMenu(false)

            // The service center entry is the first topic of the menu
            if (serviceMenu != null) {
                val mainItemsList =
                    serviceMenu.topics
                // A menu without topics leaves the title and URL empty.
                val mainItem = mainItemsList.firstOrNull()
                serviceCenterTitle = mainItem?.title ?: ""
                serviceCenterUrl = mainItem?.content ?: ""
            }
            hasServiceMenu = true
        } else if (BankingApplication.appComponent().featureFlags().hasQuickLaunch()) {
            // Without a menu, the URL comes from the quick launch configuration
            serviceCenterTitle =
                getString(R.string.nbf_quick_launch_widget_title_service_center)
            hasServiceMenu = true
            serviceCenterUrl = QuickLaunchLinks.getInstance().getUrl("serviceCenter").orEmpty()
        }

        // Example: logged in, but the menu has no topics, so serviceCenterUrl is "" and this is
        // false. The banner is hidden and gets no click listener.
        val hasServiceCenterUrl =
            hasServiceMenu && serviceCenterUrl.length > 0

        if (hasServiceCenterUrl) {
            binding.serviceCenterBanner.title = serviceCenterTitle
            binding.serviceCenterBanner.setOnClickListener {
                val webIntent = Intent(context, WebViewActivity::class.java)
                webIntent.apply {
                    // The session user name may be null, in which case a null extra is put.
                    putExtra("EXTRA_INTENT_URL", serviceCenterUrl)
                    putExtra("EXTRA_INTENT_TITLE", serviceCenterTitle)
                    putExtra(
                        "EXTRA_INTENT_USER",
                        SessionStore.currentSession()?.user?.name
                    )
                    putExtra("INTENT_CALL_VIEW_ID", 1)
                }
                startActivity(webIntent)
            }
        }

        binding.mcvMeinExtend.visibility =
            if (BankingApplication.appComponent().featureFlags().hasServiceCenter()) View.VISIBLE else View.GONE
        binding.serviceCenterBanner.visibility =
            if (hasServiceCenterUrl) View.VISIBLE else View.GONE
        binding.mcvServicesAssistant.visibility =
            if (BankingApplication.appComponent().featureFlags().isLoggedIn()) View.VISIBLE else View.GONE
        binding.mcvServicesCardControl.visibility =
            if (BankingApplication.appComponent().cardControl().isEnabled()) View.VISIBLE else View.GONE

        binding.clCardControl.setOnClickListener {
            // Cards are loaded only when the data source calls getCards, not when the card is
            // clicked.
            val cardProvider = object : CardProvider {
                override fun getCards(): List<CardInfo> = CardStore.getInstance().loadCards()
            }
            val dataSource = CardControlDataSource(cardProvider, ChannelClient.getInstance())
            ChatLauncher(
                dataSource,
                requireActivity(),
                SFApplication.getInstance().silentLoginManager,
                ChatStartMode.CC_START_FROM_SERVICES
            ).launch()
        }

        binding.clLocations.setOnClickListener {
            // With the service center flag, locations open as a URL outside the app. Otherwise the
            // in-app map activity is started.
            if (BankingApplication.appComponent().featureFlags().hasServiceCenter()) {
                startActivity(
                    BrowserIntents.viewUrl(
                        url = getString(R.string.bw_filialfinder_url)
                    )
                )
            } else {
                startActivity(Intent(context, MapActivityV2::class.java))
            }
        }

        binding.clMeinExtend.setOnClickListener {
            startActivity(
                BrowserIntents.viewUrl(
                    url = getString(R.string.bw_mein_extend_url)
                )
            )
        }

        // This assignment decides the assistant card's final visibility and replaces the
        // login-based value set earlier. The card shows only when ServiceAssistantUrl.get() is
        // neither null nor empty.
        binding.mcvServicesAssistant.visibility =
            if (!ServiceAssistantUrl.get().isNullOrEmpty()) View.VISIBLE else View.GONE


        binding.clAssistant.apply {
            setOnClickListener {
                val webIntent = Intent(context, WebViewActivity::class.java)
                webIntent.apply {
                    // The URL is read again at click time, so it reflects the value current then,
                    // not the value used for visibility.
                    putExtra("EXTRA_INTENT_URL", ServiceAssistantUrl.get())
                    putExtra("EXTRA_INTENT_TITLE", getString(R.string.nbf_services_assistant_title))
                }
                startActivity(webIntent)
            }
        }

        binding.mcvServiceAccounting.visibility =
            if (BankingApplication.appComponent().cardControl().isAccountingEnabled()) View.VISIBLE else View.GONE
        binding.clAccounting.setOnClickListener {
            // The accounting card leads to a navigation graph action instead of an activity. It is
            // shown only when accounting is enabled in card control.
            findNavController().navigate(
                ServicesFragmentDirections.actionServicesFragmentToAccountingGraph()
            )
        }
    }
}
