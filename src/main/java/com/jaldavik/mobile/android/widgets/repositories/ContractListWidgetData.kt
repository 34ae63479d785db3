/*
 * Wraps a possibly null ContractList as widget data that is valid only when the list is present,
 * so a null emission yields invalid data.
 */
package com.jaldavik.mobile.android.widgets.repositories

import com.jaldavik.mobile.android.base.widgets.WidgetData
import com.jaldavik.mobile.android.mka.coredomain.model.contract.ContractList

class ContractListWidgetData(val contractList: ContractList?) : WidgetData() {
    init {
        isValid = contractList != null
    }
}
