/*
 * Resolves the size and localized name of a document page. Pages with a PageName mapping take the
 * height and width of the matching page in the IdDocument. All other pages get fixed free-document
 * dimensions.
 */
package de.zalvenex.library.onsite.documents.page

import android.content.res.Resources
import de.zalvenex.iddocument.IdDocument
import de.zalvenex.library.api.util.LogUtil
import de.zalvenex.library.onsite.document.DocumentPage
import de.zalvenex.library.onsite.document.page.Dimensions
import de.zalvenex.library.onsite.document.page.PageInformation

internal class PageInformationImpl private constructor(dimensions: Dimensions, userFriendlyName: String) : PageInformation(dimensions, userFriendlyName) {

    companion object {
        private val logger = LogUtil.getLogger(PageInformationImpl::class.java)

        fun getPageInformation(
            idDocument: IdDocument,
            page: DocumentPage,
            resources: Resources,
        ): PageInformation {
            logger.debug("Dimensions requested for ${idDocument.type} / ${page.name}")
            // Pages that toPageNameOrNull maps to null, such as OPTIONAL1, skip the document
            // lookup entirely.
            val pageName = page.toPageNameOrNull() ?: return getFreeDocPageInformation(page, resources)

            val userFriendlyName = page.getUserFriendlyName(resources)
            // Zero height and width mean the document has no page of this name; the display name
            // is still returned.
            val internalErrorDimensions = Dimensions(0.0, 0.0)

            val pageFromPageName = idDocument.pageForPageName(pageName)
            val correspondingPage = idDocument.pages.firstOrNull { it.name == pageFromPageName?.name } ?: return PageInformationImpl(
                internalErrorDimensions,
                userFriendlyName,
            )
            val dimensions = Dimensions(correspondingPage.height, correspondingPage.width)
            return PageInformationImpl(dimensions, userFriendlyName)
        }

        fun getFreeDocPageInformation(page: DocumentPage, resources: Resources): PageInformation {
            logger.debug("Dimensions requested for FreeDocument / ${page.name}")
            val userFriendlyName = page.getUserFriendlyName(resources)
            // Every free-document page gets the same 1280 by 720 size, whatever the page or
            // document.
            val dimensions = Dimensions(1280.0, 720.0)
            return PageInformationImpl(dimensions, userFriendlyName)
        }
    }
}
