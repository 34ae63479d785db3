package com.jaldavik.mobile.android.mka.coredomain.usecase.tan

import com.jaldavik.mobile.android.mka.coredomain.model.securitymethod.SecurityMethod
import com.jaldavik.mobile.android.mka.coredomain.model.securitymethod.SecurityMethodSelection
import com.jaldavik.mobile.android.mka.coredomain.model.tan.TanTypes
import com.jaldavik.mobile.android.mka.coredomain.repository.SecurityMethodSelectionRepositoryLocal

/**
 * Determines if there exists an automatically selectable security method entry, either
 * automatically determined or via existing application selection.
 *
 * @constructor
 * @param securityMethodSelectionRepo Repository of the persisted active security method.
 * @param preferredTanMethod Preferred tan method, specified externally.
 * @see SecurityMethodSelectionRepositoryLocal
 */
class DoAutomaticSecurityMethodSelectionIfPossible(
    private val securityMethodSelectionRepo: SecurityMethodSelectionRepositoryLocal,
    private val preferredTanMethod: TanTypes
) {
    /**
     * Selects a single security method entry in a predetermined way (unique, persisted, by type),
     * if possible.
     *
     * @param securityMethods Security method collection of which an automatic selection should be
     * determined.
     *
     * @return The automatically selected security method entry or null, if no automatic selection
     * was possible.
     * @see SecurityMethodSelection
     */
    suspend fun execute(securityMethods: List<SecurityMethod>): SecurityMethodSelection? {
        // If there is only one element, that one is selected.
        val singleSelection = getSingleSelection(securityMethods)
        // Saved even when another selection is already stored, so a lone method always replaces
        // the previous choice; the stored one is not consulted in this case.
        if (singleSelection != null) {
            securityMethodSelectionRepo.save(singleSelection)
            return singleSelection
        }

        // Previously made decision exists and is contained in the security methods?
        val selection = securityMethodSelectionRepo.get()
        // A stored selection that still matches the list wins over the preferred TAN method and is
        // returned without being saved again.
        if ((selection != null) && isAlreadySelected(securityMethods, selection)) {
            return selection
        }

        // The stored selection (if existing) is no longer valid and can be deleted.
        if (selection != null) securityMethodSelectionRepo.delete()

        // Find by preferred tan method.
        val method = securityMethods.firstOrNull { it.tanMethod.id == preferredTanMethod.tanMethodId }
        // If the preferred method is not offered, null is returned and no selection stays stored,
        // since any stored one was deleted above.
        if (method == null) return null

        // Can't handle media selection
        if (method.tanMedia.size > 1) {
            // Several media need a user choice, so only the method is stored, with a null medium,
            // and null is returned because no complete selection exists.
            securityMethodSelectionRepo.save(
                    SecurityMethodSelection(tanMethodId = method.tanMethod.id, tanMediumName = null))
            return null
        }

        // Single find the only medium.
        val newSelection = SecurityMethodSelection(
                tanMethodId = method.tanMethod.id,
                tanMediumName = method.tanMedia.firstOrNull()?.name)
        // Zero or one medium. An empty media list gives a null medium name, which
        // isAlreadySelected accepts only for a method without media.
        securityMethodSelectionRepo.save(newSelection)
        return newSelection
    }

    /**
     * Determines if a persisted security method selection entry is contained in a list of valid
     * security methods.
     *
     * @param securityMethods Security method collection of which an automatic selection should be
     * determined.
     *
     * @return TRUE if the active security method selection is valid, otherwise FALSE.
     * @see SecurityMethodSelection
     * @see SecurityMethod
     */
    private suspend fun isAlreadySelected(securityMethods: List<SecurityMethod>,
                                          storedSelection: SecurityMethodSelection
    ): Boolean {
        // Is even included in list?
        val method = securityMethods.firstOrNull { it.tanMethod.id == storedSelection.tanMethodId }
                ?: return false

        // Return TRUE as both are values that can't be selected extra.
        if (storedSelection.tanMediumName == null && method.tanMedia.isEmpty()) return true

        // Is media entry included?
        return method.tanMedia.any { it.name == storedSelection.tanMediumName }
    }

    /**
     * Determines whether one of the automatically selectable cases applies to the available
     * security method entries and creates a corresponding selection.
     *
     * In case there is only one method with at most one media entry, there is no
     * manual decision left to be specified by the user.
     *
     * @param securityMethods Security method collection of which a singular selection should be determined.
     *
     * @return The selection instance if the selection would be unambiguous, otherwise NULL.
     */
    private fun getSingleSelection(securityMethods: List<SecurityMethod>): SecurityMethodSelection? {
        // Has only one method and does not ask for media decision?
        var selection: SecurityMethodSelection? = null
        // An empty list or several methods give null. A single method with two or more media also
        // gives null, because the medium must still be chosen.
        if (securityMethods.size == 1 && securityMethods.first().tanMedia.size <= 1) {
            val method = securityMethods.first()
            val media = method.tanMedia.firstOrNull()
            selection = SecurityMethodSelection(
                    tanMethodId = method.tanMethod.id,
                    tanMediumName = media?.name)
        }
        return selection
    }
}
