/*
 * Three named graphic layers, each holding a private lowercase key.
 */
package com.jaldavik.rueckblick.control.util

enum class GraphicLayer (private val layer: String) {
    ELEMENT("element"),
    OUTLINE("outline"),
    LAYER("layer");
}
