/*
 * Shows one row per login given, with its login name. A tap on the row hands that login to the
 * callback. The list is held as given and sets the item count.
 */
package sf

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jaldavik.mobile.android.hybridbanking.databinding.NbfChooseBrandingUserListEntryBinding

/** The branding bank's logins, one row each (the login name); a tap hands the login to [onClick]. */
class BrandingUserAdapter(
    private val users: List<BrandingUsers.User>,
    private val onClick: (BrandingUsers.User) -> Unit,
) : RecyclerView.Adapter<BrandingUserAdapter.Row>() {

    class Row(val binding: NbfChooseBrandingUserListEntryBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Row(NbfChooseBrandingUserListEntryBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Row, position: Int) {
        val user = users[position]
        holder.binding.tvTitle.text = user.loginName
        /**
         * The click listener is set again on each bind, so a recycled row reports the user it now
         * shows and not an earlier one.
         */
        holder.binding.root.setOnClickListener { onClick(user) }
    }

    override fun getItemCount() = users.size
}
