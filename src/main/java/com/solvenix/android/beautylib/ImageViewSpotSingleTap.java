/*
 * originalBmp is kept for before/after viewing, editBmp is the mutable copy every heal writes
 * into, and undoList holds full snapshots taken before each heal. Touch points are mapped through
 * the inverse image matrix into bitmap pixels, and the brush radius is scaled the same way, so a
 * heal covers the same area at any zoom. The tap path and autoHeal both end in heal, which
 * rebuilds each pixel of a disc from pixels just outside it. setBitmap and setZoomView must both
 * be called before the first touch, because onTouchEvent uses the zoom views directly.
 */
package com.solvenix.android.beautylib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Shows the photo being retouched. A single tap heals a disc of the brush size at the tapped
 * point (manual mode); autoHeal heals the dark spots inside a box in one go. Every heal can be
 * undone. While a finger is down the zoom view shows the enlarged area around it.
 */
public class ImageViewSpotSingleTap extends ImageView {

    private Bitmap originalBmp, editBmp;
    /**
     * Each entry is a full copy of editBmp. undo takes back the most recent one.
     */
    private final ArrayList<Bitmap> undoList = new ArrayList<>();
    private float radius;
    /**
     * When false, a tap only shows and hides the zoom and heals nothing.
     */
    private boolean isManual = true;
    private View zoomLayout;
    private ImageView zoomView;

