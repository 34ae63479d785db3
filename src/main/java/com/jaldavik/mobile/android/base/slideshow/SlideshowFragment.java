/*
 * Renders one slide of the slideshow as a pager page, taking its slide from the fragment
 * arguments. onCreate reads the slide, onCreateView inflates the slide's own layout, onViewCreated
 * sets up a fade transition, and onActivityCreated fills the description and stacks the slide
 * layers. Scroll offsets from the activity's pager are forwarded to every layer through
 * onPagePositionChange.
 */
package com.jaldavik.mobile.android.base.slideshow;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.strings.StringTable;

import com.jaldavik.mobile.android.base.R;
import com.jaldavik.mobile.android.base.slideshow.data.Slideshow;

import java.util.ArrayList;
import java.util.List;

public class SlideshowFragment extends Fragment implements PagePositionAware
{
    /**
     * Argument key under which onCreate reads the slide.
     */
    public static final String ARG_SLIDESHOW = "ARG_SLIDESHOW";

    private Slideshow.SlideshowSlide slide;

    private ViewGroup rootLayout;
    private RelativeLayout slideLayerContainer;
    private TextView slideText;


    /**
     * Factory-Methode
     */
    public static SlideshowFragment newInstance(Slideshow.SlideshowSlide slide) {
        SlideshowFragment sf = new SlideshowFragment();
        Bundle args = new Bundle();

        args.putSerializable(StringTable.get(18167), slide);

        sf.setArguments(args);

        return sf;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The slide must be read here, before onCreateView, which needs its layout id.
        slide = (Slideshow.SlideshowSlide) getArguments().getSerializable(ARG_SLIDESHOW);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
            Bundle savedInstanceState)
    {

        View rootView = inflater.inflate(slide.getLayoutId(), container, false);
        // The root is made transparent so the background color the activity blends behind the
        // pager shows through.
        rootView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.transparent));

        return rootView;
    }

    @Override
    public void onViewCreated(View view, final Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        slideLayerContainer = (RelativeLayout)view.findViewById(R.id.slideshowSlidelayerContainer);
        slideText = (TextView)view.findViewById(R.id.slideshowDescription);

        rootLayout = (ViewGroup)view;
        // Children added to the root animate for 800 ms: appearing ones use the inflated animator
        // set, disappearing ones fade out, and with the change animators set to null the other
        // children move without animation.
        LayoutTransition transition = new LayoutTransition();
        transition.setDuration(800);
        ObjectAnimator appearingAnim = ObjectAnimator.ofFloat(null, "alpha", 0f, 1f).setDuration(800);
        ObjectAnimator disappearingAnim = ObjectAnimator.ofFloat(null, "alpha", 1f, 0f).setDuration(800);
        ObjectAnimator appearingUpAnim = ObjectAnimator.ofInt(null, "translationY", 50, 0).setDuration(800);
        AnimatorSet changeAnim = (AnimatorSet)AnimatorInflater.loadAnimator(getActivity(), R.animator.slideshow_text_appear);

        transition.setAnimator(LayoutTransition.APPEARING, changeAnim);
        transition.setAnimator(LayoutTransition.DISAPPEARING, disappearingAnim);
        transition.setAnimator(LayoutTransition.CHANGE_APPEARING, null);
        transition.setAnimator(LayoutTransition.CHANGE_DISAPPEARING, null);
        transition.setStartDelay(LayoutTransition.APPEARING, 0);
        rootLayout.setLayoutTransition(transition);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        // Not every slide layout has a description view, so the text step is skipped when it is
        // missing.
        if (slideText != null)
        {
            String description = slide.getDescription();
            // jeder Aufzählungspunkt beginnt in einer neuen Zeile
            description=description.replace("\u2022", "<br/>\u2022");
            Spanned formatedDescription = Html.fromHtml(description);
            slideText.setText(formatedDescription);
        }

        // Emptied first so a repeated onActivityCreated does not leave earlier layers in the list.
        slideLayers.clear();
        for (Slideshow.SlideshowSlideLayer layer : slide.getLayers())
        {
            SlideLayer slideLayer = layer.getSlideLayer(getActivity());
            // Both list and container insert at index 0, so the order ends reversed: for layers A
            // then B the container holds B, A, and A is drawn last, on top.
            slideLayers.add(0, slideLayer);
            slideLayerContainer.addView(slideLayer.getView(), 0);
        }
    }

    float lastPosition = 0f;

    private List<SlideLayer> slideLayers = new ArrayList<SlideLayer>();

    @Override
    public void onPagePositionChange(float currentPosition) {
        for (SlideLayer slideLayer : slideLayers) {
            slideLayer.onPagePositionChange(currentPosition);
        }

        this.lastPosition = currentPosition;

    }
}
