/*
 * Slide layer showing one image resource centred inside its bounds; the constructor reorders the
 * amplitude and fade flag for the superclass.
 */
package com.jaldavik.mobile.android.base.slideshow;

import android.content.Context;
import android.widget.ImageView;

public class ImageSlideLayer extends BaseSlideLayer<ImageView> {

    public ImageSlideLayer(Context context, int imageRes, double dpAmplitude , boolean fadeAway) {
        super(new ImageView(context), fadeAway, dpAmplitude);
        view.setScaleType(ImageView.ScaleType.CENTER_INSIDE );
        view.setImageResource(imageRes);
    }

}
