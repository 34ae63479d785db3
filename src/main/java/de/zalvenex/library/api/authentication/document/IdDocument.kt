package de.zalvenex.library.api.authentication.document

/**
 * A document the app can upload with Authentication.uploadDocuments.
 */
interface IdDocument
