/*
 * Translates between the module's DocumentPage values, the document model's PageName values,
 * backend identifier strings and localized display names. The twelve physical pages (FRONT through
 * PAGE4) map one to one onto PageName and back. The twenty optional pages have no PageName and get
 * their own lower-case backend strings. PageInformationImpl relies on toPageNameOrNull returning
 * null to send optional pages to free-document sizing.
 */
package de.zalvenex.library.onsite.documents.page

import android.content.res.Resources
import de.zalvenex.aal_onsite_impl.R
import de.zalvenex.iddocument.page.PageName
import de.zalvenex.library.onsite.document.DocumentPage

/**
 * Returns null for every OPTIONAL page, so callers must treat null as a page outside the document
 * model.
 */
internal fun DocumentPage.toPageNameOrNull(): PageName? {
    return when (this) {
        DocumentPage.FRONT -> PageName.FRONT
        DocumentPage.BACK -> PageName.BACK
        DocumentPage.PERSON_DATA_FRONT -> PageName.PERSON_DATA_FRONT
        DocumentPage.COVER_FRONT -> PageName.COVER_FRONT
        DocumentPage.COVER_FRONT_INSIDE -> PageName.COVER_FRONT_INSIDE
        DocumentPage.COVER_BACK -> PageName.COVER_BACK
        DocumentPage.COVER_BACK_INSIDE -> PageName.COVER_BACK_INSIDE
        DocumentPage.PERSON_DATA_BACK -> PageName.PERSON_DATA_BACK
        DocumentPage.PAGE1 -> PageName.PAGE1
        DocumentPage.PAGE2 -> PageName.PAGE2
        DocumentPage.PAGE3 -> PageName.PAGE3
        DocumentPage.PAGE4 -> PageName.PAGE4
        else -> null
    }
}

/**
 * This when is an expression without else, so it lists every DocumentPage constant; adding a
 * constant fails to compile until it is given a backend identifier here.
 */
internal fun DocumentPage.backendIdentifier(): String {
    return when (this) {
        // Physical pages reuse the identifier defined on PageName, so this function and
        // toPageNameOrNull agree for those twelve pages.
        DocumentPage.FRONT -> PageName.FRONT.backendIdentifier
        DocumentPage.BACK -> PageName.BACK.backendIdentifier
        DocumentPage.PERSON_DATA_FRONT -> PageName.PERSON_DATA_FRONT.backendIdentifier
        DocumentPage.COVER_FRONT -> PageName.COVER_FRONT.backendIdentifier
        DocumentPage.COVER_FRONT_INSIDE -> PageName.COVER_FRONT_INSIDE.backendIdentifier
        DocumentPage.COVER_BACK -> PageName.COVER_BACK.backendIdentifier
        DocumentPage.COVER_BACK_INSIDE -> PageName.COVER_BACK_INSIDE.backendIdentifier
        DocumentPage.PERSON_DATA_BACK -> PageName.PERSON_DATA_BACK.backendIdentifier
        DocumentPage.PAGE1 -> PageName.PAGE1.backendIdentifier
        DocumentPage.PAGE2 -> PageName.PAGE2.backendIdentifier
        DocumentPage.PAGE3 -> PageName.PAGE3.backendIdentifier
        DocumentPage.PAGE4 -> PageName.PAGE4.backendIdentifier
        // Optional identifiers follow the constant's number with no zero padding: OPTIONAL3 sends
        // optional3 and OPTIONAL10 sends optional10.
        DocumentPage.OPTIONAL1 -> "optional1"
        DocumentPage.OPTIONAL2 -> "optional2"
        DocumentPage.OPTIONAL3 -> "optional3"
        DocumentPage.OPTIONAL4 -> "optional4"
        DocumentPage.OPTIONAL5 -> "optional5"
        DocumentPage.OPTIONAL6 -> "optional6"
        DocumentPage.OPTIONAL7 -> "optional7"
        DocumentPage.OPTIONAL8 -> "optional8"
        DocumentPage.OPTIONAL9 -> "optional9"
        DocumentPage.OPTIONAL10 -> "optional10"
        DocumentPage.OPTIONAL11 -> "optional11"
        DocumentPage.OPTIONAL12 -> "optional12"
        DocumentPage.OPTIONAL13 -> "optional13"
        DocumentPage.OPTIONAL14 -> "optional14"
        DocumentPage.OPTIONAL15 -> "optional15"
        DocumentPage.OPTIONAL16 -> "optional16"
        DocumentPage.OPTIONAL17 -> "optional17"
        DocumentPage.OPTIONAL18 -> "optional18"
        DocumentPage.OPTIONAL19 -> "optional19"
        DocumentPage.OPTIONAL20 -> "optional20"
    }
}

