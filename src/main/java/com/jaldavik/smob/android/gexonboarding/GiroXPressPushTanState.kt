/*
 * Push-TAN states with numeric ids; fromId maps 1, 2 or 3 to its state and null or any other id to
 * null.
 */
package com.jaldavik.smob.android.gexonboarding

enum class GiroXPressPushTanState (val id: Int) {
    WAIT_1(1),
    WAIT_2(2),
    READY_FOR_ACTIVATION(3);

    companion object {
        fun fromId(id: Int?) = when (id) {
            WAIT_1.id -> WAIT_1
            WAIT_2.id -> WAIT_2
            READY_FOR_ACTIVATION.id -> READY_FOR_ACTIVATION
            else -> null
        }
    }
}
