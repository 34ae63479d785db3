package sf

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import com.jaldavik.mobile.android.base.data.SFSQLiteException
import com.jaldavik.smob.android.data.DataManager
import com.jaldavik.smob.android.databinding.NbfTurnoverListDayHeaderBinding
import com.jaldavik.smob.android.databinding.NbfTurnoverListItemBinding
import com.jaldavik.smob.android.model.GiroUmsatz
import com.jaldavik.smob.android.model.Konto
import com.jaldavik.smob.android.model.Umsatz
import com.jaldavik.smob.android.transfer.banktransfer.NbfBankTransferActivity
import com.jaldavik.smob.android.transfer.banktransfer.UserIntention

fun createTurnoverListViewModel(account: Konto) = TurnoverListViewModel(account)

/** The turnovers of one day. */
class TurnoverGroup(val date: String, val turnovers: List<Umsatz>)

/**
 * One account's stored turnovers by booking day, with its name, balance and balance date; read
 * again while started when the stored data changes.
 */
class TurnoverListViewModel(var account: Konto) : ViewModel() {

    class Header(val accountName: String?, val balance: String, val referenceDate: String?)

    private val groups = MutableLiveData<List<TurnoverGroup>>()
    val turnoverGroups: LiveData<List<TurnoverGroup>> = groups

    private val mutableHeader = MutableLiveData<Header>()
    val header: LiveData<Header> = mutableHeader

    /** The account was replaced or removed in the store: the host picks it again. */
    val accountChanged = MutableLiveData<Unit>()

    /** Actions asked for on the account (menu, quick actions), handed to the screen. */
    val actions = MutableLiveData<TurnoverAction>()

    private val dataListener = object : DataChangeNotifier.Listener {
        override fun onDataChanged() = reload()

        override fun onRefreshFinished() = reload()
    }

    fun start() {
        DataChangeNotifier.register(dataListener)
        reload()
    }

    fun stop() = DataChangeNotifier.unregister(dataListener)

    fun reload() {
        val stored = DataManager.getInstance().getKonto(account.id)
        if (stored !== account) {
            accountChanged.value = Unit
            if (stored == null) return
            account = stored
        }
        mutableHeader.value = Header(
            account.accountName,
            "${account.saldo?.let { AmountFormatter.format(it) } ?: ""} ${account.currency.orEmpty()}".trim(),
            account.formattedDate
        )
        val turnovers = try {
            DataManager.getInstance().umsatzDbAdapter?.loadUmsaetze(account, null).orEmpty()
        } catch (e: SFSQLiteException) {
            return
        }
        groups.value = turnovers.groupBy { it.buchungsDatum.orEmpty() }.map { (date, list) -> TurnoverGroup(date, list) }
    }
}

/** A day of turnovers: its date and a row for each (name, purpose, amount); a tap hands on the turnover's id. */
class TurnoverGroupItem(private val onClick: (Long) -> Unit) {

    private var group: TurnoverGroup? = null

    fun bind(group: TurnoverGroup) {
        this.group = group
    }

    fun fill(container: LinearLayout) {
        container.removeAllViews()
        val group = group ?: return
        val inflater = LayoutInflater.from(container.context)
        container.addView(NbfTurnoverListDayHeaderBinding.inflate(inflater, container, false).apply {
            tvTurnoverlistSectionTitle.text = group.date
        }.root)
        group.turnovers.forEach { turnover ->
            container.addView(NbfTurnoverListItemBinding.inflate(inflater, container, false).apply {
                tvContentName.text = (turnover as? GiroUmsatz)?.name ?: turnover.purpose
                tvContentReference.text = turnover.purpose
                svBalance.setSaldo("${turnover.amountValueAsString ?: ""} ${turnover.amountCurrency.orEmpty()}".trim())
                root.setOnClickListener { onClick(turnover.id) }
            }.root)
        }
    }
}

class TurnoverGroupAdapter(private val items: List<TurnoverGroupItem>) : RecyclerView.Adapter<TurnoverGroupAdapter.Holder>() {

    class Holder(val container: LinearLayout) : RecyclerView.ViewHolder(container)

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
        LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    )

    override fun onBindViewHolder(holder: Holder, position: Int) = items[position].fill(holder.container)
}

/** An action on the account, named by its [TurnoverMenuAction]'s name. */
class TurnoverAction(val id: String)

enum class TurnoverMenuAction {
    SEARCH_TRANSACTIONS,
    ACCOUNT_DETAILS,
    SEND_MONEY,
    STANDING_ORDER,
}

/** The account actions the list does not navigate itself: the transfer forms of the account. */
class TurnoverActionHandler {

    fun handle(action: TurnoverAction, accountId: Long, activity: FragmentActivity) {
        val intention = when (action.id) {
            TurnoverMenuAction.SEND_MONEY.name -> UserIntention.BankTransfer
            TurnoverMenuAction.STANDING_ORDER.name -> UserIntention.CreateStandingOrder
            else -> return
        }
        activity.startActivity(NbfBankTransferActivity.createIntent(context = activity, intention = intention, accountId = accountId))
    }
}

/** The accounts screen's shared state: a refresh asked for by the host. */
class AccountsActivityViewModel : ViewModel() {
    val refreshEvent = MutableLiveData<Unit>()
}
