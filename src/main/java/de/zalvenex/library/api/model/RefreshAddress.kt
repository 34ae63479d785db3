/*
 * Holds one URL; data-class equality and hashing come from java.net.URL.
 */
package de.zalvenex.library.api.model

import java.net.URL

data class RefreshAddress(val url: URL)
