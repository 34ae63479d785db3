/*
 * Lets a screen have its toolbar title set from a plain string.
 */
package com.jaldavik.mobile.android.handy2handy;

public interface ToolbarActivity
{
	void setToolbarTitle(String title);
}
