/*
 * Holds a mutable backend session configuration, which stays null until assigned.
 */
package de.zalvenex.library.onsite

import de.zalvenex.library.api.network.BackendCommunicator

data class SessionConfig(
    var backendSessionConfig: BackendCommunicator.BackendSessionConfig? = null
)
