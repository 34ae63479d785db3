package de.zalvenex.iddocument

/**
 * The OCR engine behind an [OcrImplementation].
 */
enum class OcrImplementationIdentifier {
    TESSERACT,
    GOOGLE_FIREBASE
}
