/*
 * Declares one parameterless suspend call that fetches the list of Icons wrapped in Result and
 * DataResponse.
 */
package com.jaldavik.mobile.android.mka.domain.repository

import com.jaldavik.mobile.android.mka.coredomain.model.common.DataResponse
import com.jaldavik.mobile.android.mka.domain.model.icon.Icon

interface IconRepository {

    suspend fun getIconList(): Result<DataResponse<List<Icon>>>
}
