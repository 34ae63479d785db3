/*
 * Builds the ordered map of input fields that the on-site UI asks the user to fill, from the field
 * names a backend requests. Requested strings are first turned into FieldId values and sorted by a
 * fixed priority. Each id then gets a caption and an input type, taken from the scanned document's
 * own field data when it has it, or else from a built-in table of defaults. Ids that match neither
 * are dropped. Captions are resolved as strings through the Activity injected from Kodein, so that
 * Activity must be bound before any field is built.
 */
package de.zalvenex.library.onsite.documents

import android.app.Activity
import de.zalvenex.aal_onsite_impl.R
import de.zalvenex.iddocument.IdDocumentIdentifiable
import de.zalvenex.iddocument.field.FieldName
import de.zalvenex.library.api.GlobalKodein
import de.zalvenex.library.api.document.FieldId
import de.zalvenex.library.api.util.LogUtil
import de.zalvenex.library.onsite.document.IdDocumentField
import de.zalvenex.library.onsite.document.IdDocumentFieldType
import de.zalvenex.library.photo.FieldIdParser
import de.zalvenex.library.photo.FieldIdParser.filterOutFieldsThatWillBeReadViaNfc
import org.kodein.di.generic.instance

internal object FieldProvider {

    private val logger = LogUtil.getLogger(FieldProvider::class.java)

    /**
     * Delegated to Kodein, so the Activity is only looked up when a caption is first resolved, not
     * when this object is created.
     */
    private val activity by GlobalKodein.kodein.instance<Activity>()

    /**
     * The title is kept as a string resource id and turned into text only when an IdDocumentField
     * is built.
     */
    data class IdDocumentFieldDefaultConfig(val localizedTitleRes:Int, val type:IdDocumentFieldType)

    /**
     * Default title and field type of the fields that are always shown in the UI.
     */
    private val fieldsWhichShouldBeAlwaysShownInUi:Map<FieldId, IdDocumentFieldDefaultConfig> = mapOf(
            FieldId.ID_NUMBER to IdDocumentFieldDefaultConfig(getStringResCaptionForField(FieldId.ID_NUMBER),
                    IdDocumentFieldType.Text(multiLine = false)),
            FieldId.ID_NUMBER_WITH_CHECK_DIGIT to IdDocumentFieldDefaultConfig(getStringResCaptionForField(FieldId.ID_NUMBER_WITH_CHECK_DIGIT),
                    IdDocumentFieldType.Text(multiLine = false)),
            FieldId.SURNAME to IdDocumentFieldDefaultConfig(getStringResCaptionForField(FieldId.SURNAME),
                    IdDocumentFieldType.Text(multiLine = false)),
            FieldId.GIVEN_NAMES to IdDocumentFieldDefaultConfig(getStringResCaptionForField(FieldId.GIVEN_NAMES),
                    IdDocumentFieldType.Text(multiLine = false)),
            FieldId.BIRTH_NAME to IdDocumentFieldDefaultConfig(getStringResCaptionForField(FieldId.BIRTH_NAME),
                    IdDocumentFieldType.Text(multiLine = true)),
            FieldId.DATE_OF_BIRTH to IdDocumentFieldDefaultConfig(getStringResCaptionForField(FieldId.DATE_OF_BIRTH),
                    IdDocumentFieldType.Date),
            FieldId.DATE_OF_ISSUE to IdDocumentFieldDefaultConfig(getStringResCaptionForField(FieldId.DATE_OF_ISSUE),
                    IdDocumentFieldType.Date),
            FieldId.DATE_OF_EXPIRY to IdDocumentFieldDefaultConfig(getStringResCaptionForField(FieldId.DATE_OF_EXPIRY),
                    IdDocumentFieldType.Date),
            FieldId.NATIONALITY to IdDocumentFieldDefaultConfig(getStringResCaptionForField(FieldId.NATIONALITY),
                    IdDocumentFieldType.Text(multiLine = false)),
            FieldId.NATIONALITY_CODE to IdDocumentFieldDefaultConfig(getStringResCaptionForField(FieldId.NATIONALITY_CODE),
                    IdDocumentFieldType.Text(multiLine = false)),
            FieldId.SEX to IdDocumentFieldDefaultConfig(getStringResCaptionForField(FieldId.SEX),
                    IdDocumentFieldType.Selection(listOf(
                            "F",
                            "M",
                            "X",
                            ""
                    ))),
            FieldId.PLACE_OF_BIRTH to IdDocumentFieldDefaultConfig(getStringResCaptionForField(FieldId.PLACE_OF_BIRTH),
                    IdDocumentFieldType.Text(multiLine = false)),
            FieldId.AUTHORITY to IdDocumentFieldDefaultConfig(getStringResCaptionForField(FieldId.AUTHORITY),
                    IdDocumentFieldType.Text(multiLine = false)),
            FieldId.COMMENT to IdDocumentFieldDefaultConfig(getStringResCaptionForField(FieldId.COMMENT),
                    IdDocumentFieldType.Text(multiLine = true)),
            FieldId.ADDRESS to IdDocumentFieldDefaultConfig(getStringResCaptionForField(FieldId.ADDRESS),
                    IdDocumentFieldType.Text(multiLine = true)),
    )


