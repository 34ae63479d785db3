package net.melviren.android.bank.api.models

/**
 * The extractions the bank API reads from a document; the extraction type of the bank API's
 * document manager.
 */
class ExtractionsContainer
