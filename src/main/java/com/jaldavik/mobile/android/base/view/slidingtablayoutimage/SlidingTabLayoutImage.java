package com.jaldavik.mobile.android.base.view.slidingtablayoutimage;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import unnamed.IconPagerAdapter;
import unnamed.SlidingTabStrip;

/** Ansicht für einen Tab-Streifen */
public class SlidingTabLayoutImage extends HorizontalScrollView
{

   private boolean                      distributeEvenly;
   private final SlidingTabStrip        tabStrip;
   private int                          scrollOffset;

   private ViewPager                    viewPager;
   private ViewPager.OnPageChangeListener pageChangeListener;
   private SparseArray<String>          tabTitles           = new SparseArray<String>();

   /**
    * Konstruktor
    * 
    * @param context
    *           Kontext
    * @param attrs
    *           XML-Attribute
    * @param defStyleAttr
    *           Stil-Attribut-ID
    */
   public SlidingTabLayoutImage(final Context context, final AttributeSet attrs, final int defStyleAttr)
   {
      super(context, attrs, defStyleAttr);

      setHorizontalScrollBarEnabled(false);
      // Stretches the strip to the full width when its tabs are narrower than the view.
      setFillViewport(true);
      // Distance kept between a scrolled-to tab and the left edge: 24 dp, e.g. 72 px at density
      // 3.0.
      scrollOffset = (int) (24 * getResources().getDisplayMetrics().density);

      tabStrip = new SlidingTabStrip(context);
      addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
   }

   /**
    * Konstruktor
    * 
    * @param context
    *           Kontext
    * @param attrs
    *           XML-Attribute
    */
   public SlidingTabLayoutImage(final Context context, final AttributeSet attrs)
   {
      this(context, attrs, 0);
   }

   /**
    * Setzt einen {@link TabColorizer} der dazu verwendet wird die Tab-Farben zu erstellen
    * 
    * @param tabColorizer Tab-Colorizer
    */
   public void setCustomTabColorizer(final TabColorizer tabColorizer)
   {
      tabStrip.customTabColorizer = tabColorizer;
      tabStrip.invalidate();
   }

   /**
    * Setzt, ob alle Tabs gleichmäßig verteilt werden sollen
    * 
    * @param distributeEvenly <code>true</code>, wenn die Tabs gleichmäßig verteilt werden sollen
    */
   public void setDistributeEvenly(final boolean distributeEvenly)
   {
      this.distributeEvenly = distributeEvenly;
   }

   /**
    * Setzt die Farben der Indikatoren
    * 
    * @param colors Liste mit Farben zum Anzeigen
    */
   public void setSelectedIndicatorColors(final int... colors)
   {
      // Entfernt einen eigenen Tab-Colorizer
      tabStrip.customTabColorizer = null;

      // Setzt die Indikatorfarben im Standard-Colorizer
      tabStrip.defaultTabColorizer.indicatorColors = colors;
      tabStrip.invalidate();
   }

   /**
    * Setzt den Listener der den Seiten-Wechsel überwacht
    * 
    * @param listener Listener
    */
   public void setOnPageChangeListener(final ViewPager.OnPageChangeListener listener)
   {
      pageChangeListener = listener;
   }

   /**
    * Setzt den View-Pager
    * 
    * @param viewPager View-Pager
    */
   public void setViewPager(final ViewPager viewPager)
   {
      // Old tabs are removed first, so calling this again or passing null leaves no stale tabs.
      tabStrip.removeAllViews();

      this.viewPager = viewPager;
      if(viewPager != null)
      {
         // Replaces any listener on the pager; external listeners are set with
         // setOnPageChangeListener and receive forwarded events.
         viewPager.setOnPageChangeListener(new PageChangeListener());

         final OnClickListener tabClickListener = new TabClickListener();

         // The pager adapter must be an IconPagerAdapter, otherwise this cast throws a
         // ClassCastException.
         final IconPagerAdapter iconPagerAdapter = (IconPagerAdapter) this.viewPager.getAdapter();
         for(int i = 0; i < iconPagerAdapter.getCount(); i++)
         {
            ImageView iconView = null;
            final Context context = getContext();
            final ImageView tabView = new ImageView(context);
            final int padding = (int) (16 * getResources().getDisplayMetrics().density);
            tabView.setPadding(padding, padding, padding, padding);
            // Each tab is at least an equal share of the screen width, e.g. 1080 px / 3 pages =
            // 360 px.
            tabView.setMinimumWidth(getResources().getDisplayMetrics().widthPixels / this.viewPager.getAdapter().getCount());

            if(ImageView.class.isInstance(tabView))
            {
               iconView = (ImageView) tabView;
            }

            iconView.setImageDrawable(getResources().getDrawable(iconPagerAdapter.getIconResId(i)));

            // Only the tab of the current page starts out selected.
            if(this.viewPager.getCurrentItem() == i)
            {
               iconView.setSelected(true);
            }

            tabView.setOnClickListener(tabClickListener);

            tabStrip.addView(tabView);
         }
      }
   }

