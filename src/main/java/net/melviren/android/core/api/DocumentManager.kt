package net.melviren.android.core.api

/**
 * Base of the API entry points: a manager works through its repository [R], which reads the
 * extractions of a document as [E].
 */
abstract class DocumentManager<R, E>(documentRepository: R)
