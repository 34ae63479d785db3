package sf

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.TextView
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.giroexpress.dto.GiroExpressInstituteDto

/**
 * The institute search's suggestions under the bank-code field: name and bank code per row. Each
 * query typed goes to [onQuery]; the institutes found arrive through [setInstitutes].
 */
class InstituteAdapter(
    context: Context,
    private val layout: Int,
    private val onQuery: (String) -> Unit,
) : ArrayAdapter<GiroExpressInstituteDto>(context, layout) {

    private var institutes: List<GiroExpressInstituteDto> = emptyList()

    fun setInstitutes(results: List<GiroExpressInstituteDto>) {
        institutes = results
        clear()
        addAll(results)
        notifyDataSetChanged()
    }

    fun getInstitute(index: Int): GiroExpressInstituteDto = institutes[index]

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val row = convertView ?: LayoutInflater.from(context).inflate(layout, parent, false)
        val institute = institutes[position]
        row.findViewById<TextView>(R.id.gex_sparkassen_item_title).text = institute.name
        row.findViewById<TextView>(R.id.gex_sparkassen_item_blz).text = institute.bankcode
        return row
    }

    /** The search runs elsewhere: a query is handed on, the rows stay those last found. */
    override fun getFilter(): Filter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            constraint?.let { onQuery(it.toString()) }
            return FilterResults().apply {
                values = institutes
                count = institutes.size
            }
        }

        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            notifyDataSetChanged()
        }

        override fun convertResultToString(resultValue: Any?): CharSequence =
            (resultValue as? GiroExpressInstituteDto)?.bankcode ?: ""
    }
}