    public ImageViewSpotSingleTap(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBitmap(Bitmap bitmap) {
        originalBmp = bitmap;
        // A mutable copy, so heals never write into the bitmap passed in, which stays available
        // for showOriginal.
        editBmp = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        setImageBitmap(editBmp);
    }

    public Bitmap getBitmap() {
        return editBmp;
    }

    /* brush radius in view pixels */
    public void setRadius(float radius) {
        this.radius = radius;
    }

    public void setManual(boolean manual) {
        isManual = manual;
    }

    public void setZoomView(View zoomLayout, ImageView zoomView) {
        this.zoomLayout = zoomLayout;
        this.zoomView = zoomView;
    }

    public void showOriginal(boolean show) {
        setImageBitmap(show ? originalBmp : editBmp);
    }

    public void undo() {
        if (!undoList.isEmpty()) {
            // The snapshot becomes editBmp and the current bitmap is dropped, so an undone heal
            // cannot be brought back.
            editBmp = undoList.remove(undoList.size() - 1);
            setImageBitmap(editBmp);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (editBmp == null) {
            return false;
        }
        // view to bitmap coordinates
        Matrix inverse = new Matrix();
        // Inverting the image matrix turns view coordinates into bitmap coordinates. Padding is
        // subtracted first because ImageView applies the matrix inside the padding.
        getImageMatrix().invert(inverse);
        float[] point = {event.getX() - getPaddingLeft(), event.getY() - getPaddingTop()};
        inverse.mapPoints(point);
        // floor is used instead of a cast so that -0.5 becomes -1 and falls outside the bitmap,
        // rather than landing on column 0.
        int x = (int) Math.floor(point[0]), y = (int) Math.floor(point[1]);
        // Scales the view-space brush into bitmap pixels. For example, at 2x zoom a 30-pixel brush
        // becomes 15 bitmap pixels.
        float r = inverse.mapRadius(radius);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                showZoom(x, y, r);
                break;
            case MotionEvent.ACTION_UP:
                zoomLayout.setVisibility(View.GONE);
                // Only a finger lifted over the bitmap heals. The snapshot is taken before heal so
                // undo can restore the previous state.
                if (isManual && x >= 0 && y >= 0 && x < editBmp.getWidth() && y < editBmp.getHeight()) {
                    undoList.add(editBmp.copy(Bitmap.Config.ARGB_8888, true));
                    // Held at a minimum of 1, so a brush that scales very small still heals one
                    // pixel.
                    heal(x, y, Math.max(1, Math.round(r)));
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                zoomLayout.setVisibility(View.GONE);
                break;
        }
        // Always returns true, so this view keeps receiving MOVE and UP after DOWN.
        return true;
    }

    /* the zoom shows a square eight brush radii wide around the finger */
    private void showZoom(int x, int y, float r) {
        // The side is eight brush radii, at least 8 and no more than the bitmap's shorter side.
        // Example: r=10 gives 80. In a 1000x800 bitmap, a finger at x=20 gives left 0, and a
        // finger at x=990 gives left 920.
        int size = Math.min(Math.min(editBmp.getWidth(), editBmp.getHeight()), Math.max(8, Math.round(r * 8)));
        int left = Math.min(Math.max(0, x - size / 2), editBmp.getWidth() - size);
        int top = Math.min(Math.max(0, y - size / 2), editBmp.getHeight() - size);
        // Cuts a new sub-bitmap on every DOWN and MOVE.
        zoomView.setImageBitmap(Bitmap.createBitmap(editBmp, left, top, size, size));
        zoomLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Heals the dark spots inside rect: pixels clearly darker than the mean of their neighbourhood
     * are grouped into spots, and each spot small enough to be a blemish is healed. One undo step.
     */
    public void autoHeal(Rect rect) {
        Rect box = new Rect(rect);
        // intersect clips box to the bitmap and returns false when the two do not overlap. In that
        // case nothing is healed and no undo step is added.
        if (editBmp == null || !box.intersect(0, 0, editBmp.getWidth(), editBmp.getHeight())) {
            return;
        }
        int bw = box.width(), bh = box.height();
        // Half-width of the neighbourhood: one twelfth of the box width, at least 3. For example,
        // a 240-wide box gives 20, so means are taken over 41x41 windows.
        int win = Math.max(3, bw / 12);
        int[] pixels = new int[bw * bh];
        editBmp.getPixels(pixels, 0, bw, box.left, box.top, bw, bh);
        int[] lum = new int[bw * bh];
        long[] sum = new long[(bw + 1) * (bh + 1)];
        for (int y = 0; y < bh; y++) {
            for (int x = 0; x < bw; x++) {
                int c = pixels[y * bw + x];
                // Luminance using the 0.299/0.587/0.114 weights, scaled to integers.
                lum[y * bw + x] = (299 * Color.red(c) + 587 * Color.green(c) + 114 * Color.blue(c)) / 1000;
                // Summed-area table one row and one column larger than the box. Entry (y+1, x+1)
                // is the total of lum over rows 0..y and columns 0..x, and the zero border spares
                // edge checks.
                sum[(y + 1) * (bw + 1) + x + 1] = lum[y * bw + x] + sum[y * (bw + 1) + x + 1]
                        + sum[(y + 1) * (bw + 1) + x] - sum[y * (bw + 1) + x];
            }
        }
        boolean[] dark = new boolean[bw * bh];
        for (int y = 0; y < bh; y++) {
            for (int x = 0; x < bw; x++) {
                // The window is clipped at the box edges, so its area shrinks near the borders and
                // the mean stays correct there.
                int x0 = Math.max(0, x - win), x1 = Math.min(bw, x + win + 1);
                int y0 = Math.max(0, y - win), y1 = Math.min(bh, y + win + 1);
                long area = (long) (x1 - x0) * (y1 - y0);
                // Four table lookups give the window's sum in constant time.
                long s = sum[y1 * (bw + 1) + x1] - sum[y0 * (bw + 1) + x1] - sum[y1 * (bw + 1) + x0] + sum[y0 * (bw + 1) + x0];
                // Tests lum < mean - 20 with both sides multiplied by area, so everything stays in
                // integers. Example: area 100 and sum 15000 (mean 150) marks pixels darker than
                // 130.
                dark[y * bw + x] = lum[y * bw + x] * area < s - 20 * area;
            }
        }
        boolean saved = false;
        // One stack is shared by every spot. Each pixel is pushed at most once, so bw*bh slots are
        // enough.
        int[] stack = new int[bw * bh];
        for (int i = 0; i < dark.length; i++) {
            if (!dark[i]) {
                continue;
            }
            // flood fill one spot and take its bounds
            int minX = bw, maxX = -1, minY = bh, maxY = -1, n = 0;
            stack[n++] = i;
            // Cleared when pushed, so the outer loop also skips pixels that already belong to a
            // spot.
            dark[i] = false;
            while (n > 0) {
                int p = stack[--n], px = p % bw, py = p / bw;
                minX = Math.min(minX, px);
                maxX = Math.max(maxX, px);
                minY = Math.min(minY, py);
                maxY = Math.max(maxY, py);
                // The four edge neighbours, with -1 wherever the box border cuts one off.
                int[] next = {px > 0 ? p - 1 : -1, px < bw - 1 ? p + 1 : -1, py > 0 ? p - bw : -1, py < bh - 1 ? p + bw : -1};
                for (int q : next) {
                    if (q >= 0 && dark[q]) {
                        dark[q] = false;
                        stack[n++] = q;
                    }
                }
            }
            // Only spots narrower and shorter than win are healed; larger dark areas are left
            // alone.
            if (maxX - minX < win && maxY - minY < win) {
                // One snapshot covers the whole call, taken only once a spot qualifies, so a call
                // that heals nothing adds no undo step.
                if (!saved) {
                    undoList.add(editBmp.copy(Bitmap.Config.ARGB_8888, true));
                    saved = true;
                }
                // Centred on the spot's bounding box, with a radius of half its larger extent plus
                // 2. Example: bounds differing by 6 and 4 give radius 5.
                heal(box.left + (minX + maxX) / 2, box.top + (minY + maxY) / 2,
                        Math.max(maxX - minX, maxY - minY) / 2 + 2);
            }
        }
        invalidate();
    }

    /**
     * Replaces the disc of radius r around (cx, cy) from the skin just outside it: each pixel
     * mixes the four samples beyond the disc on its row and column, weighted by nearness.
     */
    private void heal(int cx, int cy, int r) {
        int w = editBmp.getWidth(), h = editBmp.getHeight();
        // Samples are taken at distance d, two pixels beyond the disc edge.
        int d = r + 2;
        for (int y = Math.max(0, cy - r); y <= Math.min(h - 1, cy + r); y++) {
            for (int x = Math.max(0, cx - r); x <= Math.min(w - 1, cx + r); x++) {
                int dx = x - cx, dy = y - cy;
                // Corners of the square that lie outside the disc are skipped.
                if (dx * dx + dy * dy > r * r) {
                    continue;
                }
                // sx is where row y meets the circle of radius d, so (cx±sx, y) lie just outside
                // the disc; sy does the same for column x. Example: r=3, d=5, dy=3 gives sx=4.
                int sx = (int) Math.ceil(Math.sqrt(d * d - dy * dy));
                int sy = (int) Math.ceil(Math.sqrt(d * d - dx * dx));
                // The third value is the distance from (x, y) to the sample and is used as an
                // inverse weight. Because sx is greater than |dx| (and sy greater than |dy|), it
                // is always at least 1 and never zero.
                int[][] samples = {{cx - sx, y, x - cx + sx}, {cx + sx, y, cx + sx - x},
                        {x, cy - sy, y - cy + sy}, {x, cy + sy, cy + sy - y}};
                float red = 0, green = 0, blue = 0, total = 0;
                for (int[] s : samples) {
                    // Samples that fall off the bitmap are dropped, and dividing by total
                    // re-normalises the remaining weights.
                    if (s[0] < 0 || s[1] < 0 || s[0] >= w || s[1] >= h) {
                        continue;
                    }
                    // Every sample lies at least d from the centre, outside the disc, so it is
                    // never a pixel already rewritten in this call.
                    int c = editBmp.getPixel(s[0], s[1]);
                    float weight = 1f / s[2];
                    red += Color.red(c) * weight;
                    green += Color.green(c) * weight;
                    blue += Color.blue(c) * weight;
                    total += weight;
                }
                // A pixel stays unchanged only when all four samples fall off the bitmap.
                if (total > 0) {
                    editBmp.setPixel(x, y, Color.argb(Color.alpha(editBmp.getPixel(x, y)),
                            Math.round(red / total), Math.round(green / total), Math.round(blue / total)));
                }
            }
        }
    }
}
