package de.zalvenex.library.identphoto

import de.zalvenex.iddocument.IdDocumentManager
import de.zalvenex.library.api.photo.IdDocumentPage
import de.zalvenex.library.ocr.GoogleMlOcrImplementation
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * Which sides of the ID card the photo capture asks for, by the backend's image names. (The pages
 * implied by requested fields or a signature need the German documents, whose date interpreters
 * stop at a hidden separator.)
 */
class PageManagerTest {

    @Test
    fun backendImageNamesPickTheSidesInAnyCase() {
        val manager = IdDocumentManager(GoogleMlOcrImplementation.getGoogleMLOcrImplementation())
        val pages = PageManager(listOf(IdentPhotoDocType.ID_D_2021), emptyList(), listOf("front", "selfie", "BACK"), manager)
        assertEquals(setOf(IdDocumentPage.FRONT, IdDocumentPage.BACK), pages.getMandatoryPages())
        assertEquals(emptySet<IdDocumentPage>(), PageManager(listOf(IdentPhotoDocType.ID_D_2021), emptyList(), listOf("Signatur"), manager).getMandatoryPages())
    }
}
