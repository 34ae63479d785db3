/*
 * Builds, once per instance, a list of every creatable ID document type with a support state for
 * the current session. It also derives the document groups that must be offered for scanning. The
 * support state comes from the constructor's allowed and forbidden name lists, plus the
 * UNKNOWN_TD1_DOC and UNKNOWN_TD3_DOC fallbacks. The lazy documentSupportListDetailed is the
 * shared state behind both public methods. Whichever public method is called first triggers the
 * calculation, and every later call reuses that result. Each document type is instantiated through
 * IdDocumentManager to read its country, release year, MRZ type and class. That instantiation
 * happens in the list calculation and again during every group lookup.
 */
package de.zalvenex.library.onsite.documents

import android.app.Activity
import de.zalvenex.aal_onsite_impl.R
import de.zalvenex.iddocument.IdDocument
import de.zalvenex.iddocument.IdDocumentCountry
import de.zalvenex.iddocument.IdDocumentDriverLicenseCard
import de.zalvenex.iddocument.IdDocumentManager
import de.zalvenex.iddocument.IdDocumentType
import de.zalvenex.iddocument.MrzType
import de.zalvenex.iddocument.OcrImplementation
import de.zalvenex.library.api.GlobalKodein
import de.zalvenex.library.api.util.LogUtil
import de.zalvenex.library.onsite.document.DocumentGroupIdentifier
import de.zalvenex.library.onsite.document.DocumentSupportState
import de.zalvenex.library.onsite.document.SupportedDocumentInformation
import org.kodein.di.generic.instance

/**
 * Can be used to create the list of supported document types in following two
 * output representations:
 * 1) Calling getSupportedDocumentsList() yields a list of the documents which are fully supported, partially
 * supported or forbidden in the current session. The list describes each document and its support state.
 * 2) Calling getAllowedGroupIdentifiersForDocIdentifiers() returns a list of document groups which have to be scanned
 * for the calculated doc identifiers list.
 *
 * For example: Assume the allowedDocIdentifiers list does not contain a TD1 document, but contains UNKNOWN_TD1_DOC.
 * Then all docs belonging to TD1 are partially supported. The same holds for UNKNOWN_TD3_DOC.
 */
class AllowedDocumentsInCurrentSessionMapper(private val allowedDocIdentifiers: List<String>, private val forbiddenDocIdentifiers: List<String>) {
    /**
     * Resolved from the global Kodein container on first access. It is used only to read string
     * resources for country and document names, so those names follow the activity's current
     * locale when the lazy list is computed.
     */
    protected val activity: Activity by GlobalKodein.kodein.instance()

    private val logger = LogUtil.getLogger(javaClass)

    /**
     * Handed to a new IdDocumentManager on every createDocument call, so each created document is
     * bound to this OCR engine.
     */
    private val ocrEngine: OcrImplementation by GlobalKodein.kodein.instance()

    /**
     * data class which describes a document inside an intermediate storage format
     */
    data class SupportedDocumentInformationContainer(
        val docType: IdDocumentType, val supportedDocumentInformation: SupportedDocumentInformation
    )

    /**
     * list which contains the information about fully supported, partially supported and forbidden document types
     */
    private val documentSupportListDetailed: List<SupportedDocumentInformationContainer> by lazy {
        // Evaluated at most once, on the first call of getSupportedDocumentsList or
        // getAllowedGroupIdentifiersForDocIdentifiers. Later calls reuse this list, so the two
        // outputs always agree with each other.
        calculateSupportedDocumentsList()
    }

