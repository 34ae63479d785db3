/*
 * Shows the automatic logout timeout options as a checkable list with the stored timeout already
 * checked, and sends each selection to the view model to be stored. Labels and values come from
 * two resource arrays that are paired by index.
 */
package com.jaldavik.mobile.android.hybridbanking.preferences.security.automaticlogout

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.jaldavik.mobile.android.hybridbanking.R
import com.jaldavik.mobile.android.hybridbanking.preferences.CheckableListAdapter
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import com.jaldavik.smob.android.databinding.NbfPreferencesAutomaticLogoutFragmentBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class PreferencesAutomaticLogoutFragment : Fragment(R.layout.nbf_preferences_automatic_logout_fragment), CheckableListAdapter.OnItemSelectedListener {

    private val viewModel by viewModel<PreferencesAutomaticLogoutViewModel>()
    private val binding by viewBinding<NbfPreferencesAutomaticLogoutFragmentBinding>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val timeoutValues = resources.getIntArray(R.array.option_timeout_werte)
        val timeoutEntries = resources.getStringArray(R.array.option_timeout_eintraege)

        // Pairs are built by position, so the two resource arrays must be in the same order, and
        // the names array sets the list length.
        val timeoutPreferences = viewModel.createPairList(timeoutValues, timeoutEntries)

        binding.rgItems.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = CheckableListAdapter(timeoutPreferences, this@PreferencesAutomaticLogoutFragment, getPreselectedItem(timeoutPreferences))
        }
    }

    /**
     * The selected value goes straight to setNewTimeout, which stores it and may track it.
     */
    override fun onItemSelected(selectedValue: Int) {
        viewModel.setNewTimeout(selectedValue)
    }

    /**
     * Returns the index of the first pair whose value equals the stored timeout, or -1 if there is
     * no match, for example a stored 3 when the options are 1, 2 and 5.
     */
    private fun getPreselectedItem(items: List<Pair<String,Int>>) : Int {
        return items.indexOfFirst { it.second == viewModel.getTimeout() }
    }
}