    /**
     * Lookup fields requested from backend and assign them a field type as defined in [IdDocumentFieldType].
     * If the document is valid but unidentified, we only build simple [IdDocumentField]s for the fields that are
     * always shown.
     */
    fun getEnrichedBackendFieldsOcrRequired(idDoc: IdDocumentIdentifiable, requestedFields: List<String>):Map<FieldId, IdDocumentField> {
        // Any other document state yields an empty map, so callers get no fields at all.
        if (!idDoc.isDocumentValidButUnidentified() && !idDoc.isDocumentIdentified()) {
            return mapOf()
        }

        var fieldsMap: MutableMap<FieldId, IdDocumentField> = mutableMapOf()

        // Identified path: the document framework is asked first for each field, and the defaults
        // table is only a fallback.
        if (idDoc.isDocumentIdentified() && !idDoc.isDocumentValidButUnidentified()) {
            if (idDoc.isEidCoreProcessSupported) {
                // CAN is put in before the loop. Its sort priority is 0, and mutableMapOf keeps
                // insertion order, so it comes first in the result.
                fieldsMap[FieldId.CAN] = IdDocumentField(caption = activity.resources.getString(R.string.field_title_can), originalTitle = null, type = IdDocumentFieldType.Number, ocrResult = "")
            }

            // Iterates in priority order, so the map's insertion order is the order the UI
            // receives. A duplicate requested name only overwrites its own entry.
            for (fieldId in mapBackendRequestedFieldsToFieldIdsAndSort(requestedFields)) {
                // first check if we got valid field data from the id document framework
                val fieldDefinitionFromIdDocCoreFramework = getFieldDefinitionFromIdDocFrameworkIfKnown(idDoc, fieldId)

                // Example: if DATE_OF_ISSUE is not in the document's fieldsMap, the table gives it
                // a Date field with no original title. TYPE_RESIDENCE_PERMIT, which is in neither,
                // is skipped.
                val fieldDefinition = fieldDefinitionFromIdDocCoreFramework
                    // if above is null, use the values of the fields that are always shown
                    ?: getFieldDefinitionForAlwaysShownField(fieldId)
                    // otherwise ignore this field
                    ?: continue

                fieldsMap[fieldId] = fieldDefinition
            }

            if (idDoc.isEidCoreProcessSupported) {
                // The map is replaced by the extension's result, which is why fieldsMap is a var.
                fieldsMap = fieldsMap.filterOutFieldsThatWillBeReadViaNfc()
            }
        } else if (idDoc.isDocumentValidButUnidentified()) {
            // Unidentified documents have no field data to trust, so only ids from the defaults
            // table are kept. No CAN is added on this path.
            for (fieldId in mapBackendRequestedFieldsToFieldIdsAndSort(requestedFields)) {
                fieldsMap[fieldId] = getFieldDefinitionForAlwaysShownField(fieldId) ?: continue
            }
        } else {
            return mapOf()
        }

        // MRZ is never handed to the UI, whichever path built the map; its caption resource is the
        // empty string resource anyway.
        fieldsMap.remove(FieldId.MRZ)

        return fieldsMap
    }


    /**
     * FieldId and FieldName are matched by enum constant name, so both enums must use the same
     * spelling for a field to be found.
     */
    private fun getFieldDefinitionFromIdDocFrameworkIfKnown(idDoc: IdDocumentIdentifiable, fieldId: FieldId):IdDocumentField? {
        val fieldDetail = idDoc.fieldsMap[FieldName.valueOf(fieldId.name)] ?: return null

        // The branches are checked in order, so a detail marked as a date is a Date even when its
        // name is SEX. Only a non-date, non-number SEX detail gets the selection list, the same
        // one the defaults table uses.
        val type = when {
            fieldDetail.isDateType -> IdDocumentFieldType.Date
            fieldDetail.isNumberType -> IdDocumentFieldType.Number
            fieldDetail.name == FieldName.SEX -> IdDocumentFieldType.Selection(listOf(
                    "F",
                    "M",
                    "X",
                    ""
            ))
            else -> IdDocumentFieldType.Text(multiLine = fieldDetail.isMultilineText)
        }


        // The caption comes from this app's resources, while originalTitle keeps the document's
        // own wording for that field.
        return IdDocumentField(
                caption = activity.resources.getString(getStringResCaptionForField(fieldId)),
                originalTitle = idDoc.originalCaptionForFieldName(FieldName.valueOf(fieldId.name)),
                type = type,
                ocrResult = ""
            )
    }


