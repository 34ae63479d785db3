/*
 * Builds a slideshow fragment whose slide travels in the arguments bundle and whose handler is
 * kept in a field. Once the view exists, a tap on the action button passes the current activity to
 * that handler.
 */
package com.jaldavik.mobile.android.base.slideshow;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.jaldavik.mobile.android.base.R;
import com.jaldavik.mobile.android.base.slideshow.data.Slideshow;

/**
 * A slide with an action button (its layout's slideshowActionButton): a tap runs the action
 * registered for the slide's button action.
 */
public class ActionSlideshowFragment extends SlideshowFragment {

    /** What a slide's button does. */
    public interface SlideshowActionHandler {
        void executeAction(FragmentActivity context);
    }

    private SlideshowActionHandler actionHandler;

    public static ActionSlideshowFragment newInstance(Slideshow.SlideshowSlide slide,
            SlideshowActionHandler actionHandler) {
        ActionSlideshowFragment fragment = new ActionSlideshowFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_SLIDESHOW, slide);
        fragment.setArguments(args);
        // The handler is not in the bundle, so a fragment rebuilt from its arguments has none and
        // its button gets no listener.
        fragment.actionHandler = actionHandler;
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View button = view.findViewById(R.id.slideshowActionButton);
        if (button != null && actionHandler != null) {
            // requireActivity runs at tap time and throws if the fragment is no longer attached.
            button.setOnClickListener(v -> actionHandler.executeAction(requireActivity()));
        }
    }
}
