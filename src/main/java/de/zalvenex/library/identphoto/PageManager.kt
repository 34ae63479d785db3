/*
 * Works out which document sides (front, back) must be photographed by merging three sources:
 * image names the backend asked for, the pages where requested fields can be read by OCR, and the
 * pages holding the bearer's signature when the backend asked for a signature. The page sets are
 * gathered across every candidate document type, so a page needed by any of them is included. The
 * companion maps IdDocumentPage onto the other page enums used elsewhere.
 */
package de.zalvenex.library.identphoto

import de.zalvenex.iddocument.IdDocumentManager
import de.zalvenex.iddocument.field.FieldName
import de.zalvenex.iddocument.page.Page
import de.zalvenex.iddocument.page.PageName
import de.zalvenex.library.api.document.FieldId
import de.zalvenex.library.api.photo.IdDocumentPage
import de.zalvenex.library.api.util.LogUtil
import de.zalvenex.library.onsite.document.DocumentPage

internal class PageManager(
  private val possibleIdentPhotoDoctypes: List<IdentPhotoDocType>,
  private val requestedFields: List<FieldId>,
  private val requiredImagesByBackend: List<String>,
  private val idDocumentManager: IdDocumentManager
) {

  private val logger = LogUtil.getLogger(javaClass)

  fun getMandatoryPages(): Set<IdDocumentPage> {
    val mandatoryPagesByBackend = requiredImagesByBackend
      .mapNotNull {
        // Unknown image names are skipped
        try {
          // Names are uppercased to match the enum constants, so "front" becomes FRONT;
          // "signature" matches no constant here, is skipped, and is handled instead by the
          // signature path.
          enumValueOf<IdDocumentPage>(it.uppercase())
        } catch (e: IllegalArgumentException) {
          null
        }
      }
      .toSet()

    return mandatoryPagesByBackend + getRequiredPagesBasedOnRequestedFields() + getRequiredPagesBasedOnSignatureIfRequested()
  }

  /**
   * Each requested field is looked up in each candidate document type and the pages are added to
   * one shared set, giving the union over all types.
   */
  private fun getRequiredPagesBasedOnRequestedFields(): Set<IdDocumentPage> = this.possibleIdentPhotoDoctypes
    .fold(mutableSetOf(), { result, docType ->
      requestedFields.forEach { fieldId: FieldId ->
        (try {
          // A field id whose name is not a FieldName constant contributes no pages.
          enumValueOf<FieldName>(fieldId.name)
        } catch (e: IllegalArgumentException) {
          null
        })?.let { fieldName: FieldName ->
          idDocumentManager.createIdDocumentForIdentifier(docType.idDocFrameworkDocType).fieldForName(fieldName)
            ?.positions?.filter { it.usableForOcr }?.map { it.page }?.forEach { page: Page ->
              toIdentPhotoIdDocumentPageOrNull(page.name)?.let { idPage -> result.add(idPage) }
            }
        }
      }

      result
    })

  private fun getRequiredPagesBasedOnSignatureIfRequested(): Set<IdDocumentPage> = when {
    isSignaturePhotoAskedByBackend() -> {
      this.possibleIdentPhotoDoctypes
        .fold(mutableSetOf(), { result, doctype ->
          idDocumentManager.createIdDocumentForIdentifier(doctype.idDocFrameworkDocType).fieldForName(FieldName.SIGNATURE_OF_BEARER)?.pages()?.forEach { page: Page ->
            toIdentPhotoIdDocumentPageOrNull(page.name)?.let { idDocumentPage -> result.add(idDocumentPage) }
          }

          return@fold result
        })
    }
    else -> emptySet()
  }

  /**
   * Matches only the exact spellings "signature" or "SIGNATURE", unlike the case-insensitive
   * parsing in getMandatoryPages.
   */
  private fun isSignaturePhotoAskedByBackend(): Boolean = requiredImagesByBackend.contains("signature") || requiredImagesByBackend.contains("SIGNATURE")

  private fun toIdentPhotoIdDocumentPageOrNull(pageName: PageName): IdDocumentPage? = when (pageName) {
    PageName.FRONT -> IdDocumentPage.FRONT
    PageName.BACK -> IdDocumentPage.BACK
    else -> {
      logger.warn("Could not convert unknown $pageName to IdDocumentPage")
      null
    }
  }

  companion object {

    internal fun IdDocumentPage.toPageName(): PageName {
      return when (this) {
        IdDocumentPage.FRONT -> PageName.FRONT
        IdDocumentPage.BACK -> PageName.BACK
      }
    }
    internal fun IdDocumentPage.toDocumentPage(): DocumentPage {
      return when (this) {
        IdDocumentPage.FRONT -> DocumentPage.FRONT
        IdDocumentPage.BACK -> DocumentPage.BACK
      }
    }
  }
}
