package com.solvenix.android.beautylib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ImageViewSpotSingleTap extends ImageView {

    public ImageViewSpotSingleTap(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
