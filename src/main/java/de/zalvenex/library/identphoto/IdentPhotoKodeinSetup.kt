package de.zalvenex.library.identphoto

import android.app.Activity
import de.zalvenex.iddocument.IdDocumentManager
import de.zalvenex.iddocument.OcrImplementation
import de.zalvenex.library.api.GlobalKodein
import de.zalvenex.library.ocr.GoogleMlOcrImplementation
import de.zalvenex.library.photo.BitmapManipulator
import de.zalvenex.library.photo.BitmapManipulatorAndroid
import org.kodein.di.Kodein
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.singleton

/**
 * Initialize KodeIn for this module
 */
object IdentPhotoKodeinSetup {
    fun setup(activity: Activity) {
        val ocrImplementationModule = Kodein.Module("ocrImplementationModule") {
            // Bind the ocr implementation here.
            bind<OcrImplementation>() with singleton { GoogleMlOcrImplementation.getGoogleMLOcrImplementation() }
        }

        val idDocumentManagerModule = Kodein.Module("idDocumentManagerModule") {
            bind() from singleton {
                // Built on first retrieval, using whichever OcrImplementation is bound above.
                IdDocumentManager(instance<OcrImplementation>())
            }
        }

        val bitmapModule = Kodein.Module("bitmapManipulator") {
            bind<BitmapManipulator>() with singleton { BitmapManipulatorAndroid }
        }

        // A new container replaces the global one, so anything resolved from the previous
        // container keeps its old instances.
        GlobalKodein.kodein = Kodein(allowSilentOverride = true) {
            // Carries over the bindings already in the global container, so this module adds to
            // them.
            extend(GlobalKodein.kodein)
            // The global container holds this activity for as long as it stays in use. It is bound
            // here, not in a named module that importOnce skips once the container holds it, so a
            // later setup's activity replaces the earlier one.
            bind<Activity>() with singleton { activity }
            importOnce(ocrImplementationModule)
            importOnce(idDocumentManagerModule)
            importOnce(bitmapModule)
        }
    }
}
