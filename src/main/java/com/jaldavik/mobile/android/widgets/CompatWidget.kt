/*
 * Declares an empty marker interface with no members to implement.
 */
package com.jaldavik.mobile.android.widgets

interface CompatWidget
