// Stand-in for android-gpuimage's GPUImageOverlayBlendFilter: the same "overlay" blend as its shader
// (premultiplied colours, overlay alpha respected), on the CPU; the overlay is scaled to the photo.
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;

public class GPUImageOverlayBlendFilter extends GPUImageFilter {
    private Bitmap overlay;

    public void setBitmap(Bitmap bitmap) {
        overlay = bitmap;
    }

    @Override
    public Bitmap apply(Bitmap bitmap) {
        Bitmap out = super.apply(bitmap);
        int w = out.getWidth(), h = out.getHeight();
        int[] base = new int[w * h], over = new int[w * h];
        out.getPixels(base, 0, w, 0, 0, w, h);
        Bitmap.createScaledBitmap(overlay, w, h, true).getPixels(over, 0, w, 0, 0, w, h);
        for (int i = 0; i < base.length; i++) {
            float ba = (base[i] >>> 24) / 255f, oa = (over[i] >>> 24) / 255f;
            base[i] = 0xff000000 | blend(base[i] >> 16, ba, over[i] >> 16, oa) << 16
                    | blend(base[i] >> 8, ba, over[i] >> 8, oa) << 8 | blend(base[i], ba, over[i], oa);
        }
        out.setPixels(base, 0, w, 0, 0, w, h);
        return out;
    }

    private static int blend(int baseChannel, float ba, int overChannel, float oa) {
        float b = (baseChannel & 0xff) / 255f * ba, o = (overChannel & 0xff) / 255f * oa;
        float r = 2 * b < ba
                ? 2 * o * b + o * (1 - ba) + b * (1 - oa)
                : oa * ba - 2 * (ba - b) * (oa - o) + o * (1 - ba) + b * (1 - oa);
        return Math.max(0, Math.min(255, Math.round(r * 255)));
    }
}
