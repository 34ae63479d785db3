package de.zalvenex.library.onsite

/** Use this callback to receive callbacks during the AL process. You can e.g. react to the start, successful completion of the process, or indicate an error. */
interface AuthenticationCallback {
    /**
     * If a questionable element is detected a [UserConsent] is given. The user now has to correct the element that has been indicated as
     * questionable. The function [UserConsent.userHasConsented] can then be called to indicate to the SDK that the user has given consent. An example is to have the user confirm that
     * the image showing the Front of the ID document is indeed the Front and not the Back.
     * @param userConsent Pass `null` if you call this function in a cross platform application
     */
    fun onAskForUserConsent(userConsent: UserConsent)

    /** The interruptions [InterruptReason] are sorted into two categories. For interruptions that should not result in the session ending, you can use the `resume` function field by invoking it and resuming AL. You should check again if the user is able to resolve the error contained in [InterruptReason].
     * */
    fun onProcessInterrupted(reason: InterruptReason, resume: () -> Unit)

    /**
     * If a termination occurs (indicated by [TerminationReason]), you can inform the user here about which termination reason occurred.
     *
     * Under no circumstances should the calling application terminate the AL Process for any of the given reasons. There can be an option to let the user restart the AL-process.
     */
    fun onProcessTerminated(terminationReason: TerminationReason)

    /**
     * This callback is notified when all gathered data has been sent to the backend.
     * Within the callback the calling Application can display a success message.
     * */
    fun onAuthenticationCompleted()
}
