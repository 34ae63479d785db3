/*
 * Shows permanently locked users as a horizontal list that hides itself when there are none. Each
 * list emitted by the view model's LiveData goes into an inner adapter, which rebinds every row.
 * Each row holder receives this fragment so it can read strings, query the view model and
 * navigate.
 */
package com.jaldavik.mobile.android.hybridbanking.widget

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jaldavik.mobile.android.hybridbanking.R
import com.jaldavik.mobile.android.hybridbanking.databinding.NbfPermanentlyLockedWidgetFragmentBinding
import com.jaldavik.mobile.android.hybridbanking.databinding.NbfPermanentlyLockedWidgetItemBinding
import com.jaldavik.mobile.android.mka.coredomain.model.login.PermanentlyLockedUser
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class PermanentlyLockedWidgetFragment : Fragment(R.layout.nbf_permanently_locked_widget_fragment) {

    /**
     * The layout root is the RecyclerView itself, and the cleanup lambda detaches the adapter from
     * it.
     */
    private val binding by viewBinding(NbfPermanentlyLockedWidgetFragmentBinding::class.java) {
        it.root.adapter = null
    }

    /**
     * Public so that item holders can ask it for the lost-credentials URL.
     */
    val viewModel by viewModel<PermanentlyLockedViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = PermanentlyLockedAdapter()

        binding.root.apply {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            this.adapter = adapter
        }

        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so the
        // binding is not touched afterwards.
        viewModel.permanentlyLockedUsers.observe(viewLifecycleOwner) { users ->
            binding.root.visibility = if (users.isNotEmpty()) View.VISIBLE else View.GONE
            // toList() gives the adapter its own list, so later changes to the source collection
            // do not reach the adapter without a new emission.
            adapter.updateUsers(users.toList())
        }
    }

    private inner class PermanentlyLockedAdapter : RecyclerView.Adapter<PermanentlyLockedItemViewHolder>() {

        var permanentlyLockedUsers: List<PermanentlyLockedUser> = emptyList()

        fun updateUsers(newUsers: List<PermanentlyLockedUser>) {
            permanentlyLockedUsers = newUsers
            // Invalidates every row instead of diffing, so all visible holders rebind.
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PermanentlyLockedItemViewHolder {
            val binding = NbfPermanentlyLockedWidgetItemBinding.inflate(
                layoutInflater,
                parent,
                false
            )
            return PermanentlyLockedItemViewHolder(this@PermanentlyLockedWidgetFragment, binding)
        }

        override fun onBindViewHolder(holder: PermanentlyLockedItemViewHolder, position: Int) {
            holder.bind(permanentlyLockedUsers[position])

        }

        override fun getItemCount(): Int = permanentlyLockedUsers.size
    }

}
