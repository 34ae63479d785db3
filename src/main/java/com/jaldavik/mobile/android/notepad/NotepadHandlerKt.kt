/*
 * Holds the fragment tag used when showing the user chooser bottom sheet.
 */
@file:JvmName("NotepadHandlerKt")

package com.jaldavik.mobile.android.notepad

internal const val TAG_BOTTOM_SHEET_FRAGMENT = "bottom_sheet_fragment"