    internal fun calculateSupportedDocumentsList(): List<SupportedDocumentInformationContainer> {
        // one list element for every document type that can be created
        val result = mutableListOf<SupportedDocumentInformationContainer>()

        // The enum declaration order becomes the order of the resulting list, minus the removed
        // type and any type whose document cannot be created.
        var documentIdentifiers = IdDocumentType.values().toMutableList()
        // ID_D_2001 is left out of the list.
        documentIdentifiers.remove(IdDocumentType.ID_D_2001)
        documentIdentifiers.forEach { docIdentifier ->
            val documentSupportState = when {
                // The forbidden check comes first, so a name present in both lists ends up
                // FORBIDDEN. For example, "P_D_2017" in both lists yields FORBIDDEN, never FULL.
                forbiddenDocIdentifiers.contains(docIdentifier.name) -> DocumentSupportState.FORBIDDEN
                allowedDocIdentifiers.contains(docIdentifier.name) -> DocumentSupportState.FULL
                // Reached only for types not named in either list. A TD1 or TD3 type becomes
                // PARTIAL when its group's UNKNOWN_ identifier is allowed and not forbidden; every
                // other type falls through to FORBIDDEN.
                canDocTypeBeMappedToUnknownGroupInCurrentSession(docIdentifier) -> {
                    DocumentSupportState.PARTIAL
                }
                else -> DocumentSupportState.FORBIDDEN
            }
            val curDocument =
                createDocument(docIdentifier) ?: return@forEach
            // This is an exhaustive when expression, so a new IdDocumentCountry value will not
            // compile until it is mapped here.
            val countryName = when (curDocument.country) {
                IdDocumentCountry.D -> activity.resources.getString(R.string.aal_country_germany)
                IdDocumentCountry.AUT -> activity.resources.getString(R.string.aal_country_austria)
                IdDocumentCountry.ITA -> activity.resources.getString(R.string.aal_country_italy)
                IdDocumentCountry.TUR -> activity.resources.getString(R.string.aal_country_turkey)
                IdDocumentCountry.HRV -> activity.resources.getString(R.string.aal_country_croatia)
                IdDocumentCountry.NLD -> activity.resources.getString(R.string.aal_country_netherlands)
                IdDocumentCountry.ESP -> activity.resources.getString(R.string.aal_country_spain)
                IdDocumentCountry.CHE -> activity.resources.getString(R.string.aal_country_switzerland)
                IdDocumentCountry.POL -> activity.resources.getString(R.string.aal_country_poland)
                IdDocumentCountry.CZE -> activity.resources.getString(R.string.aal_country_czech_republic)
                IdDocumentCountry.UNDEFINED -> {
                    // A document without a country is still listed, with an empty country name and
                    // a logged warning.
                    logger.warn("No country defined for $docIdentifier")
                    ""
                }

            }
            // The container keeps the IdDocumentType next to the display data because
            // getAllowedGroupIdentifiersForDocIdentifiers later needs the type to look up its
            // group.
            result.add(
                SupportedDocumentInformationContainer(
                    curDocument.type,
                    SupportedDocumentInformation(
                        countryName, getLocalizedName(docIdentifier), curDocument.releaseYear,
                        curDocument.isEidCoreProcessSupported, documentSupportState
                    )
                )
            )
        }
        return result
    }

