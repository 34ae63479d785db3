package com.jaldavik.smob.android.sfinanzstatus

/**
 * Enum holding available tours and stories for specific versions.
 *
 */
enum class FeatureAwareness {
    /**
     * Underscores stand in for dots, which enum constant names cannot contain.
     */
    V6_4_1,
}
