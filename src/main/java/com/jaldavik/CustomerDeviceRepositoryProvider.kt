/*
 * Holds an optional repository factory, null until some code assigns one.
 */
package com.jaldavik

object CustomerDeviceRepositoryProvider {
    var repository: (() -> CustomerDeviceRepository)? = null
}
