/*
 * Feeds a Slideshow's slides to a ViewPager as fragments, choosing an action fragment when a slide
 * names a registered handler. It tracks the live fragments by page position so callers can fetch
 * the fragment at an index.
 */
package com.jaldavik.mobile.android.base.slideshow;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.jaldavik.mobile.android.base.slideshow.data.Slideshow;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public class SlideAdapter extends FragmentStatePagerAdapter {

    final Slideshow slideshow;
    HashMap<String, ActionSlideshowFragment.SlideshowActionHandler> actions;


    /**
     * Filled by instantiateItem and getItem and cleared by destroyItem; getFragment returns null
     * for any position not currently instantiated.
     */
    final Map<Integer, Fragment> fragments = new WeakHashMap<>();

    public SlideAdapter(FragmentManager manager, Slideshow slideshow, HashMap<String, ActionSlideshowFragment.SlideshowActionHandler> actions) {
        super(manager);
        this.slideshow = slideshow;
        this.actions = actions;
    }

    @Override public Object instantiateItem(ViewGroup container, int position) {
        // The superclass may return an existing fragment without calling getItem, so recording it
        // here keeps the map current.
        Fragment f = (Fragment) super.instantiateItem(container, position);
        fragments.put(position, f);
        return f;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment f;
        Slideshow.SlideshowSlide slide = (Slideshow.SlideshowSlide) slideshow.getSlides().get(position);
        // actions must be non-null whenever a slide has a non-empty action, because only then is
        // containsKey reached; unknown actions fall back to a plain slide fragment.
        if (slide.getButtonAction() != null && !slide.getButtonAction().isEmpty() && actions.containsKey(slide.getButtonAction())) {
            f = ActionSlideshowFragment.newInstance(slide, actions.get(slide.getButtonAction()));
        }
        else {
            f = SlideshowFragment.newInstance(slide);
        }
        fragments.put(position, f);

        return f;
    }

    @Override public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        fragments.remove(position);
    }

    @Override public int getCount() { return slideshow.getSlides().size(); }

    public Fragment getFragment(int position) {
        return fragments.get(position);
    }
}
