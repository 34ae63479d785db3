/*
 * Three named actions, None, Whitelist and Ignore, with no behavior attached.
 */
package com.jaldavik.smob.android.transfer;

public enum PweAction { None, Whitelist, Ignore }
