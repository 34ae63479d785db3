package de.zalvenex.library.onsite

/** If a questionable element is detected a [UserConsent] is given. The user now has to correct the element that has been indicated as questionable.
 * The function [userHasConsented] can then be called to indicate to the SDK that the user has given consent. */
interface UserConsent {

    /** When the user has consented the process can continue by calling this function. */
    fun userHasConsented()
}
