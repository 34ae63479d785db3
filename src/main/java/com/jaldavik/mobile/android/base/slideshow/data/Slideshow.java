/*
 * Describes a serializable slideshow: button labels, display flags, an optional mask drawable and
 * an ordered list of slides, where each slide holds layers that can each build a view layer for a
 * Context.
 */
package com.jaldavik.mobile.android.base.slideshow.data;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.jaldavik.mobile.android.base.slideshow.SlideLayer;

import java.io.Serializable;
import java.util.List;

public interface Slideshow extends Serializable {

	String getName();
	List<SlideshowSlide> getSlides();
    String getNextButtonName();
    String getCloseButtonName();
    String getSkipButtonName();
    String getSkipMessage();
    boolean isLighingSimulated();
	boolean isMaskEnabled();
	boolean isFixedBottomBarBgEnabled();
    Drawable getMask();
    boolean tintMask();

	public static interface SlideshowSlide extends Serializable {

		int getBgColor();
		int getLayoutId();
		String getDescription();
		List<SlideshowSlideLayer> getLayers();
		String getId();
		String getButtonAction();

	}

	public static interface SlideshowSlideLayer extends Serializable {

		/**
		 * Returns a raw SlideLayer; an implementation can narrow it, as BasicSlideshowSlideLayer
		 * returns SlideLayer<ImageView>.
		 */
		SlideLayer getSlideLayer(Context context);
		double getDpAmplitude();
		boolean getIsAlphaFaded();

	}

}
