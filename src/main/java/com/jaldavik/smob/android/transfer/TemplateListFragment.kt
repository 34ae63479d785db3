/*
 * Shows the templates held by DataManager in a RecyclerView, with an add button and
 * swipe-to-refresh. The host activity must implement Callbacks. Clicking a template passes that
 * template, and the add button passes null. onAttach stores the host as the callback and onDetach
 * swaps in a no-op. The list is reloaded on every onResume and every swipe, switching between the
 * content and empty containers.
 */
package com.jaldavik.smob.android.transfer

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.jaldavik.mobile.android.base.app.BaseFragment
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.data.DataManager
import com.jaldavik.smob.android.databinding.VorlageListeBinding
import com.jaldavik.smob.android.model.Vorlage
import kotlin.jvm.JvmStatic

class TemplateListFragment : BaseFragment(R.layout.vorlage_liste) {

    interface Callbacks {
        fun onTemplateClicked(item: Vorlage?)
    }

    private var mCallbacks: Callbacks = DEFAULT_CALLBACK
    /**
     * The lambda given to viewBinding sets listAdapter to null, so the adapter is dropped together
     * with the binding.
     */
    private val binding by viewBinding(VorlageListeBinding::class.java) { listAdapter = null }
    private var listAdapter: TemplateListAdapter? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement Callbacks fails here at attach time rather than later on
        // the first click.
        if (context !is Callbacks) {
            throw IllegalStateException(
                "Activity must implement fragment's callbacks."
            )
        }
        mCallbacks = context
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity?.setTitle(R.string.nbf_template_list_title)

        listAdapter =
            TemplateListAdapter { template: Vorlage? -> mCallbacks.onTemplateClicked(template) }

        binding.btnAdd.setOnClickListener { mCallbacks.onTemplateClicked(null) }

        with(binding.templateList) {
            layoutManager = LinearLayoutManager(context)
            adapter = listAdapter
        }

        binding.swiperefresh.setOnRefreshListener { updateListAdapter() }
    }

    private fun updateListAdapter() {
        val templates = DataManager.getInstance().vorlagen

        // With zero templates the empty container is shown and the content is hidden, and the
        // reverse happens otherwise.
        binding.containerContent.visibility = if (templates.size > 0) View.VISIBLE else View.GONE
        binding.containerEmpty.visibility = if (templates.size > 0) View.GONE else View.VISIBLE

        listAdapter?.setTemplates(templates)
        // Turns off the spinner after both swipes and onResume reloads.
        binding.swiperefresh.isRefreshing = false
    }

    override fun onResume() {
        super.onResume()
        updateListAdapter()
    }

    override fun onDetach() {
        super.onDetach()
        // Resetting the callback means clicks after detach go nowhere instead of reaching the old
        // activity.
        mCallbacks = DEFAULT_CALLBACK
    }

    companion object {

        const val REQUEST_EDIT_VORLAGE = 1

        private val DEFAULT_CALLBACK = object : Callbacks {
            override fun onTemplateClicked(item: Vorlage?) {
                // Do nothing
            }
        }

        @JvmStatic
        fun newInstance(): TemplateListFragment = TemplateListFragment()
    }
}
