package com.glowlabels.android;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Shows a bitmap fitted to the view. In DRAW mode a finger stroke is handed to the listener as
 * path segments in bitmap pixels (mapped through the inverse of the displayed matrix), with the
 * brush width in bitmap pixels. In IMAGE mode pinch zooms and drag pans; the zoom and pan are
 * handed to the matrix listener so a stacked view can follow.
 */
public class ImageViewTouchAndDraw extends ImageView {

    public enum TouchMode {
        IMAGE, DRAW
    }

    public interface OnDrawPathListener {
        void onDrawPath(Path path, float brushSize);
    }

    public interface OnMatrixChangeListener {
        void onMatrixChanged(Matrix suppMatrix);
    }

    private static final float MAX_ZOOM = 4f;

    private TouchMode mTouchMode = TouchMode.DRAW;
    private final Matrix mBaseMatrix = new Matrix();
    private final Matrix mSuppMatrix = new Matrix();
    private final Matrix mDisplayMatrix = new Matrix();
    private final Matrix mInvertMatrix = new Matrix();
    private final ScaleGestureDetector mScaleDetector;
    private final float mBrushSize;
    private float mLastX, mLastY;
    private OnDrawPathListener mDrawPathListener;
    private OnMatrixChangeListener mMatrixChangeListener;

    public ImageViewTouchAndDraw(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        mBrushSize = 24 * getResources().getDisplayMetrics().density;
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float[] values = new float[9];
                mSuppMatrix.getValues(values);
                float scale = Math.max(1f, Math.min(values[Matrix.MSCALE_X] * detector.getScaleFactor(), MAX_ZOOM));
                float factor = scale / values[Matrix.MSCALE_X];
                mSuppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                updateMatrix();
                return true;
            }
        });
    }

    public void setTouchMode(TouchMode mode) {
        mTouchMode = mode;
    }

    public void setOnDrawPathListener(OnDrawPathListener listener) {
        mDrawPathListener = listener;
    }

    public void setOnMatrixChangeListener(OnMatrixChangeListener listener) {
        mMatrixChangeListener = listener;
    }

    public void setSuppMatrix(Matrix matrix) {
        mSuppMatrix.set(matrix);
        updateMatrix();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    private void fitImage() {
        if (getDrawable() == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        mBaseMatrix.setRectToRect(new RectF(0, 0, getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        updateMatrix();
    }

    private void updateMatrix() {
        mDisplayMatrix.set(mBaseMatrix);
        mDisplayMatrix.postConcat(mSuppMatrix);
        setImageMatrix(mDisplayMatrix);
        if (mMatrixChangeListener != null) {
            mMatrixChangeListener.onMatrixChanged(mSuppMatrix);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getDrawable() == null) {
            return false;
        }
        if (mTouchMode == TouchMode.IMAGE) {
            mScaleDetector.onTouchEvent(event);
            // Pans by the move of the fingers' centre, so a pinch also follows the fingers.
            int skip = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
            float sumX = 0, sumY = 0;
            int count = 0;
            for (int i = 0; i < event.getPointerCount(); i++) {
                if (i != skip) {
                    sumX += event.getX(i);
                    sumY += event.getY(i);
                    count++;
                }
            }
            float focusX = sumX / count, focusY = sumY / count;
            if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                mSuppMatrix.postTranslate(focusX - mLastX, focusY - mLastY);
                updateMatrix();
            }
            mLastX = focusX;
            mLastY = focusY;
            return true;
        }

        float[] point = {event.getX(), event.getY()};
        mDisplayMatrix.invert(mInvertMatrix);
        mInvertMatrix.mapPoints(point);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = point[0];
                mLastY = point[1];
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                Path path = new Path();
                path.moveTo(mLastX, mLastY);
                path.lineTo(point[0], point[1]);
                if (mDrawPathListener != null) {
                    mDrawPathListener.onDrawPath(path, mInvertMatrix.mapRadius(mBrushSize));
                }
                mLastX = point[0];
                mLastY = point[1];
                break;
        }
        return true;
    }
}
