package sf

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.jaldavik.mobile.android.base.widgets.Repository

/** The older contact card: the widgets' contact card over the given repository, no help link. */
class ContactWidget(private val repository: Repository<*>) {

    fun create(inflater: LayoutInflater, container: ViewGroup): View =
        com.jaldavik.mobile.android.widgets.ContactWidget(repository, null).getView(inflater, container)
}
