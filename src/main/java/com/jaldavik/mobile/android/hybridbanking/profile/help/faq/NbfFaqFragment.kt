/*
 * Builds a searchable FAQ screen from a fixed set of string resources and shows whatever the view
 * model filters from it. The grouped list is built on first access of the view model and handed to
 * it as a creation parameter. The view model's view state then drives the adapter. Search text
 * goes to the view model on every change. Taps in the adapter either navigate to a detail screen
 * or switch the view model back to the ALL type.
 */
package com.jaldavik.mobile.android.hybridbanking.profile.help.faq

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.annotation.StringRes
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.databinding.NbfFaqFragmentBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class NbfFaqFragment : Fragment(R.layout.nbf_faq_fragment) {
    private val binding by viewBinding<NbfFaqFragmentBinding>()

    /**
     * The parameter lambda reads faqList, whose getter calls getString, so the fragment must be
     * attached when the view model is first touched; the lazy delegate is first read inside
     * onViewCreated.
     */
    private val viewModel: NbfFaqViewModel by viewModel {
        parametersOf(faqList)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter gets the navigation handler and the show-all handler as function references;
        // which rows invoke them is decided inside the adapter.
        val adapter = NbfFaqAdapter(this::navigateFaqDetails, this::setListByTypeAll)

        // Observing with viewLifecycleOwner stops updates once the view is destroyed; each
        // emission replaces the adapter's items with the current filteredItems.
        viewModel.viewState.observe(viewLifecycleOwner) {
            adapter.setItems(it.filteredItems)
        }

        binding.rvFaqItems.adapter = adapter

        configureSearchView()
    }

    private fun configureSearchView() {
        with(binding.searchView) {
            svSearch.apply {
                // Open the soft keyboard as soon as the search field gains focus
                setOnQueryTextFocusChangeListener { view, hasFocus ->
                    if (hasFocus) {
                        // getSystemService returns an untyped service, hence the cast;
                        // SHOW_IMPLICIT asks for the keyboard without forcing it, and findFocus
                        // targets the focused child inside the search view.
                        requireContext().getSystemService(Context.INPUT_METHOD_SERVICE)
                            .let { it as InputMethodManager }
                            .showSoftInput(
                                view.findFocus(),
                                InputMethodManager.SHOW_IMPLICIT
                            )
                    }
                }

                setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                    override fun onQueryTextSubmit(query: String?): Boolean {
                        // Filtering already ran on each keystroke, so submit only drops focus;
                        // returning true marks the event handled.
                        binding.searchView.svSearch.clearFocus()
                        return true
                    }

                    override fun onQueryTextChange(newText: String?): Boolean {
                        // Forwards every change, including a null text, so the list is refiltered
                        // per keystroke rather than on submit.
                        viewModel.onSearchTextChange(newText)
                        return true
                    }
                })
            }
        }
    }

    fun navigateFaqDetails(action: NbfFaqFragmentDirections.ActionNbfFaqFragmentToNbfFaqDetailsFragment) {
        findNavController().navigate(action)
    }

    /**
     * Resets the view model's type filter to ALL, so the full list shows again.
     */
    fun setListByTypeAll() {
        viewModel.setListByType(FaqType.ALL)
    }

    /**
     * Resolves both resources to text at build time, so sorting by title and searching act on the
     * localized strings.
     */
    private fun buildGroupEntry(type: FaqType, @StringRes title: Int, @StringRes content: Int) =
        NbfFaqListItem.Entry(
            type = type,
            title = getString(title),
            content = getString(content),
        )

    private fun buildGroupHeader(@StringRes title: Int): NbfFaqListItem.Header {
        return NbfFaqListItem.Header(title = getString(title))
    }

    /**
     * The getter rebuilds every group on each access; nothing is cached, so each read returns new
     * objects.
     */
    private val faqList: List<NbfFaqListItem.Group>
        get() {
            // TOP entries stay in this group as well; sortedBy compares raw String order, which is
            // case-sensitive, so uppercase titles sort before lowercase ones.
            val appFaqList = NbfFaqListItem.Group(
                groupType = FaqType.ALL,
                header = buildGroupHeader(R.string.nbf_faq_app_questions_header),
                entryList = listOf(
                    buildGroupEntry(FaqType.TOP, R.string.nbf_faq_update_accounts_title, R.string.nbf_faq_update_accounts_content),
                    buildGroupEntry(FaqType.TOP, R.string.nbf_faq_adjust_total_title, R.string.nbf_faq_adjust_total_content),
                    buildGroupEntry(FaqType.TOP, R.string.nbf_faq_prepaid_card_title, R.string.nbf_faq_prepaid_card_content),
                    buildGroupEntry(FaqType.ALL, R.string.nbf_faq_print_title, R.string.nbf_faq_print_content),
                    buildGroupEntry(FaqType.ALL, R.string.nbf_faq_add_account_title, R.string.nbf_faq_add_account_content),
                    buildGroupEntry(FaqType.ALL, R.string.nbf_faq_no_apk_title, R.string.nbf_faq_no_apk_content),
                    buildGroupEntry(FaqType.ALL, R.string.nbf_faq_forgot_password_title, R.string.nbf_faq_forgot_password_content),
                    buildGroupEntry(FaqType.ALL, R.string.nbf_faq_connection_problem_title, R.string.nbf_faq_connection_problem_content),
                    buildGroupEntry(FaqType.ALL, R.string.nbf_faq_automated_refresh_title, R.string.nbf_faq_automated_refresh_content),
                    buildGroupEntry(FaqType.ALL, R.string.nbf_faq_backup_title, R.string.nbf_faq_backup_content),
                ).sortedBy { it.title }
            )

            // The top group is built from these two already sorted lists and is not sorted again,
            // so app entries come first; with three TOP entries here and two in the banking list,
            // it holds five entries in that order.
            val bankingFaqList = NbfFaqListItem.Group(
                groupType = FaqType.ALL,
                header = buildGroupHeader(R.string.nbf_faq_banking_questions_header),
                entryList = listOf(
                    buildGroupEntry(FaqType.TOP, R.string.nbf_faq_edit_information_title, R.string.nbf_faq_edit_information_content),
                    buildGroupEntry(FaqType.ALL, R.string.nbf_faq_direct_debit_return_title, R.string.nbf_faq_direct_debit_return_content),
                    buildGroupEntry(FaqType.ALL, R.string.nbf_faq_wrong_login_info_title, R.string.nbf_faq_wrong_login_info_content),
                    buildGroupEntry(FaqType.TOP, R.string.nbf_faq_forgot_login_data_title, R.string.nbf_faq_forgot_login_data_content),
                    buildGroupEntry(FaqType.ALL, R.string.nbf_faq_no_order_authorization_title, R.string.nbf_faq_no_order_authorization_content),
                ).sortedBy { it.title }
            )

            // Collects all top entries from the regular groups
            val topFaqList = NbfFaqListItem.Group(
                groupType = FaqType.TOP,
                header = buildGroupHeader(R.string.nbf_faq_top_faqs_header),
                entryList = listOf(appFaqList, bankingFaqList)
                    .flatMap { it.entryList }
                    .filter { it.type == FaqType.TOP }
            )

            // A single BUTTON entry reuses the same resource as title and content; the group is
            // typed TOP like the top list.
            val showMoreFaqTitle = NbfFaqListItem.Group(
                groupType = FaqType.TOP,
                header = buildGroupHeader(R.string.nbf_faq_more_faqs_header),
                entryList = listOf(
                    buildGroupEntry(FaqType.BUTTON, R.string.nbf_faq_more_faqs_title, R.string.nbf_faq_more_faqs_title)
                )
            )

            // Group order is app, banking, top, more; TOP entries appear twice, once in their own
            // group and once in the top group.
            return listOf(appFaqList, bankingFaqList, topFaqList, showMoreFaqTitle)
        }
}
