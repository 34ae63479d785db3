package sf

import androidx.lifecycle.ViewModel

/** The account management screen's state that outlives its view: the chosen grouping. */
class AccountsViewModel : ViewModel() {

    private val sortingStates = AccountSorting.States()

    fun getSortingStates(): AccountSorting.States = sortingStates
}
