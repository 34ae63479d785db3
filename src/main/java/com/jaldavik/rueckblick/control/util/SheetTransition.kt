/*
 * Three-state value separating no transition from next and previous transitions.
 */
package com.jaldavik.rueckblick.control.util

enum class SheetTransition {
    NO_TRANSITION,
    NEXT_TRANSITION,
    PREV_TRANSITION
}