    /**
     * extracts the localized name from the given document id. The name
     * is taken from the string resources.
     * @returns the localized name of the document id
     */
    private fun getLocalizedName(documentType: IdDocumentType): String {
        val resource = activity.resources
        // The when is exhaustive over IdDocumentType, so adding an enum value forces a name
        // mapping here. Several types share one resource; for example, P_D_2007, P_D_2017 and
        // P_AUT_2006 all use the passport name.
        return resource.getString(when (documentType) {
            // UNDEFINED and ID_D_2001 share the empty resource. ID_D_2001 never reaches this from
            // calculateSupportedDocumentsList, because it is removed from the type list
            // beforehand.
            IdDocumentType.UNDEFINED -> R.string.empty
            IdDocumentType.ID_D_2001 -> R.string.empty
            IdDocumentType.ID_D_2010 -> R.string.aal_doc_name_identity_card
            IdDocumentType.ID_D_2021 -> R.string.aal_doc_name_identity_card
            IdDocumentType.AR_D_2011 -> R.string.aal_doc_name_residence_permit_title
            IdDocumentType.AR_D_2019 -> R.string.aal_doc_name_residence_permit_title
            IdDocumentType.AS_D_2011 -> R.string.aal_doc_name_residence_permit
            IdDocumentType.AS_D_2019 -> R.string.aal_doc_name_residence_permit
            IdDocumentType.AF_D_2011 -> R.string.aal_doc_name_residence_permit_card
            IdDocumentType.AF_D_2019 -> R.string.aal_doc_name_residence_permit_card
            IdDocumentType.P_D_2007 -> R.string.aal_doc_name_passport
            IdDocumentType.P_D_2017 -> R.string.aal_doc_name_passport
            IdDocumentType.PD_D_2007 -> R.string.aal_doc_name_passport_diplomatic
            IdDocumentType.PD_D_2017 -> R.string.aal_doc_name_passport_diplomatic
            IdDocumentType.PO_D_2007 -> R.string.aal_doc_name_passport_service
            IdDocumentType.PO_D_2017 -> R.string.aal_doc_name_passport_service
            IdDocumentType.PT_D_2007 -> R.string.aal_doc_name_passport_travel
            IdDocumentType.PT_D_2017 -> R.string.aal_doc_name_passport_travel
            IdDocumentType.PC_D_2004 -> R.string.aal_doc_name_passport_child
            IdDocumentType.UB_D_2021 -> R.string.aal_doc_name_german_eu_citizens_card
            IdDocumentType.P_AUT_2006 -> R.string.aal_doc_name_passport
            IdDocumentType.PD_AUT_2006 -> R.string.aal_doc_name_passport_diplomatic
            IdDocumentType.PS_AUT_2006 -> R.string.aal_doc_name_passport_service
            IdDocumentType.PT_AUT_2006 -> R.string.aal_doc_name_passport_travel
            IdDocumentType.PF_AUT_2006 -> R.string.aal_doc_name_aliens_passport
            IdDocumentType.DRIVER_AUT_2013 -> R.string.aal_doc_name_drivers_license
            IdDocumentType.P_TUR_2010 -> R.string.aal_doc_name_passport
            IdDocumentType.PD_TUR_2010 -> R.string.aal_doc_name_passport_diplomatic
            IdDocumentType.P_TUR_2018 -> R.string.aal_doc_name_passport
            IdDocumentType.PD_TUR_2018 -> R.string.aal_doc_name_passport_diplomatic
            IdDocumentType.P_ITA_2006 -> R.string.aal_doc_name_passport
            IdDocumentType.PS_ITA_2015 -> R.string.aal_doc_name_passport_thirdstate
            IdDocumentType.PR_ITA_2015 -> R.string.aal_doc_name_passport_refugees
            IdDocumentType.PA_ITA_2015 -> R.string.aal_doc_name_passport_stateless
            IdDocumentType.C_ITA_2016 -> R.string.aal_doc_name_identity_card
            IdDocumentType.ID_AUT_2010 -> R.string.aal_doc_name_identity_card
            IdDocumentType.P_HRV_2009 -> R.string.aal_doc_name_passport
            IdDocumentType.PD_HRV_2009 -> R.string.aal_doc_name_passport_diplomatic
            IdDocumentType.PS_HRV_2009 -> R.string.aal_doc_name_passport_service
            IdDocumentType.PI_HRV_2009 -> R.string.aal_doc_name_passport_thirdstate
            IdDocumentType.P_NLD_2014 -> R.string.aal_doc_name_usual_passports_enumeration
            IdDocumentType.P_ESP_2006 -> R.string.aal_doc_name_passport
            IdDocumentType.PD_ESP_2006 -> R.string.aal_doc_name_passport_diplomatic
            IdDocumentType.PS_ESP_2006 -> R.string.aal_doc_name_passport_service
            IdDocumentType.P_ESP_2015 -> R.string.aal_doc_name_passport
            IdDocumentType.DV_ESP_2011 -> R.string.aal_doc_name_passport_travel
            IdDocumentType.PM_CHE_2010 -> R.string.aal_doc_name_passport
            IdDocumentType.PN_CHE_2010 -> R.string.aal_doc_name_passport_diplomatic
            IdDocumentType.PO_CHE_2010 -> R.string.aal_doc_name_passport_service
            IdDocumentType.PS_CHE_2010 -> R.string.aal_doc_name_aliens_passport
            IdDocumentType.PR_CHE_2010 -> R.string.aal_doc_name_passport_travel
            IdDocumentType.P_POL_2006 -> R.string.aal_doc_name_passport
            IdDocumentType.P_POL_2018 -> R.string.aal_doc_name_passport
            IdDocumentType.PD_POL_2006 -> R.string.aal_doc_name_passport_diplomatic
            IdDocumentType.PD_POL_2018 -> R.string.aal_doc_name_passport_diplomatic
            IdDocumentType.PS_POL_2006 -> R.string.aal_doc_name_passport_service
            IdDocumentType.PS_POL_2018 -> R.string.aal_doc_name_passport_service
            IdDocumentType.PG_POL_2009 -> R.string.aal_doc_name_passport_travel
            IdDocumentType.P_CZE_2006 -> R.string.aal_doc_name_passport
            IdDocumentType.PD_CZE_2006 -> R.string.aal_doc_name_passport_diplomatic
            IdDocumentType.PS_CZE_2006 -> R.string.aal_doc_name_passport_service
            IdDocumentType.PC_CZE_2006 -> R.string.aal_doc_name_aliens_passport
            IdDocumentType.PU_CZE_2006 -> R.string.aal_doc_name_passport_travel
        })
    }

    /**
     * A projection of the cached list that drops the IdDocumentType, keeping the order from
     * calculateSupportedDocumentsList.
     */
    fun getSupportedDocumentsList(): List<SupportedDocumentInformation> =
        documentSupportListDetailed.map { it.supportedDocumentInformation }