    /**
     * Returns null for CAN, MRZ and TYPE_RESIDENCE_PERMIT, since the table has no entry for them.
     */
    private fun getFieldDefinitionForAlwaysShownField(fieldId: FieldId): IdDocumentField? {

        // some fields will be always rendered in the ui, those are defined in the map
        return fieldsWhichShouldBeAlwaysShownInUi[fieldId]?.let {
            IdDocumentField(
                    caption = activity.resources.getString(it.localizedTitleRes),
                    originalTitle = null,
                    type = it.type,
                    ocrResult = ""
            )
        }
    }


    /**
     * Used when there is no identified document. Only table ids survive, in priority order, and no
     * CAN field is added.
     */
    fun getEnrichedBackendFieldsFreeDocument(requestedFields: List<String>): Map<FieldId, IdDocumentField> {
        val fieldsMap = mutableMapOf<FieldId, IdDocumentField>()

        for (fieldId in mapBackendRequestedFieldsToFieldIdsAndSort(requestedFields)) {
            fieldsWhichShouldBeAlwaysShownInUi[fieldId]?.let {
                fieldsMap[fieldId] = IdDocumentField(
                        caption = activity.resources.getString(it.localizedTitleRes),
                        originalTitle = null,
                        type = it.type,
                        ocrResult = ""
                )
            } ?: continue
        }

        return fieldsMap
    }

    fun mapBackendRequestedFieldsToFieldIdsAndSort(fieldList: List<String>):List<FieldId> {
        val idFields = fieldList
            .map {
                // valueOf throws for an unknown name. The name is then logged and mapped to null,
                // and filterNotNull drops it, so one bad entry does not fail the whole list.
                try {
                    FieldId.valueOf(it)
                } catch (e:Exception) {
                    // unless backend has changed fields, this should never happen
                    // if it happens, the lib should be updated
                    logger.warn("Could not map backend requested field with id $it Update of Lib might be required")
                    null
                }
            }
            .filterNotNull()
            .sortedBy { getSortPriority(it) }

        return idFields
    }

    /**
     * The when has no else branch, so adding a FieldId constant will not compile until a caption
     * is given here and a priority in getSortPriority.
     */
    private fun getStringResCaptionForField(fieldId: FieldId):Int {
        return when (fieldId) {
            FieldId.CAN -> R.string.field_title_can
            FieldId.MRZ -> R.string.empty
            FieldId.TYPE_RESIDENCE_PERMIT -> R.string.field_title_type_residence_permit
            FieldId.GIVEN_NAMES -> R.string.field_title_given_names
            FieldId.SURNAME -> R.string.field_title_surname
            FieldId.BIRTH_NAME -> R.string.field_title_birth_name
            FieldId.DATE_OF_BIRTH -> R.string.field_title_date_of_birth
            FieldId.SEX -> R.string.field_title_sex
            FieldId.DATE_OF_ISSUE -> R.string.field_title_date_of_issue
            FieldId.DATE_OF_EXPIRY -> R.string.field_title_date_of_expiry
            FieldId.PLACE_OF_BIRTH -> R.string.field_title_place_of_birth
            FieldId.NATIONALITY -> R.string.field_title_nationality
            FieldId.NATIONALITY_CODE -> R.string.field_title_nationality_code
            FieldId.COMMENT -> R.string.field_title_comments
            FieldId.AUTHORITY -> R.string.field_title_authority
            FieldId.ADDRESS -> R.string.field_title_address
            FieldId.ID_NUMBER -> R.string.field_title_idnumber
            FieldId.ID_NUMBER_WITH_CHECK_DIGIT -> R.string.field_title_idnumber_with_check_digit
        }
    }

    // determine a sort priority for all possible fields
    internal fun getSortPriority(field: FieldId):Int {
        // Lower values sort first. Every constant has a distinct value, so the order of the result
        // is fully determined.
        return when (field) {
            FieldId.CAN -> 0
            FieldId.ID_NUMBER -> 1
            FieldId.ID_NUMBER_WITH_CHECK_DIGIT -> 2
            FieldId.SURNAME -> 3
            FieldId.GIVEN_NAMES -> 4
            FieldId.BIRTH_NAME -> 5
            FieldId.SEX -> 6
            FieldId.DATE_OF_BIRTH -> 7
            FieldId.PLACE_OF_BIRTH -> 8
            FieldId.DATE_OF_ISSUE -> 9
            FieldId.DATE_OF_EXPIRY -> 10
            FieldId.NATIONALITY -> 11
            FieldId.NATIONALITY_CODE -> 12
            FieldId.AUTHORITY -> 13
            FieldId.ADDRESS -> 14
            FieldId.TYPE_RESIDENCE_PERMIT -> 15
            FieldId.COMMENT -> 16
            // MRZ field is ignored
            FieldId.MRZ -> 17
        }
    }

}
