/*
 * Holds contact details: email and name are required, while other and phoneNumber may be null.
 */
package de.zalvenex.library.api.model

data class RestContact(
    val email: String,
    val name: String,
    val other: String?,
    val phoneNumber: String?,
)
