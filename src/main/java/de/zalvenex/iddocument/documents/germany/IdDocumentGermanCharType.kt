package de.zalvenex.iddocument.documents.germany

/**
 * The German letters the MRZ writes as two letters: Ä as AE, Ö as OE, Ü as UE, ß as SS.
 */
enum class IdDocumentGermanCharType {
    AE,
    OE,
    UE,
    SS
}
