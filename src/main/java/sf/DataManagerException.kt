package sf

import com.jaldavik.mobile.android.base.app.SFApplication
import com.jaldavik.mobile.android.base.data.SFSQLiteException
import com.jaldavik.smob.android.lib.HinweisCodeHelper

/** A failed change of the local store, with the notice the user reads for it. */
class DataManagerException(private val error: SFSQLiteException) : Exception(error) {

    fun getErrorText(): String =
        SFApplication.getContext().getString(HinweisCodeHelper.findIdForCode(error.hinweisCode))
}
