/*
 * Flattens a list of accounts into header and account rows and binds them through two view types.
 * submitAccounts groups the accounts by benutzerId and puts one header before each group.
 * getItemViewType and onCreateViewHolder pick the holder from the row's kind, and onBindViewHolder
 * casts to that same holder.
 */
package sf

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jaldavik.smob.android.databinding.ManageAccessDataHeaderListItemBinding
import com.jaldavik.smob.android.databinding.ManageAccessDataListItemBinding
import com.jaldavik.smob.android.model.Konto

/**
 * The accounts whose access data can be managed, under a header per login (its bank's name);
 * a tap on an account hands its id on.
 */
class ManageAccessDataAdapter(private val onAccountSelected: (Long) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private sealed class Row {
        class Header(val title: String) : Row()
        class Account(val konto: Konto) : Row()
    }

    private var rows: List<Row> = emptyList()

    fun submitAccounts(accounts: List<Konto>) {
        // groupBy keeps the order of first appearance, so [A(u1), B(u2), C(u1)] becomes
        // Header(u1), A, C, Header(u2), B. group.first() cannot fail, since groupBy builds no
        // empty groups.
        rows = accounts.groupBy { it.benutzerId }.values.flatMap { group ->
            val first = group.first()
            // The title falls back from the institute name to the bank code, and to an empty
            // string when both are null.
            listOf<Row>(Row.Header(first.institutsName ?: first.bankCodeNumber ?: "")) + group.map { Row.Account(it) }
        }
        // The whole row list is replaced, so every visible row is rebound.
        notifyDataSetChanged()
    }

    override fun getItemCount() = rows.size

    /**
     * This choice and the casts in onBindViewHolder must agree, or binding throws a
     * ClassCastException.
     */
    override fun getItemViewType(position: Int) = if (rows[position] is Row.Header) HEADER else ACCOUNT

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == HEADER) {
            HeaderHolder(ManageAccessDataHeaderListItemBinding.inflate(inflater, parent, false))
        } else {
            AccountHolder(ManageAccessDataListItemBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val row = rows[position]) {
            is Row.Header -> (holder as HeaderHolder).binding.tvManageAccountHeader.text = row.title
            is Row.Account -> with((holder as AccountHolder).binding) {
                tvManageAccountName.text = row.konto.accountName
                tvManageAccountIban.text = row.konto.iban
                tvManageAccountOwner.text = row.konto.owner
                ivGiroIcon.visibility = if (row.konto.isGiroKonto) View.VISIBLE else View.INVISIBLE
                // The listener is set anew on each bind, so a recycled view reports the account it
                // currently shows.
                root.setOnClickListener { onAccountSelected(row.konto.id) }
            }
        }
    }

    private class HeaderHolder(val binding: ManageAccessDataHeaderListItemBinding) : RecyclerView.ViewHolder(binding.root)

    private class AccountHolder(val binding: ManageAccessDataListItemBinding) : RecyclerView.ViewHolder(binding.root)

    private companion object {
        const val HEADER = 0
        const val ACCOUNT = 1
    }
}