    /**
     * Returns false if the docType is forbidden for the current session. Otherwise returns true
     * if the docType belongs to the TD1 or TD3 group and the matching unknown doc identifier
     * (UNKNOWN_TD1_DOC / UNKNOWN_TD3_DOC) is allowed and not forbidden.
     * If this method returns true, the doc is partially supported.
     */
    private fun canDocTypeBeMappedToUnknownGroupInCurrentSession(idDocumentType: IdDocumentType): Boolean {
        // A type forbidden by its own name can never be upgraded to PARTIAL, even if its group's
        // UNKNOWN_ identifier is allowed.
        if (forbiddenDocIdentifiers.contains(idDocumentType.name)) {
            return false
        }
        // The group lookup creates the document a second time. If creation fails, the result is
        // null and falls to the else branch, giving false.
        return when (getDocumentGroup(idDocumentType)) {
            // Example: if UNKNOWN_TD1_DOC appears in allowedDocIdentifiers and also in
            // forbiddenDocIdentifiers, this is false, and unnamed TD1 types end up FORBIDDEN.
            DocumentGroupIdentifier.TD1_GROUP -> allowedDocIdentifiers.contains("UNKNOWN_TD1_DOC") &&
                !forbiddenDocIdentifiers.contains("UNKNOWN_TD1_DOC")

            DocumentGroupIdentifier.TD3_GROUP -> allowedDocIdentifiers.contains("UNKNOWN_TD3_DOC") &&
                !forbiddenDocIdentifiers.contains("UNKNOWN_TD3_DOC")

            else -> false
        }
    }

    /**
     * Creates the sorted list of document groups of all fully or partially supported document types,
     * plus FREE_DOC_GROUP if UNKNOWN_FREE_DOC is allowed.
     */
    fun getAllowedGroupIdentifiersForDocIdentifiers(): List<DocumentGroupIdentifier> {
        // Only FULL and PARTIAL entries count. mapNotNull drops types with no group, and toSet
        // collapses the many types sharing a group. For example, two full TD3 passports plus a
        // partial TD1 card yield {TD3_GROUP, TD1_GROUP}.
        return documentSupportListDetailed.filter { it.supportedDocumentInformation.supportState == DocumentSupportState.FULL || it.supportedDocumentInformation.supportState == DocumentSupportState.PARTIAL }
            .mapNotNull { getDocumentGroup(it.docType) }.toSet().run {
                // Only allowedDocIdentifiers is consulted here. FREE_DOC_GROUP is added whether or
                // not any document type qualified, so the result can contain just this group.
                if (allowedDocIdentifiers.contains("UNKNOWN_FREE_DOC")) {
                    this + DocumentGroupIdentifier.FREE_DOC_GROUP
                } else {
                    this
                }
            }.toList().sortedWith(Comparator { doc1, doc2 ->
                //special ordering starting with TD1 and TD3 documents
                compareValues(getSortPriority(doc1), getSortPriority(doc2))
            })
    }

    /**
     * sort priority of a document group, used by getAllowedGroupIdentifiersForDocIdentifiers().
     */
    private fun getSortPriority(docGroup: DocumentGroupIdentifier): Int {
        // This is an exhaustive when over DocumentGroupIdentifier, so a new group must get a
        // priority here before the code compiles.
        return when (docGroup) {
            DocumentGroupIdentifier.TD1_GROUP -> 0
            DocumentGroupIdentifier.TD3_GROUP -> 1
            DocumentGroupIdentifier.DRIVER_LICENSE_CARD_GROUP -> 2
            DocumentGroupIdentifier.UB_D_2021 -> 3
            DocumentGroupIdentifier.FREE_DOC_GROUP -> 4
        }
    }

    private fun getDocumentGroup(docIdentifier: IdDocumentType): DocumentGroupIdentifier? {
        val createdDoc = createDocument(docIdentifier)
        // The MRZ type is checked first. A driver license class with a TD1 or TD3 MRZ type would
        // therefore land in that MRZ group, not in DRIVER_LICENSE_CARD_GROUP.
        return when (createdDoc?.mrzType) {
            MrzType.TD1 -> DocumentGroupIdentifier.TD1_GROUP
            MrzType.TD3 -> DocumentGroupIdentifier.TD3_GROUP
            else -> if (createdDoc is IdDocumentDriverLicenseCard) DocumentGroupIdentifier.DRIVER_LICENSE_CARD_GROUP
            else if (createdDoc?.type == IdDocumentType.UB_D_2021) DocumentGroupIdentifier.UB_D_2021 else {
                // The warning fires only for documents whose MRZ type is some other value. A null
                // document, or one with no MRZ type, returns null silently.
                if (createdDoc?.mrzType != null) {
                    logger.warn("type ${createdDoc.mrzType} is neither TD1 nor TD3 group nor driver's license")
                }
                null
            }
        }
    }

    private fun createDocument(docIdentifier: IdDocumentType): IdDocument? {
        return try {
            // A new IdDocumentManager is built on each call, so each call returns a freshly
            // created document. Across the list calculation and group lookups, a type is created
            // several times.
            IdDocumentManager(ocrEngine).createIdDocumentForIdentifier(docIdentifier)
        } catch (e: Exception) {
            logger.error(e.message)
            null
        }
    }
}
