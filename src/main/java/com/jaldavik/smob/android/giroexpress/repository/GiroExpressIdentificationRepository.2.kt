package com.jaldavik.smob.android.giroexpress.repository

import java.net.URI

fun getDomainName(url: String): String {
    val uri = URI(url)
    val domain = uri.host
    return if (domain.startsWith("www.")) domain.substring(4) else domain
}
