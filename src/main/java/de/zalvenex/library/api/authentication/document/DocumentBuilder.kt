package de.zalvenex.library.api.authentication.document

/**
 * Hands the app what it needs to make the document the backend asks for (see createNewDocument).
 */
interface DocumentBuilder
