/*
 * Sends a keep-alive call; on success the Result carries a DataResponse with a Unit payload.
 */
package com.jaldavik.mobile.android.mka.coredomain.repository

import com.jaldavik.mobile.android.mka.coredomain.model.common.DataResponse

interface KeepAliveRepository {
    suspend fun keepAlive(): Result<DataResponse<Unit>>
}
