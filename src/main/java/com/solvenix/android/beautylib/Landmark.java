package com.solvenix.android.beautylib;

import android.graphics.PointF;

/**
 * One face landmark: its point in the editor bitmap and its number in the 68-point layout.
 */
public class Landmark {
    private final PointF point;
    private final int index;

    public Landmark(PointF point, int index) {
        this.point = point;
        this.index = index;
    }

    public PointF getPoint() {
        return point;
    }

    public int getIndex() {
        return index;
    }
}
