package de.zalvenex.iddocument

/**
 * A driver licence card (it carries no MRZ).
 */
interface IdDocumentDriverLicenseCard : IdDocument
