/*
 * Common marker type that lets headers and entries share one option list.
 */
package com.jaldavik.mobile.android.mka.presentation.transfer.options

interface TransferOption