internal fun PageName.toDocumentPage(): DocumentPage {
    return when (this) {
        PageName.FRONT -> DocumentPage.FRONT
        PageName.BACK -> DocumentPage.BACK
        PageName.COVER_FRONT -> DocumentPage.COVER_FRONT
        PageName.COVER_FRONT_INSIDE -> DocumentPage.COVER_FRONT_INSIDE
        PageName.COVER_BACK -> DocumentPage.COVER_BACK
        PageName.COVER_BACK_INSIDE -> DocumentPage.COVER_BACK_INSIDE
        PageName.PERSON_DATA_FRONT -> DocumentPage.PERSON_DATA_FRONT
        PageName.PERSON_DATA_BACK -> DocumentPage.PERSON_DATA_BACK
        PageName.PAGE1 -> DocumentPage.PAGE1
        PageName.PAGE2 -> DocumentPage.PAGE2
        PageName.PAGE3 -> DocumentPage.PAGE3
        PageName.PAGE4 -> DocumentPage.PAGE4
    }
}

/**
 * Public, unlike the other mappers, and used by PageInformationImpl for both physical and
 * free-document pages. Each listed page resolves to its own string resource, and the else branch
 * gives a generic unknown-page string.
 */
fun DocumentPage.getUserFriendlyName(resources: Resources) = resources.getString(
    when (this) {
        // Resources.getString throws Resources.NotFoundException if the chosen id has no string in
        // the app's resources.
        DocumentPage.FRONT -> R.string.aal_front

        DocumentPage.BACK -> R.string.aal_back

        DocumentPage.PERSON_DATA_FRONT -> R.string.aal_person_data_front

        DocumentPage.COVER_FRONT -> R.string.aal_cover_front

        DocumentPage.COVER_FRONT_INSIDE -> R.string.aal_cover_front_inside

        DocumentPage.COVER_BACK -> R.string.aal_cover_back

        DocumentPage.COVER_BACK_INSIDE -> R.string.aal_cover_back_inside

        DocumentPage.PERSON_DATA_BACK -> R.string.aal_person_data_back

        DocumentPage.PAGE1 -> R.string.aal_page_1

        DocumentPage.PAGE2 -> R.string.aal_page_2

        DocumentPage.PAGE3 -> R.string.aal_page_3

        DocumentPage.PAGE4 -> R.string.aal_page_4

        // Optional pages use one string per number, so OPTIONAL7 shows the text of aal_optional_7
        // rather than a shared template.
        DocumentPage.OPTIONAL1 -> R.string.aal_optional_1

        DocumentPage.OPTIONAL2 -> R.string.aal_optional_2

        DocumentPage.OPTIONAL3 -> R.string.aal_optional_3

        DocumentPage.OPTIONAL4 -> R.string.aal_optional_4

        DocumentPage.OPTIONAL5 -> R.string.aal_optional_5

        DocumentPage.OPTIONAL6 -> R.string.aal_optional_6

        DocumentPage.OPTIONAL7 -> R.string.aal_optional_7

        DocumentPage.OPTIONAL8 -> R.string.aal_optional_8

        DocumentPage.OPTIONAL9 -> R.string.aal_optional_9

        DocumentPage.OPTIONAL10 -> R.string.aal_optional_10

        DocumentPage.OPTIONAL11 -> R.string.aal_optional_11

        DocumentPage.OPTIONAL12 -> R.string.aal_optional_12

        DocumentPage.OPTIONAL13 -> R.string.aal_optional_13

        DocumentPage.OPTIONAL14 -> R.string.aal_optional_14

        DocumentPage.OPTIONAL15 -> R.string.aal_optional_15

        DocumentPage.OPTIONAL16 -> R.string.aal_optional_16

        DocumentPage.OPTIONAL17 -> R.string.aal_optional_17

        DocumentPage.OPTIONAL18 -> R.string.aal_optional_18

        DocumentPage.OPTIONAL19 -> R.string.aal_optional_19

        DocumentPage.OPTIONAL20 -> R.string.aal_optional_20

        else -> R.string.aal_page_unknown
    },
)
