/*
 * Declares checks that report which layout, TD1, TD2 or TD3, a universal document uses.
 */
package de.zalvenex.iddocument

interface IdDocumentUniversal : IdDocumentIdentifiable {

    fun isTd1Document(): Boolean

    fun isTd2Document(): Boolean

    fun isTd3Document(): Boolean

}
