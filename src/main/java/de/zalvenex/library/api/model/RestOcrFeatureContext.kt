package de.zalvenex.library.api.model

/**
 * The OCR feature of a session; the backend turns OCR on by sending it.
 */
class RestOcrFeatureContext
