package de.zalvenex.library.api.network

import de.zalvenex.library.api.model.RefreshAddress

/**
 * Calls the eID refresh address after a failed card process, where the backend answers an error.
 */
interface RefreshAddressWithErrorCaller {
    fun callRefreshAddressWithErrorExpected(refreshAddress: RefreshAddress)
}
