/*
 * Defines the row models for a turnover details list as a sealed hierarchy, so every row kind can
 * be handled in an exhaustive when. Each row carries ready-made text, resource ids, list position
 * and, for some, a divider, so a list can render it without further lookups. Action rows get their
 * title and icon from the Type enum, and the Click2Credit variant adds a result. File rows share
 * one fixed popup menu and pick their icon from the content type guessed from the document name.
 * GroupHeader is the only row with a mutable property, its expanded flag, which it exposes through
 * ExpandableGroup.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.turnover.details

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.jaldavik.mobile.android.banking.click2credit.Click2CreditResult
import com.jaldavik.mobile.android.hybridbanking.R
import com.jaldavik.mobile.android.hybridbanking.nbf.NbfDivider
import com.jaldavik.mobile.android.hybridbanking.nbf.turnover.HybridTurnover
import com.jaldavik.mobile.android.hybridbanking.nbf.turnover.details.category.PfmCategoryStyle
import com.jaldavik.mobile.android.mka.domain.model.turnover.AttachedDocument
import com.jaldavik.mobile.android.mka.domain.model.turnover.AttachedNote
import com.jaldavik.mobile.android.mka.domain.model.turnover.TurnoverTag
import com.jaldavik.mobile.android.nbf.ExpandableGroup
import com.jaldavik.mobile.android.nbfcomponents.NbfPopupMenu
import com.jaldavik.smob.android.documents.Document
import com.jaldavik.smob.android.utils.NbfListItemPosition
import java.net.URLConnection
import app.strings.O

class TurnoverDetailsPresentation {

    /**
     * Two singleton targets that tell a tap on the edit button apart from a tap on the row
     * content.
     */
    sealed class ClickOptions {
        object EditButton : ClickOptions()
        object Content : ClickOptions()
    }

    sealed class TurnoverDetailsItem {

        /**
         * Open so that Click2CreditAction can extend it. By default an action is enabled, has no
         * new indicator and shows the next-arrow icon.
         */
        open class Action(
            val type: Type,
            val listItemPosition: NbfListItemPosition,
            val isDisabled: Boolean = false,
            val hasNewIndicator: Boolean = false,
            val actionIconResId: Int = R.drawable.nbf_ic_next_arrow_s
        ) : TurnoverDetailsItem() {

            /**
             * Passes only type and position to Action, so this variant always keeps the default
             * disabled flag, indicator and icon. Nothing here forces type to be CLICK2CREDIT.
             */
            class Click2CreditAction(
                val cLick2CreditResult: Click2CreditResult,
                type: Type,
                listItemPosition: NbfListItemPosition
            ) : Action(type, listItemPosition)

            /**
             * Each constant pairs a title string with an icon. PHOTO and UPLOAD_PHOTO share the
             * camera icon but have different titles.
             */
            enum class Type(
                @StringRes val titleResId: Int,
                @DrawableRes val iconResId: Int
            ) {
                TEMPLATE(R.string.nbf_turnover_details_action_template, R.drawable.nbf_ic_document_plus_s),
                RETRANSFER(R.string.nbf_turnover_details_action_retransfer, R.drawable.nbf_ic_euro_coin_lines_s),
                REFUNDABLEDEBIT(R.string.nbf_turnover_details_action_refundabledebit, R.drawable.nbf_ic_eurocoin_update_s),
                CLICK2CREDIT(R.string.nbf_turnover_details_action_click2credit, R.drawable.nbf_ic_calculator_s),
                PHOTO(R.string.nbf_turnover_details_action_pick_photo, R.drawable.nbf_ic_camera_s),
                PART_TURNOVERS_SPLITTING(R.string.nbf_turnover_details_action_part_turnovers_splitting, R.drawable.nbf_ic_scissors_s),
                UPLOAD_FILE(R.string.nbf_turnover_details_file_action_upload_file, R.drawable.nbf_ic_upload_s),
                UPLOAD_PHOTO(R.string.nbf_turnover_details_file_action_upload_photo, R.drawable.nbf_ic_camera_s)
            }
        }

        /**
         * The icon is nullable, so a legacy category row may have no icon at all.
         */
        data class LegacyCategory(
            val title: String,
            val subtitle: String,
            @DrawableRes val iconResId: Int?,
            val listItemPosition: NbfListItemPosition
        ) :
            TurnoverDetailsItem()

        /**
         * Wraps the documents library's Document type, whereas File below wraps AttachedDocument.
         */
        data class LegacyFile(
            val document: Document,
            val listItemPosition: NbfListItemPosition
        ) : TurnoverDetailsItem()

        /**
         * All text fields may be null, but a logo is always required.
         */
        data class Identifier(
            val title: String?,
            val subtitle: String?,
            val amount: String?,
            val logo: HybridTurnover.Logo
        ) :
            TurnoverDetailsItem()

        /**
         * The tag list itself may be null, and emptyText is carried alongside it. The row is tied
         * to a single part turnover through its id.
         */
        data class Tag(
            val emptyText: String,
            val partTurnoverId: String,
            val tags: List<TurnoverTag>?,
            val listItemPosition: NbfListItemPosition,
            val divider: NbfDivider
        ) :
            TurnoverDetailsItem()

        data class SectionHeader(
            val title: String?
        ) : TurnoverDetailsItem() {
            companion object {
                /**
                 * Shared header with no title. Because SectionHeader is a data class, any
                 * SectionHeader(null) compares equal to this instance.
                 */
                val EMPTY = SectionHeader(null)
            }
        }

        data class SimpleEntry(
            val title: String,
            val subtitle: String,
            val detail: String?,
            val listItemPosition: NbfListItemPosition
        ) :
            TurnoverDetailsItem()

        /**
         * Carries the current and maximum file counts as given. No check here keeps fileCount at
         * or below maxFileCount.
         */
        data class FileSectionHeader(val fileCount: Int, val maxFileCount: Int) :
            TurnoverDetailsItem()

        data class File(
            val document: AttachedDocument,
            @DrawableRes val drawableResId: Int,
            val listItemPosition: NbfListItemPosition
        ) : TurnoverDetailsItem() {
            companion object {
                /**
                 * Lives in the companion object, so these menu items are created once and shared
                 * by every File row.
                 */
                val actionItemView =
                    NbfPopupMenu.Item(
                        R.drawable.nbf_ic_eye_s,
                        R.string.nbf_turnover_details_file_action_open
                    )
                val actionItemShare =
                    NbfPopupMenu.Item(
                        R.drawable.nbf_ic_paperplane_s,
                        R.string.nbf_turnover_details_file_action_share
                    )
                val actionItemDelete =
                    NbfPopupMenu.Item(
                        R.drawable.nbf_ic_delete_s,
                        R.string.nbf_turnover_details_file_action_delete
                    )
                /**
                 * The menu lists its items in this order: view, share, delete.
                 */
                val actionItems = listOf(
                    actionItemView,
                    actionItemShare,
                    actionItemDelete
                )

                @DrawableRes
                fun getDrawableResFromDocumentName(name: String?): Int {
                    // The content type is guessed from the name's extension only. For example,
                    // "report.pdf" gives "application/pdf" and so the PDF icon, while a name whose
                    // extension has no known mapping gives null and falls back to the generic
                    // document icon.
                    return when (val contentType = URLConnection.guessContentTypeFromName(name)) {
                        null -> R.drawable.nbf_ic_document_s
                        else -> if (contentType.startsWith(O.a(5964))) {
                            R.drawable.nbf_ic_image_s
                        } else if (contentType == "application/pdf") {
                            R.drawable.nbf_ic_document_pdf_s
                        } else if (
                            contentType == "application/msword" ||
                            contentType == "application/vnd.openxmlformats-officedocument.wordprocessingml.document"
                        ) {
                            // Both the older binary Word type and the OOXML type map to the same
                            // icon, so "letter.doc" and "letter.docx" look alike.
                            R.drawable.nbf_ic_doc_s
                        } else if (
                            contentType == "application/vnd.ms-excel" ||
                            contentType == "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"
                        ) {
                            // Both the older and the OOXML spreadsheet types share this icon.
                            R.drawable.nbf_ic_exl_s
                        } else {
                            // Any recognised type not matched above, such as text/plain, gets the
                            // same generic icon as an unknown type.
                            R.drawable.nbf_ic_document_s
                        }
                    }
                }
            }
        }

        /**
         * Carries the selected category id together with the list of category ids already in use,
         * plus the style used to draw it.
         */
        data class PfmCategory(
            val categoryId: Int,
            val categoriesInUse: List<Int>,
            val categoryName: String,
            val partTurnoverId: String,
            val categoryResource: PfmCategoryStyle,
            val listItemPosition: NbfListItemPosition,
            val divider: NbfDivider
        ) :
            TurnoverDetailsItem()

        /**
         * The note may be null, and editMode is stored on its own rather than derived from the
         * note here.
         */
        data class PfmNote(
            val title: String,
            val note: AttachedNote?,
            val editMode: EditMode,
            val listItemPosition: NbfListItemPosition,
            val isPfmMarketingActive: Boolean
        ) :
            TurnoverDetailsItem() {
            enum class EditMode {
                CREATE, EDIT
            }
        }

        /**
         * A single data-free row, so every use refers to the same instance.
         */
        object PfmMarketingNotification : TurnoverDetailsItem()

        data class PfmCategoryTagMarketing(
            val title: String,
            val listItemPosition: NbfListItemPosition
        ) :
            TurnoverDetailsItem()

        /**
         * expanded is a var so it can be toggled in place. Since it is a constructor property of a
         * data class, toggling it also changes equals and hashCode for this header.
         */
        data class GroupHeader(
            val title: String,
            override val count: Int,
            override var expanded: Boolean
        ) : TurnoverDetailsItem(), ExpandableGroup
    }
}
