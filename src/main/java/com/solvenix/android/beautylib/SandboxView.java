package com.solvenix.android.beautylib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a bitmap that one finger drags and two fingers scale and rotate. The bitmap starts
 * centred and fitted to the view.
 */
public class SandboxView extends View {

    private final Bitmap bitmap;
    private final Matrix transform = new Matrix();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    // Where the bitmap's centre is, how large it is drawn and its rotation in degrees.
    private final Vector2D position = new Vector2D();
    private float scale = 1f;
    private float angle = 0f;
    private boolean isInitialized = false;

    // Pointer positions of the previous event; touchCount 0 means nothing to compare with yet.
    private final Vector2D prev0 = new Vector2D();
    private final Vector2D prev1 = new Vector2D();
    private int touchCount = 0;

    public SandboxView(Context context, Bitmap bitmap) {
        super(context);
        this.bitmap = bitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!isInitialized) {
            position.set(getWidth() / 2f, getHeight() / 2f);
            scale = Math.min(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
            isInitialized = true;
        }
        transform.reset();
        transform.postTranslate(-bitmap.getWidth() / 2f, -bitmap.getHeight() / 2f);
        transform.postRotate(angle);
        transform.postScale(scale, scale);
        transform.postTranslate(position.getX(), position.getY());
        canvas.drawBitmap(bitmap, transform, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        int count = Math.min(event.getPointerCount(), 2);
        Vector2D p0 = new Vector2D(event.getX(0), event.getY(0));
        Vector2D p1 = count == 2 ? new Vector2D(event.getX(1), event.getY(1)) : new Vector2D();

        if (action == MotionEvent.ACTION_MOVE && count == touchCount) {
            if (count == 1) {
                position.add(Vector2D.subtract(p0, prev0));
            } else {
                Vector2D prevSpan = Vector2D.subtract(prev1, prev0);
                Vector2D span = Vector2D.subtract(p1, p0);
                if (prevSpan.getLength() > 0) {
                    scale *= span.getLength() / prevSpan.getLength();
                }
                // atan2 differences jump by 2π across the negative x axis; keep the step small.
                float turn = Vector2D.getSignedAngleBetween(prevSpan, span);
                if (turn > Math.PI) {
                    turn -= 2 * Math.PI;
                } else if (turn < -Math.PI) {
                    turn += 2 * Math.PI;
                }
                angle += (float) Math.toDegrees(turn);
                // The fingers' midpoint carries the picture along.
                position.add(new Vector2D(
                        (p0.getX() + p1.getX() - prev0.getX() - prev1.getX()) / 2f,
                        (p0.getY() + p1.getY() - prev0.getY() - prev1.getY()) / 2f));
            }
            invalidate();
        }

        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL
                || action == MotionEvent.ACTION_POINTER_UP) {
            // The remaining fingers are taken up afresh on the next move.
            touchCount = 0;
        } else {
            prev0.set(p0);
            prev1.set(p1);
            touchCount = count;
        }
        return true;
    }
}
