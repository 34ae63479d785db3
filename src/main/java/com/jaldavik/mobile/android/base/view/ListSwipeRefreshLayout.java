/*
 * Adds no behavior to SwipeRefreshLayout. Its two constructors only pass through, and the
 * attribute-taking one lets the view be inflated from XML.
 */
package com.jaldavik.mobile.android.base.view;

import android.content.Context;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

public class ListSwipeRefreshLayout extends SwipeRefreshLayout
{

   public ListSwipeRefreshLayout(final Context context)
   {
      super(context);
   }

   public ListSwipeRefreshLayout(final Context context, final AttributeSet attrs)
   {
      super(context, attrs);
   }

}
