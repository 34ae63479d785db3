package sf

import android.content.Context
import androidx.lifecycle.ViewModel
import com.jaldavik.mobile.android.base.data.SFSQLiteException
import com.jaldavik.mobile.android.sfpcontent.SFPContentBase
import com.jaldavik.mobile.android.sfpcontent.SfpContactMenuEntry
import com.jaldavik.mobile.android.sfpcontent.SfpListItem
import com.jaldavik.mobile.android.sfpcontent.SfpListSectionHeader
import com.jaldavik.mobile.android.sfpcontent.db.SfmContentDataHelper
import com.jaldavik.mobile.android.sfpcontent.response.ResponseParser
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.utils.IntentUtils
import com.jaldavik.smob.android.webviews.WebViewUtils
import org.json.JSONException

fun createContactViewModel(): ContactViewModel = ContactViewModel(SfmContentDataHelper.getInstance())

/**
 * Builds the rows of the support contact page: the mobile contact's link and options (each opened
 * as WebViewUtils makes contact intents), then the hotline's and the bank's phone numbers as dial
 * entries.
 */
class ContactViewModel(private val contentDataHelper: SfmContentDataHelper) : ViewModel() {

    @Throws(ContactLoadException::class)
    fun loadItems(context: Context): List<SfpListItem> {
        val mobileContact = try {
            ResponseParser().parseMobileContact(contentDataHelper.loadMobileContactContent())
        } catch (e: JSONException) {
            throw ContactLoadException(e)
        } catch (e: SFSQLiteException) {
            throw ContactLoadException(e)
        }
        val items = mutableListOf<SfpListItem>()
        val contactEntries = mutableListOf<SfpListItem>()
        mobileContact.contactUrl?.let { url ->
            contactEntries += webEntry(context, mobileContact.contactUrlLabel, url, mobileContact.isOpenContactUrlExtBrowser)
        }
        mobileContact.contactOptions?.forEach { option ->
            contactEntries += webEntry(context, option.title, option.url, option.isOpenExternal)
        }
        if (contactEntries.isNotEmpty()) {
            items += SfpListSectionHeader(context.getString(R.string.titel_kontakt))
            items += contactEntries
        }

        val content = SFPContentBase(context)
        items += SfpListSectionHeader(context.getString(R.string.nbf_contact_hotline_title))
        // The emergency list falls back to the default card-locking number, so it is never empty.
        val phoneNumbers = content.getPhoneNumbers(SFPContentBase.PHONENUMBER_TYPE_EMERGENCY) +
            content.getPhoneNumbers(SFPContentBase.PHONENUMBER_TYPE_TELEPHONE)
        phoneNumbers.filter { !it.number.isNullOrBlank() }.forEach { phone ->
            items += SfpContactMenuEntry(
                entryIcon = R.drawable.nbf_ic_call_s,
                // An unnamed bank number is titled by its number, an unnamed emergency number as the
                // emergency line.
                entryTitle = phone.name ?: if (phone.type == SFPContentBase.PHONENUMBER_TYPE_TELEPHONE) phone.number
                    else context.getString(R.string.contact_emergency_title),
                entrySecondary = phone.number,
                entrySubline = phone.info,
                intent = IntentUtils.getDialIntent(phone.number)
            )
        }
        return items
    }

    // A URL that WebUtils rejects gives no intent (WebViewUtils shows the error), so the row has
    // nothing to open.
    private fun webEntry(context: Context, title: String?, url: String?, openExternal: Boolean) =
        SfpContactMenuEntry(
            entryTitle = title,
            intent = url?.let { WebViewUtils.getContactWebViewIntent(context, title, it, openExternal) }
        )
}
