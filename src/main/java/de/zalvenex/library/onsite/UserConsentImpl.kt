/*
 * Wraps a lambda as a UserConsent; every userHasConsented call runs it again.
 */
package de.zalvenex.library.onsite

class UserConsentImpl(private val doOnceConsented: () -> Unit) : UserConsent {
    override fun userHasConsented() {
        doOnceConsented()
    }
}
