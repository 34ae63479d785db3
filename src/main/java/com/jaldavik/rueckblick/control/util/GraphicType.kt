/*
 * Graphic categories that GraphicSelector.getGraphicType assigns to selector strings.
 */
package com.jaldavik.rueckblick.control.util

enum class GraphicType {
    NO_GRAPHIC,
    MASCOT,
    COMPASS,
    EXPENSE_CHART,
    FINANCE,
    FUNFACT,
}