   @Override
   protected void onAttachedToWindow()
   {
      super.onAttachedToWindow();

      if(viewPager != null)
      {
         // Restores the scroll position for the current page once the view is attached.
         scrollToTab(viewPager.getCurrentItem(), 0);
      }
   }

   /**
    * Führt das Scrollen durch
    * 
    * @param tabIndex Tab-Index
    * @param positionOffset Position
    */
   private void scrollToTab(final int tabIndex, final int positionOffset)
   {
      final int tabStripChildCount = tabStrip.getChildCount();
      // An empty strip or an index out of range is ignored instead of reaching getChildAt.
      if((tabStripChildCount == 0) || (tabIndex < 0) || (tabIndex >= tabStripChildCount))
      {
         return;
      }
      final View selectedChild = tabStrip.getChildAt(tabIndex);
      if(selectedChild != null)
      {
         int targetScrollX = selectedChild.getLeft() + positionOffset;

         // The first tab with no offset stays flush left; every other position keeps scrollOffset
         // as a margin, e.g. left 400 + offset 0 - 72 = 328.
         if((tabIndex > 0) || (positionOffset > 0))
         {
            // Abstand abziehen, außer beim ersten Tab ohne Versatz
            targetScrollX -= scrollOffset;
         }

         scrollTo(targetScrollX, 0);
      }
   }

   /** Interface, das zum Erstellen der Tab-Indikator-Farben dient */
   public interface TabColorizer
   {
      /**
       * Methode, die die Indikator-Farben für den angegebenen Tab-Index bereitstellt
       * 
       * @param position
       *           Position des Tabs, für den die Farbe zurückgegeben werden soll
       * @return Farbe für den Indikator
       */
      int getIndicatorColor(int position);
   }

   /** Klasse für den Tab-Click-Listener */
   final class TabClickListener implements OnClickListener
   {
      @Override
      public final void onClick(final View view)
      {
         // The page index is found by identity, so the order of the tab children must match the
         // page order.
         for(int i = 0; i < tabStrip.getChildCount(); i++)
         {
            if(view == tabStrip.getChildAt(i))
            {
               viewPager.setCurrentItem(i);
               break;
            }
         }
      }
   }

   /** Klasse für den Seitenwechsel-Listener */
   final class PageChangeListener implements ViewPager.OnPageChangeListener
   {

      private int scrollState;

      @Override
      public final void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels)
      {
         final int tabStripChildCount = tabStrip.getChildCount();
         if((tabStripChildCount == 0) || (position < 0) || (position >= tabStripChildCount))
         {
            return;
         }

         tabStrip.onViewPagerPageChanged(position, positionOffset);

         final View selectedTitle = tabStrip.getChildAt(position);
         // Scrolls in proportion to the swipe, e.g. an offset of 0.5 on a 360 px tab adds 180 px.
         final int extraOffset = (selectedTitle != null) ? (int) (positionOffset * selectedTitle.getWidth()) : 0;
         scrollToTab(position, extraOffset);

         if(pageChangeListener != null)
         {
            // The external listener is called after the strip has been updated.
            pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
         }
      }

      @Override
      public final void onPageScrollStateChanged(final int state)
      {
         // Remembered so that onPageSelected can tell whether a drag or settle is still moving the
         // strip.
         scrollState = state;

         if(pageChangeListener != null)
         {
            pageChangeListener.onPageScrollStateChanged(state);
         }
      }

      @Override
      public final void onPageSelected(final int position)
      {
         // Clears every tab first so that exactly one tab ends up selected.
         for(int i = 0; i < tabStrip.getChildCount(); i++)
         {
            tabStrip.getChildAt(i).setSelected(false);
         }
         tabStrip.getChildAt(position).setSelected(true);

         // Only when idle are the indicator and scroll set directly; otherwise onPageScrolled
         // keeps them moving.
         if(scrollState == ViewPager.SCROLL_STATE_IDLE)
         {
            tabStrip.onViewPagerPageChanged(position, 0f);
            scrollToTab(position, 0);
         }
         if(pageChangeListener != null)
         {
            pageChangeListener.onPageSelected(position);
         }
      }

   }

}
