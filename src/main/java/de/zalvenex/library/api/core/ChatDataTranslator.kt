package de.zalvenex.library.api.core

import de.zalvenex.eid.core.api.chat.AccessRights
import de.zalvenex.eid.core.api.chat.CHAT
import java.util.Locale

/**
 * Translator of the CHAT (Certificate Holder AuthTemplate) for corresponding data groups from the ePA
 */
class ChatDataTranslator(private val chat: CHAT, private val locale : Locale = Locale.getDefault()) {
    private val dataGroupMap: Map<String, String>
    var translatedChat: Array<String>

    init {
        this.dataGroupMap = getDataGroupMap()
        // This must run after dataGroupMap is assigned, because translateToClearText reads it.
        // Swapping the two lines would read an uninitialized field.
        this.translatedChat = translateToClearText()
    }

    /**
     * Gets the corresponding data group map
     *
     * @return dataGroupMap either german or english map
     */
    private fun getDataGroupMap(): Map<String, String> {
        // Keys must match the AccessRights constant names exactly, because the lookup uses
        // obj.name. A right without an entry is silently left out.
        val germanDataGroup: Map<String, String> = linkedMapOf(
            "DOCUMENT_TYPE" to "Dokumentenart",
            "ISSUING_STATE" to "Ausstellender Staat",
            "DATE_OF_EXPIRY" to "\"Gültig bis\"",
            "GIVEN_NAMES" to "Vorname(n)",
            "FAMILY_NAMES" to "Familienname",
            "ARTISTIC_NAME" to "Ordens-/Künstlername",
            "ACADEMIC_TITLE" to "Doktorgrad",
            "DATE_OF_BIRTH" to "Geburtsdatum",
            "PLACE_OF_BIRTH" to "Geburtsort",
            "NATIONALITY" to "Staatsangehörigkeit",
            "BIRTH_NAME" to "Geburtsname",
            "PLACE_OF_RESIDENCE" to "Anschrift",
            "RESTRICTED_ID" to "Pseudonym",
            "PLACE_VERIFICATION" to "Wohnortbestätigung",
            "AGE_VERIFICATION" to "Altersbestätigung",
            "RESIDENCE_PERMIT_I" to "Nebenbestimmungen",
        )

        val engDataGroup: Map<String, String> = linkedMapOf(
            "DOCUMENT_TYPE" to "Document type",
            "ISSUING_STATE" to "Issuing country",
            "DATE_OF_EXPIRY" to "\"Valid until\"",
            "GIVEN_NAMES" to "Given name(s)",
            "FAMILY_NAMES" to "Family name",
            "ARTISTIC_NAME" to "Religious/artistic name",
            "ACADEMIC_TITLE" to "Doctoral degree",
            "DATE_OF_BIRTH" to "Date of birth",
            "PLACE_OF_BIRTH" to "Place of birth",
            "NATIONALITY" to "Nationality",
            "BIRTH_NAME" to "Birth name",
            "PLACE_OF_RESIDENCE" to "Address",
            "RESTRICTED_ID" to "Pseudonym",
            "PLACE_VERIFICATION" to "Address verification",
            "AGE_VERIFICATION" to "Age verification",
            "RESIDENCE_PERMIT_I" to "Auxiliary conditions",
        )

        // Any German-language locale selects German. Every other language gets English.
        return if(locale.language == Locale.GERMAN.language)
            germanDataGroup
        else
            engDataGroup
    }

    /**
     * Translates the data group elements to the corresponding one - choice depending on CHAT
     *
     * @return array of corresponding elements as required by the caller entity
     */
    private fun translateToClearText(): Array<String> {
        // Optional rights come first, then required ones. The output follows this order, not the
        // map's order. A right in both lists appears twice.
        val chatOutput = extractElementNames(chat)
        val chatTranslatedData: MutableList<String> = ArrayList()
        for (chatElement in chatOutput) {
            // Unknown names give null and are skipped. The array can therefore be shorter than the
            // number of rights, or empty if nothing matches.
            val translated = dataGroupMap[chatElement]
            if (translated != null) {
                chatTranslatedData.add(translated)
            }
        }
        return chatTranslatedData.toTypedArray()
    }

    /**
     * Gets the name of all optional and required data group elements requested in the CHAT
     *
     * @param chat the CHAT object as received from card
     * @return the names of the optional and required data group elements
     */
    private fun extractElementNames(chat: CHAT): Array<String> {
        val optRequestedData: Array<String> =
            chat.optionalRights.map { obj: AccessRights -> obj.name }.toTypedArray()
        val reqRequestedData: Array<String> =
            chat.requiredRights.map { obj: AccessRights -> obj.name }.toTypedArray()
        return optRequestedData + reqRequestedData
    }
}
