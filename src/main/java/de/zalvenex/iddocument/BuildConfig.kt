package de.zalvenex.iddocument

/**
 * const values are inlined into callers, so dependents must be recompiled after a change.
 */
object BuildConfig {
    /** The build version. */
    const val VERSION = "0.16.0"

    /** The artifact name. */
    const val NAME = "iddocument-impl"
}
