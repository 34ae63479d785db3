/*
 * Shows a tappable notepad entry and passes taps to NotepadHandler. Its visibility depends only on
 * the feature manager's notepad flag, not on the account data it receives. loadData is called on
 * every onResume.
 */
package com.jaldavik.mobile.android.widgets

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.jaldavik.mobile.android.base.tracking.TrackingEvent
import com.jaldavik.mobile.android.base.tracking.TrackingUtils
import com.jaldavik.mobile.android.base.widgets.Repository
import com.jaldavik.mobile.android.notepad.NotepadHandler
import com.jaldavik.mobile.android.widgets.repositories.account.AccountsData
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.data.BankingApplication

class NotepadWidget(repository: Repository<AccountsData>, private val notepadHandler: NotepadHandler) : Widget<AccountsData>(repository), View.OnClickListener {
    override fun getLayoutId(): Int {
        return R.layout.notepad_widget
    }

    /**
     * The data, which may be null, is ignored; only isNotePadAvailable(true) decides between
     * VISIBLE and GONE.
     */
    override fun onData(data: AccountsData?) {
        view.visibility =
            if (BankingApplication.getInstance().featureManager.isNotePadAvailable(true)) View.VISIBLE else View.GONE
    }

    override fun getView(inflater: LayoutInflater, parent: ViewGroup): View {
        inflateView(inflater, parent)
        // The whole widget view is the click target, with the widget itself as the listener.
        view.setOnClickListener(this)
        return view
    }

    override fun onResume() {
        super.onResume()
        loadData()
    }

    override fun onClick(v: View) {
        // The notepad is opened through the handler first, and the tap is tracked afterwards.
        notepadHandler.trigger(true, true)
        TrackingUtils.track(TrackingEvent.MZ_WIDGET)
    }
}
