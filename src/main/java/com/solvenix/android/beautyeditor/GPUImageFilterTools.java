package com.solvenix.android.beautyeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageOverlayBlendFilter;

public class GPUImageFilterTools {

    // The overlay picture of the current vintage effect; ShapesActivity recycles it.
    public static Bitmap overlayBmp;

    /**
     * Effect 24 is the vintage overlay: the drawable ShapesActivity.overlayid is blended over the
     * photo. Other effect numbers choose nothing.
     */
    public static void Applyeffects(int effect, Context context, OnGpuImageFilterChosenListener listener) {
        switch (effect) {
            case 24:
                overlayBmp = BitmapFactory.decodeResource(context.getResources(), ShapesActivity.overlayid);
                GPUImageOverlayBlendFilter f = new GPUImageOverlayBlendFilter();
                f.setBitmap(overlayBmp);
                listener.onGpuImageFilterChosenListener(f);
                break;
            default:
                break;
        }
    }

    public interface OnGpuImageFilterChosenListener {
        void onGpuImageFilterChosenListener(GPUImageFilter filter);
    }

    // The overlay blend has no strength to adjust, so the adjuster has nothing to hold.
    public static class FilterAdjuster {
        public FilterAdjuster(GPUImageFilter filter) {
        }
    }
}
